/*
 * Reports a click to VdsAgent, then passes the clicked view to TagGroup's onTagClicked. It keeps
 * only the owner, so one instance can serve any number of views.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TagGroupClickListener implements View.OnClickListener {
    private final TagGroup owner;

    TagGroupClickListener(TagGroup owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onTagClicked(v);
    }
}
