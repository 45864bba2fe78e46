/*
 * Screen where the user enters a real name and ID card number during registration, prefilled from
 * a RegistModel passed in the intent. Fields named in the model's remark list are drawn red while
 * their text still equals the stored value. One InputChecker serves both fields. The text watchers
 * call validate(false) to toggle the next button, and clicks call validate(true) before copying
 * trimmed values into the model. Next sends the card id to querySystemInfo; the commit button,
 * shown when regist_type is 1, first requires a positive system id on the current user.
 */
package com.torderel.platform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 登记资料-身份证信息界面
 *
 */
public class RegInfoAcitivity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    ClearTextEditView mNameEt;

    @BindView(R.id.et_id_card)
    ClearTextEditView mIdCardEt;

    @BindView(R.id.btn_next)
    NextButton mBtnNext;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Static and set from LivenessFiles.liveDir in every onCreate, so it is shared by all
     * instances.
     */
    public static String storageFolder; // 活体检测的存储目录

    /**
     * Set when the remark list names userName. nameWatcher uses it to restore red when the text
     * matches the stored name again.
     */
    private boolean nameMarked = false;
    private boolean idCardMarked = false;
    private RegistModel registModel;
    /**
     * 0 when the extra is absent. 1 swaps the next button for the commit button and changes the
     * title.
     */
    private int operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reginfo);
        ButterKnife.bind(this);
        // call() must run first because the next steps read registModel and operateType. Listeners
        // are added after fillFields, so its setText calls do not fire the watchers.
        call();
        applyRemarkColors();
        fillFields();
        bindListeners();
        storageFolder = LivenessFiles.liveDir;

    }

    // 界面初始化
    private void call() {
        Intent intent = getIntent();
        operateType = intent.getIntExtra("regist_type", 0);
        // The extra may be missing; an empty model then replaces the null.
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");


        Logger.e("-------当前身份证信息界面---mOperateType----------" + operateType);
        if (null == registModel) {
            registModel = new RegistModel();
        }
    }

    private void applyRemarkColors() {
        setTitle(R.string.regist_past_three);
        if (operateType == 1) {
            mBtnNext.setVisibility(View.GONE);
            mBtnCommit.setVisibility(View.VISIBLE);
            setTitle(R.string.regist_four_three);
        }
        // With no remarks, both fields are black and both flags stay false.
        if (registModel.getRemark() == null || registModel.getRemark().size() <= 0) {
            mNameEt.setTextColor(Color.BLACK);
            mIdCardEt.setTextColor(Color.BLACK);
            return;
        } else {
            for (int i = 0; i < registModel.getRemark().size(); i++) {
                // Matching ignores case; repeated entries only set the same color and flag again.
                if ("userName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    mNameEt.setTextColor(Color.RED);
                    nameMarked = true;
                }
                if ("cardId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    mIdCardEt.setTextColor(Color.RED);
                    idCardMarked = true;
                }
            }
        }
    }


    private void bindListeners() {
        // Both fields share fieldChecker; the first argument is the id of each field's tip view.
        mNameEt.setChecker(R.id.tips_name, fieldChecker);
        mIdCardEt.setChecker(R.id.tips_idcard, fieldChecker);

        mNameEt.addTextChangedListener(nameWatcher);
        mIdCardEt.addTextChangedListener(idCardWatcher);
        mBtnNext.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    private void fillFields() {
        mNameEt.setText(registModel.getUserName());
        mIdCardEt.setText(registModel.getCardId());

        // Only type 0 sets Next here, and only when a name was prefilled; otherwise the button
        // keeps its layout state until the first edit.
        if (operateType == 0) {
            if (!TextUtils.isEmpty(registModel.getUserName()))
                mBtnNext.setViewEnable(mNameEt.validate(false) && mIdCardEt.validate(false));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Passing true makes a failing field show its tip message.
                if (mNameEt.validate(true) && mIdCardEt.validate(true)) {
                    registModel.setCardId(VdsAgent.trackEditTextSilent(mIdCardEt).toString().trim());
                    registModel.setUserName(VdsAgent.trackEditTextSilent(mNameEt).toString().trim());
                    submitRealName(-1);
                }
                break;
            case R.id.btn_commit:
                if (mNameEt.validate(true) && mIdCardEt.validate(true)) {
                    registModel.setCardId(VdsAgent.trackEditTextSilent(mIdCardEt).toString().trim());
                    registModel.setUserName(VdsAgent.trackEditTextSilent(mNameEt).toString().trim());
                    // A system id of 0 or less blocks the commit and shows a long toast instead.
                    if (IApplication.getApplication().getUserInfo().getSystemId() <= 0) {
                        Toast toast = Toast.makeText(this, R.string.null_memberid, Toast.LENGTH_LONG);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast((Toast) toast);
                        }
                    } else
                        onCommit();
                }
                break;
        }
    }


    private void onCommit() {


    }

    private void submitRealName(final int realName) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object data) {
                JSONObject object = (JSONObject) data;
                handleResult(object);
            }

            public void handleResult(JSONObject data) {
                // Hands the response to ApiCallback's own onSuccess.
                super.onSuccess(data);
            }
        };
        // The next button always passes -1 as realName.
        MerchantApiManager.getInstance().querySystemInfo(registModel.getCardId(), realName, registModel.getSystemType(), callback);
    }


    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Red only while the untrimmed text equals the stored name exactly and the name was
            // flagged; any other text is black.
            mNameEt.setTextColor(s.toString().equals(registModel.getUserName()) && nameMarked ? Color.RED : Color.BLACK);
            mBtnNext.setViewEnable(mNameEt.validate(false) && mIdCardEt.validate(false));
        }
    };

    private TextWatcher idCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name field, keyed on the stored card id and idCardMarked.
            mIdCardEt.setTextColor(s.toString().equals(registModel.getCardId()) && idCardMarked ? Color.RED : Color.BLACK);
            mBtnNext.setViewEnable(mNameEt.validate(false) && mIdCardEt.validate(false));
        }
    };

    private ClearTextEditView.InputChecker fieldChecker = new ClearTextEditView.InputChecker() {

        @Override
        public boolean check(ClearTextEditView v, boolean focusLost) {
            // Dispatches on the field's id; any other id passes the check.
            switch (v.getId()) {
                case R.id.et_name:
                    final String name = VdsAgent.trackEditTextSilent(v).toString().trim();
                    if (!StringUtils.isValidRealName(name)) {
                        // Tips appear only when focusLost is true, so the watchers'
                        // validate(false) calls check silently.
                        if (focusLost) {
                            v.showTipMessage(R.string.input_realName);
                        }
                        return false;
                    }
                    break;
                case R.id.et_id_card:
                    // The card number is checked untrimmed, unlike the name, while onClick stores
                    // the trimmed value.
                    final String idCard = VdsAgent.trackEditTextSilent(v).toString();
                    if (!StringUtils.isValidIdCard(idCard)) {
                        if (focusLost) {
                            v.showTipMessage(R.string.input_idcard_number);
                        }
                        return false;
                    }
                    break;
            }
            return true;
        }
    };

}
