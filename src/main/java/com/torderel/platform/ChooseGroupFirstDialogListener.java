/*
 * Dialog button listener for ChooseGroupActivity: each click is first reported to VdsAgent, then
 * passed with its dialog and button to the activity's onSaveConfirmed.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChooseGroupFirstDialogListener implements DialogInterface.OnClickListener {
    private final ChooseGroupActivity activity;


    ChooseGroupFirstDialogListener(ChooseGroupActivity activity) {
        this.activity = activity;

    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        // Reporting comes first, so the click reaches VdsAgent even if the handler throws.
        VdsAgent.onClick(this, dialog, which);
        activity.onSaveConfirmed(dialog, which);
    }
}
