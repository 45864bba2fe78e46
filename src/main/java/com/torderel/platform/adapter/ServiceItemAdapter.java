/*
 * Shows TitleContentModle titles in a RecyclerView, with an optional header view placed at
 * position 0. View type 0 is the header and exists only while headerView is set; type 1 is a data
 * row. When a header is present, data indices are one less than adapter positions, and
 * getDataPosition does that shift. A click listener is attached to a row only if one is registered
 * when the row is bound.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.TitleContentModle;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TitleContentModle> items;
    private View headerView;
    private TitleItemClickListener listener;

    public void setOnItemClickListener(TitleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Announces a row at 0 so the existing rows shift down by one.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        notifyItemInserted(0);
    }

    public interface TitleItemClickListener {
        void onItemClick(int position, TitleContentModle model);
    }

    /**
     * items ends up as the caller's list by reference, so later changes to it need a notify call.
     */
    public ServiceItemAdapter(List<TitleContentModle> items) {
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is type 0 and every other position is type 1; without one, all
        // positions are type 1.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == 0) {
            // The same header view instance is wrapped, so only one header holder can exist.
            holder = new TitleViewHolder(headerView);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_service_item, parent, false);
            holder = new TitleViewHolder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            // Uses the holder's layout position; with a header, adapter position 3 maps to items
            // index 2.
            final int dataPosition = getDataPosition(holder);
            final TitleContentModle item = items.get(dataPosition);
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder h = (TitleViewHolder) holder;
                h.titleText.setText(item.getTitle());
                // A listener registered later reaches only rows bound after that.
                if (listener != null) {
                    h.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            listener.onItemClick(dataPosition, item);
                        }
                    });
                }
            }
        }
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            // The header skips the lookup, so its titleText stays null; onBindViewHolder never
            // binds type 0.
            if (view != headerView)
                titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row when the header is present.
        return headerView == null ? items.size() : items.size() + 1;
    }

}
