/*
 * RecyclerView adapter that shows account trade records, one row per AccountTradeDetailModel, with
 * a description, a date, a signed amount and a status. The type string given at construction
 * changes how rows look: for "serviceMoney" the full order time is shown and the status view is
 * hidden; otherwise only the date part of the time is shown, along with the status name. Rows are
 * inflated in inflateViewHolder and filled in bindRecord. A row click goes through its holder to
 * an optional AccountRecordClickListener with the row's layout position. setRecords swaps the list
 * and redraws every row.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.AccountTradeDetailModel;
import com.torderel.platform.model.UserModel;

import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter {

    private List<AccountTradeDetailModel> records;
    private LayoutInflater inflater;
    private Context context;
    private AccountRecordClickListener listener;
    private UserModel user;
    /**
     * Mode string that bindRecord compares with "serviceMoney" to choose how the date and the
     * status are shown.
     */
    private String type;

    public void setItemClickListener(AccountRecordClickListener l) {
        this.listener = l;
    }

    public AccountRecordAdapter(Context context, List<AccountTradeDetailModel> records, UserModel user, String type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.user = user;
        this.type = type;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound;
     * a null list shows no rows because getItemCount then returns 0.
     */
    public void setRecords(List<AccountTradeDetailModel> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((AccountRecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public AccountRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are built for it.
        return new AccountRecordViewHolder(inflater.inflate(R.layout.item_user_account_record, parent, false));
    }

    public void bindRecord(AccountRecordViewHolder holder, int position) {
        AccountTradeDetailModel temRecord = records.get(position);
        holder.infoText.setText(temRecord.getTradeTypeName());

        String orderTime = temRecord.getOrderTime();
        // Splits the time at spaces: for a value made of a date part and a time part separated by
        // one space, uploadTimes[0] is the date part, and a value with no space stays whole.
        String[] uploadTimes = orderTime.split(" ");
        holder.dateText.setText("serviceMoney".equals(type) ? orderTime : uploadTimes[0]);

        // Status text and visibility are both set on every bind because holders are reused across
        // rows and in different modes.
        holder.statusText.setText("serviceMoney".equals(type) ? null : temRecord.getTradeStatusName());
        holder.statusText.setVisibility("serviceMoney".equals(type) ? View.GONE : View.VISIBLE);
        // 1: income, 2: expense
        switch (temRecord.getSignFlag()) {
            // Flag 1 puts the income icon string before the amount and colors the status with the
            // income color; for example, amount 5 shows as icon + "5" + unit.
            case 1:
                holder.moneyText.setText(context.getString(R.string.user_account_record_input_icon) + temRecord.getAmount() + context.getString
                        (R.string.user_account_money_unit));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.user_account_record_input));
                break;
            case 2:
                holder.moneyText.setText(context.getString(R.string.user_account_record_output_icon) + temRecord.getAmount() + context
                        .getString
                                (R.string
                                        .user_account_money_unit));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.user_account_record_out));
                break;
            // Any other flag shows the bare amount with the unit and resets the status to the
            // default item color, so a reused holder does not keep an earlier row's color.
            default:
                holder.moneyText.setText(temRecord.getAmount() + context.getString(R.string.user_account_money_unit));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.common_item_left_text_color));
                break;
        }
    }

    /**
     * Holder that caches the four text views and registers itself once, at creation, as the click
     * listener of the whole row.
     */
    public class AccountRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView infoText;
        TextView dateText;
        TextView moneyText;
        TextView statusText;
        View rootView;

        public AccountRecordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(this);
            infoText = (TextView) itemView.findViewById(R.id.tv_item_user_account_record_info);
            dateText = (TextView) itemView.findViewById(R.id.tv_item_user_account_record_date);
            moneyText = (TextView) itemView.findViewById(R.id.tv_item_user_account_record_in_out_money);
            statusText = (TextView) itemView.findViewById(R.id.tv_item_user_account_record_in_out_status);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (listener != null) {
                // The position is read when the click happens, so it matches the row's current
                // place in the layout; nothing happens if no listener is set.
                listener.onItemClick(getLayoutPosition());
            }
        }
    }

    public interface AccountRecordClickListener {
        void onItemClick(int position);
    }
}
