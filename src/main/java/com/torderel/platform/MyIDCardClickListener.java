/*
 * View click listener for MyIDCardActivity: VdsAgent is told of each click, then the activity's
 * onTakePhotoClick receives the clicked view.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyIDCardClickListener implements
        View.OnClickListener {
    private final MyIDCardActivity activity;


    MyIDCardClickListener(MyIDCardActivity activity) {
        this.activity = activity;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reporting precedes the handler, so the click reaches VdsAgent even if the handler
        // throws.
        VdsAgent.onClick(this, view);
        activity.onTakePhotoClick(view);
    }
}
