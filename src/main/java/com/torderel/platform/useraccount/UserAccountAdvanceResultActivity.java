/*
 * Shows the outcome of a withdrawal using the extras put by UserAccountAdvanceActivity. onCreate
 * reads the extras, and call looks up the views, sets the title from the success flag and reveals
 * one of two panels. Success shows the amount and arrival time; failure shows the remark with its
 * status code.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;

/**
 * Description: 用户账户预支提现结果页
 */

public class UserAccountAdvanceResultActivity extends BaseActivity {

    private boolean resultSuccess;

    private View failPanel;
    private View successPanel;

    private TextView moneyTipsView;
    private TextView toAccountTimeView;

    private TextView remarkView;
    private String advanceMoney;
    private String remark;
    private String status;
    private String toAccountTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_advance_result);
        // getExtras must run before call, because the title and panels are chosen from the fields
        // it sets.
        getExtras();
        call();
    }

    public void getExtras() {
        Intent extras = getIntent();
        // A missing advance_Result defaults to true, so an intent without it shows the success
        // panel.
        resultSuccess = extras.getBooleanExtra("advance_Result", true);
        advanceMoney = extras.getStringExtra("advance_money");
        remark = extras.getStringExtra("advance_remark");
        status = extras.getStringExtra("advance_status");
        toAccountTime = extras.getStringExtra("toAcountTime");
    }

    protected void call() {
        failPanel = findViewById(R.id.rl_ac_user_account_advance_result_fail);
        successPanel = findViewById(R.id.rl_ac_user_account_advance_result_success);

        moneyTipsView = (TextView) findViewById(R.id.tv_user_account_advance_money_tips);
        remarkView = (TextView)findViewById(R.id.tv_user_account_advance_remark_tips);
        toAccountTimeView = (TextView) findViewById(R.id.tv_to_acount_time);
        setResultTitle();
        showResultPanel();
    }

    private void setResultTitle() {
        //状态
        setTitle(resultSuccess ? getString(R.string.user_account_advance_result_success) : getString(R.string.user_account_advance_result_fail));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showResultPanel() {
        // Only one panel is set VISIBLE here; the other keeps whatever visibility the layout gives
        // it.
        if (resultSuccess) {
            successPanel.setVisibility(View.VISIBLE);

            // The amount and the arrival time are filled only when an amount was passed; a missing
            // time is shown as "--".
            if (advanceMoney != null) {
                moneyTipsView.setText(getString(R.string.user_account_advance_success_info) + advanceMoney + getString(R.string.user_account_money_unit));
                toAccountTimeView.setText(toAccountTime==null? "--" : toAccountTime);
            }
        } else {
            failPanel.setVisibility(View.VISIBLE);
            // The failure text reads "remark[status]"; with no remark the view keeps its layout
            // text.
            if(remark != null)
            remarkView.setText(remark + "[" + status + "]");
        }
    }
}
