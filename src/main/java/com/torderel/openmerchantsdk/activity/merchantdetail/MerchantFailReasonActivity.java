/*
 * Shows the review failure reason, passed in under the "fail_reason" extra, in a text view below
 * its own toolbar title.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantFailReasonBinding;

/**
 * 商户审核失败原因界面
 */
public class MerchantFailReasonActivity extends OpenMerchantBaseActivity {

    /**
     * 审核失败理由
     */
    private static final String FAIL_REASON = "fail_reason";
    private ActivityMerchantFailReasonBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_fail_reason);
        mBinding.setAct(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(mBinding.tb.toolbar);
        mBinding.tb.toolbarTitle.setText(R.string.title_fail_reason);
        dismissActionBarTitle();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and setText(null) leaves the view
        // empty.
        String failReason = intent.getStringExtra(FAIL_REASON);
        mBinding.reasonTv.setText(failReason);

    }


}
