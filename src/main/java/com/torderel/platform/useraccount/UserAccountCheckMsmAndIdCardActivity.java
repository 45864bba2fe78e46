/*
 * Verifies the signed-in user's mobile number by SMS code before a password change, setup or
 * recovery, then forwards to the password-confirmation screen. onCreate reads the account control
 * type from the intent, shows the masked stored mobile, wires text watchers and click listeners,
 * and resets the views. The get-code button starts a 60-second countdown and asks
 * MerchantApiManager for a code, while the next button submits the typed code for checking. For
 * "comeback_password" with ztserviceOpen "1", a face identity check runs first, and its result in
 * onActivityResult decides whether to continue.
 */
package com.torderel.platform.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.CannotReceiveSMSActivity;
import com.torderel.platform.IdentityAuthActivity;
import com.torderel.platform.R;
import com.torderel.platform.UploadingModifyBankCardInfoActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.SmsCodeModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.CountdownTimer;
import com.torderel.platform.util.GroupingTextWatcher;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 校验注册手机号与输入验证码是否一致（通过发送验证码）
 */
public class UserAccountCheckMsmAndIdCardActivity extends BaseStuffActivity implements View.OnClickListener {
    @BindView(R.id.register_mobile)
    ClearTextEditView mRegisterMobileEt;

    @BindView(R.id.verify_et)
    ClearTextEditView mVerifyEt;

    @BindView(R.id.get_verify_btn)
    Button mGetVerifyBtn;

    @BindView(R.id.btn_register_next)
    NextButton mRegisterNextBtn;

    @BindView(R.id.tips_phone)
    TextView mTipsPhone;

    @BindView(R.id.tips_verify_et)
    TextView mTipsVerifyEt;

    @BindView(R.id.verify_idcard)
    ClearTextEditView mVerifyIdcard;

    @BindView(R.id.verify_idcard_icon)
    ImageView mVerifyIdcardIcon;

    @BindView(R.id.veriffy_idcard_rl)
    RelativeLayout mVeriffyIdcardRl;

    /**
     * Compared in the listeners below but never assigned in this class, so it keeps the default 0.
     */
    private int registType;
    /**
     * Set by onRequestFailed and read by the countdown's onFinish when it decides whether to
     * re-enable the get-code button.
     */
    private boolean requestFailed = false;
    private int smsStatus = 0;
    private String lastMobile;
    private CountdownTimer countDownTimer;
    private RegistModel registModel;
    private boolean verifyTimerFinished = true;
    /**
     * Counts SMS requests that reached onSuccess, and resetViews sets it back to 0; the countdown
     * reads it to switch the button into "can't receive SMS" mode after every third send.
     */
    private int smsSendCount = 0;
    /**
     * When true, the get-code button opens CannotReceiveSMSActivity instead of requesting another
     * code.
     */
    private boolean canNotReceiveSms = false;
    /**
     * One of "change_password", "setting_password", "service_money" or "comeback_password"; it
     * picks the title, the SMS type and where a verified code is sent.
     */
    private String accountControlType;
    private RealNameAuthModel realNameAuthModel;



