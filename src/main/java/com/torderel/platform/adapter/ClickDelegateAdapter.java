/*
 * Wraps a GridSpanAdapter and forwards view creation, binding, counts, view types and grid span
 * sizes to it, while handling clicks and long clicks for every row itself. Each created row gets
 * this adapter as its click and long-click listener. Each bind stores the adapter position in the
 * row's tag, so a click reads the tag to learn which item was hit. Full-span positions ignore
 * clicks, and sticky-header positions swallow long clicks before the app listeners run.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.grid.GridSpanAdapter;

/**
 * 使用委托机制处理列表项事件监听
 */
public class ClickDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Supplies every view, count, type and span decision; this class only adds event routing.
     */
    private GridSpanAdapter delegate;

    public ClickDelegateAdapter(GridSpanAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = delegate.onCreateViewHolder(parent, viewType);
        //处理条目视图点击事件
        viewHolder.itemView.setOnClickListener(this);
        // One shared listener object serves all rows, which are told apart by the tag set in
        // onBindViewHolder.
        viewHolder.itemView.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        delegate.onBindViewHolder(holder, position);
        //保存position用于处理点击事件等
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set on the RecyclerView when the adapter is attached,
        // or this span lookup is not installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //对GridLayoutManager网格布局做统一的处理
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span of each position is decided by the delegate, which is given the
                    // grid manager.
                    return delegate.getSpanSize(gridLayoutManager, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag is the adapter position saved in onBindViewHolder.
        int position = (int) v.getTag();
        if (delegate.isStickyHeader(position)) {
            // Returning true consumes the long press, so a sticky header neither triggers the
            // listener nor passes the press on.
            return true;
        }
        if (itemLongClickListener != null) {
            return itemLongClickListener.onItemLongClick(v, position);
        }
        // Returning false leaves the long press unconsumed when no listener is set.
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int position = (int) v.getTag();
        // 占满整行的位置不响应点击
        if (delegate.isFullSpanPosition(position)) {
            return;
        }
        if (itemClickListener != null) {
            // Passes the same tag position that was read above.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 长按点击事件
    public interface ItemLongClickListener {

        /**
         * The returned value becomes the result of onLongClick, so true consumes the press.
         */
        boolean onItemLongClick(View view, int position);
    }

    // 普通点击事件
    public interface ItemClickListener {

        /**
         * The position is the adapter position read from the row tag.
         */
        void onItemClick(View view, int position);
    }

    // 长按点击事件
    private ItemLongClickListener itemLongClickListener;
    // 普通点击事件
    private ItemClickListener itemClickListener;

    // 普通点击事件
    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

}
