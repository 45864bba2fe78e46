/*
 * Shows a list of provinces using the inherited header-letter rows and name filter. `setData`
 * accepts only a non-empty list, keeps a full copy for filtering and a working copy for display,
 * and resets the filter. Row ids are derived from each province's id.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.widget.Filter;

import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ProvinceAdapter extends AreaAdapter {
    public static final String ID = "id";
    public static final String NAME = "name";
    private Filter filter;


    private ArrayList<BiggerAreaModel> original;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    public void setData(ArrayList<BiggerAreaModel> provinces) {
        // Both null and empty lists are ignored, so existing data stays on screen.
        if (provinces != null && provinces.size() != 0) {
            original = new ArrayList<BiggerAreaModel>(provinces);
            fitems = new ArrayList<BiggerAreaModel>(provinces);
            filter = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fitems == null ? 0 : fitems.size();
    }


    @Override
    public ArrayList<BiggerAreaModel> getItem(int position) {
        // Narrows the return type to the province's region list, which is the next level down.
        return fitems == null ? null : fitems.get(position).regionList;
    }

    /**
     * Compares the argument with each province's `id`. Returns the first match among the shown
     * provinces, or null.
     */
    public BiggerAreaModel getProvince(String provinceName) {

        Iterator<BiggerAreaModel> iterator = fitems.iterator();

        BiggerAreaModel temp;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            temp = iterator.next();
        } while (!temp.id.equals(provinceName));

        return temp;
    }


    @Override
    public long getItemId(int position) {
        // Parses the area id as a number: "110000" gives 110000, while a non-numeric id falls
        // through to 0.
        String areaId = getAreaId(position);
        long i = 0;
        try {
            i = Long.parseLong(areaId);
        } catch (Exception e) {
            //do nothing here
        }
        return i;
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new AreaNameFilter(original,fitems);
        return filter;
    }
}
