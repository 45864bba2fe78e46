/*
 * Keeps its own list of CheckSnModel entries, showing each one as a row with its machine type and
 * SN, and lets the owner add entries, switch an edit mode and read the list back. Additions skip
 * any entry whose machine type and SN both equal those of an existing entry, ignoring case. In
 * edit mode each row shows a delete icon that removes that row from the list. Each change that
 * alters the list or the mode refreshes the whole list with notifyDataSetChanged.
 */
package com.torderel.openmerchantsdk.activity.openservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.CheckSnModel;

import java.util.ArrayList;
import java.util.List;

public class SnAdapter extends RecyclerView.Adapter<SnAdapter.SnHolder> {

    /**
     * Starts as false, so delete icons stay hidden until updateEditState(true) is called.
     */
    private boolean mIsEditState;

    /**
     * The constructor copies the given entries into this list without deduplicating them, so only
     * later additions are checked for duplicates, and later changes to the caller's list do not
     * affect the rows.
     */
    private List<CheckSnModel> mSnModelList = new ArrayList<>();

    public SnAdapter(List<CheckSnModel> snModelList) {
        mSnModelList.addAll(snModelList);
    }

    public void updateEditState(boolean isEditState) {
        // Skips the full refresh when the mode is unchanged.
        if (mIsEditState != isEditState) {
            mIsEditState = isEditState;
            notifyDataSetChanged();
        }
    }

    /**
     * Each entry goes through addSnModel, so duplicates, whether inside the given list or against
     * existing rows, are dropped, and the view may refresh once for each entry added.
     */
    public void addSnModelList(List<CheckSnModel> snModelList) {
        for (CheckSnModel checkSnModel : snModelList) {
            addSnModel(checkSnModel);
        }
    }

    /**
     * 添加sn
     */
    public void addSnModel(CheckSnModel snModel) {
        boolean hadData = false;
        for (CheckSnModel model : mSnModelList) {
            // A match needs both fields to be equal ignoring case; for example, "A1"/"sn01"
            // matches "a1"/"SN01" but not "A1"/"SN02". The type and SN of existing entries receive
            // the call, so they must be non-null.
            if (model.getTermMachType().equalsIgnoreCase(snModel.getTermMachType()) && model.getSn().equalsIgnoreCase(snModel.getSn())) {
                hadData = true;
                break;
            }
        }

        if (!hadData) {
            mSnModelList.add(snModel);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so deletions made through the rows are
     * visible to callers, and changes a caller makes are not displayed until the adapter
     * refreshes.
     */
    public List<CheckSnModel> getSnModelList() {
        return mSnModelList;
    }

    @Override
    public SnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_sn_model_view, parent, false);
        return new SnHolder(view);
    }

    @Override
    public void onBindViewHolder(SnHolder holder, int position) {
        CheckSnModel checkSnModel = mSnModelList.get(position);
        // Visibility is set in both branches because holders are recycled across rows.
        if (mIsEditState) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(checkSnModel.getTermMachType());
        holder.descTv.setText(checkSnModel.getSn());
    }

    @Override
    public int getItemCount() {
        return mSnModelList.size();
    }

    class SnHolder extends RecyclerView.ViewHolder {
        ImageView deleteIv;
        TextView nameTv;
        TextView descTv;

        SnHolder(View itemView) {
            super(itemView);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);
            // The listener is attached to every holder, but the icon is visible only in edit mode,
            // so deletions can happen only then.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the entry at the row's current layout position and redraws every
                    // row.
                    int pos = getLayoutPosition();
                    mSnModelList.remove(pos);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
