/*
 * Shows one phone number per row for a list of contacts in a ListView. It uses the view-holder
 * pattern: each inflated row keeps a PhoneHolder in its tag, so recycled rows skip the view
 * lookup. Unlike ContactAdapter, it does no letter grouping.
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

import java.util.List;

public class ContactPhoneAdapter extends BaseAdapter {

    private Context context;

    private List<ContactModel> contacts;


    public ContactPhoneAdapter(Context context, List<ContactModel> contacts) {
        initData(context, contacts);
    }

    private void initData(Context context, List<ContactModel> contacts) {
        this.context = context;
        // Keeps the caller's list, so changes to it appear after notifyDataSetChanged.
        this.contacts = contacts;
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
        // The item id is the position, so ids change when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhoneHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emergency_contact_number, parent, false);
            holder = new PhoneHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhoneHolder) convertView.getTag();
        }
        ContactModel contact = contacts.get(position);
        holder.phoneText.setText(contact.getPhone());

        return convertView;
    }

    static class PhoneHolder {
        TextView phoneText;

        public PhoneHolder(View convertView) {
            // The phone text goes into the view that has the nickname id in the number-row layout.
            this.phoneText = ((TextView) convertView.findViewById(R.id.contact_item_tv_nick));
        }
    }
}
