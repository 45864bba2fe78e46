/*
 * Click listener for SubmitResultSuccessActivity: VdsAgent is told of each click, then the
 * activity's onBackHomeClicked receives the clicked view.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SubmitResultClickListener implements View.OnClickListener {
    private final SubmitResultSuccessActivity activity;


    SubmitResultClickListener(SubmitResultSuccessActivity activity) {
        this.activity = activity;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reporting precedes the handler, so the click reaches VdsAgent even if the handler
        // throws.
        VdsAgent.onClick(this, view);
        activity.onBackHomeClicked(view);
    }
}
