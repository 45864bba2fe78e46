/*
 * Dialog button listener that hands each click to VdsAgent and then forwards the dialog and button
 * index to startDownload on the LoginActivity captured at construction.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginActivityDialogListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;

    LoginActivityDialogListener(LoginActivity activity) {this.activity = activity;}

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        activity.startDownload(dialog, which);
    }
}
