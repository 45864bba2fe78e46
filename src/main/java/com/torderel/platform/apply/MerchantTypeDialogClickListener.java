/*
 * Passes a view click inside a dialog to MerchantTypeActivity.onExplainConfirmed, together with
 * the dialog fixed at construction so the handler can act on it.
 */
package com.torderel.platform.apply;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MerchantTypeDialogClickListener implements View.OnClickListener {

    private final MerchantTypeActivity activity;
    private final Dialog dialog;

    MerchantTypeDialogClickListener(MerchantTypeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The clicked view is passed through unchanged.
        activity.onExplainConfirmed(dialog, v);
    }
}
