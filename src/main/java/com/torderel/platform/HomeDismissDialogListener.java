/*
 * Stateless dialog listener shared through one static instance; each click is reported to VdsAgent
 * and then passed to HomeFragment.noop with its dialog and button.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HomeDismissDialogListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener instance = new HomeDismissDialogListener();

    /**
     * Private, so the static instance is the only one.
     */
    private HomeDismissDialogListener() {

    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        HomeFragment.noop(dialog, which);
    }
}
