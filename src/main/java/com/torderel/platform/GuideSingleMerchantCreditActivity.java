/*
 * Shows a one-time guide page and marks it as seen. Both the next button and the scroll layout's
 * move to the next page call call, which stores "second" under guideSingleMerchantCreditKey and
 * finishes the activity. Page changes reported through scrollTo do nothing.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.ui.PageScrollLayout;
import com.torderel.platform.util.PreferenceUtil;

public class GuideSingleMerchantCreditActivity extends BaseActivity implements View.OnClickListener, PageScrollLayout.ScrollListener {

    @BindView(R.id.psl_single_merchant_credit)
    PageScrollLayout mPslSingleMerchantCredit;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_guide_single_merchant_credit);

        ButterKnife.bind(this);

        mBtnNext.setOnClickListener(this);
        mPslSingleMerchantCredit.setScrollListener(this);
    }

    private void call() {
        PreferenceUtil.getPreferences(GuideSingleMerchantCreditActivity.this)
                .edit().putString(PreferenceUtil.guideSingleMerchantCreditKey, "second").commit();

        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the next button is handled; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_next:
                call();
                break;
        }
    }

    @Override
    public void scrollTo(int which) {

    }

    @Override
    public void scrollToNext() {
        call();
    }
}
