/*
 * RecyclerView adapter that shows a list of strings, one per row, where the row layout's root is
 * itself a TextView. onCreateViewHolder and onBindViewHolder hand off to inflateReasonHolder and
 * bindReason. A null list shows no rows.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;

import java.util.List;

public class ValidateReasonAdapter extends RecyclerView.Adapter {
    private List<String> reasons;

    public ValidateReasonAdapter(List<String> reasons) {
        super();
        this.reasons = reasons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateReasonHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReason((ValidateReasonViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return reasons == null ? 0 : reasons.size();
    }

    public ValidateReasonViewHolder inflateReasonHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_validate_merchant_reason, parent, false);
        // The cast needs item_validate_merchant_reason to have a TextView as its root; any other
        // root throws ClassCastException here.
        TextView reasonText = (TextView) v;
        return new ValidateReasonViewHolder(reasonText);
    }

    public void bindReason(ValidateReasonViewHolder holder, int position) {
        holder.reasonText.setText(reasons.get(position));
    }

    /**
     * The row view serves as both itemView and reasonText, so binding needs no findViewById.
     */
    public static class ValidateReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;

        public ValidateReasonViewHolder(TextView itemView) {
            super(itemView);
            reasonText = itemView;
        }
    }
}
