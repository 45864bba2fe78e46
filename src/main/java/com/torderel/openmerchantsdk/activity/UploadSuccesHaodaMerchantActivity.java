/*
 * Success screen shown after a merchant is created, in one of two layouts chosen from the intent
 * extra set by each launcher. initData turns that extra into a strategy. The strategy inflates its
 * ViewStub and wires the stub's button to toMerchantList, which opens the merchant list for
 * checking and closes this screen.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityUploadSuccessHaodaMerchantBinding;

public class UploadSuccesHaodaMerchantActivity extends OpenMerchantBaseActivity {

    private ActivityUploadSuccessHaodaMerchantBinding mBinding;
    /**
     * Intent extra key whose value is NAVIGATE_CASHBOX or NAVIGATE_HAODA.
     */
    private static final String KEY_NAVIGATE = "navigateByCashbox";
    private static final String NAVIGATE_CASHBOX = "navigate_cashbox";
    private static final String NAVIGATE_HAODA = "navigate_haoda";

    /**
     * Called from the upload screen when the merchant level is "1".
     */
    public static void navigateByCashbox(Context context){
        Intent intent = new Intent(context,UploadSuccesHaodaMerchantActivity.class);
        intent.putExtra(KEY_NAVIGATE,NAVIGATE_CASHBOX);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * Called from the upload screen for every other merchant level.
     */
    public static void navigateByHaoda(Context context){
        Intent intent = new Intent(context,UploadSuccesHaodaMerchantActivity.class);
        intent.putExtra(KEY_NAVIGATE,NAVIGATE_HAODA);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_success_haoda_merchant);
        mBinding.setAct(this);
        initToolbar();
        initData();
    }

    private void initData() {
        final IMerchantLevelStrategy strategy;
        String navigate = getIntent().getStringExtra(KEY_NAVIGATE);
        // Only "navigate_cashbox", case ignored, selects the cashbox layout; a missing or
        // different extra falls back to Haoda.
        if (NAVIGATE_CASHBOX.equalsIgnoreCase(navigate)){
            strategy = new CashboxLevelImpl();
        }else {
            strategy = new HaodaLevelImpl();
        }
        // Runs after setContentView, so the binding's ViewStubs exist when the strategy inflates
        // one.
        strategy.initData();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_upload_success);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Finishing takes this screen off the back stack, so leaving the merchant list does not return
     * to the success message.
     */
    public void toMerchantList(View view){
        MerchantTypeListActivity.navigateForChecking(mContext);
        finish();
    }

    private class HaodaLevelImpl implements IMerchantLevelStrategy{

        @Override
        public void initData() {
            // Inflating replaces the stub with its layout, and the button lookup that follows
            // relies on that having happened first.
            mBinding.haodaVs.getViewStub().inflate();
            findViewById(R.id.haoda_to_merchant_list_bt).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            UploadSuccesHaodaMerchantActivity.this.toMerchantList(view);
                        }
                    }

            );
        }
    }

    private class CashboxLevelImpl implements IMerchantLevelStrategy{

        @Override
        public void initData() {
            // Same pattern as the Haoda variant, using the cashbox stub and its button id.
            mBinding.cashboxVs.getViewStub().inflate();
            findViewById(R.id.cashbox_to_merchant_list).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            UploadSuccesHaodaMerchantActivity.this.toMerchantList(view);
                        }
                    }
            );
        }
    }

    /**
     * Each implementation shows one variant of the success screen, and exactly one is created per
     * launch.
     */
    private interface IMerchantLevelStrategy{
        void initData();
    }

}
