/*
 * Business scope screen that acts as the view for one of two ScopeContract.BusinessScopePresenter
 * implementations. onCreate reads the boolean extra "register_v2_imag_type" and builds
 * BusinessDistrictPresenter when it is true, otherwise BusinessAreaPresenter. Clicks and activity
 * results are forwarded to the chosen presenter, which writes back through setBusinessScope and
 * setCurrentScope.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.identity.ScopeContract;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.regist.presenter.BusinessAreaPresenter;
import com.torderel.platform.regist.presenter.BusinessDistrictPresenter;
import com.torderel.platform.ui.CommonItemView;

/**
 * 经营范围
 */
public class BusinessScopeActivity extends MvpBaseActivity implements View.OnClickListener, ScopeContract.ScopeView {

    @BindView(R.id.ci_bus_scope)
    CommonItemView cIview;
    @BindView(R.id.tv_current_scope)
    TextView tvCurrentScope;
    @BindView(R.id.btn_sure)
    Button btnSure;
    private ScopeContract.BusinessScopePresenter presenter;
    /**
     * Defaults to false and is set only by call(), which has to run before the presenter is
     * chosen.
     */
    private boolean registerV2ImageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope);
        ButterKnife.bind(this);
        initViewEvent();
        // call() must come before the branch below. Otherwise the flag would still be false and
        // BusinessAreaPresenter would always be chosen.
        call();
        if (registerV2ImageType) {
            presenter = new BusinessDistrictPresenter(this, this);
        } else {
            presenter = new BusinessAreaPresenter(this, this);
        }
    }

    private void call() {
        Intent intent = getExtraIntent();
        // When getExtraIntent returns null, the flag stays false.
        if (intent != null) {
            registerV2ImageType = intent.getBooleanExtra("register_v2_imag_type", false);
        }
    }

    @Override
    public void initViewEvent() {
        btnSure.setOnClickListener(this);
        cIview.setOnClickListener(this);
    }

    @Override
    public void setBusinessScope(String businessScope) {
        if (cIview != null) {
            cIview.setLeftText(businessScope);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void setCurrentScope(String currentScope) {
        if (tvCurrentScope != null) {
            // The current scope is placed into the current_scope format string.
            String text = getResources().getString(R.string.current_scope, currentScope);
            tvCurrentScope.setText(text);
        }
    }

    @Override
    public void showLicence(Boolean flag) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                presenter.onConfirm();
                break;
            case R.id.ci_bus_scope:
                // Tapping the scope item calls the presenter's onCancel.
                presenter.onCancel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code, and the presenter decides which results
        // it handles.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
