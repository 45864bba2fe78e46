/*
 * RecyclerView adapter listing visit records; each row shows a formatted access date, the access
 * content and an access name. The adapter owns its list, and setRecords copies the given items
 * into it and redraws. A tap goes through a VisitRecordItemClickListener, which calls back
 * dispatchItemClick to reach the click listener; a long press goes straight to the long-click
 * listener. Neither call checks for null, so both listeners must be set before the user taps or
 * long-presses a row.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.VisitRecordSimpleModel;

import java.util.ArrayList;

public class VisitRecordAdapter extends RecyclerView.Adapter {
    private ArrayList<VisitRecordSimpleModel> records;
    private VisitRecordClickListener clickListener;
    private OnItemLongClickListener itemLongClickListener;

    public VisitRecordAdapter() {
        // The list is created once here, and after that only its contents change.
        records = new ArrayList<VisitRecordSimpleModel>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((VisitRecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public void setItemClickListener(VisitRecordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setRecords(ArrayList<VisitRecordSimpleModel> records) {
        // Clears and refills the owned list, so later changes to the caller's list don't show; a
        // null argument throws from addAll.
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public VisitRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_record, parent, false);
        return new VisitRecordViewHolder(v);
    }

    public void bindRecord(VisitRecordViewHolder holder, int position) {
        holder.titleText.setText(records.get(position).getAccessDateFmt());
        holder.recordText.setText(records.get(position).getAccessContent());
        holder.statusText.setText(records.get(position).getAccessName());
        // The position is captured when the row is bound, and a tap reports that value.
        holder.itemView.setOnClickListener(new VisitRecordItemClickListener(this, position));
        // The listener's boolean is returned to the view, so returning true from onItemClickLong
        // consumes the long press.
        holder.itemView.setOnLongClickListener(v -> itemLongClickListener.onItemClickLong(position));
    }


    /**
     * Entry point for VisitRecordItemClickListener; it passes only the position on to
     * clickListener.
     */
    final void dispatchItemClick(int position, View itemView) {
        clickListener.onItemClick(position);
    }


    public class VisitRecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView recordText;
        TextView statusText;

        public VisitRecordViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            recordText = (TextView) itemView.findViewById(R.id.tv_record);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    public interface VisitRecordClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClickLong(int position);
    }
}
