/*
 * Dialog listener that keeps the ResponseCallback given at construction. After VdsAgent sees a
 * click, the listener passes that callback, the dialog and the button index to the static
 * MakeMoneyFragment.onReloginConfirmed.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.network.callback.ResponseCallback;

final class MakeMoneyCallbackDialogListener implements DialogInterface.OnClickListener {
    private final ResponseCallback callback;

    MakeMoneyCallbackDialogListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        MakeMoneyFragment.onReloginConfirmed(callback, dialog, which);
    }
}
