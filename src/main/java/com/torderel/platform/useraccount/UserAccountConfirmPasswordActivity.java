/*
 * Collects a six-digit password twice, plus the old one in one mode, and submits it through
 * MerchantApiManager in one of four modes. onCreate reads the intent extras and binds the views.
 * It then picks the mode from the account_control_type extra and the session's account status, and
 * attaches the shared text watcher and length checker. Every edit re-evaluates whether the commit
 * button is enabled. A click dispatches on passwordMode to one of three submit methods, each
 * sending the access token and the SMS code from the intent. On server success the screen
 * finishes, in most modes after opening UserAccountInfoActivity.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import org.json.JSONObject;

public class UserAccountConfirmPasswordActivity extends BaseActivity {

    /**
     * Set once by initPasswordMode. If no branch there matches (status 1 with another control
     * type, or a status other than 0 or 1), it keeps this initial value, so the screen behaves as
     * first-time setup.
     */
    private int passwordMode = PASSWORD_MODE_UNINIT;

    private ClearTextEditView oldPasswordView;
    private ClearTextEditView newPasswordView1;
    private ClearTextEditView newPasswordView2;
    private TextView tipsText;
    private NextButton commitButton;

    private RealNameAuthModel realNameAuthModel;

    /**
     * Only the identity of these codes matters; they are compared by the watcher, the click
     * dispatch and the submit callbacks.
     */
    final static int PASSWORD_MODE_UNINIT = 100;
    final static int PASSWORD_MODE_MORDIFY = 101;
    final static int PASSWORD_MODE_SCORE_COMEBACK = 102;
    final static int PASSWORD_MODE_SERVICE_MONEY_UNINIT = 103; 
    /**
     * accountControlType picks the mode, and smsCode is forwarded unchanged to every request.
     * comebackAmount defaults to 0 when its extra is absent and is sent only in the comeback mode.
     */
    private String accountControlType;
    private String smsCode;
    private double comebackAmount;

    /**
     * One watcher is shared by all three inputs, so an edit in any field re-evaluates the commit
     * button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In modify mode the old password must also be exactly 6 characters before the new
            // pair is checked. For example, old '12345' keeps the button off even if both new
            // fields hold '654321'. The other modes hide the old field, so only the new pair
            // counts, and any unlisted mode leaves the button as it is.
            switch (passwordMode) {
                case PASSWORD_MODE_MORDIFY:
                    if (oldPasswordView.getText().toString().length() == 6) {
                        updateCommitState();
                    } else {
                        commitButton.setViewEnable(false);
                        commitButton.setEnabled(false);
                    }
                    break;
                case PASSWORD_MODE_UNINIT:
                case PASSWORD_MODE_SCORE_COMEBACK:
                case PASSWORD_MODE_SERVICE_MONEY_UNINIT:
                    updateCommitState();
                    break;
            }
        }
    };

    /**
     * This checker is installed on all three fields, not just the old one, and branches on the
     * view id. It shows a field-specific tip when the length is not exactly 6, or checks silently
     * when toast is false. Unknown ids pass.
     */
    private ClearTextEditView.InputChecker oldPasswordChecker = new ClearTextEditView.InputChecker() {

        @Override
        public boolean check(ClearTextEditView view, boolean toast) {

            switch (view.getId()) {
            case R.id.user_account_confirm_password_old:
                if (view.getText().toString().length() != 6) {
                    if (toast) view.showTipMessage(R.string.user_account_input_old_password);
                    return false;
                }
                break;
            case R.id.user_account_confirm_password_new1:
            case R.id.user_account_confirm_password_new2:
                if (view.getText().toString().length() != 6) {
                    if (toast) view.showTipMessage(R.string.user_account_input_new_password);
                    return false;
                }
                break;
            default:
            }

            return true;
        }
    };

    private TipsEditText.EditChecker idCardChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText editText, boolean showTip) {

            boolean isValid = StringUtils.isValidIdCard(editText.getTrimText());

            if (isValid) {
                editText.clearTips();
            } else {
                editText.showTips(R.string.format_error_idcard);
            }
            return isValid;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_confirm_password);

        // getExtras must run first because initPasswordMode, reached through call(), reads
        // accountControlType. setListeners comes last because it uses the views bound in call().
        getExtras();
        call();
        setListeners();
    }

    /**
     * Enables the button only when both new fields are 6 characters and identical. When both are
     * full but differ, e.g. '123456' and '123457', a mismatch toast appears again on every later
     * edit while they still differ. Each change sets both the NextButton view state and the
     * standard enabled flag.
     */
    private void updateCommitState() {


        if (newPasswordView1.getText().toString().length() == 6 && newPasswordView2.getText().toString().length() == 6) {
            if (newPasswordView1.getText().toString().equals(newPasswordView2.getText().toString())) {
                commitButton.setViewEnable(true);
                commitButton.setEnabled(true);
            } else {
                MessageUtil.showShortToast(this, getString(R.string.user_account_confirm_password_error));
                commitButton.setViewEnable(false);
                commitButton.setEnabled(false);
            }
        } else {
            commitButton.setViewEnable(false);
            commitButton.setEnabled(false);
        }
    }

    /**
     * Missing string extras become null. The real-name model is only passed on to
     * UserAccountInfoActivity after first-time setup.
     */
    public void getExtras(){
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        smsCode =  intent.getStringExtra("sms_code");
        comebackAmount = intent.getDoubleExtra("Mpssim", 0);
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }

    protected void call() {
        oldPasswordView = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_old);
        newPasswordView1 = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_new1);
        newPasswordView2 = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_new2);
        tipsText = (TextView) findViewById(R.id.tv_user_account_init_password_tips);
        commitButton = (NextButton) findViewById(R.id.user_account_confirm_password_commit);

        initPasswordMode();
    }

    /**
     * service_money takes precedence over the session's account status. Status 0 means first-time
     * setup with the old field hidden. Status 1 needs the control type to choose between change
     * (old field stays visible) and comeback (old field hidden). Hidden old fields still get the
     * watcher and checker in setListeners.
     */
    private void initPasswordMode() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if ("service_money".equals(accountControlType)) {
            passwordMode = PASSWORD_MODE_SERVICE_MONEY_UNINIT;

            setTitle(R.string.user_account_safe_setting_password);
            oldPasswordView.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            // getAccountInfo() is dereferenced directly, so the session must already hold account
            // info when this screen opens.
            int accountStatus = UserSession.getInstance().getAccountInfo().getAccountStatus();
            switch (accountStatus) {
                case 0:
                    setTitle(R.string.user_account_safe_setting_password);
                    passwordMode = PASSWORD_MODE_UNINIT;
                    oldPasswordView.setVisibility(View.GONE);
                    tipsText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if ("change_password".equals(accountControlType)) {
                        setTitle(R.string.user_account_safe_change_password);
                        passwordMode = PASSWORD_MODE_MORDIFY;
                    } else if ("comeback_password".equals(accountControlType)) {
                        setTitle(R.string.user_account_safe_comeback_password);
                        passwordMode = PASSWORD_MODE_SCORE_COMEBACK;
                        oldPasswordView.setVisibility(View.GONE);
                    }
                    break;
                default:
            }
        }
    }

    protected void setListeners() {

        oldPasswordView.setChecker(R.id.tips_old_password, oldPasswordChecker);
        oldPasswordView.addTextChangedListener(passwordWatcher);
        newPasswordView1.setChecker(R.id.tips_new_password1, oldPasswordChecker);
        newPasswordView1.addTextChangedListener(passwordWatcher);
        newPasswordView2.setChecker(R.id.tips_new_password2, oldPasswordChecker);
        newPasswordView2.addTextChangedListener(passwordWatcher);

        commitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // First-time setup and service-money setup share one request; submitInitPassword
                // tells them apart only inside its callbacks.
                switch (passwordMode) {
                    case PASSWORD_MODE_UNINIT:
                    case PASSWORD_MODE_SERVICE_MONEY_UNINIT:
                        submitInitPassword();
                        break;
                    case PASSWORD_MODE_MORDIFY:
                        submitChangePassword();
                        break;
                    case PASSWORD_MODE_SCORE_COMEBACK:
                        submitComebackPassword();
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Sends both new fields plus the SMS code via changePassword. Only PASSWORD_MODE_UNINIT opens
     * UserAccountInfoActivity, passing a success or fail flag that the info screen turns into a
     * toast, along with the real-name model. Service-money mode simply finishes. A server error
     * status also ends the screen, while a network error only toasts and keeps the form open for
     * another try.
     */
    private void submitInitPassword() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String accessToken = userInfo.getAccessToken();
        String newPassword = newPasswordView1.getText().toString();
        String confirmPassword = newPasswordView2.getText().toString();

        MerchantApiManager.getInstance().changePassword(accessToken, newPassword, confirmPassword, smsCode, new ResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (passwordMode == PASSWORD_MODE_UNINIT) {
                    Intent intent = new Intent(UserAccountConfirmPasswordActivity.this, UserAccountInfoActivity.class);
                    intent.putExtra("init_password_flag", "init_password_flag_success");
                    intent.putExtra("mRealNameAuthModel", realNameAuthModel);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, NetworkErrorHelper.getErrorMessage(error, UserAccountConfirmPasswordActivity.this));
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMessage) {
                // The toast shows the server message followed by its code in brackets, e.g.
                // 'invalid code[E1]'.
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, errorMessage + "[" + errorCode + "]");
                if (passwordMode == PASSWORD_MODE_UNINIT) {
                    Intent intent = new Intent(UserAccountConfirmPasswordActivity.this, UserAccountInfoActivity.class);
                    intent.putExtra("init_password_flag", "init_password_flag_fail");
                    intent.putExtra("mRealNameAuthModel", realNameAuthModel);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Works like submitInitPassword but also sends the old password via changeOldPassword. Only
     * success leaves the screen; both error paths toast and keep the entered values.
     */
    private void submitChangePassword() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String accessToken = userInfo.getAccessToken();
        String oldPassword = oldPasswordView.getText().toString();
        String newPassword = newPasswordView1.getText().toString();
        String confirmPassword = newPasswordView2.getText().toString();

        MerchantApiManager.getInstance().changeOldPassword(accessToken, oldPassword, newPassword, confirmPassword, smsCode, new ResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, R.string.user_account_password_change_init_success);
                Intent intent = new Intent(UserAccountConfirmPasswordActivity.this, UserAccountInfoActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, NetworkErrorHelper.getErrorMessage(error, UserAccountConfirmPasswordActivity.this));
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMessage) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, errorMessage + "[" + errorCode + "]");
            }
        });
    }

    /**
     * resetPasswordWithScore also receives comebackAmount from the intent, which is 0 if the extra
     * was missing. Success shows its own toast before opening the info screen.
     */
    private void submitComebackPassword() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String accessToken = userInfo.getAccessToken();
        String newPassword = newPasswordView1.getText().toString();
        String confirmPassword = newPasswordView2.getText().toString();

        MerchantApiManager.getInstance().resetPasswordWithScore(accessToken, newPassword, confirmPassword, comebackAmount, smsCode, new ResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, R.string.user_account_safe_comeback_password_succ);
                Intent intent = new Intent(UserAccountConfirmPasswordActivity.this, UserAccountInfoActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, NetworkErrorHelper.getErrorMessage(error, UserAccountConfirmPasswordActivity.this));
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMessage) {
                MessageUtil.showShortToast(UserAccountConfirmPasswordActivity.this, errorMessage + "[" + errorCode + "]");
            }
        });
    }
}
