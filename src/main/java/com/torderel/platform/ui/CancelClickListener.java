/*
 * Reports a click on the radio dialog's cancel row to VdsAgent, then calls
 * RadioChooseDialog.onCancelClicked, which only dismisses the dialog and does not notify its
 * selection listener.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CancelClickListener implements View.OnClickListener {
    private final RadioChooseDialog owner;

    CancelClickListener(RadioChooseDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onCancelClicked(v);
    }
}
