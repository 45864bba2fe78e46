/*
 * Forwards a click on the WeChat friend view to onWechatFriendClick of its ShareDialogFragment,
 * after reporting it to VdsAgent.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WechatClickListener implements View.OnClickListener {
    private final ShareDialogFragment fragment;

    WechatClickListener(ShareDialogFragment  fragment) {
        this.fragment = fragment;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        fragment.onWechatFriendClick(view);
    }
}
