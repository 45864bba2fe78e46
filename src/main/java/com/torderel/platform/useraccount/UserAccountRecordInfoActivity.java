/*
 * Shows one trade record passed in by the record list screen. onCreate runs three steps in order:
 * getExtras pulls the AccountTradeDetailModel from the intent bundle, call() finds the views and
 * sets up the action bar, and loadDetail passes the model through showDetail to bindDetail, which
 * fills the views. The views must be found before binding, since bindDetail writes to them
 * directly.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.model.AccountTradeDetailModel;

public class UserAccountRecordInfoActivity extends BaseActivity {

    private ImageView statusImage;
    private TextView tradeStatusView;
    private TextView amountView;
    private TextView tradeTypeView;
    private TextView outTradeNoView;
    private TextView orderTimeView;
    private TextView memoView;
    private String outTradeNo;
    private int tradeStatus;
    private AccountTradeDetailModel tradeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_record_info);

        getExtras();
        call();
        loadDetail();
    }

    public void getExtras() {
        Intent intent = getIntent();
        // A missing bundle or entry leaves tradeDetail null, and bindDetail then leaves every view
        // as the layout defines it.
        Bundle bundle = intent.getBundleExtra("AccountTradeDetailBundle");
        if (bundle != null) {
            tradeDetail = (AccountTradeDetailModel) bundle.getSerializable("AccountTradeDetailModel");
        }
        if (tradeDetail != null) {
            outTradeNo = tradeDetail.getOutTradeNo();
        }
    }

    /**
     * Must run before loadDetail because bindDetail writes into the views found here.
     */
    protected void call() {

        tradeStatusView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_tradestatusname);
        amountView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_amount);
        tradeTypeView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_tradetypename);
        outTradeNoView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_outtradeno);
        orderTimeView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_ordertime);
        memoView = (TextView) findViewById(R.id.tv_ac_user_account_record_info_memo);
        statusImage = (ImageView) findViewById(R.id.iv_ac_user_account_record_info_backgroundimg);
        initActionBar();
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.user_account_recordinfo));
    }

    protected void loadDetail() {
        showDetail(tradeDetail);
    }

    private void showDetail(AccountTradeDetailModel tradeDetail) {
        bindDetail(tradeDetail);
    }

    private void bindDetail(AccountTradeDetailModel tradeDetail) {
        if (tradeDetail != null) {
            tradeStatusView.setText(tradeDetail.getTradeStatusName());
            // The unit string is appended directly after the amount's text.
            amountView.setText(tradeDetail.getAmount() + getString(R.string.user_account_money_unit));
            tradeTypeView.setText(tradeDetail.getTradeTypeName());
            outTradeNoView.setText(tradeDetail.getOutTradeNo());
            orderTimeView.setText(tradeDetail.getOrderTime());

            if (tradeDetail.getTradeStatus()!=null) {
                // The status is a numeric string, and a non-numeric value makes Integer.parseInt
                // throw NumberFormatException. 0 shows the failure image and disables the status
                // text, 1 shows the success image and 2 the in-progress image; other values keep
                // the layout image.
                tradeStatus = Integer.parseInt(tradeDetail.getTradeStatus());
                switch (tradeStatus) {
                    case 0:
                        statusImage.setImageResource(R.drawable.user_account_advance_result_fail);
                        tradeStatusView.setEnabled(false);
                        break;
                    case 1:
                        statusImage.setImageResource(R.drawable.user_account_advance_result_succus);
                        tradeStatusView.setEnabled(true);
                        break;
                    case 2:
                        statusImage.setImageResource(R.drawable.user_account_advance_doing);
                        tradeStatusView.setEnabled(true);
                    default:
                        break;
                }
            }
            // Without a memo the view keeps its layout text.
            if (tradeDetail.getMemo()!=null) {
                memoView.setText(tradeDetail.getMemo());
            }
        }

    }
}
