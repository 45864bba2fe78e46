/*
 * Asks the user to re-enter the login password before going on to RegistActivity. onCreate reads
 * the access token and register type from the intent and wires the text watcher and the Next
 * button. The watcher enables Next only for non-blank input. A click checks the format, encrypts
 * the password and sends it with the token to verifyPassword. On success RegistActivity opens with
 * the token and type forwarded; on any other status a confirm dialog shows the server message.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.CryptoUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

/**
 * 校验登录密码页面
 */

public class CheckLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    private String accessToken;

    /**
     * Forwarded to RegistActivity as it came in; it is 5 when the intent has no such extra.
     */
    private int registType;

    @BindView(R.id.et_login_password)
    ClearTextEditView mEtLoginPassword;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_login_password);
        ButterKnife.bind(this);
        setTitle(R.string.auth_login_password);
        loadIntentExtras();
        call();
    }

    private void call() {
        mEtLoginPassword.addTextChangedListener(passwordWatcher);
        mBtnNext.setOnClickListener(this);
    }

    private void submitPassword() {
        // The watcher only checks for trimmed non-emptiness, so Next can be enabled for input that
        // this stricter check still rejects with a toast.
        if (!StringUtils.isValidPassword(VdsAgent.trackEditTextSilent(mEtLoginPassword).toString())) {
            MessageUtil.showShortToast(this, R.string.format_error_password);
            return;
        }
        progressDialogBoxShow(getString(R.string.loading_wait), false);
        // Encrypts the untrimmed text's bytes; the encrypted form, not the typed text, is what
        // goes to verifyPassword.
        String loginPwd = CryptoUtil.encrypt(VdsAgent.trackEditTextSilent(mEtLoginPassword).toString().getBytes());
        MerchantApiManager.getInstance().verifyPassword(loginPwd, accessToken, createLoginCallback());
    }


    private ResponseCallback createLoginCallback() {
        return new ApiCallback() {

            @Override
            public void onFinish() {
                // Dismisses the dialog opened in submitPassword once the request ends.
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // No finish follows, so this screen stays on the back stack under RegistActivity.
                goToRegistActivity();
            }

            @Override
            public void onOtherStatus(String status, String message) {
                progressDialogBoxDismiss();
                MessageUtil.showConfirmDialog(CheckLoginPasswordActivity.this, message,
                        null, null, getString(R.string.confirm), null);
            }
        };
    }


    /**
     * 如果填写密码正确，跳转到确认密码界面
     */
    private void goToRegistActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RegistActivity.class);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("regist_type", registType);
        VdsAgent.startActivity(this, intent);
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        accessToken = intent.getStringExtra("access_token");
        // The type falls back to 5 when the extra is missing.
        registType = intent.getIntExtra("regist_type", 5);
    }


    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input such as "   " keeps Next disabled.
            mBtnNext.setEnabled(StringUtils.isNotEmpty(s.toString().trim()));
        }
    };


    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_next is the only view given this listener.
        switch (v.getId()) {
            case R.id.btn_next:
                submitPassword();
                break;
        }
    }
}
