/*
 * Shows a list of cities using the inherited header-letter layout, with null-safe count and item
 * lookups. `setData` keeps a full copy for filtering and a working copy for display, and discards
 * any filter built earlier. `getFilter` then rebuilds the filter lazily from the current lists.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CityAdapter extends AreaAdapter {


    private Context mContext;
    private Filter filter;

    private char mFirstSpell;
    /**
     * A separate field from the filter's own list. It holds the full city list that `getFilter`
     * passes to each new filter.
     */
    private ArrayList<BiggerAreaModel> original;


    public CityAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * A null argument is ignored, but an empty list is accepted. Both lists are copies, so later
     * changes to the caller's list do not show here.
     */
    public void setData(ArrayList<BiggerAreaModel> cities) {
        if (cities != null) {
            original = new ArrayList<BiggerAreaModel>(cities);
            fitems = new ArrayList<BiggerAreaModel>(cities);
            // Dropping the filter forces `getFilter` to build a new one around the lists just set.
            filter = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fitems == null ? 0 : fitems.size();
    }

    @Override
    public Object getItem(int position) {
        return fitems == null ? null : fitems.get(position).regionList;
    }

    /**
     * Matches the argument against each city's `id`, not its name. Returns the first match in the
     * currently shown list, or null.
     */
    public BiggerAreaModel getCity(String cityName) {

        Iterator<BiggerAreaModel> iterator = fitems.iterator();

        BiggerAreaModel temp;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            temp = iterator.next();
        } while (!temp.id.equals(cityName));

        return temp;
    }

    @Override
    public String getAreaName(int position) {
        return fitems.get(position).name;
    }

    @Override
    public String getAreaId(int position) {
        return fitems.get(position).id;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell cities apart.
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final String name = getAreaName(position);
        char spell;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_open_merchant_area, null);
            viewHolder = new ViewHolder();
            viewHolder.catalogTextView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }



        // Same header rule as the base class: letters A, B, B show headers at rows 0 and 1 only.
        spell = getFirstSpell(position);
        if (position == 0) {
            viewHolder.catalogTextView.setVisibility(View.VISIBLE);
            viewHolder.catalogTextView.setText(String.valueOf(spell));
        } else {
            mFirstSpell = getFirstSpell(position - 1);
            if (spell == mFirstSpell) {
                viewHolder.catalogTextView.setVisibility(View.GONE);
            } else {
                viewHolder.catalogTextView.setVisibility(View.VISIBLE);
                viewHolder.catalogTextView.setText(String.valueOf(spell));
            }
        }

        viewHolder.nameTextView.setText(name);
        return convertView;
    }

    /**
     * Built with the lists current at that moment. A later setData drops it, so the next call
     * builds it again from the new original.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new AreaNameFilter(original == null ? new ArrayList<BiggerAreaModel>() : original, fitems);
        return filter;
    }

    static class ViewHolder {
        TextView catalogTextView;
        TextView nameTextView;
    }
}
