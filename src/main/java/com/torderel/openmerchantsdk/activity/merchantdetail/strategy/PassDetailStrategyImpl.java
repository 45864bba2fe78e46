package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * 审核通过的商户详情
 */
public class PassDetailStrategyImpl extends AbsDetailStrategy {

    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String merchantId) {
        super.initData(context, binding, merchantId);

        mBinding.resultSdv.updateDrawable(R.drawable.ic_success);
    }
}
