/*
 * BaseAdapter that shows banks as single-choice rows, each a CheckedTextView with the bank's
 * unionName and an orange radio-style check mark. The list and the activity are final and set at
 * construction; the list must not be null because getCount reads its size directly.
 */
package com.torderel.platform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.platform.R;
import com.torderel.platform.model.BankModel;

import java.util.List;

public class BankAdapter2 extends BaseAdapter {
    private final List<BankModel> banks;
    private final Activity activity;

    public BankAdapter2(Activity activity, List<BankModel> mBanks) {
        this.banks = mBanks;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int i) {
        return banks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item id is 0, so ids can't tell rows apart and callers have to use positions.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_service_type, null);
        }
        // No holder is kept, so findViewById runs each time a row is drawn.
        CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.service_type_tv);

        // 设置字体颜色和radio样式
        checkedTextView.setTextColor(activity.getResources().getColor(R.color.buy_box_checked_text_color));
        // The text color and check mark are set on every call, so reused views get them too.
        checkedTextView.setCheckMarkDrawable(activity.getResources().getDrawable(R.drawable.radio_btn_orange_selector));

        checkedTextView.setText(banks.get(i).unionName);
        return view;
    }
}
