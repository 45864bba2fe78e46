/*
 * Binds any list of items into a `RecyclerView` through data binding, using a layout chosen by the
 * caller. Each row gets two binding variables: the item under `brId` and the owning activity under
 * `act`. Row clicks go to an optional listener as a layout position. `addItem` and `removeItem`
 * edit the caller's list in place and send the matching insert or remove notice, so the change
 * animates.
 */
package com.torderel.openmerchantsdk.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;

import java.util.List;

public class CustomAdapter<T> extends RecyclerView.Adapter<CustomAdapter<T>.WithItemClickViewHolder>{
    private List<T> mDatas;
    /**
     * Layout inflated for every row. It must declare binding variables with the ids given in
     * `brId` and `act`.
     */
    private int layoutId;
    private int brId;
    private int act;

    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        this.mItemClickLister = itemClickLister;
    }

    private OnItemClickLister mItemClickLister;
    private OpenMerchantBaseActivity mContext;
    public interface OnItemClickLister{
        void onItemClick(int position);
    }
    /**
     * The list is kept by reference, so edits made through `addItem` and `removeItem` also change
     * the caller's list.
     */
    public CustomAdapter(List<T> datas, int layoutId, int brId, OpenMerchantBaseActivity context,int act) {
        this.mDatas = datas;
        this.layoutId = layoutId;
        this.brId = brId;
        this.act = act;
        this.mContext = context;
    }


    @Override
    public WithItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` adds the row view itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        View root = inflate.getRoot();
        WithItemClickViewHolder withItemClickViewHolder = new WithItemClickViewHolder(root);
        withItemClickViewHolder.setBinding(inflate);
        return withItemClickViewHolder;
    }

    @Override
    public void onBindViewHolder(WithItemClickViewHolder holder, int position) {
        holder.getBinding().setVariable(brId, mDatas.get(position));
        holder.getBinding().setVariable(act,mContext);
        // Applies both variables right away, so a recycled row never shows its previous item for a
        // frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDatas == null? 0 : mDatas.size();
    }

    /**
     * `position` may range from 0 to the current size. The insert notice must match that exact
     * index for the list to stay consistent.
     */
    public void addItem(int position, T data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public class WithItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public WithItemClickViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
          // Passes the click to the `VdsAgent` hook first. The listener call after it is
          // unaffected.
          VdsAgent.onClick(this,v);
            if (mItemClickLister != null) {
                // Reports the layout position, which can differ from the adapter position while an
                // insert or remove is still being laid out.
                mItemClickLister.onItemClick(getLayoutPosition());
            }
        }
    }


}
