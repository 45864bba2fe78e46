/*
 * Lists contacts in a ListView, grouped under their first-letter initial: a letter label appears
 * only on the first contact of each run of equal letters. On construction it also builds
 * letterPositions, which maps each letter to the index where its run starts, so a caller can jump
 * the list to a letter. Both behaviours rely on the list being sorted by first letter. In an
 * unsorted list, a letter that appears in several runs maps to the start of its last run.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.zhengtong.model.ContactModel;

import java.util.HashMap;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

    private Context context;

    private List<ContactModel> contacts;

    public ContactAdapter(Context context, List<ContactModel> contacts) {
        initData(context, contacts);
    }

    private void initData(Context context, List<ContactModel> contacts) {
        this.context = context;
        this.contacts = contacts;
        // The map is created fresh only here; buildLetterPositions just adds entries to it.
        letterPositions = new HashMap<>();
        buildLetterPositions();
    }

    //保存相同拼音字母的开始位置
    public HashMap<String, Integer> letterPositions;

    public void buildLetterPositions() {
        String previousLetter = "";
        for (int i = 0; i < contacts.size(); i++) {
            ContactModel contact = contacts.get(i);
            String firstLetter = contact.getFirstLetter();
            // Example: letters A, A, B, B, C give A→0, B→2, C→4.
            if (!previousLetter.equals(firstLetter)) {
                letterPositions.put(firstLetter, i);
                previousLetter = firstLetter;
            }
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContactHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emergency_contact, parent, false);
            holder = new ContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        ContactModel contact = contacts.get(position);
        holder.nameText.setText(contact.getName());

        //如果和上一条item字母相同，不显示
        String currentFirstLetter = contact.getFirstLetter();
        // Comparing with the previous contact's letter shows the label only at the start of each
        // run, matching letterPositions.
        String pre = position > 0 ? contacts.get(position - 1).getFirstLetter() : "";
        if (pre.equals(currentFirstLetter)) {
            // GONE rather than INVISIBLE, so rows inside a group take no space for the label.
            holder.letterText.setVisibility(View.GONE);
        } else {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText("" + currentFirstLetter);
        }
        return convertView;
    }

    static class ContactHolder {
        TextView nameText;
        TextView letterText;

        public ContactHolder(View convertView) {
            this.nameText = ((TextView) convertView.findViewById(R.id.contact_item_tv_nick));
            this.letterText = ((TextView) convertView.findViewById(R.id.alpha));
        }
    }
}
