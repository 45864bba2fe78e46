/*
 * Success screen for a cashbox merchant: it sets the layout and toolbar and passes itself to the
 * binding as its act variable.
 */
package com.torderel.openmerchantsdk.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityUploadSuccessCashboxMerchantBinding;

public class UploadSuccessCashboxMerchantActivity extends OpenMerchantBaseActivity {

    private ActivityUploadSuccessCashboxMerchantBinding mActivityUploadSuccessCashboxMerchantBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityUploadSuccessCashboxMerchantBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_success_cashbox_merchant);
        mActivityUploadSuccessCashboxMerchantBinding.setAct(this);
        initToolbar();
    }

    private void initToolbar() {
        mActivityUploadSuccessCashboxMerchantBinding.tb.toolbarTitle.setText(R.string.title_upload_success);
        setSupportActionBar(mActivityUploadSuccessCashboxMerchantBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public void toMerchantList(View view) {
        // Only shows a toast; unlike the Haoda success screen it neither opens the merchant list
        // nor finishes.
        displayToast("进入商户列表");
    }
}
