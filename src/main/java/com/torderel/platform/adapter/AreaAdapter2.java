/*
 * Shows a list of BiggerAreaModel regions under alphabetical letter headers, building on
 * AreaAdapter. setAreas keeps two separate copies of the input: originalAreas, and the
 * superclass's areas list that every row method reads. It also drops the cached filter, so the
 * next getFilter call hands both new lists to a fresh AreaFilter. getView draws a letter header
 * only where a row's first letter differs from the row above.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.BiggerAreaModel;

import java.util.ArrayList;

public class AreaAdapter2 extends AreaAdapter {

    private ArrayList<BiggerAreaModel> originalAreas;

    private char lastLetter;

    private Filter filter;

    private Context context;

    public AreaAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null argument is ignored and the previous lists stay in place. Each list is a new
     * ArrayList, so later changes to the caller's list do not reach the adapter.
     */
    public void setAreas(ArrayList<BiggerAreaModel> areas) {
        if (areas != null) {
            originalAreas = new ArrayList<>(areas);
            AreaAdapter2.super.areas = new ArrayList<>(areas);
            filter = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows while the superclass list is still null.
        return super.areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's regionList, not the BiggerAreaModel itself.
        return super.areas == null ? null : areas.get(i).regionList;
    }

    /**
     * Scans the currently held areas in order and returns the first entry whose id equals the
     * argument. Returns null when nothing matches.
     */
    public BiggerAreaModel findById(String id) {
        for (BiggerAreaModel bigArea : areas) {
            if (bigArea.id.equals(id)) {
                return bigArea;
            }
        }
        return null;
    }

    @Override
    public String getName(int i) {
        return areas.get(i).name;
    }

    @Override
    public String getId(int i) {
        return areas.get(i).id;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getName(position);
        AreaViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new AreaViewHolder();
            holder.letterView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        char letter = getFirstLetter(position);
        // The first row always shows its letter. Each later row compares its letter with the
        // previous row's, so letters A, A, B show headers on rows 0 and 2 only. lastLetter is
        // recomputed on every call.
        if (position == 0) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(letter + "");
        } else {
            lastLetter = getFirstLetter(position - 1);

            if (letter == lastLetter) {
                holder.letterView.setVisibility(View.GONE);
            } else {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(letter + "");
            }
        }
        holder.nameView.setText(name);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built from the current lists at the first call after each setAreas.
            filter = new AreaFilter(originalAreas, areas);
        }
        return filter;
    }

    static class AreaViewHolder {
        TextView letterView;
        TextView nameView;
    }
}
