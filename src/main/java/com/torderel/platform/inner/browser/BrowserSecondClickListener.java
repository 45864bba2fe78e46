package com.torderel.platform.inner.browser;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BrowserSecondClickListener implements View.OnClickListener {
    private final InnerBrowserActivity activity;

    BrowserSecondClickListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
	    activity.onBackClicked(v);
    }
}
