/*
 * Lists credit records, one row per SingleMerchantCreditModel showing subject, signed amount and
 * time. onCreateViewHolder and onBindViewHolder pass straight to createItemViewHolder and
 * bindItemView; the list is stored untyped, so each bind casts its element back to the model type.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.SingleMerchantCreditModel;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleMerchantCreditAdapter extends RecyclerView.Adapter {

    private List models;

    public SingleMerchantCreditAdapter(ArrayList<SingleMerchantCreditModel> models) {
        this.models = models;
    }

    public SingleMerchantCreditViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_merchant_credit, parent, false);

        return new SingleMerchantCreditViewHolder(view);
    }

    public void bindItemView(SingleMerchantCreditViewHolder holder, int position) {
        // The constructor takes an ArrayList of SingleMerchantCreditModel, which is the type this
        // cast expects.
        SingleMerchantCreditModel model = (SingleMerchantCreditModel) models.get(position);
        String subject = model.getSubject();
        String amount = model.getAmount();
        // The text always starts with '+': if formatAmount returns "25" the row shows "+25", and a
        // result of "0" or a negative number gives "+0".
        StringBuffer amountString = new StringBuffer();
        amountString.append('+');
        try {
            // formatAmount runs twice, once to test and once to append; Integer.parseInt accepts
            // only a whole-number string, so a result with a decimal point or separator goes to
            // the catch.
            if (Integer.parseInt(StringUtils.formatAmount(amount)) > 0) {
                amountString.append(StringUtils.formatAmount(amount));
            } else {
                amountString.append('0');
            }
        } catch (NumberFormatException e) {
            // On a malformed amount the text stays "+" alone.
            Log.e("Exception", "error", e);
        }

        holder.nameView.setText(subject);
        holder.amountView.setText(amountString.toString());
        holder.timeView.setText(model.getAddTime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((SingleMerchantCreditViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Static because it needs nothing from the adapter; the three lookups rely on ids in
     * item_single_merchant_credit.
     */
    public static class SingleMerchantCreditViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView amountView;
        TextView timeView;

        public SingleMerchantCreditViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tx_single_merchant_credit_name);
            amountView = (TextView) view.findViewById(R.id.tx_single_merchant_credit);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
