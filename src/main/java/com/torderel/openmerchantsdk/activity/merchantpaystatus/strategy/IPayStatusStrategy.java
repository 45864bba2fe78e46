package com.torderel.openmerchantsdk.activity.merchantpaystatus.strategy;

import android.app.Activity;

import com.torderel.openmerchantsdk.databinding.ActivityMerchantPayStatusDetailBinding;
import com.torderel.openmerchantsdk.model.MchtDetailModel;

/**
 * 支付产品开通状态页面的处理策略（成功 / 失败）
 */
public interface IPayStatusStrategy {

    void initView(ActivityMerchantPayStatusDetailBinding binding);

    void initData(Activity activity, MchtDetailModel model, MchtDetailModel.PayStatusBean bean);
}
