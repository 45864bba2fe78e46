/*
 * Click listener created for one bound row, holding the adapter, that row's position and its
 * ViewHolder; each click goes to VdsAgent.onClick and then to onItemChecked, which toggles the
 * person's status and redraws the icon in that holder.
 */
package com.torderel.platform.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchPersonItemClickListener implements View.OnClickListener{
    private final SearchPossiblePersonAdapter2 adapter;
    private final int position;
    private final SearchPossiblePersonAdapter2.ViewHolder holder;

    SearchPersonItemClickListener(SearchPossiblePersonAdapter2 adapter, int position, SearchPossiblePersonAdapter2.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onItemChecked(position, holder, view);
    }
}
