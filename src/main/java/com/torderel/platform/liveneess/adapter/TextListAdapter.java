/*
 * Backs a ListView that shows each element of a list as one text row, using its toString().
 * getView reuses recycled row views and keeps their TextView in a ViewHolder stored as the view
 * tag.
 */
package com.torderel.platform.liveneess.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list; any element type works because only toString() is used, but it must be non-null
     * for getCount.
     */
    private List items;
    /**
     * A shared field reassigned on every getView; only the holder of the row being built at that
     * moment is meaningful.
     */
    private ViewHolder holder;

    public TextListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, hence the lint suppression; the layout root's params are
            // therefore not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setText(items.get(position).toString());
        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }
}
