/*
 * Lists PotentialPersonSimpleModel rows with letter section headers and a per-person selection
 * state kept in each model's status string. Status "0" disables the row, while "1" and "2" each
 * show their own icon; a click toggles between "1" and "2" through onItemChecked and then notifies
 * the registered SearchPersonClickListener. getView redraws the header, the icon and a fresh click
 * listener on every bind. Headers appear only where a row's letter differs from the previous row,
 * so the list must be sorted by first letter to give one header per letter. getSelectedPersons
 * collects the status "1" entries.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.PotentialPersonSimpleModel;

import java.util.ArrayList;

/**
 * Description 支持索引，备选和未选状态
 */
public class SearchPossiblePersonAdapter2 extends ArrayAdapter implements SectionIndexer {

    final private Context context;
    /**
     * Held by reference, so status changes are written into the caller's models.
     */
    private ArrayList<PotentialPersonSimpleModel> persons = new ArrayList<PotentialPersonSimpleModel>();
    /**
     * Reused buffer; each getSelectedPersons call clears and refills this same list, so a list
     * returned earlier changes too.
     */
    private ArrayList<PotentialPersonSimpleModel> selectedPersons = new ArrayList<PotentialPersonSimpleModel>();
    private SearchPersonClickListener itemClickListener;

    public interface SearchPersonClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(SearchPersonClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public SearchPossiblePersonAdapter2(Context context) {
        super(context, R.layout.item_possible_person);
        this.context = context;
    }

    public void setPersons(ArrayList<PotentialPersonSimpleModel> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount and getItem read persons, not the ArrayAdapter's internal list.
        return persons == null ? 0 : persons.size();
    }

    @Override
    public Object getItem(int i) {
        return persons == null ? null : persons.get(i);
    }

    static class ViewHolder{
        TextView catalogText;
        TextView nameText;
        LinearLayout itemLayout;

        private ViewHolder() {}
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String name = persons.get(position).getName();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_possible_person, null);

            holder = new ViewHolder();
            holder.catalogText = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // A new listener on every bind, because a recycled view's position and holder change.
        holder.itemLayout.setOnClickListener(new SearchPersonItemClickListener(this, position, holder));
        updateCheckState(position, holder);
        updateSectionHeader(position, holder);

        holder.nameText.setText(name);

        return convertView;
    }

    /**
     * Status "1" becomes "2"; any other status, including null, becomes "1". Requires
     * setOnItemClickListener to have been called first.
     */
    final void onItemChecked(int position, ViewHolder holder, View checkedView) {
        if (isChecked(position)) {
            persons.get(position).setStatus("2");
            holder.itemLayout.setEnabled(true);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icn_unchoose);
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nameText.setCompoundDrawables(drawable,null,null,null);
        } else {
            persons.get(position).setStatus("1");
            holder.itemLayout.setEnabled(true);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icn_choose_add);
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nameText.setCompoundDrawables(drawable,null,null,null);
        }
        itemClickListener.onItemClick();
    }

    /**
     * For letters A, A, B at positions 0 to 2, headers show at 0 and 2; position 0 always shows
     * one.
     */
    private void updateSectionHeader(int position, ViewHolder holder) {
        char curChar = getSectionChar(position);

        if (position == 0) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(String.valueOf(curChar));
        } else {
            if (curChar == getSectionChar(position - 1)) {
                holder.catalogText.setVisibility(View.GONE);
            } else {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(String.valueOf(curChar));
            }
        }
    }

    private void updateCheckState(int position, ViewHolder holder) {
        String status = persons.get(position).getStatus();
        Drawable drawable = null;
        // A null status is treated as "", and any status outside "0" to "2" leaves the icon
        // cleared and the enabled state as it was.
        switch(status == null ? "" : status) {
            case "0":
                // A disabled layout does not deliver taps to its click listener, so "0" rows
                // cannot be toggled by touch.
                holder.itemLayout.setEnabled(false);
                drawable = context.getResources().getDrawable(R.drawable.icn_choosen);
                break;
            case "1":
                holder.itemLayout.setEnabled(true);
                drawable = context.getResources().getDrawable(R.drawable.icn_choose_add);
                break;
            case "2":
                holder.itemLayout.setEnabled(true);
                drawable = context.getResources().getDrawable(R.drawable.icn_unchoose);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds as set, so they are set to
            // the intrinsic size first.
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        holder.nameText.setCompoundDrawables(drawable, null,null,null);
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered, and getSectionForPosition always answers 0.
        return new Object[0];
    }

    /**
     * The section is compared as a character code: 66 ('B') returns the first row whose letter is
     * 'B', else -1.
     */
    @Override
    public int getPositionForSection(int section) {
        if (persons == null) {
            return -1;
        }
        if (persons.size() == 0) {
            return -1;
        }
        for (int i = 0; i < persons.size(); i++) {
            char firstChar = getSectionChar(i);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Returns '@' for position -1, a null model or a zero letter; otherwise the uppercased first
     * letter, so 'b' gives 'B'.
     */
    private char getSectionChar(int position) {
        char firstChar;

        if (position == -1) {
            firstChar = '@';
            return firstChar;
        }

        PotentialPersonSimpleModel person = persons.get(position);
        if (person == null) {
            firstChar = '@';
            return firstChar;
        }

        char firstLetterOfName = person.getFirstLetterOfName();
        if (firstLetterOfName == 0) {
            firstChar = '@';
            return firstChar;
        }

        String lStr = String.valueOf(firstLetterOfName);
        if (TextUtils.isEmpty(lStr)) {
            firstChar = '@';
            return firstChar;
        }

        firstChar = lStr.toUpperCase().charAt(0);
        return firstChar;
    }

    /**
     * Only an exact "1" counts as checked.
     */
    private boolean isChecked(int position) {
        if ("1".equals(persons.get(position).getStatus())) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList<PotentialPersonSimpleModel> getSelectedPersons() {
        ArrayList<PotentialPersonSimpleModel> selectedPersons = this.selectedPersons;
        selectedPersons.clear();
        if (persons != null) {
            if (persons.size() > 0) {
                for (int i=0; i < persons.size(); i++) {
                    if ("1".equals(persons.get(i).getStatus())) {
                        selectedPersons.add(persons.get(i));
                    }
                }
            }
        }
        return selectedPersons;
    }
}
