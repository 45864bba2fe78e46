/*
 * Adapts a list of items to RecyclerView rows through Android data binding: each row is inflated
 * from one layout id, and the item at its position is stored in the binding under one variable id.
 * onCreateViewHolder and onBindViewHolder pass straight to createBindingViewHolder and bindItem.
 * Taps and long presses go through BindingViewHolder, which reads the adapter's current listener
 * fields when the event happens, so listeners set after rows exist still apply.
 */
package com.torderel.platform.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class BindingRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Binding variable id that each item is assigned to; if the layout declares no variable with
     * this id, setVariable returns false and the row stays unbound.
     */
    private int variableId;
    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so a caller that
     * changes this list must notify the adapter.
     */
    private List<T> items;
    private int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public BindingRecyclerAdapter(List<T> items, int layoutId, int variableId) {
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // still passed so the root's layout params are resolved against it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);

        View root = binding.getRoot();
        BindingViewHolder holder = new BindingViewHolder(root);
        holder.setBinding(binding);

        return holder;
    }

    public void bindItem(BindingViewHolder holder, final int position) {
        // executePendingBindings applies the new item to the views during this bind pass rather
        // than on a later frame, so a recycled row does not briefly show the previous item.
        holder.getBinding().setVariable(variableId, items.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingViewHolder)holder,  position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, non-static class so its click handlers can read the adapter's listener fields.
     */
    public class BindingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        View rootView;

        public BindingViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (onItemClickListener != null) {
                // There is no header here, so the layout position is also the index into items.
                onItemClickListener.onItemClick(getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onItemLongClickListener != null) {
                return onItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            // With no long-click listener the event is left unconsumed.
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
