/*
 * Dialog button listener that passes the dialog and the clicked button index to VdsAgent and then
 * to MerchantTypeActivity.onAddInfoConfirmed.
 */
package com.torderel.platform.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MerchantTypeDialogListener implements DialogInterface.OnClickListener {

    private final MerchantTypeActivity activity;

    MerchantTypeDialogListener(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // which is the button or item index supplied by the dialog framework.
        activity.onAddInfoConfirmed(dialog, which);
    }
}
