/*
 * Dialog listener that holds a MakeMoneyFragment. Each click goes to VdsAgent and then to the
 * fragment's openMyInfo with the dialog and the button index.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MakeMoneyDialogListener implements DialogInterface.OnClickListener {
    private final MakeMoneyFragment fragment;

    MakeMoneyDialogListener(MakeMoneyFragment fragment) {this.fragment = fragment;}

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        fragment.openMyInfo(dialog, which);
    }
}
