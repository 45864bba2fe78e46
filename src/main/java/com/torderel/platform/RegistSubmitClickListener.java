/*
 * Click listener holding a RegistActivity and a framework AlertDialog; each click is reported to
 * VdsAgent and then the dialog and clicked view go to onSwitchSystem1Clicked.
 */
package com.torderel.platform;

import android.app.AlertDialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RegistSubmitClickListener implements View.OnClickListener {
    private final RegistActivity activity;
    private final AlertDialog dialog;


    RegistSubmitClickListener(RegistActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onSwitchSystem1Clicked(dialog, view);
    }
}
