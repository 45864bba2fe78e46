/*
 * BaseAdapter listing HaodaModel entries; each row shows a box serial number, a bind date, and the
 * settlement interval and rate joined by a comma. The list is supplied later through setHaodaList,
 * and until then the adapter reports no rows. Rows reuse views through a holder stored in the view
 * tag.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.HaodaModel;

import java.util.ArrayList;

public class HaodaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HaodaModel> haodaList;

    public HaodaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list and does not call notifyDataSetChanged, so the caller must do that for
     * a visible list to redraw.
     */
    public void setHaodaList(ArrayList<HaodaModel> haodaList) {
        this.haodaList = haodaList;
    }

    @Override
    public int getCount() {
        return haodaList == null ? 0 : haodaList.size();
    }

    @Override
    public Object getItem(int i) {
        return getHaoda(i);
    }

    public HaodaModel getHaoda(int index) {
        // Returns null instead of failing when no list is set; an out-of-range index still throws
        // from List.get.
        return haodaList == null ? null : haodaList.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HaodaViewHolder holder;
        if (convertView == null) {
            holder = new HaodaViewHolder();
            convertView = View.inflate(context, R.layout.item_add_haoda, null);
            holder.snText = (TextView) convertView.findViewById(R.id.tv_sn_haoda);
            holder.lastTimeText = (TextView) convertView.findViewById(R.id.tv_last_time_haoda);
            holder.settlementText = (TextView) convertView.findViewById(R.id.tv_pay_clear_info_haoda);
            convertView.setTag(holder);
        } else {
            holder = (HaodaViewHolder) convertView.getTag();
        }
        holder.snText.setText(haodaList.get(i).getBoxSn());
        holder.lastTimeText.setText(haodaList.get(i).getBindDate());
        // Interval and rate are joined as interval + "," + rate; for example, 7 and 0.5 show as
        // "7,0.5".
        holder.settlementText.setText(haodaList.get(i).getSettlementInterval() + "," + haodaList.get(i).getSettlementRate());
        return convertView;
    }

    public class HaodaViewHolder {
        public TextView snText;
        public TextView lastTimeText;
        public TextView settlementText;
    }


}
