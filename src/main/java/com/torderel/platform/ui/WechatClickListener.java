/*
 * Reports a click to VdsAgent, then calls ShareDialog.onWechatClicked, which dismisses the dialog
 * and shares with share type 0, the timeline scene.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WechatClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    WechatClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onWechatClicked(v);
    }
}
