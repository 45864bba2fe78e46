/*
 * Describes what a grid list delegate supplies: holder creation and binding, item count and view
 * type, and for each position the span width in a GridLayoutManager plus full-span and
 * sticky-header flags.
 */
package com.torderel.platform.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface GridSpanAdapter<T> {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    int getItemCount();

    int getSpanSize(GridLayoutManager layoutManager, int position);

    int getItemViewType(int position);

    boolean isFullSpanPosition(int position);

    boolean isStickyHeader(int position);
}
