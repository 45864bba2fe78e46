/*
 * Fills a list of second-level business categories, one `CheckedTextView` per row showing the
 * business name. `setMccSortInfoList` swaps the whole list and redraws. `getItem` gives the
 * category id, while every row id is 0.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

import java.util.List;

/**
 * Description: 小类目
 */
public class MccSmallSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusinessSecondLevelModel> mMccSortInfoList;
    private final LayoutInflater mLayoutInflater;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    public MccSmallSortAdapter(List<BusinessSecondLevelModel> mMccSortInfoList,
                               Context mContext, MerchantDetailInfoModel mMerchantDetailInfoModel) {
        this.mContext = mContext;
        this.mMccSortInfoList = mMccSortInfoList;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        this.mMerchantDetailInfoModel = mMerchantDetailInfoModel;
    }

    public void setMccSortInfoList(List<BusinessSecondLevelModel> mMccSortInfoList) {
        // Replaces the reference rather than copying, so the adapter reads the caller's list from
        // then on.
        this.mMccSortInfoList = mMccSortInfoList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMccSortInfoList == null ? 0 : mMccSortInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the category's id, not the model. A null list yields null.
        return mMccSortInfoList == null ? null : mMccSortInfoList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on each call and never stored as a tag, so the text view is looked
        // up again even when a row is reused.
        ViewHolder viewHolder = new ViewHolder();
        String businessName = "";
        BusinessSecondLevelModel businessSecondLevelModel;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_open_merchant_mcc_sort, null);
        }
        viewHolder.mccSortName = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);
        // Reads the list directly. `getCount` must have returned more than `position`, so a null
        // list never reaches this line.
        businessSecondLevelModel = mMccSortInfoList.get(position);
        businessName = businessSecondLevelModel.getBusinessName();
        viewHolder.mccSortName.setText(businessName);
        return convertView;
    }

    public class ViewHolder {
        CheckedTextView mccSortName;
    }

}
