/*
 * Passes a click on a view inside a dialog to MerchantPersonalInfoActivity.onSnInputConfirm. It
 * also hands over the ClearTextEditView and the dialog that were captured when the listener was
 * built.
 */
package com.torderel.platform.apply;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.ui.ClearTextEditView;

final class ClearTextDialogClickListener implements View.OnClickListener {

    private final ClearTextEditView editView;
    private final Dialog dialog;
    private final MerchantPersonalInfoActivity activity;

    ClearTextDialogClickListener(final MerchantPersonalInfoActivity activity, ClearTextEditView editView, Dialog dialog) {
        this.activity = activity;
        this.editView = editView;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives the click first. The activity handler then gets the same view along
        // with the stored edit view and dialog.
        VdsAgent.onClick(this, v);
        activity.onSnInputConfirm(editView, dialog, v);
    }
}
