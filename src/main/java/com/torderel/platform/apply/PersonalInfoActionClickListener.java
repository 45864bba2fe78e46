/*
 * Passes a view click to MerchantPersonalInfoActivity.onSnInputClick after VdsAgent has received
 * it.
 */
package com.torderel.platform.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PersonalInfoActionClickListener implements View.OnClickListener {

    private final MerchantPersonalInfoActivity activity;

    PersonalInfoActionClickListener(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the activity is stored, so one instance can serve several views.
        activity.onSnInputClick(v);
    }
}