    /**
     * Enables the get-code button only while the mobile field passes its silent validation and its
     * displayed text, separators included, is exactly 13 characters long.
     */
    private TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mRegisterMobileEt.validate(false)
                    && VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString().length() == 13) {
                mGetVerifyBtn.setEnabled(true);
            } else {
                mGetVerifyBtn.setEnabled(false);
            }
        }
    };

    /**
     * Enables the next button, both its clickable state and its NextButton look, only when the
     * code field validates and holds exactly 6 characters.
     */
    private TextWatcher verifyCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mVerifyEt.validate(false)
                    && VdsAgent.trackEditTextSilent(mVerifyEt).toString().length() == 6) {
                mRegisterNextBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(true);
            } else {
                mRegisterNextBtn.setEnabled(false);
                mRegisterNextBtn.setViewEnable(false);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_password_check_msm_idcard);
        ButterKnife.bind(this);

        // call() must run first, because showMaskedMobile calls initTitle, which reads
        // accountControlType.
        call();
        showMaskedMobile();
        addTextWatchers();
        setListeners();

        resetViews();
    }

    private void call() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }


    /**
     * Display the masked mobile phone number.
     */
    private void showMaskedMobile() {
        // Sets the title before the mobile is shown, so the title follows the control type read by
        // call().
        initTitle();

        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // The field is always locked; the get-code button is enabled only when an 11-character
        // stored mobile exists.
        if (userInfo == null) {
            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(false);
        } else if (userInfo.getMobile() != null && userInfo.getMobile().length() == 11){
            StringBuilder builder = new StringBuilder(userInfo.getMobile());
            // Replaces characters 3 to 6 with asterisks, for example "12345678901" becomes
            // "123****8901".
            builder.replace(3, 7, "****");
            mRegisterMobileEt.setText(builder.toString());
            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(true);
        } else {
            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(false);
        }
    }

    private void initTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if ("service_money".equals(accountControlType)) {
            setTitle(getString(R.string.user_account_check_smscode_initaccount));
        } else {
            // Chooses the title from the account status: 0 gets the init-account title, 1 gets the
            // phone title, and any other status keeps the default title.
            switch (UserSession.getInstance().getAccountInfo().getAccountStatus()){
                case 0:
                    setTitle(getString(R.string.user_account_check_smscode_initaccount));
                    break;
                case 1:
                    setTitle(getString(R.string.user_account_check_tellphone));
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Adds the text watchers.
     */
    private void addTextWatchers() {
        mRegisterMobileEt.addTextChangedListener(mobileTextWatcher);
        mVerifyEt.addTextChangedListener(verifyCodeTextWatcher);
        // Added after mobileTextWatcher, so both watchers receive each edit of the same field.
        mRegisterMobileEt.addTextChangedListener(new GroupingTextWatcher(mRegisterMobileEt, 1));
    }

    /**
     * Adds the listeners.
     */
    private void setListeners() {
        mGetVerifyBtn.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);

        // Logs every change to the mobile text and clears registModel.phone when registType is 1.
        mRegisterMobileEt.setOnTextChange(new ClearTextEditView.TextChangeListener() {
            @Override
            public void onTextChange(String oldText, String newText) {
                Logger.e("old" + oldText + " " + newText);
                if (registType == 1) {
                    registModel.phone = null;
                }
            }
        });

        mRegisterMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Resets the text colour whenever the mobile field gains focus.
                    mRegisterMobileEt.setTextColor(getResources().getColor(R.color.edit_text_color));
                }
            }
        });

    }

    private void resetViews() {
        // Clears a typed code and stops any running countdown, calling onFinish by hand so the
        // button label and enabled state are restored at once.
        if (StringUtils.isNotEmpty(VdsAgent.trackEditTextSilent(mVerifyEt).toString())) {
            mVerifyEt.setText("");
            if (StringUtils.isNotEmpty(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString())) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                mGetVerifyBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(false);
            }
        }

        // Clears the send counter and the can't-receive flag together, so the get-code button goes
        // back to its first-request label.
        if (smsSendCount != 0) {
            smsSendCount = 0;
            mGetVerifyBtn.setText(R.string.get_verify);
            canNotReceiveSms = false;
        }

    }



    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.get_verify_btn:
                // Shows the format error only when both the stored mobile and the typed number
                // with spaces removed fail validation; if either one is valid, the request goes
                // ahead.
                if (!StringUtils.isValidMobile(IApplication.getApplication().getUserInfo().getMobile()) && !StringUtils.isValidMobile(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString().trim().replace(" ", ""))) {
                    MessageUtil.showShortToast(this, getResources().getString(R.string.format_error_mobile));
                    return;
                }
                if (canNotReceiveSms) {
                    goToCannotReceiveSms();
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.btn_register_next:
                submitVerify();
                break;
            default:
                break;
        }
    }

    private void goToCannotReceiveSms() {
        Intent i = new Intent();
        i.setClass(this, CannotReceiveSMSActivity.class);
        // Request code 43622 is not handled in onActivityResult, so its result goes to the
        // superclass.
        startActivityForResult(i, 43622);
    }

    private void requestVerifyCode() {
        Logger.e("-----点击获取验证码------");
        // The countdown starts before the request is sent, so the button is already disabled while
        // the request is in flight.
        if (this.mRegisterMobileEt.validate(true)){
            smsStatus = 1;
            mRegisterMobileEt.clearFocus();
            mVerifyEt.setEnabled(true);
            mRegisterNextBtn.setEnabled(true);
            mVerifyEt.requestFocus();
            startCountDown(60000);
            // Maps the control type to an SMS type: change_password is "5", setting_password and
            // service_money are "4", and comeback_password is "6"; for any other type the
            // countdown runs but no code is requested.
            if ("change_password".equals(accountControlType)){
                sendSmsCode("5");
            } else if ("setting_password".equals(accountControlType) || "service_money".equals(accountControlType)){
                sendSmsCode("4");
            } else if ("comeback_password".equals(accountControlType)){
                sendSmsCode("6");
            }
        }

    }



    /**
     * 请求短信验证码
     *
     * @param type "4"、"5" 或 "6"，由 account_control_type 决定
     */
    private void sendSmsCode(String type) {
        // The dialog is dismissed in onFinish, and onOtherStatus dismisses it as well.
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        ApiCallback<SmsCodeModel> handler = new ApiCallback<SmsCodeModel>() {
            @Override
            public void onSuccess(SmsCodeModel model) {
                super.onSuccess(model);
                // Only successful sends are counted, so failures never move the "can't receive
                // SMS" threshold.
                smsSendCount++;
                MessageUtil.showShortToast(UserAccountCheckMsmAndIdCardActivity.this, R.string.verify_success);
                mVerifyEt.setEnabled(true);
                mVerifyEt.setFocusable(true);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                // Stops the countdown early so the user can see the failure state without waiting
                // 60 seconds.
                onRequestFailed();
            }

            @Override
            public void onOtherStatus(String otherCode, String message) {
                progressDialogBoxDismiss();
                if (registType == 5) {
                    goToUploadResult(false, otherCode, message);
                } else {
                    // Shows the server message with its status code in brackets, for example
                    // "busy[1001]".
                    MessageUtil.showShortToast(UserAccountCheckMsmAndIdCardActivity.this, message + "[" + otherCode + "]");
                }
                onRequestFailed();
            }

        };

        // Each of the three accepted types sends the same request with the stored access token and
        // the value "8".
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        if ("4".equals(type)) {
            MerchantApiManager.getInstance().requestSmsCode(userInfo.getAccessToken(), "8", null, handler);
        } else if ("6".equals(type)) {
            MerchantApiManager.getInstance().requestSmsCode(userInfo.getAccessToken(), "8", null, handler);
        } else if ("5".equals(type)) {
            MerchantApiManager.getInstance().requestSmsCode(userInfo.getAccessToken(), "8", null, handler);
        }

    }



    /**
     * Cancelling alone would leave the button disabled with a stale countdown label, so onFinish
     * is called directly to run the end-of-countdown logic.
     */
    private void onRequestFailed() {
        requestFailed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    private void startCountDown(long lengthMills) {
        mGetVerifyBtn.setEnabled(false);
        // Ticks once per second, and each tick disables the button again in case another path
        // enabled it.
        countDownTimer = new CountdownTimer(lengthMills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, for example 59500 ms remaining becomes 59.
                mGetVerifyBtn.setText(getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
                mGetVerifyBtn.setEnabled(false);
                verifyTimerFinished = false;
            }

            @Override
            public void onFinish() {
                // After the 3rd, 6th or 9th successful send the button switches to can't-receive
                // mode; after 1, 2, 4 or 5 sends it offers a resend.
                if (smsSendCount % 3 == 0 && smsSendCount != 0) {
                    canNotReceiveSms = true;
                    mGetVerifyBtn.setText(R.string.can_not_receive_sms);
                } else {
                    canNotReceiveSms = false;
                    mGetVerifyBtn.setText(R.string.reget_verify_code);
                }
                verifyTimerFinished = true;
                if (StringUtils.isNotEmpty(lastMobile) && lastMobile.equals(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString())) && requestFailed) {
                    mGetVerifyBtn.setEnabled(false); // Same number after a failed request: keep the resend button disabled
                } else {
                    mGetVerifyBtn.setEnabled(true); // Otherwise, enable it
                }
            }
        }.start();
    }


    private void submitVerify() {
        // Both validations run with visible errors, and the code field is checked only if the
        // mobile field passes.
        if (this.mRegisterMobileEt.validate(true)
                && this.mVerifyEt.validate(true)) {
            progressDialogBoxShow(getString(R.string.load_waiting),true);
            ApiCallback<JSONObject> handler = new ApiCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    // On success, recovery flows go to identity auth or straight to the recovery
                    // confirmation, and all other types go to the normal confirmation.
                    if ("comeback_password".equals(accountControlType)) {
                        // ztserviceOpen 为 "1" 时先进行实名认证
                        if ("1".equals(IApplication.getApplication().getUserInfo().getZtserviceOpen())) {
                            goToIdentityAuth();
                        } else {
                            goToConfirmPasswordComeback();
                        }
                    } else {
                        if (isVerifyPassed()) {
                            goToConfirmPassword();
                        } else {
                            MessageUtil.showShortToast(UserAccountCheckMsmAndIdCardActivity.this, R.string.user_account_check_smscode_error);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    progressDialogBoxDismiss();
                }
            };

            /**短信验证*/
            UserModel userInfo = IApplication.getApplication().getUserInfo();
            // Sends the full stored mobile, not the masked text in the field, together with the
            // access token and the typed code.
            MerchantApiManager.getInstance().verifySmsCode(userInfo.getMobile(),
                    userInfo.getAccessToken(),
                    VdsAgent.trackEditTextSilent(mVerifyEt).toString(),
                    handler);
        }
    }

    private Boolean isVerifyPassed() {
        return true;
    }

    /**
     * 实名认证
     */
    private void goToIdentityAuth(){
        // Keeps the SMS code in the session token so goToConfirmPasswordWithScore can pass it on
        // after the identity screen returns.
        UserSession.getInstance().setToken(VdsAgent.trackEditTextSilent(mVerifyEt).toString());
        LivingIdentityModel identityModel = new LivingIdentityModel();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        identityModel.setMobile(userInfo.getMobile());
        identityModel.setUsernm(userInfo.getUserName());
        identityModel.setCertseq(userInfo.getCardId());
        identityModel.setIsTest(false);
        // The result arrives in onActivityResult under request code 2233.
        IdentityAuthActivity.showForResult(UserAccountCheckMsmAndIdCardActivity.this, identityModel, 2233);

    }

    private void goToConfirmPasswordComeback() {
        Intent intent = new Intent(this, UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", "comeback_password");
        intent.putExtra("sms_code", VdsAgent.trackEditTextSilent(mVerifyEt).toString());
        // Passes a fixed value of 60 as "Mpssim" when no identity check ran, while the identity
        // path passes the measured score under the same key.
        intent.putExtra("Mpssim", 60);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        finish();
    }


    private void goToConfirmPassword() {

        Intent intent = new Intent(getApplicationContext(), UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("sms_code", VdsAgent.trackEditTextSilent(mVerifyEt).toString());
        // Forwards the real-name model received in the starting intent unchanged.
        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        finish();
    }

    /**
     * Reports a failed SMS request to the upload-result screen, passing the server status code and
     * message.
     */
    private void goToUploadResult(boolean result, String otherCode, String message) {
        Intent i = new Intent();
        i.setClass(this, UploadingModifyBankCardInfoActivity.class);
        i.putExtra("regist_type", registType);
        i.putExtra("result", result);
        i.putExtra("errorCode", otherCode);
        i.putExtra("message", message);
        if (!(this instanceof Context)) {
            startActivity(i);
        } else {
            VdsAgent.startActivity((Context) this, i);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2233:
                handleIdentityResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }



    /**
     * Every RESULT_OK and RESULT_CANCELED outcome closes this screen; any other result code leaves
     * it open.
     */
    private void handleIdentityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    finish();
                } else {
                    LivingIdentityModel livingIdentityModel = data.getParcelableExtra("extra_living_identity_params_model");
                    if (livingIdentityModel != null) {
                        double score = livingIdentityModel.getScores();
                        // Continues only at a score of 45.0 or higher, so for example 44.9 closes
                        // the screen without opening the confirmation.
                        if (score >= 45.0) {
                            goToConfirmPasswordWithScore(score);
                        }
                    }

                    finish();
                }

                break;
            case RESULT_CANCELED:
                finish();
                break;
            default:
                break;

        }
    }


    private void goToConfirmPasswordWithScore(double scores) {

        Intent intent = new Intent(UserAccountCheckMsmAndIdCardActivity.this, UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", "comeback_password");
        // Reads back the SMS code that goToIdentityAuth stored in the session token.
        intent.putExtra("sms_code", UserSession.getInstance().getToken());
        intent.putExtra("Mpssim", scores);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

}
