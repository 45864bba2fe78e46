/*
 * Feeds a list view with one row per audit record, showing the merchant name, its modification
 * time and a day header. setMerchants swaps in the list and triggers a redraw. getView then
 * inflates or reuses a row, caching its three text views in a MerchantViewHolder stored as the
 * row's tag. The header text comes from getDayLabel, which puts a "yyyy-MM-dd HH:mm" timestamp
 * into a today, yesterday or earlier bucket. A row shows its header only when its bucket differs
 * from the row above, so runs of same-day records share one header.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.AuditMaterialModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MerchantAdapter extends BaseAdapter {

    private Context context;

    private final LayoutInflater inflater;

    /**
     * Null until setMerchants is first called; getCount and getItem treat null as an empty list.
     */
    private List<AuditMaterialModel> merchants;

    public MerchantAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list as it is and notifies observers so that visible rows are bound
     * again.
     */
    public void setMerchants(List<AuditMaterialModel> merchants){
        this.merchants = merchants;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return merchants == null ? 0 : merchants.size();
    }

    @Override
    public Object getItem(int position) {
        return merchants == null ? null : merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchantViewHolder holder;
        if (convertView == null) {
            // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
            // from their tag.
            convertView = inflater.inflate(R.layout.item_my_merchant, null);
            holder = new MerchantViewHolder();
            holder.merchantNameText = (TextView) convertView.findViewById(R.id.tv_merchant_name);
            holder.submitTimeText = (TextView) convertView.findViewById(R.id.tv_submit_time);
            holder.todayTomorrowText = (TextView) convertView.findViewById(R.id.today_tomorrow);
            convertView.setTag(holder);
        } else {
            holder = (MerchantViewHolder) convertView.getTag();
        }
        // merchants is non-null here because getView is only asked for positions below getCount,
        // which is 0 while the list is null.
        AuditMaterialModel merchant = merchants.get(position);
        holder.merchantNameText.setText(merchant.getMerchantName());
        holder.submitTimeText.setText(merchant.getModifyTime());

        String currItemDate = merchant.getModifyTime();
        // The first row always gets a header. Later rows compare their label with the previous
        // record's: two records at 09:00 and 08:00 today both give today, so the second row hides
        // its header.
        if (position == 0) {
            holder.todayTomorrowText.setVisibility(View.VISIBLE);
            holder.todayTomorrowText.setText(getDayLabel(currItemDate));
        } else {
            String prevDayLabel = getDayLabel(merchants.get(position - 1).getModifyTime());
            if (getDayLabel(currItemDate).equals(prevDayLabel)) {
                // GONE removes the header's space, and clearing the text keeps old text off a
                // recycled row.
                holder.todayTomorrowText.setVisibility(View.GONE);
                holder.todayTomorrowText.setText("");
            } else {
                holder.todayTomorrowText.setVisibility(View.VISIBLE);
                holder.todayTomorrowText.setText(getDayLabel(currItemDate));
            }
        }
        return convertView;
    }

    /**
     * Returns an empty string for null, empty or unparseable input, so such rows compare equal to
     * each other and share a header.
     */
    public static String getDayLabel(String itemDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String label = "";
        if (itemDay == null || "".equals(itemDay)) {
            return label;
        }
        Date dateItem = null;
        try {
            dateItem = sdf.parse(itemDay);
        } catch (ParseException e) {
            Log.e("Exception", "error", e);
            return label;
        }
        // calendarToday is today's date at 00:00:00 and calendarYesterday is the same a day
        // earlier. On the first of a month the lenient Calendar turns day 0 into the previous
        // month's last day.
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
        calendarToday.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
        calendarToday.set(Calendar.DAY_OF_MONTH, calendarNow.get(Calendar.DAY_OF_MONTH));
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);

        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
        calendarYesterday.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
        calendarYesterday.set(Calendar.DAY_OF_MONTH, calendarNow.get(Calendar.DAY_OF_MONTH) - 1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        Calendar calendarDateItem = Calendar.getInstance();
        calendarDateItem.setTime(dateItem);

        // An item at 09:30 today lies after today's midnight and gets the today label. One at
        // 18:00 the day before falls between the two midnights and gets yesterday. Anything else
        // gets earlier.
        if (calendarDateItem.after(calendarToday)) {
            label = "今天";
        } else if (calendarDateItem.before(calendarToday) && calendarDateItem.after(calendarYesterday)) {
            label = "昨天";
        } else {
            label = "更早";
        }

        return label;
    }

    /**
     * Holds the row's three text views so getView does not repeat findViewById calls on recycled
     * rows.
     */
    static class MerchantViewHolder{

        public TextView merchantNameText;

        public TextView submitTimeText;

        public TextView todayTomorrowText;
    }

}
