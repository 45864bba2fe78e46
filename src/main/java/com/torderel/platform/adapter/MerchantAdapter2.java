/*
 * Lists store entries in an adapter view. Each row shows the merchant name in the address field
 * and a contact-phone line built from the mobile number. Rows are recycled through a
 * MerchantHolder kept in each view's tag.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.GroupMerchantModel;

import java.util.List;

/**
 * 门店地址Adapter
 */
public class MerchantAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<GroupMerchantModel> merchants;

    public MerchantAdapter2(Context context, List<GroupMerchantModel> merchants) {
        this.merchants = merchants;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives no rows instead of failing.
        return merchants == null || merchants.size() <= 0 ? 0 : merchants.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this assumes the list is non-null.
        return merchants.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        MerchantHolder holder;
        if (contentView == null) {
            holder = new MerchantHolder();
            contentView = View.inflate(context, R.layout.item_group_merchant, null);
            holder.addressText = (TextView) contentView.findViewById(R.id.tv_address);
            holder.phoneText = (TextView) contentView.findViewById(R.id.tv_phone);
            contentView.setTag(holder);
        } else {
            holder = (MerchantHolder) contentView.getTag();
        }
        GroupMerchantModel merchant = merchants.get(position);
        // The text shown in the address field is the merchant name.
        final String address = merchant.getMerchantName();
        String mobile = merchant.getMobile();
        holder.addressText.setText(address);
        // The fixed label prefix is followed by the mobile string as given.
        holder.phoneText.setText("联系电话 : " + mobile);
        return contentView;
    }


    public static class MerchantHolder {
        TextView addressText;
        TextView phoneText;
    }
}
