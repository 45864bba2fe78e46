package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.PotentialPersonSimpleModel;

import java.util.ArrayList;

/**
 * Contacts matching a search. A tap toggles a contact between chosen ("1") and not chosen ("2");
 * contacts already taken ("0") show the taken icon and can't be tapped. Changes are made on the
 * models themselves, so the caller's full list carries them.
 */
public class SearchPossiblePersonAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<PotentialPersonSimpleModel> persons = new ArrayList<>();

    public SearchPossiblePersonAdapter(Context context) {
        this.context = context;
    }

    public void setPersons(ArrayList<PotentialPersonSimpleModel> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return persons == null ? 0 : persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_possible_person, parent, false);
        }
        TextView catalogText = (TextView) convertView.findViewById(R.id.tv_catalog);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
        PotentialPersonSimpleModel person = persons.get(position);
        catalogText.setVisibility(View.GONE);
        nameText.setText(person.getName());
        showStatus(nameText, itemLayout, person.getStatus());
        itemLayout.setOnClickListener(new PossiblePersonCheckClickListener(this, position));
        return convertView;
    }

    void notifySelected(int position, View view) {
        PotentialPersonSimpleModel person = persons.get(position);
        if (PotentialPersonSimpleModel.STATUS_CHOOSEN.equals(person.getStatus())) {
            return;
        }
        person.setStatus(PotentialPersonSimpleModel.STATUS_CHOOSED.equals(person.getStatus())
                ? PotentialPersonSimpleModel.STATUS_UNCHOOSE : PotentialPersonSimpleModel.STATUS_CHOOSED);
        notifyDataSetChanged();
    }

    private void showStatus(TextView nameText, LinearLayout itemLayout, String status) {
        int icon;
        if (PotentialPersonSimpleModel.STATUS_CHOOSEN.equals(status)) {
            icon = R.drawable.icn_choosen;
        } else if (PotentialPersonSimpleModel.STATUS_CHOOSED.equals(status)) {
            icon = R.drawable.icn_choose_add;
        } else {
            icon = R.drawable.icn_unchoose;
        }
        itemLayout.setEnabled(!PotentialPersonSimpleModel.STATUS_CHOOSEN.equals(status));
        Drawable drawable = context.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        nameText.setCompoundDrawables(drawable, null, null, null);
    }
}
