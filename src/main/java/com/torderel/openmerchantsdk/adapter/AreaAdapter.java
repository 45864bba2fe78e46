/*
 * Backs a searchable area list in which each row shows an area name, with a header letter above
 * the first row of each letter group. Subclasses fill `fitems` and every position-based method
 * reads from it. `AreaNameFilter` swaps `fitems` for a subset chosen by letter or by name prefix,
 * then copies that subset into the base `ArrayAdapter` list. `getView` decides whether to show a
 * header by comparing a row's letter with the letter of the row before it.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;

public class AreaAdapter extends ArrayAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Holds the letter of the row just above the one last drawn. `getView` overwrites it on every
     * call past position 0, so its value has no meaning between calls.
     */
    protected char mFirstSpell;

    /**
     * The list every position-based method reads. `getCount` here dereferences it directly, so it
     * must be set before the list view asks for a count.
     */
    protected ArrayList<BiggerAreaModel> fitems;

    public String getAreaName(int position) {
        return fitems.get(position).name;
    }

    public String getAreaId(int position) {
        return fitems.get(position).id;
    }

    public AreaAdapter(Context context) {
        super(context, R.layout.item_open_merchant_area);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return fitems.size();
    }

    /**
     * Returns the area's region list rather than the model, so callers can drill down into the
     * areas it contains.
     */
    @Override
    public Object getItem(int position) {
        return fitems.get(position).regionList;
    }

    public ArrayList getRegionList(int position) {
        return fitems.get(position).regionList;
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


        spell = getFirstSpell(position);
        // The header appears on the first row and wherever the letter changes. For letters A, A, B
        // the header shows at rows 0 and 2 and is gone at row 1.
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

    static class ViewHolder {
        TextView catalogTextView;
        TextView nameTextView;
    }

    protected char getFirstSpell(int position) {
        return fitems.get(position).firstLetterAtFirstChinese;
    }

    /**
     * No section labels are published, and `getSectionForPosition` always answers 0, so only
     * `getPositionForSection` carries real lookup logic.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {

        // Compares each row's char with the int section code. Section 66 ('B') returns the first
        // row whose letter is 'B', and -1 means no row has that letter.
        for (int i = 0; i < fitems.size(); i++) {
            char firstLetterAtFirstChinese = getFirstSpell(i);
            if (firstLetterAtFirstChinese == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        return 0;
    }

    protected class AreaNameFilter extends Filter {
        private ArrayList<BiggerAreaModel> original;

        /**
         * Besides keeping the full list, the constructor points the adapter's `fitems` at
         * `finalItems`, so creating the filter resets what the list shows.
         */
        public AreaNameFilter(ArrayList original, ArrayList finalItems) {
            this.original = original;
            fitems = finalItems;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Input is uppercased once, so both branches below compare uppercase text. Typing "b"
            // becomes "B".
            String input = constraint.toString().toUpperCase();
            if (input.length() == 0) {
                // An empty query restores a copy of the full list, so later filtering never
                // touches `original` itself.
                ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                filterResults.values = list;
                filterResults.count = list.size();
            } else if (input.matches("[a-zA-Z]+")) {
                input = input.toUpperCase();
                final ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                ArrayList<BiggerAreaModel> result = new ArrayList<>();
                for (BiggerAreaModel model : list) {
                    // Only the first character counts here, so "BJ" and "B" select the same areas.
                    if (model.firstLetterAtFirstChinese == input.charAt(0)) {
                        result.add(model);
                    }
                }
                filterResults.values = result;
                filterResults.count = result.size();


            } else {
                ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                ArrayList<BiggerAreaModel> result = new ArrayList<>();
                int i = 0;
                int size = list.size();
                while (i < size) {
                    BiggerAreaModel areaModel = list.get(i);
                    // The name prefix match is case-sensitive against the uppercased input.
                    // Characters without case, such as Chinese ones, pass through uppercasing
                    // unchanged.
                    if (areaModel.name.startsWith(input)) result.add(areaModel);
                    i++;
                }
                filterResults.values = result;
                filterResults.count = result.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // `fitems` drives `getCount` and `getView`. The `clear`/`add` calls keep the base
            // `ArrayAdapter` list in step, and by default each of them notifies observers.
            AreaAdapter.this.fitems = (ArrayList<BiggerAreaModel>) results.values;
            AreaAdapter.this.clear();
            int count = fitems.size();
            for (int i = 0; i < count; i++) {
                BiggerAreaModel model = fitems.get(i);
                AreaAdapter.this.add(model);
            }

        }
    }
}
