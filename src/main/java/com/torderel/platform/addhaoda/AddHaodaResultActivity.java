/*
 * Shows the outcome that AddHaodaActivity passes in the result and reason extras. readIntentExtras
 * has to run before showResult, which reads those fields. On success the serial and rate rows are
 * shown with text split out of the reason. On failure only the reason row is shown, with the
 * reason text as it is. The confirm button just closes the screen.
 */
package com.torderel.platform.addhaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;

public class AddHaodaResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_result_add_haoda)
    TextView mTvResultAddHaoda;
    @BindView(R.id.tv_sn_content)
    TextView mTvSnContent;
    @BindView(R.id.tv_rate_content)
    TextView mTvRateContent;
    @BindView(R.id.tv_reason_faliure)
    TextView mTvReasonFaliure;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.ll_sn)
    LinearLayout mLlSn;
    @BindView(R.id.ll_rate)
    LinearLayout mLlRate;
    @BindView(R.id.ll_failure)
    LinearLayout mLlFailure;

    private String result;
    private String reason;
    private String merchantId;
    private String merchantNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_haoda_result);
        ButterKnife.bind(this);
        readIntentExtras();
        showResult();
        call();
    }

    private void call() {
        mBtnSure.setOnClickListener(this);
    }

    private void showResult() {
        // TextUtils.equals accepts null, so a missing result extra falls through to the failure
        // layout.
        if (TextUtils.equals(result, AddHaodaActivity.RESULT_SUCCESS)) {
            // On success the reason carries "sn&cycles,rate"
            String[] reasons = reason.split("&");
            mLlRate.setVisibility(View.VISIBLE);
            mLlSn.setVisibility(View.VISIBLE);
            mLlFailure.setVisibility(View.GONE);
            setTitle(getString(R.string.commit_success));
            mTvResultAddHaoda.setText(R.string.add_haoda_success);
            mTvSnContent.setText(reasons[0]);
            // The second part keeps the cycle and rate together, e.g. "T1,0.38" is shown
            // unchanged.
            mTvRateContent.setText(reasons[1]);
        } else {
            mLlRate.setVisibility(View.GONE);
            mLlSn.setVisibility(View.GONE);
            mLlFailure.setVisibility(View.VISIBLE);
            // Network errors and server status messages arrive here already formatted by
            // AddHaodaActivity.
            mTvReasonFaliure.setText(reason);
            setTitle(getString(R.string.commit_faliure));
            mTvResultAddHaoda.setText(R.string.add_haoda_faliure);
        }
    }

    private void readIntentExtras() {
        reason = getIntent().getStringExtra("reason");
        result = getIntent().getStringExtra("result");
        merchantId = getIntent().getStringExtra("merchantId");
        merchantNo = getIntent().getStringExtra("merchantno");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                finish();
                break;
        }
    }
}
