/*
 * Backs a RecyclerView of merchant summaries, each row showing a name, the create time and a
 * delete icon. Callers either append a page with updatePartModelData or replace everything with
 * updateNewModelData, and every data change ends in notifyDataSetChanged. One edit flag is shared
 * by all rows and decides, on each bind, whether the delete icon shows. Tapping that icon drops
 * the row from the adapter's own list; tapping elsewhere on the row hands its position and model
 * to the registered listener.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 进件列表的item可复用的adapter
 */
public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.ListHolder> {
    /**
     * 列表的数据
     */
    private List<MerchantSimpleInfoModel> mDataList;
    /**
     * When true, every bound row shows its delete icon; it changes only through updateEditState.
     */
    private boolean mIsEditState;
    private OnItemClickListener mItemClickListener;

    public MerchantListAdapter() {
        mDataList = new ArrayList<>();
    }
    /**
     * 追加列表的数据
     */
    public void updatePartModelData(List<MerchantSimpleInfoModel> dataList){
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Clears first, then reuses the append path, so the list is replaced with a single refresh.
     */
    public void updateNewModelData(List<MerchantSimpleInfoModel> dataList){
        mDataList.clear();
        updatePartModelData(dataList);
    }

    public void clearData(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void updateEditState(boolean isEditState){
        // Skips the full refresh when the flag is unchanged.
        if(isEditState != mIsEditState){
            mIsEditState = isEditState;
            notifyDataSetChanged();
        }
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_view,parent,false);
        return new ListHolder(view);

    }


    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        // Both branches are needed because a recycled holder keeps the visibility from its
        // previous row.
        if(mIsEditState){
            holder.deleteIv.setVisibility(View.VISIBLE);
        }else {
            holder.deleteIv.setVisibility(View.GONE);
        }
        MerchantSimpleInfoModel merchantSimpleInfoModel = mDataList.get(position);
        holder.nameTv.setText(merchantSimpleInfoModel.getName());
        holder.descTv.setText(merchantSimpleInfoModel.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public MerchantSimpleInfoModel getItem(int position){
        return mDataList.get(position);
    }

    /**
     * Non-static inner class, so its click handlers can reach the enclosing adapter's mDataList,
     * listener and notifyDataSetChanged.
     */
    class ListHolder extends RecyclerView.ViewHolder{

        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        ListHolder(View itemView) {
            super(itemView);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The removal changes only mDataList; no listener is told about it.
                    int position = getLayoutPosition();
                    mDataList.remove(position);
                    notifyDataSetChanged();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Row taps are ignored until setItemClickListener has been called with a
                    // non-null listener.
                    if(mItemClickListener != null){
                        int position = getLayoutPosition();
                        MerchantSimpleInfoModel merchantSimpleInfoModel = mDataList.get(position);
                        mItemClickListener.onItemClick(position,merchantSimpleInfoModel);
                    }
                }
            });
        }

    }

    public interface OnItemClickListener{
        void onItemClick(int position, MerchantSimpleInfoModel merchantSimpleInfoModel);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }
}
