/*
 * Dialog listener that keeps no state, so one copy is shared through the instance field; each
 * click goes to VdsAgent and then to the static LoginActivity.handleDialogClick.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginDialogStaticListener implements DialogInterface.OnClickListener {
    /**
     * Because the constructor is private, this is the only object of the class.
     */
    static final DialogInterface.OnClickListener instance = new LoginDialogStaticListener();

    private LoginDialogStaticListener() {}

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        LoginActivity.handleDialogClick(dialog, which);
    }
}
