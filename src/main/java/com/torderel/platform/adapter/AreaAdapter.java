/*
 * ArrayAdapter for an alphabetically grouped list of areas. Each row shows an area name, and the
 * first row of each letter group also shows a header with that letter. Each area's letter comes
 * from its firstLetterAtFirstChinese field, and the grouping needs the list sorted so that equal
 * letters sit next to each other. The nested AreaFilter keeps the unfiltered list and, when built,
 * installs the list the adapter shows; each filter pass then replaces that shown list and refills
 * the ArrayAdapter's own storage. getCount, getName and getItem all read the areas field, so it
 * must be non-null before the list is drawn.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.BiggerAreaModel;

import java.util.ArrayList;

/**
 * 地区适配器
 */
public class AreaAdapter extends ArrayAdapter implements SectionIndexer {
    protected ArrayList<BiggerAreaModel> areas;
    /**
     * Letter of the previous row, overwritten on each getView call for a position above 0; it is
     * scratch state for the header check.
     */
    protected char sectionLetter;
    private Context context;

    public AreaAdapter(Context context) {
        super(context, R.layout.item_area);
        this.context = context;
    }

    public String getName(int position) {
        return areas.get(position).name;
    }

    public String getId(int position) {
        return areas.get(position).id;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the area's regionList rather than the BiggerAreaModel itself, so callers get the
        // child list of the tapped row.
        return areas.get(position).regionList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // id holds the display name from getName and is written to nameText further down.
        String id = getName(position);
        AreaViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new AreaViewHolder();
            holder.catalogText = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameText = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        // For rows with the letters A, A, B: row 0 shows header A, row 1 hides its header because
        // its letter equals row 0's, and row 2 shows header B.
        char catalog = getFirstLetter(position);

        // 选择当前行显示分类索引的条件如下
        // 如果当前是列表中第一行
        if (position == 0) {
            // 当前行部分需要显示
            holder.catalogText.setVisibility(View.VISIBLE);
            // 显示索引的字母
            holder.catalogText.setText(catalog + "");
        } else {
            sectionLetter = getFirstLetter(position - 1);
            // 当前的字母和上一个不同,表明这个又是一个新的分类
            if (catalog == sectionLetter) {
                // 隐藏当前行的分类索引部分
                holder.catalogText.setVisibility(View.GONE);
            } else {
                // 显示当前行的索引分类部分
                holder.catalogText.setVisibility(View.VISIBLE);
                // 显示字母
                holder.catalogText.setText(catalog + "");
            }
        }

        holder.nameText.setText(id);

        return convertView;
    }

    /**
     * 获取某个位置的第一个字母
     */
    protected char getFirstLetter(int position) {
        return areas.get(position).firstLetterAtFirstChinese;
    }

    @Override
    public Object[] getSections() {
        // Returns an empty array, so no section labels are offered.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        // Linear scan for the first row whose letter equals sectionIndex read as a character code;
        // for example, 65 finds the first 'A' row. Returns -1 when no row has that letter.
        for (int i = 0; i < areas.size(); i++) {
            char l = getFirstLetter(i);
            if (l == sectionIndex) {
                return i;
            }
        }

        return -1;

    }

    @Override
    public int getSectionForPosition(int sectionIndex) {
        return 0;
    }

    /**
     * 具体Filter 过滤类
     */
    protected class AreaFilter extends Filter {
        /**
         * 原始数据List
         */
        ArrayList<BiggerAreaModel> originalItems;

        /**
         * 原始数据List构造
         */
        public AreaFilter(ArrayList originalItems, ArrayList filterList) {
            // Keeps the full source list for every later pass and makes filterList the adapter's
            // shown list at once.
            this.originalItems = originalItems;
            AreaAdapter.this.areas = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // The constraint is upper-cased once, so the letter branch matches upper-case first
            // letters and the name branch compares names with the upper-cased text.
            String cs = constraint.toString().toUpperCase();

            // 没有过滤的内容，则使用源数据
            if (cs == null || cs.length() == 0) {

                // A copy is handed out so that the shown list and originalItems are never the same
                // object.
                ArrayList<BiggerAreaModel> nItems = new ArrayList<>(originalItems);
                results.values = nItems;
                results.count = nItems.size();

            } else {

                // Input made only of Latin letters filters by first letter, and only its first
                // character counts: "BJ" keeps the same areas as "B".
                if (cs.matches("[a-zA-Z]+")) {  // 匹配a-zA-Z字母,按首字母过滤

                    String filterStr = cs.toUpperCase();
                    ArrayList<BiggerAreaModel> nItems = new ArrayList<>(originalItems);
                    ArrayList<BiggerAreaModel> fItems = new ArrayList<>();
                    for (BiggerAreaModel item : nItems) {
                        if (item.firstLetterAtFirstChinese == filterStr.charAt(0)) {
                            fItems.add(item);
                        }
                    }
                    results.values = fItems;
                    results.count = fItems.size();

                } else {
                    //  按area名称进行过滤
                    ArrayList<BiggerAreaModel> nItems = new ArrayList<>(originalItems);
                    ArrayList<BiggerAreaModel> fItems = new ArrayList<>();

                    int count = nItems.size();
                    for (int i = 0; i < count; i++) {
                        BiggerAreaModel pc = nItems.get(i);
                        // Any other input, such as Chinese characters, keeps the areas whose name
                        // starts with the constraint, matched case-sensitively against the
                        // upper-cased text.
                        if (pc.name.startsWith(cs)) {
                            fItems.add(pc);
                        }
                    }
                    results.values = fItems;
                    results.count = fItems.size();
                }
            }

            return results;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The results become the list that getView and getCount read; clear() and add() then
            // rebuild the ArrayAdapter's own item store from it.
            areas = (ArrayList<BiggerAreaModel>) results.values;

            clear();

            int count = areas.size();
            for (int i = 0; i < count; i++) {
                BiggerAreaModel area = areas.get(i);
                add(area);
            }
        }

    }

    static class AreaViewHolder {
        TextView catalogText;
        TextView nameText;
    }
}
