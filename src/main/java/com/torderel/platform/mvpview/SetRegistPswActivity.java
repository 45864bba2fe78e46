/*
 * Final password step of a registration flow. It reads a RegistModel passed in the launching
 * intent under "regist_model", shows the phone number and the optional inviter, and checks the
 * typed password when the button is clicked. A valid password is encrypted, saved back on the
 * model and sent with the model's registration uuid through MerchantApiManager.registerByUuid. A
 * progress dialog covers the request and is dismissed in each callback. On success the button is
 * disabled and a two-second countdown finishes the tracked activities and opens LoginActivity.
 */
package com.torderel.platform.mvpview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.LoginActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.InvitePersonModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TogglePswVisibilityEditText;
import com.torderel.platform.util.CountdownTimer;
import com.torderel.platform.util.CryptoUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

public class SetRegistPswActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_hhr_account_number)
    TextView mTvHhrAccountNumber;
    @BindView(R.id.tvet_psw)
    TogglePswVisibilityEditText mTvetPsw;
    @BindView(R.id.btn_register_next)
    NextButton mBtnRegisterNext;
    @BindView(R.id.tv_higher_info)
    TextView mTvHigherInfo;

    /**
     * Holds the countdown started after a successful registration, and is null until then.
     */
    private CountdownTimer countDownTimer;
    /**
     * Set once in onCreate. showAccountInfo reads it and the click path writes the encrypted
     * password into it.
     */
    private RegistModel registModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_regist_psw);
        ButterKnife.bind(this);
        setTitle(R.string.set_psw);
        // The model must be loaded before showAccountInfo reads it.
        initRegistModel();
        showAccountInfo();
        call();
    }

    private void call() {
        mBtnRegisterNext.setOnClickListener(this);
        // The button starts enabled, and the password rule is checked only on click, not while the
        // user types.
        mBtnRegisterNext.setViewEnable(true);
    }

    private void showAccountInfo() {
        // If the intent carried no model, the field is null and both labels keep their layout
        // text.
        if (registModel != null) {
            InvitePersonModel invitePersonModel = registModel.getInvitePersonModel();
            mTvHhrAccountNumber.setText(getString(R.string.hhr_account_number, registModel.getPhone()));
            // The inviter line is filled only when the model carries an InvitePersonModel, using
            // its name and mobile.
            if (invitePersonModel != null) {
                mTvHigherInfo.setText(getString(R.string.higher_tips, invitePersonModel.getName(), invitePersonModel.getMobile()));
            }
        }
    }


    private void initRegistModel() {
        Intent intent = getIntent();
        // With no intent, an empty RegistModel is used. With one, the field holds whatever was
        // stored under "regist_model", which is null if that extra is absent.
        if (intent == null) {
            registModel = new RegistModel();
        } else {
            registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_register_next: {
                validateAndSubmit();
                break;
            }
        }
    }

    private void validateAndSubmit() {
        // The trimmed text is checked, so leading and trailing spaces never count toward the
        // password rule. A failing check only shows a toast and sends nothing.
        if (StringUtils.isValidPassword(VdsAgent.trackEditTextSilent(mTvetPsw).toString().trim())) {
            // Shown before the request is sent. Each of the three callbacks below dismisses it, so
            // success, network error and other statuses all clear it.
            progressDialogBoxShow(getString(R.string.load_waiting), false);
            registerPassword();
        } else {
            MessageUtil.showShortToast(this, getString(R.string.password_format));
        }
    }

    private void registerPassword() {
        // The same trimmed text that passed validation is turned into bytes with the platform
        // default charset and then encrypted. The encrypted form, not the plain text, is both
        // stored on the model and sent.
        String pwd = CryptoUtil.encrypt(VdsAgent.trackEditTextSilent(mTvetPsw).toString().trim().getBytes());
        registModel.setPassword(pwd);

        MerchantApiManager.getInstance().registerByUuid(registModel.getUuIdRegister(), pwd, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast to String, so a payload of another type throws
                // ClassCastException here.
                onRegisterSuccess((String) data);
            }

            public void onRegisterSuccess(String response) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(SetRegistPswActivity.this, getString(R.string.regist_success));
                // Both the custom view state and the standard enabled flag are cleared, so the
                // same registration cannot be submitted again while the countdown runs.
                mBtnRegisterNext.setViewEnable(false);
                mBtnRegisterNext.setEnabled(false);
                startCountdownToLogin();
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(SetRegistPswActivity.this, NetworkErrorHelper.getErrorMessage(error, SetRegistPswActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String info) {
                progressDialogBoxDismiss();
                // Shows the server text followed by the status in brackets. For example, info
                // "phone exists" with status "1002" gives "phone exists[1002]".
                MessageUtil.showShortToast(SetRegistPswActivity.this, info + "[" + status + "]");
            }
        });
    }

    private void startCountdownToLogin() {
        // Runs for 2000 ms with 1000 ms ticks. The ticks do nothing, so the only effect is a
        // two-second pause before onFinish.
        countDownTimer = new CountdownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Every activity tracked in mStack is finished before the login screen is started.
                mStack.finishAll();
                Intent intent = new Intent();
                intent.setClass(SetRegistPswActivity.this, LoginActivity.class);
                // LoginActivity receives loginflag false and the systemType taken from the
                // registration model.
                intent.putExtra("loginflag", false).putExtra("systemType", registModel.getSystemType());
                SetRegistPswActivity activity = SetRegistPswActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        }.start();
    }
}
