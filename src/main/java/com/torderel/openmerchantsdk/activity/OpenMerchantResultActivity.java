/*
 * Shows a failure page for the onboarding flow. Each static launcher puts a mode string and a
 * failure description into the intent. initData picks a display strategy from the mode: the
 * network-error mode gets the network icon and title, and any other value gets the 404 icon and
 * title. Both strategies show the description as the reason text.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityResultBinding;

public class OpenMerchantResultActivity extends OpenMerchantBaseActivity {

    private static final String KEY_NAVIGATE_INDEX = "key_navigate_index";
    private static final String NAVIGATE_INDEX_NETWORK_ERROR = "navigate_index_network_error";
    private static final String NAVIGATE_INDEX_404 = "navigate_index_404";
    private static final String KEY_FAILED_DESC = "key_failed_desc";
    private ActivityResultBinding mBinding;

    public static void navigateToByNetWorkError(Context context, String failedDesc) {
        Intent intent = new Intent(context, OpenMerchantResultActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_NETWORK_ERROR);
        intent.putExtra(KEY_FAILED_DESC, failedDesc);
        // This test holds for any non-null context, so the launch goes through
        // VdsAgent.startActivity.
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    }


    public static void navigateToByError404(Context context, String failedDesc) {
        Intent intent = new Intent(context, OpenMerchantResultActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_404);
        intent.putExtra(KEY_FAILED_DESC, failedDesc);
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        IResultStrategy iResultStrategy;
        // The match ignores case. A missing extra gives null, the match fails, and the 404
        // strategy is used.
        if (NAVIGATE_INDEX_NETWORK_ERROR.equalsIgnoreCase(intent.getStringExtra(KEY_NAVIGATE_INDEX))) {
            iResultStrategy = new NetWorkErrorResultStrategyImpl();
        } else {
            iResultStrategy = new Error404ResultStrategyImpl();
        }

        mBinding.tb.toolbarTitle.setText(R.string.result);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        // The strategy runs after setContentView has created mBinding, because every
        // implementation writes to its views.
        iResultStrategy.initData(intent.getStringExtra(KEY_FAILED_DESC));
    }

    /**
     * Each implementation fills the icon, title and reason views; adding a new mode means adding
     * an implementation and a branch in initData.
     */
    private interface IResultStrategy {
        void initData(String failedDesc);
    }

    private class NetWorkErrorResultStrategyImpl implements IResultStrategy {
        @Override
        public void initData(String failedDesc) {
            mBinding.iconIv.setImageResource(R.drawable.tips_network_error_240);
            mBinding.failedTitleTv.setText(R.string.error_net);
            mBinding.reasonTv.setText(failedDesc);
        }
    }

    private class Error404ResultStrategyImpl implements IResultStrategy {
        @Override
        public void initData(String failedDesc) {
            mBinding.iconIv.setImageResource(R.drawable.tips_monster_240);
            mBinding.failedTitleTv.setText(R.string.error_404);
            mBinding.reasonTv.setText(failedDesc);
        }
    }

}
