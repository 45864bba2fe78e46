/*
 * Stateless dialog button listener shared through its instance field. Each click goes to VdsAgent
 * and then to the static MerchantPersonalInfoActivity.onNoticeConfirm.
 */
package com.torderel.platform.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PersonalInfoDialogClickListener implements DialogInterface.OnClickListener {

    final static DialogInterface.OnClickListener instance = new PersonalInfoDialogClickListener();

    /**
     * The private constructor makes instance the only object. That works because no per-activity
     * state is held.
     */
    private PersonalInfoDialogClickListener() {}

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        MerchantPersonalInfoActivity.onNoticeConfirm(dialog, which);
    }
}
