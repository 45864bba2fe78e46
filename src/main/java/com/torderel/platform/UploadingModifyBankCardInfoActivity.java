/*
 * Shows the outcome of changing bank account details, adding a bank account or changing the phone
 * number, and then routes the user onward. onCreate reads the result data from the intent in
 * call(), then sets the title, wires the button and fills the result views. The button and the
 * back key share the same routing, chosen by registType: types 3 and 4 go through returnToTarget,
 * and type 5 closes RegistActivity and CheckLoginPasswordActivity through mStack.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.useraccount.UserAccountAdvanceActivity;
import com.torderel.platform.util.StringUtils;

public class UploadingModifyBankCardInfoActivity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.iv_upload_result_picture)
    ImageView mIvUploadResultPicture;
    @BindView(R.id.tv_change_bank_card_info_result)
    TextView mTvChangeBankCardInfoResult;
    @BindView(R.id.tv_change_bank_card_info_reason)
    TextView mTvChangeBankCardInfoReason;
    @BindView(R.id.btn_submit_reset)
    NextButton mBtnSubmitReset;

    private RealNameAuthModel realNameAuthModel;
    /**
     * 类型：3:修改银行账户信息；4:添加银行账户信息；5:修改手机号码
     */
    private int registType = 0;
    /**
     * 接口返回的结果： true 成功；false 失败
     */
    private boolean result;

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * Server message for a failure, shown as the reason text and prefixed with the error code when
     * one is present.
     */
    private String message;

    /**
     * Names the screen to reopen after success. It is matched against "UserAccountInfoActivity",
     * "MyInfoActivity" and "HomeFragment".
     */
    private String fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading_change_bank_cark_info);
        ButterKnife.bind(this);
        call();
        setResultTitle();
        bindClickListener();
        showResult();
    }

    /**
     * Missing extras default to type 0 and result false, and fromActivity and realNameAuthModel
     * stay null.
     */
    private void call() {
        Intent intent = getIntent();
        registType = intent.getIntExtra("regist_type", 0);
        result = intent.getBooleanExtra("result", false);
        errorCode = intent.getStringExtra("errorCode");
        message = intent.getStringExtra("message");
        if (intent.getStringExtra("fromActivity") != null) {
            fromActivity = intent.getStringExtra("fromActivity");
        }
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }

    private void setResultTitle() {
        if (result) {
            // Type 4 gets the "add" titles. Every other type, including 0, gets the "modify"
            // titles.
            if (registType == 4) {
                setTitle(getString(R.string.add_success_bank));
            } else {
                setTitle(R.string.change_success_bank);
            }
        } else {
            if (registType != 4) {
                setTitle(R.string.modify_faild);
            } else {
                setTitle(getString(R.string.add_fail_bank));
            }
        }
    }

    private void showResult() {
        mBtnSubmitReset.setVisibility(View.VISIBLE);
        mBtnSubmitReset.setViewEnable(true);
        if (result) {
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_success));
            mTvChangeBankCardInfoResult.setTextColor(getResources().getColor(R.color.btn_common_normal));
            // Types other than 3, 4 and 5 leave the result text as it is in the layout.
            switch (registType) {
                case 3:
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_modify_success);
                    break;
                case 4:
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_add_success);
                    break;
                case 5:
                    mTvChangeBankCardInfoResult.setText(R.string.modify_mobile_phone_number_success);
                    break;
            }
            mBtnSubmitReset.setText(R.string.confirm);
        } else {
            switch (registType) {
                case 3:
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_modify_fail);
                    break;
                case 4:
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_add_fail);
                    break;
                case 5:
                    mTvChangeBankCardInfoResult.setText(R.string.modify_mobile_phone_number_fail);
                    break;
            }
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_failure));
            mTvChangeBankCardInfoReason.setVisibility(View.VISIBLE);
            // For example, errorCode "E1" and message "bad" give "[E1]bad". An empty message falls
            // back to the bank-card modify-failure text, even for types 4 and 5.
            if (StringUtils.isNotEmpty(message)) {
                StringBuilder sb = new StringBuilder();
                if (StringUtils.isNotEmpty(errorCode)) {
                    sb.append('[').append(errorCode).append(']');
                    sb.append(message);
                } else {
                    sb.append(message);
                }
                mTvChangeBankCardInfoReason.setText(sb.toString());
                sb.setLength(0);
            } else {
                mTvChangeBankCardInfoReason.setText(R.string.bank_card_info_modify_fail);
            }
        }
    }

    private void bindClickListener() {
        mBtnSubmitReset.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Types 3, 4 and 5 are handled here, and super.onKeyDown still runs afterwards. Any other
        // type gets only the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (registType) {
                case 3: //修改银行账户信息
                case 4://添加银行账户信息
                    returnToTarget();
                    break;
                case 5://修改手机号码
                    mStack.finishActivities(new Class[]{RegistActivity.class});
                    mStack.finishActivities(new Class[]{CheckLoginPasswordActivity.class});
                    finish();
                    break;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        switch (view.getId()) {
            case R.id.btn_submit_reset:
                // Uses the same routing as the back key, so pressing the button and pressing back
                // end in the same place.
                switch (registType) {
                    case 3: //修改银行账户信息
                    case 4://添加银行账户信息
                        returnToTarget();
                        break;
                    case 5://修改手机号码
                        mStack.finishActivities(new Class[]{RegistActivity.class});
                        mStack.finishActivities(new Class[]{CheckLoginPasswordActivity.class});
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 返回到目标界面
     */
    private void returnToTarget() {
        // If fromActivity matches none of the names, this intent gets no component and no activity
        // is started; the screen just finishes.
        Intent intent = new Intent();
        if (result) {
            // On success, the bank account entry screen is closed as well.
            mStack.finishActivities(new Class[]{RegBankAccountInfoActivity.class});
            if (fromActivity != null && fromActivity.equals("UserAccountInfoActivity")) {
                intent = new Intent(UploadingModifyBankCardInfoActivity.this, UserAccountAdvanceActivity.class);
            } else if (fromActivity != null && fromActivity.equals("MyInfoActivity")) {
                intent = new Intent(UploadingModifyBankCardInfoActivity.this, MyInfoActivity.class);
            } else if (fromActivity != null && fromActivity.equals("HomeFragment")) {
                intent = new Intent(UploadingModifyBankCardInfoActivity.this, MainActivity.class);
            }
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target screen
            // in the task and removes the screens above it.
            intent.putExtra("mRealNameAuthModel", realNameAuthModel)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (intent.getComponent() != null) {
                VdsAgent.startActivity(UploadingModifyBankCardInfoActivity.this,intent);
            }
        }
        // Runs in both the success and the failure case, so a failure simply returns to the
        // previous screen.
        finish();
    }
}
