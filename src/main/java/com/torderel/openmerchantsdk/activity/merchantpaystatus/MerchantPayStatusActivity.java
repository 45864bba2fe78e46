/*
 * Shows the opening status of one payment service for a merchant. navigate packs the merchant
 * detail model and the chosen status bean into the intent, and onCreate binds the layout and reads
 * both back. The bean's status then picks a success or a failure strategy. That strategy inflates
 * its own view stub and fills it. initView must run before initData, because initData writes to
 * views that only initView looks up.
 */
package com.torderel.openmerchantsdk.activity.merchantpaystatus;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.strategy.FailedPayStatusStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.strategy.IPayStatusStrategy;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.strategy.SuccessPayStatusStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPayStatusDetailBinding;
import com.torderel.openmerchantsdk.model.MchtDetailModel;

public class MerchantPayStatusActivity extends OpenMerchantBaseActivity {
    /**
     * These keys are shared by navigate and initData, so renaming one without the other makes the
     * read return null.
     */
    private static final String KEY_DETAIL_MODEL = "detail_model";
    private static final String KEY_STATUS_BEAN = "status_bean";
    private ActivityMerchantPayStatusDetailBinding mBinding;

    public static void navigate(Context context, MchtDetailModel model, MchtDetailModel.PayStatusBean bean) {
        Intent intent = new Intent(context, MerchantPayStatusActivity.class);
        // The model and bean go in as Serializable extras, matching the getSerializableExtra casts
        // in initData.
        intent.putExtra(KEY_DETAIL_MODEL, model);
        intent.putExtra(KEY_STATUS_BEAN, bean);
        // Any Context object satisfies instanceof Context, so for a non-null context the start
        // goes through the analytics agent branch.
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout, sets it as the content view and returns the generated
        // binding that both strategies work through.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_pay_status_detail);

        mBinding.setAct(this);

        initData();
    }

    private void initData() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();


        Intent intent = getIntent();
        MchtDetailModel model = (MchtDetailModel) intent.getSerializableExtra(KEY_DETAIL_MODEL);
        MchtDetailModel.PayStatusBean bean = (MchtDetailModel.PayStatusBean) intent.getSerializableExtra(KEY_STATUS_BEAN);


        // If the bean extra is missing, getSerializableExtra returns null and this call throws.
        mBinding.payNameTv.setText(bean.getServiceName());

        IPayStatusStrategy strategy = null;
        // Only status "2" selects the success strategy; every other value, including null, falls
        // to the failed strategy.
        if ("2".equalsIgnoreCase(bean.getStatus())) {       //成功
            strategy = new SuccessPayStatusStrategyImpl();
        } else {    //不成功
            strategy = new FailedPayStatusStrategyImpl();
        }

        strategy.initView(mBinding);
        strategy.initData(this, model, bean);
    }
}
