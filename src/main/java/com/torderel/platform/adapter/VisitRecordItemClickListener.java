/*
 * Click listener tied to one row of a VisitRecordAdapter: it stores the adapter and the row
 * position given at bind time. On a tap it calls VdsAgent.onClick, then hands the position and the
 * tapped view to the adapter's dispatchItemClick.
 */
package com.torderel.platform.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class VisitRecordItemClickListener implements View.OnClickListener {
    private final VisitRecordAdapter adapter;
    /**
     * Set at bind time; the adapter creates a new listener on every bind, so the value tracks the
     * row's latest binding.
     */
    private final int position;

    VisitRecordItemClickListener(VisitRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }
}
