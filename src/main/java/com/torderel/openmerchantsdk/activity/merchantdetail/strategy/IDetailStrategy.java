package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;

import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * 商户详情页的处理策略（审核中 / 待修改 / 审核通过）
 */
public interface IDetailStrategy {

    void initData(Activity context, ActivityMerchantDetailBinding binding, String merchantId);

    void onCommitClick();
}
