/*
 * Feeds a RecyclerView with one row per BankBranchModel, showing its union name, and reports row
 * taps to a single listener. The adapter keeps its own list: updateNewModelList clears it, copies
 * every given model into it and refreshes the whole view, and the constructor fills it the same
 * way. A tap looks up the model in that same list at the holder's layout position.
 */
package com.torderel.openmerchantsdk.activity.bankbranch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BankBranchModel;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {

    private OnItemClickListener mItemClickListener;

    /**
     * A separate copy, so changes to the caller's list show only after updateNewModelList is
     * called again.
     */
    private List<BankBranchModel> mModelList = new ArrayList<>();

    public BankAdapter(List<BankBranchModel> models) {
        updateNewModelList(models);
    }

    public void updateNewModelList(List<BankBranchModel> models) {
        mModelList.clear();
        // The argument must not be null, since addAll throws NullPointerException on a null
        // collection.
        mModelList.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_view,
                parent, false);
        return new BankHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
            BankBranchModel model = mModelList.get(position);
            holder.nameTv.setText(model.getUnionName());
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * May be set after construction; taps before that do nothing because the click handler checks
     * for null.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    class BankHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        BankHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mItemClickListener != null) {
                        // The layout position indexes mModelList, the same list onBindViewHolder
                        // reads, so the tapped row's model is returned.
                        int position = getLayoutPosition();
                        BankBranchModel model = mModelList.get(position);
                        mItemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(BankBranchModel model);
    }
}
