/*
 * Reports a click to VdsAgent, then calls ShareDialog.onCloseClicked, which only dismisses the
 * dialog. initDialog attaches it to the close image.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareCloseClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    ShareCloseClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onCloseClicked(v);
    }
}
