/*
 * Shows a list of merchant detail items in one of three row layouts, picked once by the type
 * string given to the constructor. createItemViewHolder inflates a data-binding layout for that
 * type. bindItemViewHolder gets the same binding back from the holder's root view, sets the item
 * as a binding variable, tints the name badge and fills one text field. Each holder listens for
 * clicks on its whole row and passes the row's position to the listener set by
 * setOnItemClickListener.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.binding.ItemMerchantSupportActiveBinding;
import com.torderel.platform.binding.ItemMerchantSupportRebackBinding;
import com.torderel.platform.binding.MerchantSupportWaitOpenBinding;
import com.torderel.platform.model.MerchantSupportDetailModel;

import java.util.List;

public class MerchantSupportAdapter extends RecyclerView.Adapter<MerchantSupportAdapter.MerchantSupportViewHolder> {

    /**
     * The caller's list itself is stored, not a copy, so later changes to it appear only after the
     * adapter is notified.
     */
    private List<MerchantSupportDetailModel> details;
    /**
     * The binding variable id used with setVariable to hand each item to whichever layout was
     * inflated.
     */
    private int variableId;
    /**
     * One of "1", "2" or "3" selects the layout; because it is fixed for the adapter's lifetime,
     * every row in one list has the same layout.
     */
    private String viewType;
    private OnItemClickListener itemClickListener;

    public MerchantSupportAdapter(List<MerchantSupportDetailModel> details, int variableId, String viewType) {
        this.details = details;
        this.viewType = viewType;
        this.variableId = variableId;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MerchantSupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MerchantSupportViewHolder holder, final int position) {
        bindItemViewHolder(holder, position);
    }

    public MerchantSupportViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        MerchantSupportViewHolder viewHolder;
        // The item layout depends on the list type given to the constructor, not on the item
        switch (this.viewType) {
            case "1":
                ItemMerchantSupportRebackBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_merchant_support_reback, parent, false);
                View rootView = binding.getRoot();
                viewHolder = new MerchantSupportViewHolder(rootView);
                break;
            case "2":
                ItemMerchantSupportActiveBinding activeBinding = DataBindingUtil.inflate(inflater, R.layout.item_merchant_support_active, parent, false);
                View activeView = activeBinding.getRoot();
                viewHolder = new MerchantSupportViewHolder(activeView);
                break;
            case "3":
                MerchantSupportWaitOpenBinding waitOpenBinding = DataBindingUtil.inflate(inflater, R.layout.item_merchant_support_wait_open, parent, false);
                View waitOpenView = waitOpenBinding.getRoot();
                viewHolder = new MerchantSupportViewHolder(waitOpenView);
                break;
            // Any other type string falls back to the same layout as "1".
            default:
                ItemMerchantSupportRebackBinding defaultBinding = DataBindingUtil.inflate(inflater, R.layout.item_merchant_support_reback, parent, false);
                View defaultView = defaultBinding.getRoot();
                viewHolder = new MerchantSupportViewHolder(defaultView);
                break;

        }
        return viewHolder;
    }

    public void bindItemViewHolder(MerchantSupportViewHolder holder, int position) {
        switch (this.viewType) {
            case "1":
                // getBinding finds the binding that DataBindingUtil.inflate attached to this root
                // view in createItemViewHolder, so the case here must match the one that built the
                // holder.
                ItemMerchantSupportRebackBinding binding = DataBindingUtil.getBinding(holder.rootView);
                binding.setVariable(variableId, details.get(position));

                // mutate() gives this view its own copy of the background state, so setting the
                // colour does not also recolour every other view that shares the same drawable
                // resource.
                GradientDrawable drawable = (GradientDrawable) binding.lastNameText.getBackground().mutate();
                // An empty colour leaves the layout's colour as it is; a non-empty value goes to
                // Color.parseColor, which accepts forms such as "#RRGGBB" and "#AARRGGBB".
                if (!TextUtils.isEmpty(details.get(position).getImgCol())) {
                    drawable.setColor(Color.parseColor(details.get(position).getImgCol()));
                }
                // Prefixes the last transaction date with a fixed label.
                binding.descText.setText("最后交易时间：" + details.get(position).getLastTxDate());
                // Applies the binding now instead of on the next frame, so a recycled row does not
                // briefly show the previous item.
                binding.executePendingBindings();
                break;
            case "2":
                ItemMerchantSupportActiveBinding activeBinding = DataBindingUtil.getBinding(holder.rootView);
                activeBinding.setVariable(variableId, details.get(position));

                GradientDrawable activeDrawable = (GradientDrawable) activeBinding.lastNameText.getBackground().mutate();
                if (!TextUtils.isEmpty(details.get(position).getImgCol())) {
                    activeDrawable.setColor(Color.parseColor(details.get(position).getImgCol()));
                }
                // Shows the amount followed by a currency unit, e.g. 25 becomes "25元".
                activeBinding.amountText.setText(details.get(position).getAmount() + "元");
                activeBinding.executePendingBindings();
                break;
            case "3":
                MerchantSupportWaitOpenBinding waitOpenBinding = DataBindingUtil.getBinding(holder.rootView);
                waitOpenBinding.setVariable(variableId, details.get(position));


                GradientDrawable waitOpenDrawable = (GradientDrawable) waitOpenBinding.lastNameText.getBackground().mutate();
                if (!TextUtils.isEmpty(details.get(position).getImgCol())) {
                    waitOpenDrawable.setColor(Color.parseColor(details.get(position).getImgCol()));
                }
                // Wraps the interval in a sentence, e.g. an interval of 7 reads "已有7天无交易记录".
                waitOpenBinding.descText.setText("已有" + details.get(position).getIntervalsTime() + "天无交易记录");
                waitOpenBinding.executePendingBindings();
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return details == null ? 0 : details.size();
    }


    /**
     * Non-static inner class, so each holder can reach the adapter's current itemClickListener
     * when a click happens.
     */
    public class MerchantSupportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rootView;

        public MerchantSupportViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // The whole row is the click target.
            rootView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (itemClickListener != null){
                // getLayoutPosition gives the row's position as of the last layout pass, which can
                // lag behind adapter changes still waiting to be laid out.
                itemClickListener.onItemClick(getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
