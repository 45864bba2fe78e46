/*
 * Click listener that reports the click to VdsAgent and then hands its dialog and the clicked view
 * to the static LoginActivity.dismissDialog.
 */
package com.torderel.platform;

import android.app.AlertDialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginDialogClickListener implements View.OnClickListener {
    /**
     * The framework android.app.AlertDialog, not the support-library class that CustomAlertDialog
     * extends.
     */
    private final AlertDialog dialog;


    LoginDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        LoginActivity.dismissDialog(dialog, view);
    }
}
