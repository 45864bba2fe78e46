/*
 * Shows a registered merchant's details, with behaviour chosen by review state. Each of the three
 * static navigate methods starts it with a state tag and a merchant id. initData maps the tag to
 * an IDetailStrategy, which receives the activity, the binding and the id, and also handles the
 * commit action. The fail-reason text opens in its own screen, and a local
 * "ACTION_OPEN_MERCHANT_SUCCESS" broadcast closes this one.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.CheckingDetailStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.IDetailStrategy;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.PassDetailStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.WaitModifyDetailStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * 注册商户详情界面
 */
public class MerchantDetailActivity extends OpenMerchantBaseActivity {


    /**
     * 详情页跳转类型
     */
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    /**
     * These tag values travel under KEY_NAVIGATE_INDEX; each navigate method sets one of them.
     */
    private static final String NAVIGATE_INDEX_CHECKING = "navigate_index_checking";
    private static final String NAVIGATE_INDEX_WAIT_MODIFY = "navigate_index_wait_modify";
    private static final String NAVIGATE_INDEX_PASS = "navigate_index_pass";

    /**
     * 商户ID
     */
    private static final String KEY_MERCHANTID = "merchantId";

    /**
     * 审核失败理由
     */
    private static final String FAIL_REASON = "fail_reason";

    /**
     * Inflated in onCreate. The toolbar, the reason text and the strategy all work through it.
     */
    private ActivityMerchantDetailBinding mBinding;

    /**
     * Chosen once per onCreate from the intent tag; onCommitClick relies on it having been set.
     */
    private IDetailStrategy mDetailStrategyImpl;

    public static void navigateByChecking(Context context, String merchantId) {

        Intent intent = new Intent(context, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_CHECKING);
        intent.putExtra(KEY_MERCHANTID, merchantId);
        VdsAgent.startActivity(context, intent);
    }


    public static void navigateByWaitModify(Context context, String merchantId) {
        Intent intent = new Intent(context, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WAIT_MODIFY);
        intent.putExtra(KEY_MERCHANTID, merchantId);
        VdsAgent.startActivity(context, intent);
    }

    public static void navigateByPass(Context context, String merchantId) {
        Intent intent = new Intent(context, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_PASS);
        intent.putExtra(KEY_MERCHANTID, merchantId);
        VdsAgent.startActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_detail);
        mBinding.setAct(this);
        initData();
        setListener();
    }


    private void initData() {

        setSupportActionBar(mBinding.tb.toolbar);
        mBinding.tb.toolbarTitle.setText(R.string.title_merchant_detail);
        dismissActionBarTitle();

        Intent intent = getIntent();
        String index = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        String merchantId = intent.getStringExtra(KEY_MERCHANTID);

        // Comparing from the constant side means a missing tag causes no error: a null index, or
        // any unknown value, falls through to the pass strategy. For example, navigateByWaitModify
        // sends "navigate_index_wait_modify", which matches the second branch.
        if (NAVIGATE_INDEX_CHECKING.equalsIgnoreCase(index)) {
            mDetailStrategyImpl = new CheckingDetailStrategyImpl();
        } else if (NAVIGATE_INDEX_WAIT_MODIFY.equalsIgnoreCase(index)) {
            mDetailStrategyImpl = new WaitModifyDetailStrategyImpl();
        } else {
            mDetailStrategyImpl = new PassDetailStrategyImpl();
        }

        // Called after the toolbar is set up, so the strategy works with a ready layout.
        mDetailStrategyImpl.initData(MerchantDetailActivity.this, mBinding, merchantId);

    }


    public void setListener() {

        mBinding.reasonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(MerchantDetailActivity.this, MerchantFailReasonActivity.class);
                // Sent under "fail_reason", the same key MerchantFailReasonActivity reads.
                intent.putExtra(FAIL_REASON, mBinding.reasonTv.getText());
                VdsAgent.startActivity(MerchantDetailActivity.this, intent);
            }
        });


    }


    /**
     * Hands the commit to whichever strategy initData chose.
     */
    public void onCommitClick(View v) {

        mDetailStrategyImpl.onCommitClick();


    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Lists the one local broadcast action this screen handles in onLocalReceive.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // Any other action is ignored once the base handling has run.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }
}
