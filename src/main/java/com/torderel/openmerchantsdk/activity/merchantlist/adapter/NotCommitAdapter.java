/*
 * Shows merchant drafts that have not been submitted, using the same row layout as the merchant
 * list. The title is the merchant name, or the merchant mobile when the name is empty, and the
 * subtitle is the last modified time. The items sit in a private list that the constructor fills
 * and updateList replaces whole. A shared edit flag shows or hides the delete icon on every row.
 * Deleting removes the row here and then passes the removed model to the listener; a row tap
 * passes its position and model.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

import java.util.ArrayList;

public class NotCommitAdapter extends RecyclerView.Adapter<NotCommitAdapter.NotCommitHolder> {

    /**
     * Both click handlers call this without a null check, so the constructor must receive a
     * non-null listener.
     */
    private OnNotItemClickListener mNotItemClickListener;
    private ArrayList<MerchantDetailInfoModel> mModelList;
    private boolean mIsEditState;

    public NotCommitAdapter(ArrayList<MerchantDetailInfoModel> arrayList, OnNotItemClickListener notItemClickListener) {
        mNotItemClickListener = notItemClickListener;
        mModelList = new ArrayList<>();
        // Keeps its own list, so adding to or removing from the caller's list does not change the
        // rows until updateList is called.
        mModelList.addAll(arrayList);
    }

    public void updateList(ArrayList<MerchantDetailInfoModel> arrayList){
        mModelList.clear();
        mModelList.addAll(arrayList);
        notifyDataSetChanged();
    }
    public void updateEditState(boolean isEditState){
        // Refreshes only when the flag actually changes.
        if(isEditState != mIsEditState){
            mIsEditState = isEditState;
            notifyDataSetChanged();
        }
    }

    @Override
    public NotCommitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_view,parent,false);
        return new NotCommitHolder(view);
    }


    @Override
    public void onBindViewHolder(NotCommitHolder holder, int position) {
        // Set on every bind because holders are recycled between rows.
        if(mIsEditState){
            holder.deleteIv.setVisibility(View.VISIBLE);
        }else {
            holder.deleteIv.setVisibility(View.GONE);
        }
        MerchantDetailInfoModel merchantDetailInfoModel = mModelList.get(position);
        String merchantName = merchantDetailInfoModel.getMerchantName();
        // For example, a draft with an empty name and a set mobile shows the mobile as its title.
        if(TextUtils.isEmpty(merchantName)){
            merchantName = merchantDetailInfoModel.getMchtMobile();
        }
        holder.nameTv.setText(merchantName);
        holder.descTv.setText(merchantDetailInfoModel.getLastModifiedTime());
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    class NotCommitHolder extends RecyclerView.ViewHolder{

        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        NotCommitHolder(View itemView) {
            super(itemView);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);


            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    int position = getLayoutPosition();
                    // The model is read before the remove, so the listener still receives the
                    // deleted item.
                    MerchantDetailInfoModel merchantDetailInfoModel = mModelList.get(position);
                    mModelList.remove(position);
                    notifyDataSetChanged();
                    mNotItemClickListener.onRemoveItemClick(merchantDetailInfoModel);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // getLayoutPosition maps the tapped holder to its current index in mModelList.
                    int position = getLayoutPosition();
                    MerchantDetailInfoModel merchantDetailInfoModel = mModelList.get(position);
                    mNotItemClickListener.onItemClick(position,merchantDetailInfoModel);
                }
            });
        }

    }

    public interface OnNotItemClickListener{
        void onItemClick(int position, MerchantDetailInfoModel notCommitModel);

        void onRemoveItemClick(MerchantDetailInfoModel notCommitModel);
    }


}
