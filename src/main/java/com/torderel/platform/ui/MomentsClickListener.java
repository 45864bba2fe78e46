/*
 * Reports a click to VdsAgent, then calls ShareDialog.onMomentsClicked, which dismisses the dialog
 * and shares with share type 1, the session scene.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MomentsClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    MomentsClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onMomentsClicked(v);
    }
}
