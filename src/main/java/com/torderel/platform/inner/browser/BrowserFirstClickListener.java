package com.torderel.platform.inner.browser;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BrowserFirstClickListener implements View.OnClickListener {
    private final InnerBrowserActivity activity;

    BrowserFirstClickListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
	    activity.onCloseClicked(v);
    }
}
