/*
 * Shows a RecyclerView list of assessment records, each row giving a serial code and a deduction
 * amount, with an optional header view at adapter position 0. When a header is set, every data row
 * sits one position lower: getItemCount adds one, and getDataPosition subtracts one to map a
 * layout position back to the list index. Row clicks go to the registered listener with the data
 * index and the model. The listener must be set before rows are bound, because the click handler
 * is attached only at bind time.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.AssessmentSimpleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 考核列表适配器
 */
public class AssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only by formatAmount to look up the prefix and currency unit strings.
     */
    private Context context;

    private List<AssessmentSimpleModel> assessments = new ArrayList<>();

    private View headerView;
    private AssessmentItemClickListener itemClickListener;

    public AssessmentAdapter(List<AssessmentSimpleModel> assessments, Context context) {
        // Holds the caller's list itself, so changes to it appear after a notify call.
        this.assessments = assessments;
        this.context = context;
    }

    public interface AssessmentItemClickListener {
        /**
         * Receives the data index, not the adapter position, along with the bound model.
         */
        void onItemClick(int position, AssessmentSimpleModel assessment);
    }

    public void setOnItemClickListener(AssessmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports an insert at 0 so the RecyclerView shifts existing rows down by one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any other position is a data row and gets view type 1.
        if (null != headerView && position == 0) {
            return TYPE_HEADER;
        }
        return 1;
    }

    private static final int TYPE_HEADER = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (null != headerView && viewType == TYPE_HEADER) {
            holder = new AssessmentViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_assessment_item, parent, false);
            holder = new AssessmentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, layout position 3 maps to assessments index 2; without one it
        // maps to 3.
        final int dataPosition = getDataPosition(holder);
        final AssessmentSimpleModel assessment = assessments.get(dataPosition);
        if (holder instanceof AssessmentViewHolder) {
            ((AssessmentViewHolder) holder).snText.setText(assessment.getSnCode());
            String amount = formatAmount(assessment.getDebitAmt());
            ((AssessmentViewHolder) holder).amountText.setText(amount);
            if (null != itemClickListener) {
                // The click handler captures the index and model computed at this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the analytics agent before the app callback runs.
                        VdsAgent.onClick(this, v);
                        itemClickListener.onItemClick(dataPosition, assessment);
                    }
                });
            }
        }
    }

    /**
     * Example: a null or empty amount becomes "0", so the text is the cut_payment string, then 0,
     * then the currency unit string.
     */
    private String formatAmount(String amount) {
        String amountText;
        if (TextUtils.isEmpty(amount)) {
            amountText = "0";
        } else {
            amountText = amount;
        }
        amountText = context.getString(R.string.cut_payment) + amountText + context.getString(R.string.china_rmb_unit);
        return amountText;
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, which reflects the current layout rather than pending adapter
        // changes.
        int position = holder.getLayoutPosition();
        return null == headerView ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        return null == headerView ? assessments.size() : assessments.size() + 1;
    }

    class AssessmentViewHolder extends RecyclerView.ViewHolder {
        TextView snText;
        TextView amountText;

        public AssessmentViewHolder(View itemView) {
            super(itemView);
            // Only data rows look up their text views; for the header both fields stay null, which
            // is why onBindViewHolder returns early for the header type.
            if (itemView != headerView) {
                snText = (TextView) itemView.findViewById(R.id.tv_histroy_sn_number);
                amountText = (TextView) itemView.findViewById(R.id.tv_cut_payment);
            }
        }
    }
}
