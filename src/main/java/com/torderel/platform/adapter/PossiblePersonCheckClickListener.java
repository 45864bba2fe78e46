/*
 * Click listener bound to one fixed row position; each click is passed to VdsAgent.onClick and
 * then forwarded to SearchPossiblePersonAdapter.notifySelected with that position and the clicked
 * view.
 */
package com.torderel.platform.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PossiblePersonCheckClickListener implements View.OnClickListener{
    private final SearchPossiblePersonAdapter adapter;
    private final int position;

    PossiblePersonCheckClickListener(SearchPossiblePersonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.notifySelected(position, view);
    }
}
