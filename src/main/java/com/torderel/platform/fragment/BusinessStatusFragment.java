package com.torderel.platform.fragment;

import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.model.TitleContentModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情 - 经营状况：审核状态、入网日期、本月交易
 */
public class BusinessStatusFragment extends TitleContentListFragment {

    @Override
    protected void load() {
        MerchantApiManager.getInstance().queryPartnerByMerchant(argument(CustomerInfoActivity.MERCHANT_ID), new RowsCallback<PartnerSampleModel>() {
            @Override
            public void onSuccess(PartnerSampleModel sample) {
                List<TitleContentModle> list = new ArrayList<>();
                if (sample != null) {
                    list.add(row("商户编号", sample.getMchtNo()));
                    list.add(row("审核状态", sample.getFlagVal()));
                    list.add(row("入网日期", sample.getRegisteredDate()));
                    list.add(row("经营情况", sample.getSubTitle()));
                }
                showRows(list);
            }
        });
    }
}
