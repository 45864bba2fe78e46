/*
 * Shows one row per installment assessment period: its month, the assessed amount, the deducted
 * amount and an icon for whether the target was met. getView reuses rows through a PartViewHolder
 * kept in the view tag and reads every field from the list entry at the row's position. The list
 * is held as it was passed in; nothing here replaces it or notifies observers.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.RentAssessmentPartModel;

import java.util.List;

public class RentAssessmentPartAdapter extends BaseAdapter {

    private List<RentAssessmentPartModel> parts;

    private Context context;

    /**
     * 分期考核Item适配器
     */
    public RentAssessmentPartAdapter(List<RentAssessmentPartModel> parts, Context context) {
        this.parts = parts;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows, so getView and getItem are not asked for a
        // row then.
        return parts != null && parts.size() > 0 ? parts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list, which holds whenever getCount has reported the position.
        return parts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartViewHolder holder;
        if (convertView == null) {
            holder = new PartViewHolder();
            // View.inflate with a null root builds a detached row. The findViewById lookups run
            // once per new row, not on each bind.
            convertView = View.inflate(context, R.layout.rent_assessment_part_info_item,
                null);
            holder.monthText = (TextView) convertView
                .findViewById(R.id.tv_checkMonth);
            holder.amountText = (TextView) convertView
                .findViewById(R.id.tv_checkDateAmt);
            holder.debitText = (TextView) convertView
                .findViewById(R.id.tv_debitAmt);
            holder.achievedIcon = (ImageView) convertView
                .findViewById(R.id.iv_isAchieved);
            convertView.setTag(holder);
        } else {
            holder = (PartViewHolder) convertView.getTag();
        }

        holder.monthText.setText(parts.get(position).getCheckMonth());
        // Empty or null amount strings display as "0"; other values are shown exactly as stored.
        holder.amountText
            .setText(TextUtils.isEmpty(parts.get(position).getCheckDateAmt()) ? "0"
                : parts.get(position).getCheckDateAmt());
        holder.debitText
            .setText(TextUtils.isEmpty(parts.get(position).getDebitAmt()) ? "0"
                : parts.get(position).getDebitAmt());
        //是否达标(1达标)
        if ("1".equals(parts.get(position).getIsAchieved())) {
            // Only the string "1" counts as achieved; null, "0" or any other value shows the
            // not-achieved icon.
            holder.achievedIcon.setImageDrawable(context.getResources().getDrawable(
                R.drawable.show_status_achieved));
        } else {
            holder.achievedIcon.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.show_status_noachieved));
        }

        return convertView;
    }

    /**
     * Holds the four child views of a row between binds.
     */
    public static class PartViewHolder {
        /**
         * 月份text
         */
        TextView monthText;
        /**
         * 考核金额text
         */
        TextView amountText;
        /**
         * 扣款金额text
         */
        TextView debitText;
        /**
         * 达标状态imageView
         */
        ImageView achievedIcon;
    }

}
