package com.torderel.platform.fragment;

import com.torderel.platform.PartnerInfoActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TitleContentModle;

import java.util.List;

/**
 * 合伙人详情 - 基本信息：合伙人资料逐行展示
 */
public class MonthlyTargetFragment extends TitleContentListFragment {

    @Override
    protected void load() {
        MerchantApiManager.getInstance().queryTitleContents(argument(PartnerInfoActivity.EXT_ID), new RowsCallback<List<TitleContentModle>>() {
            @Override
            public void onSuccess(List<TitleContentModle> list) {
                showRows(list);
            }
        });
    }
}
