/*
 * Dialog listener that keeps no state, so one copy is shared through the instance field; each
 * click goes to VdsAgent and then to the static MakeMoneyFragment.ignoreDialogClick.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MakeMoneyStaticDialogListener implements DialogInterface.OnClickListener {
    /**
     * Because the constructor is private, this is the only object of the class.
     */
    static final DialogInterface.OnClickListener instance = new MakeMoneyStaticDialogListener();

    private MakeMoneyStaticDialogListener() {}

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        MakeMoneyFragment.ignoreDialogClick(dialog, which);
    }
}
