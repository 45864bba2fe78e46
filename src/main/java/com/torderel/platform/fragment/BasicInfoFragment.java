package com.torderel.platform.fragment;

import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TitleContentModle;

import java.util.List;

/**
 * 客户详情 - 基本信息：商户资料逐行展示
 */
public class BasicInfoFragment extends TitleContentListFragment {

    @Override
    protected void load() {
        MerchantApiManager.getInstance().queryMerchantTitles(argument(CustomerInfoActivity.MERCHANT_ID), new RowsCallback<List<TitleContentModle>>() {
            @Override
            public void onSuccess(List<TitleContentModle> list) {
                showRows(list);
            }
        });
    }
}
