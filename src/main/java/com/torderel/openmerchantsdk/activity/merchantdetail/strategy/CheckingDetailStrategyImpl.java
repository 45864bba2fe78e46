/*
 * Detail strategy for a merchant under review: it runs the shared load and shows the auditing
 * result icon.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * 审核中的商户详情
 */
public class CheckingDetailStrategyImpl extends AbsDetailStrategy {

    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String loginName) {
        super.initData(context, binding, loginName);

        // Set right after the request starts, before its result arrives.
        mBinding.resultSdv.updateDrawable(R.drawable.icn_auditing);
    }
}
