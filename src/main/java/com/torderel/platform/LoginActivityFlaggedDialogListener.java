/*
 * Dialog button listener that is bound to a LoginActivity and a boolean, both fixed at
 * construction. Each click goes to VdsAgent first, then to the activity's onUpdateDismissed with
 * that boolean, the dialog and the button index.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginActivityFlaggedDialogListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;
    private final boolean flag;

    LoginActivityFlaggedDialogListener(LoginActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        activity.onUpdateDismissed(flag, dialog, which);
    }
}
