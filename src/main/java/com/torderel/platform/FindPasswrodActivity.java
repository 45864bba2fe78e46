/*
 * Lets a user set a new password after phone verification. The mobile number, verification code
 * and system type arrive as extras, and the two password fields are checked as the user types.
 * Submitting sends the encrypted password to the reset API. The text watcher keeps the next button
 * disabled until both fields pass the password rule and match, while the checker shows or clears
 * the hint on each field. A successful reset shows a toast and opens the login screen with an
 * extra marking the find-password flow.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.CryptoUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import org.json.JSONObject;

public class FindPasswrodActivity extends BaseActivity {
    /**
     * Filled from the launching intent in call; they stay null, and systemType stays 0, when there
     * is no intent.
     */
    private String mobile, verifyCode;
    private int systemType;

    @BindView(R.id.tet_new_password)
    TipsEditText mTetNewPassword;
    @BindView(R.id.tet_confirm_password)
    TipsEditText mTetConfirmPassword;
    @BindView(R.id.nbtn_next)
    NextButton mNbtnNext;

    /**
     * 打开此页面
     */
    public static void show(Context context, String mobile, String verifyCode, int systemType) {
        Intent intent = new Intent(context, FindPasswrodActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("systemType", systemType);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        // Binding must happen before initViews and bindListeners, which both use the bound fields.
        ButterKnife.bind(this);

        call();

        initViews();
        bindListeners();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            verifyCode = intent.getStringExtra("verifyCode");
            systemType = intent.getIntExtra("systemType", 0);
        }
    }

    private void initViews() {
        setTitle(R.string.title_find_passwrod);

        // Returning "" drops the whole inserted chunk if any character in it is not a letter or
        // digit, and returning null keeps the input as typed. Pasting "ab-1" therefore inserts
        // nothing, not "ab1".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The length filter caps each field at 20 characters.
        mTetNewPassword.getEditText().setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
        mTetConfirmPassword.getEditText().setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
    }

    private void bindListeners() {
        mTetNewPassword.setChecker(passwordChecker);
        mTetConfirmPassword.setChecker(passwordChecker);
        mNbtnNext.setOnClickListener(submitClickListener);

        mTetNewPassword.getEditText().addTextChangedListener(passwordWatcher);
        mTetConfirmPassword.getEditText().addTextChangedListener(passwordWatcher);
    }

    private TipsEditText.EditChecker passwordChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText tips, boolean finish) {
            // Returning false is what makes validate fail for the field. The same rule applies
            // whatever value finish has.
            if (!StringUtils.isValidPassword(tips.getTrimText())) {
                tips.showTips(R.string.hint_input_new_password_tips);
                return false;
            }

            tips.clearTips();
            return true;
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newPassword = mTetNewPassword.getTrimText();
            String confirmPassword = mTetConfirmPassword.getTrimText();

            // Example: "abc123" in both fields enables the button only if isValidPassword accepts
            // it, while "abc123" against "abc124" keeps it disabled even when each value is valid
            // on its own.
            boolean enable = StringUtils.isValidPassword(newPassword) &&
                    StringUtils.isValidPassword(confirmPassword) &&
                    TextUtils.equals(newPassword, confirmPassword);
            // Both calls get the same value, which keeps the button's own state and the view's
            // enabled state together.
            mNbtnNext.setViewEnable(enable);
            mNbtnNext.setEnabled(enable);
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Both fields are validated again with the checker before the request, which also
            // shows the hint on a failing field. Matching is ensured only by the watcher keeping
            // the button disabled.
            if (mTetNewPassword.validate(true) && mTetConfirmPassword.validate
                    (true)) {
                progressDialogBoxShow(getString(R.string.load_waiting), true);

                // The confirm field's text is the one encrypted; the watcher enables the button
                // only when it equals the new password field. getBytes uses the platform default
                // charset.
                String password = CryptoUtil.encrypt(mTetConfirmPassword.getTrimText().getBytes());
                MerchantApiManager.getInstance().resetPassword(mobile, verifyCode, password, systemType, resetPasswordCallback);
            }
        }
    };

    /**
     * The progress dialog opened on submit is dismissed in onFinish, while navigation happens only
     * through onSuccess.
     */
    private ResponseCallback<JSONObject> resetPasswordCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object response) {
            handleSuccess((JSONObject) response);
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        // Runs the base success handling first, then shows the toast and opens the login screen.
        public void handleSuccess(JSONObject response) {
            super.onSuccess(response);
            navigateToLogin();
        }
    };

    private void navigateToLogin() {
        MessageUtil.showShortToast(this, R.string.notice_change_password_success);

        Intent intent = new Intent(this, LoginActivity.class);
        // If a login screen is already in the task, CLEAR_TOP closes the activities above it, this
        // screen among them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_find_password", true);
        VdsAgent.startActivity(this, intent);
    }
}
