/*
 * Fills a list of first-level business categories, one `CheckedTextView` row each showing the
 * group business name. The whole list is replaced through `setMccSortInfoList`. `getItem` returns
 * the category id, while every row id is 0.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;

import java.util.List;

public class MccSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusinessFirstLevelModel> mMccSortInfoList;

    private final LayoutInflater mLayoutInflater;

    public MccSortAdapter(List<BusinessFirstLevelModel> mMccSortInfoList, Context mContext) {
        this.mContext = mContext;
        this.mMccSortInfoList = mMccSortInfoList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    public void setMccSortInfoList(List<BusinessFirstLevelModel> mMccSortInfoList) {
        // Holds the caller's list by reference, then asks the list view to redraw all rows.
        this.mMccSortInfoList = mMccSortInfoList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMccSortInfoList == null ? 0 : mMccSortInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the category id instead of the model, or null when no list is set.
        return mMccSortInfoList == null ? null : mMccSortInfoList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is not cached on the view, so `findViewById` runs for every row drawn,
        // including reused ones.
        ViewHolder viewHolder = new ViewHolder();

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_open_merchant_mcc_sort, null);
        }
        viewHolder.mccSortName = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);
        // Shows `getGrpBusName` rather than a business name, which is what sets these rows apart
        // from the second-level list.
        viewHolder.mccSortName.setText(mMccSortInfoList.get(position).getGrpBusName());

        return convertView;
    }


    public class ViewHolder {
        CheckedTextView mccSortName;
    }
}
