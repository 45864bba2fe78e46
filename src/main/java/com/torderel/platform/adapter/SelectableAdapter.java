/*
 * Base RecyclerView adapter for lists of ControlExtModel items with a selection mode. Each bind
 * attaches a click handler to the row and then hands the rest of the binding to the subclass's
 * bindItem. A click reports to the listener whether selection mode is 1, along with the row
 * position and the whole item list.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.model.ControlExtModel;

import java.util.List;

public abstract class SelectableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the value 1 is treated as selecting mode; any other value reports false to the
     * listener.
     */
    int selectionMode = 0;
    public List<ControlExtModel<T>> items;
    private OnItemClickListener listener;


    public SelectableAdapter(List<ControlExtModel<T>> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row position is captured at bind time. The listener is read at click time, so
        // setting it later still applies to rows that are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onItemClickListener(selectionMode == 1, position, items);
                }
            }
        });
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * Rebinds all rows so subclasses can redraw for the new mode.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public interface OnItemClickListener<T> {
        void onItemClickListener(boolean selected, int position, List<ControlExtModel<T>> items);
    }
}
