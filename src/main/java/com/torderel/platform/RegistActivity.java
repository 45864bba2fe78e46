/*
 * Runs a phone-number and SMS-code screen whose flow is chosen by the integer registType from the
 * launching intent. Type 0 also collects a real name and ID card, requests a "reg" SMS code and
 * validates the user before opening SetRegistPswActivity. Types 1 and 5 check the number's
 * binding: type 5 then submits modifyMobile and shows a result screen, and type 1 verifies the
 * code and opens TakePhotoRegActivity. Type 6 queries device status, then the account's system
 * type, before opening FindPasswrodActivity. registModel carries phone, smsToken and code between
 * the steps, and a shared countdown with attemptCount, verifyFailed, verifiedPhone and canSendCode
 * decides when the get-code button is enabled.
 */
package com.torderel.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.entity.ValidateRegisterUserModel;
import com.torderel.platform.mvpview.SetRegistPswActivity;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.SystemTypeModel;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.CountdownTimer;
import com.torderel.platform.util.GroupingTextWatcher;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.SimpleTextWatcher2;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class RegistActivity
        extends BaseStuffActivity implements View.OnClickListener
{

    @BindView(R.id.register_mobile)
    ClearTextEditView   mRegisterMobileEt;
    @BindView(R.id.verify_et)
    ClearTextEditView   mVerifyEt;
    @BindView(R.id.get_verify_btn)
    Button              mGetVerifyBtn;
    @BindView(R.id.btn_register_next)
    NextButton          mRegisterNextBtn;

    @BindView(R.id.tv_sn)
    TextView mTvSn;

    @BindView(R.id.cte_rg_name)
    ClearTextEditView mCteRgName;

    @BindView(R.id.cte_rg_id_card)
    ClearTextEditView mCteRgIdCard;

    @BindView(R.id.ll_safe)
    LinearLayout mLlSafe;

    /**
     * Comes from the "regist_model" intent extra, or is created empty when that extra is absent
     * but other extras exist. Successful steps fill in phone, smsToken, verify, name and card, and
     * the model is then passed on to the next activity.
     */
    private RegistModel    registModel;
    /**
     * Holds only the most recent countdown. Each startCountDown replaces it, and markVerifyFailed
     * and resetVerifyStateIfEmpty cancel it and then call onFinish themselves.
     */
    CountdownTimer countDownTimer;
    /**
     * Stays 0 until a get-code click passes phone validation. While it is 0, the code checker
     * always fails, so the next button cannot be enabled.
     */
    int              verifyCodeSent = 0;
    /**
     * Read from the "regist_type" extra, with 0 as the default. Only 0, 1, 5 and 6 have branches
     * here.
     */
    private int    registType;
    /**
     * Used only by the type 5 modifyMobile call. The binding check instead takes its token from
     * the logged-in user.
     */
    private String accessToken;

    /**
     * Registered for local broadcasts in onCreate and unregistered in onDestroy.
     */
    private LocationReceiver locationReceiver;
    /**
     * Only ever set to true, by markVerifyFailed. Once set, it combines with verifiedPhone to keep
     * the get-code button disabled for a rejected number.
     */
    private boolean verifyFailed = false;

    // Phone number whose code request was rejected or failed
    private String verifiedPhone;

    /**
     * False while the countdown is ticking and true again on finish. phoneWatcher will not enable
     * the button while it is false.
     */
    private boolean canSendCode = true;

    /**
     * Counts successful code requests. Countdown onFinish reads it, and it is reset to 0 by
     * resetVerifyStateIfEmpty and by a successful return from CannotReceiveSMSActivity.
     */
    private int attemptCount = 0;

    /**
     * When true, a tap on the get-code button opens CannotReceiveSMSActivity instead of sending
     * another request.
     */
    private boolean cannotReceiveSms = false;

    /**
     * Calls validate(true) on the field as it loses focus, so format problems are reported when
     * the user leaves the field rather than on every keystroke.
     */
    private View.OnFocusChangeListener focusValidationListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                ((ClearTextEditView) v).validate(true);
            }
        }
    };

    /**
     * The order matters. Views are bound first, and the intent is read before configureByType and
     * fillPhoneFromModel use registType and registModel. The text watchers are attached only after
     * the phone is filled in, so the prefill does not go through phoneWatcher; configureByType
     * sets the button state for it instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        readIntentExtras();
        registerLocationReceiver();
        configureByType();
        fillPhoneFromModel();
        setupInputListeners();
        setupClickAndFocusListeners();
        resetVerifyStateIfEmpty();
    }

    /**
     * Despite its name, the reset happens when the code field already has text. That text is
     * cleared, and if a phone is also present, any running countdown is ended and the buttons are
     * reset. A nonzero attempt counter is always cleared.
     */
    private void resetVerifyStateIfEmpty() {
        if (StringUtils.isNotEmpty(VdsAgent.trackEditTextSilent(mVerifyEt).toString())) {
            mVerifyEt.setText("");
            if (StringUtils.isNotEmpty(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString())) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Calling onFinish by hand applies the finished-countdown label and
                    // canSendCode. The button state is then forced just below.
                    countDownTimer.onFinish();
                }
                mGetVerifyBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(false);
            }
        }

        if (attemptCount != 0) {
            attemptCount = 0;
            // Restores the first-time label, replacing a "can't receive SMS" or "get again" label
            // left by a finished countdown.
            mGetVerifyBtn.setText(R.string.get_verify);
            cannotReceiveSms = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(locationReceiver);
        }
    }

    /**
     * The location helper is initialised with the application context before the receiver starts
     * listening for the "intent_broadcast_location" local broadcast.
     */
    private void registerLocationReceiver() {
        BaiduLocationHelper.getInstance(IApplication.getApplication())
                .initLocation();
        locationReceiver = new LocationReceiver();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(locationReceiver,
                   new IntentFilter("intent_broadcast_location"));
    }

    /**
     * If the intent has no extras at all, registType keeps 0 and registModel is left unassigned.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {

            registModel = (RegistModel) intent.getSerializableExtra("regist_model");
            registType = intent.getIntExtra("regist_type", 0);
            if (registModel == null) {
                registModel = new RegistModel();
            }
            accessToken = intent.getStringExtra("access_token");
        }
    }

    /**
     * Type 0 is the only type that shows the name, ID card and ll_safe views. Type 6 keeps tv_sn
     * visible with the find-password header, and types 1 and 5 hide it. Other values leave the
     * layout defaults.
     */
    private void configureByType() {
        setTitle(R.string.regist_past_one);
        if (registType == 0) {
            setTitle(R.string.regist_past_one);
            mRegisterNextBtn.setText(R.string.next);
            mTvSn.setVisibility(View.GONE);
            mCteRgIdCard.setVisibility(View.VISIBLE);
            mCteRgName.setVisibility(View.VISIBLE);
            mLlSafe.setVisibility(View.VISIBLE);

        } else if (registType == 1) {
            setTitle(R.string.modify_now_one);
            mTvSn.setVisibility(View.GONE);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);
        } else if (registType == 5) {
            setTitle(R.string.modify_phont_number);
            mTvSn.setVisibility(View.GONE);
            mRegisterNextBtn.setText(R.string.commit);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);
        } else if (registType == 6) {
            setTitle(R.string.title_find_passwrod);
            mTvSn.setText(R.string.header_find_password);

            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);
        }

        // Uses the prefilled phone to decide the get-code button's initial state. A 13-character
        // value containing two spaces strips to 11 characters and enables the button; any other
        // length disables it.
        if (registModel != null && registModel.getPhone() != null) {
            if (StringUtils.removeSpaces(registModel.getPhone())
                    .length() == 11) {
                mGetVerifyBtn.setEnabled(true);
            }
            else {
                mGetVerifyBtn.setEnabled(false);
            }
        }
    }

    /**
     * Assumes registModel was set in readIntentExtras.
     */
    private void fillPhoneFromModel() {
        mRegisterMobileEt.setText(registModel.getPhone());
    }

    /**
     * phoneWatcher gates the get-code button. inputWatcher re-evaluates the next button whenever
     * the code, name or ID card text changes, and each checker decides validity and shows its tip.
     */
    private void setupInputListeners() {
        mRegisterMobileEt.addTextChangedListener(phoneWatcher);
        mRegisterMobileEt.addTextChangedListener(new GroupingTextWatcher(mRegisterMobileEt, 1));
        mVerifyEt.addTextChangedListener(inputWatcher);
        mCteRgName.addTextChangedListener(inputWatcher);
        mCteRgIdCard.addTextChangedListener(inputWatcher);
        mRegisterMobileEt.setOnFocusChangeListener(focusValidationListener);
        mVerifyEt.setOnFocusChangeListener(focusValidationListener);
        // The phone is valid when the text without spaces passes StringUtils.isValidMobile. The
        // error tip is shown only when hasFocus is true; a valid value always hides the tip.
        mRegisterMobileEt.setChecker(R.id.tips_phone, new ClearTextEditView.InputChecker()
        {

            @Override
            public boolean check(ClearTextEditView view, boolean hasFocus) {
                boolean flag = true;
                String phone = VdsAgent.trackEditTextSilent(view)
                        .toString();
                phone = StringUtils.removeSpaces(phone);

                if (!StringUtils.isValidMobile(phone)) {
                    flag = false;
                    if (hasFocus) {
                        view.showTipMessage(R.string.format_error_mobile);
                    }
                }
                else {
                    view.hideTipMessage();
                }
                return flag;
            }
        });

        mRegisterMobileEt.addTextChangedListener(new GroupingTextWatcher(mRegisterMobileEt, 1));
        // Unlike the other checkers, this flag starts false. Before any code is requested, it
        // fails without looking at the text and, when hasFocus is true, empties the field and asks
        // the user to get a code first. After a request, the code must pass
        // StringUtils.isValidVerifyCode.
        mVerifyEt.setChecker(R.id.tips_verify_et, new ClearTextEditView.InputChecker()
        {

            @Override
            public boolean check(ClearTextEditView view, boolean hasFocus) {
                boolean flag = false;
                String verifyCode = VdsAgent.trackEditTextSilent(view)
                        .toString();
                if (verifyCodeSent == 0) {
                    if (hasFocus) {
                        view.setText(null);
                        view.showTipMessage(R.string.get_verify_tip);
                    }
                }
                else {
                    if (StringUtils.isValidVerifyCode(verifyCode)) {
                        flag = true;
                        view.hideTipMessage();
                    }
                    else {
                        if (hasFocus) {
                            view.showTipMessage(R.string.input_verify_tip_format);
                        }
                    }
                }

                return flag;
            }
        });

        // The real name is checked after removing spaces, and the tip appears only when hasFocus
        // is true.
        mCteRgName.setChecker(R.id.tips_name, new ClearTextEditView.InputChecker()
        {

            @Override
            public boolean check(ClearTextEditView view, boolean hasFocus) {
                boolean flag = true;
                String phone = VdsAgent.trackEditTextSilent(view)
                        .toString();
                phone = StringUtils.removeSpaces(phone);

                if (!StringUtils.isValidRealName(phone)) {
                    flag = false;
                    if (hasFocus) {
                        view.showTipMessage(R.string.format_error_realname);
                    }
                }
                else {
                    view.hideTipMessage();
                }
                return flag;
            }
        });
        // The ID card is checked after removing spaces with StringUtils.isValidIdCard, and the tip
        // appears only when hasFocus is true.
        mCteRgIdCard.setChecker(R.id.tips_id_card, new ClearTextEditView.InputChecker()
        {

            @Override
            public boolean check(ClearTextEditView view, boolean hasFocus) {
                boolean flag = true;
                String phone = VdsAgent.trackEditTextSilent(view)
                        .toString();
                phone = StringUtils.removeSpaces(phone);

                if (!StringUtils.isValidIdCard(phone)) {
                    flag = false;
                    if (hasFocus) {
                        view.showTipMessage(R.string.format_error_idcard);
                    }
                }
                else {
                    view.hideTipMessage();
                }
                return flag;
            }
        });
    }

    /**
     * Registers this activity for the two button clicks. It also adds phone-field handlers that
     * react to edits and to gaining focus.
     */
    private void setupClickAndFocusListeners() {
        mGetVerifyBtn.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);

        mRegisterMobileEt.setOnTextChange(new ClearTextEditView.TextChangeListener()
        {

            @Override
            public void onTextChange(String text, String newText) {
                Logger.e("old" + text + " " + newText);
                // For type 1, editing the number clears the phone saved by a successful code
                // request. submitNext then finds no match and asks for a new code.
                if (registType == 1) {
                    registModel.phone = null;
                }
            }
        });
        // A rejected code request colours the number with R.color.regist. Focusing the field again
        // restores the normal text colour.
        mRegisterMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRegisterMobileEt.setTextColor(getResources().getColor(R.color.edit_text_color));
                }
            }
        });
    }

    /**
     * VdsAgent.onClick is called first with the clicked view. The get-code button either requests
     * a code or, once cannotReceiveSms is set, opens the help screen.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        switch (view.getId()) {
            case R.id.get_verify_btn:
                if (cannotReceiveSms) {
                    openCannotReceiveSms();
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.btn_register_next:
                submitNext();
                break;
            case R.id.btn_switch_system_1_0:
                openFindPasswordActivity(0);
                break;
            case R.id.btn_switch_system_2_0:
                openFindPasswordActivity(1);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 43622 is the value matched in onActivityResult.
     */
    private void openCannotReceiveSms() {
        Intent intent = new Intent();
        intent.setClass(RegistActivity.this, CannotReceiveSMSActivity.class);
        startActivityForResult(intent, 43622);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult--------------");
        // Only a RESULT_OK reply that carries data is handled. For request 43622, the label,
        // counter and cannotReceiveSms flag are reset so the next tap requests a code again.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 43622:
                    mGetVerifyBtn.setText(R.string.get_verify);
                    attemptCount = 0;
                    cannotReceiveSms = false;
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the callback for modifyMobile. Success opens the result screen with true, and any
     * other status opens it with false and the server message. The error code is passed as null in
     * both cases.
     */
    private ResponseCallback call() {
        ApiCallback call = new ApiCallback()
        {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(Object respObj) {
                progressDialogBoxDismiss();
                navigateToResult(true, null, null);
            }

            @Override
            public void onOtherStatus(String code, String message) {
                progressDialogBoxDismiss();
                navigateToResult(false, null, message);
            }
        };
        return call;
    }

    private void modifyPhoneNumber(String mobile,
                                   String verifyCode,
                                   String accessToken)
    {
        MerchantApiManager.getInstance()
                .modifyMobile(mobile, verifyCode, accessToken, call());
    }

    /**
     * Sends regist_type, result, errorCode and message to UploadingModifyBankCardInfoActivity,
     * which is started through VdsAgent.startActivity.
     */
    private void navigateToResult(boolean result, String code, String message) {
        Intent intent = new Intent();
        intent.setClass(RegistActivity.this, UploadingModifyBankCardInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("result", result);
        intent.putExtra("errorCode", code);
        intent.putExtra("message", message);
        if(!(RegistActivity.this instanceof Context)){
            RegistActivity.this.startActivity(intent);
        }else {
            VdsAgent.startActivity(RegistActivity.this, intent);
        }
    }

    /**
     * Phone validation runs with tips shown. On success, verifyCodeSent is set, focus moves to the
     * code field and the spaces are stripped. The 60000 ms countdown starts before the request is
     * sent, so the button stays disabled while the call is in flight; with 1000 ms ticks, the
     * label counts the seconds down from about 60. For a type other than 0, 1, 5 or 6, no request
     * is sent.
     */
    private void requestVerifyCode() {
        Logger.e("-----点击获取验证码------");
        boolean flag = mRegisterMobileEt.validate(true);
        if (flag) {
            verifyCodeSent = 1;
            mRegisterMobileEt.clearFocus();
            mVerifyEt.requestFocus();
            String mobile = VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString();
            mobile = StringUtils.removeSpaces(mobile);
            if (registType == 0) {
                startCountDown(60000L);
                sendRegisterVerifyCode(mobile);
            }
            else if (registType == 1 || registType == 5) {
                startCountDown(60000L);
                sendModifyVerifyCode(mobile);
            }
            else if (registType == 6) {
                startCountDown(60000L);
                sendFindPasswordCode(mobile);
            }
        }
    }

    /**
     * This request goes through queryDeviceStatus. Unlike the register and modify paths, success
     * does not store the phone in registModel, and type 6 submission does not compare it.
     */
    private void sendFindPasswordCode(String mobile) {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        final String phone = mobile;
        ApiCallback respCall = new ApiCallback()
        {
            @Override
            public void onSuccess(Object respObj) {
                handleSuccess((JSONObject) respObj);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            public void handleSuccess(JSONObject model) {

                super.onSuccess(model);
                attemptCount ++;
                MessageUtil.showShortToast(RegistActivity.this, R.string.verify_success);
                // A successful reply starts a new 60-second countdown and assigns it to
                // countDownTimer.
                startCountDown(60 * 1000L);
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                markVerifyFailed();
            }

            // A rejected number is shown in the error colour and remembered in verifiedPhone.
            // markVerifyFailed then makes the finished countdown keep the button disabled while
            // the field still holds that number.
            @Override
            public void onOtherStatus(String code, String message) {
                super.onOtherStatus(code, message);
                mRegisterMobileEt.setTextColor(getResources().getColor(R.color.regist));
                verifiedPhone = phone;
                markVerifyFailed();
            }
        };
        MerchantApiManager.getInstance()
                .queryDeviceStatus(mobile, respCall);
    }

    /**
     * The binding check uses the access token of the user held by IApplication, not the token from
     * the intent.
     */
    private void sendModifyVerifyCode(final String phone) {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        ApiCallback respCall = new ApiCallback()
        {
            @Override
            public void onSuccess(Object respObj) {
                handleSuccess((JSONObject) respObj);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            // Storing the phone here is what later lets submitNext accept the typed number for
            // types 1 and 5.
            public void handleSuccess(JSONObject model) {
                super.onSuccess(model);
                attemptCount ++;
                registModel.phone = phone;
                MessageUtil.showShortToast(RegistActivity.this, R.string.verify_success);
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                markVerifyFailed();
            }

            // Type 5 reports a rejection on the result screen with its code and message. Other
            // types show a toast with the message and the code in brackets.
            @Override
            public void onOtherStatus(String code, String message) {
                progressDialogBoxDismiss();
                if (registType == 5) {
                    navigateToResult(false, code, message);
                } else {
                    MessageUtil.showShortToast(RegistActivity.this, message + "[" + code + "]");
                }
                markVerifyFailed();
            }
        };
        UserModel user = IApplication.getApplication()
                .getUserInfo();
        MerchantApiManager.getInstance()
                .checkMobileBinding(phone, user.getAccessToken(), respCall);
    }

    /**
     * The request uses the "reg" purpose and only runs for type 0. The success object is cast to a
     * String SMS token.
     */
    private void sendRegisterVerifyCode(final String mobile) {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        if (registType == 0) {
            ResponseCallback respCall = new ResponseCallback()
            {
                @Override
                public void onSuccess(Object respObj) {
                    handleSmsToken((String) respObj);
                }

                // The attempt counter rises even when the token is empty. A non-empty token is
                // saved together with the phone; these are the values that submitNext and
                // verification rely on.
                public void handleSmsToken(String sms_Token) {
                    progressDialogBoxDismiss();
                    attemptCount ++;
                    if (StringUtils.isNotEmpty(sms_Token)) {
                        MessageUtil.showShortToast(RegistActivity.this, getString(R.string.send_verify_code_tip, mobile));
                        registModel.smsToken = sms_Token;
                        registModel.phone = mobile;
                    }
                    else {
                        MessageUtil.showShortToast(RegistActivity.this, R.string.unknow_error_title);
                    }
                }

                // A network failure shows the helper's message and ends the countdown.
                // verifiedPhone is not set on this path, so the button is re-enabled when onFinish
                // runs.
                @Override
                public void onNetError(VolleyError error) {
                    progressDialogBoxDismiss();
                    markVerifyFailed();
                    MessageUtil.showShortToast(RegistActivity.this, NetworkErrorHelper.getErrorMessage(error, RegistActivity.this));
                }

                // markVerifyFailed runs onFinish, which disables the button because the failed
                // phone matches the field. The explicit setEnabled(true) that follows leaves the
                // button enabled anyway.
                @Override
                public void onOtherStatus(String code, String message) {
                    progressDialogBoxDismiss();
                    mRegisterMobileEt.setTextColor(getResources().getColor(R.color.regist));
                    verifiedPhone = mobile;
                    markVerifyFailed();

                    mGetVerifyBtn.setEnabled(true);
                    MessageUtil.showShortToast(mContext, message + "[" + code + "]");
                }
            };
            MerchantApiManager.getInstance()
                    .sendSmsCode(mobile, "reg", respCall);
        }
    }

    // Stops the countdown and runs its finish handling right away
    private void markVerifyFailed() {
        // The flag is set before onFinish runs so that onFinish sees the failure.
        verifyFailed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * The button is disabled before the countdown starts. Each call creates and starts a new
     * CountdownTimer with 1000 ms ticks and stores it in countDownTimer.
     */
    private void startCountDown(long millisInFuture) {
        mGetVerifyBtn.setEnabled(false);
        countDownTimer = new CountdownTimer(millisInFuture, 1000L)
        {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left. For example, 59400 ms remaining divided by
                // 1000 gives 59.
                mGetVerifyBtn.setText(getString(R.string.waiting_verify_code, millisUntilFinished / 1000L));
                mGetVerifyBtn.setEnabled(false);
                canSendCode = false;
            }

            @Override
            public void onFinish() {
                // Every third attempt offers the "can't receive SMS" option
                if (attemptCount % 3 == 0 && attemptCount != 0) {
                    cannotReceiveSms = true;
                    mGetVerifyBtn.setText(R.string.can_not_receive_sms);
                } else {
                    cannotReceiveSms = false;
                    mGetVerifyBtn.setText(R.string.reget_verify_code);
                }

                canSendCode = true;
                // The button stays disabled only if a number was rejected, the field still holds
                // that same number without spaces, and a failure was recorded. Changing the number
                // re-enables the button.
                if (StringUtils.isNotEmpty(verifiedPhone)
                        && verifiedPhone.equals(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mRegisterMobileEt)
                                                                                  .toString()))
                        && verifyFailed) {
                    mGetVerifyBtn.setEnabled(false);
                }
                else {
                    mGetVerifyBtn.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * The button is enabled only when the text without spaces is exactly 11 characters and no
     * countdown is running. Typing during a countdown therefore never re-enables it.
     */
    private TextWatcher phoneWatcher = new SimpleTextWatcher2()
    {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s) && StringUtils.removeSpaces(s.toString())
                    .length() == 11 && canSendCode) {
                mGetVerifyBtn.setEnabled(true);
            }
            else {
                mGetVerifyBtn.setEnabled(false);
            }
        }
    };

    private TextWatcher inputWatcher = new SimpleTextWatcher2()
    {
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };

    /**
     * Runs the checkers with validate(false), so no tips appear while typing. Type 0 also needs a
     * trimmed valid name and ID card and sets both setEnabled and setViewEnable. Other types
     * change only the view-enable state.
     */
    private void updateNextButtonState() {
        if (mRegisterMobileEt.validate(false) && mVerifyEt.validate(false)) {
            if (registType == 0) {
                if (StringUtils.isValidRealName(VdsAgent.trackEditTextSilent(mCteRgName)
                                                        .toString()
                                                        .trim()) && StringUtils.isValidIdCard(VdsAgent.trackEditTextSilent(mCteRgIdCard)
                                                                                                      .toString()
                                                                                                      .trim()))
                {
                    mRegisterNextBtn.setEnabled(true);
                    mRegisterNextBtn.setViewEnable(true);
                }
                else {
                    mRegisterNextBtn.setEnabled(false);
                    mRegisterNextBtn.setViewEnable(false);
                }
            }
            else {
                mRegisterNextBtn.setViewEnable(true);
            }
        }
        else {
            mRegisterNextBtn.setViewEnable(false);
        }
    }

    /**
     * Validation runs again with tips shown. Type 6 goes straight to the system-type lookup. Other
     * types need the typed number without spaces to equal registModel.phone, which is saved by a
     * successful code request; if it does not match, the code is cleared and the user is asked to
     * request one.
     */
    private void submitNext() {
        boolean flag = mRegisterMobileEt.validate(true) && mVerifyEt.validate(true);
        if (flag) {
            if (registType == 6) {
                checkSystemType();
            }
            else if (registModel.phone != null && registModel.phone
                                                                .equals(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mRegisterMobileEt)
                                                                                                         .toString())))
            {
                registModel.verify = VdsAgent.trackEditTextSilent(mVerifyEt).toString();
                if (registType == 5) {
                    // Type 5 submits the change at once and skips SMS verification in this screen.
                    modifyPhoneNumber(registModel.phone, registModel.verify, accessToken);
                    return;
                }
                else if (registType == 0) {
                    // The name and ID card are trimmed and stripped of spaces before being stored
                    // for validateRegisterUser.
                    registModel.setUserName(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mCteRgName).toString()
                                                                             .trim()));
                    registModel.setCardId(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mCteRgIdCard).toString()
                                                                           .trim()));
                }
                proceedAfterVerify();
            }
            else {
                mVerifyEt.setText("");
                mVerifyEt.requestFocus();
                MessageUtil.showShortToast(this, R.string.receipt_verifycode);
            }
        }
    }

    /**
     * Passes the number without spaces, the trimmed code, and the chosen system (0 or 1) to
     * FindPasswrodActivity.
     */
    private void openFindPasswordActivity(int type) {
        FindPasswrodActivity.show(this,
                                  StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString()),
                                  VdsAgent.trackEditTextSilent(mVerifyEt).toString()
                                          .trim(),
                                  type);
    }

    /**
     * For type 1, the stored SMS token is replaced with the logged-in user's access token before
     * verification.
     */
    private void proceedAfterVerify() {
        if (registType == 1) {
            UserModel user = IApplication.getApplication()
                    .getUserInfo();
            registModel.smsToken = user.getAccessToken();
        }
        verifyAndContinue();
    }

    /**
     * The progress dialog shown here is dismissed by whichever callback finishes. Type 0 goes to
     * user validation, and the other types verify the SMS code with the phone, smsToken and code
     * from registModel.
     */
    private void verifyAndContinue() {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        if (registType == 0) {
            validateRegisterUser();
        }
        else {
            ApiCallback respCall = new ApiCallback()
            {
                @Override
                public void onSuccess(Object respObj) {
                    handleSuccess((JSONObject) respObj);
                }

                @Override
                public void onFinish() {
                    progressDialogBoxDismiss();
                }

                public void handleSuccess(JSONObject model) {

                    super.onSuccess(model);
                    progressDialogBoxDismiss();
                    startTakePhotoActivity();
                }
            };
            MerchantApiManager.getInstance()
                    .verifySmsCode(registModel.phone,
                                   registModel.smsToken,
                                   registModel.verify,
                                   respCall);
        }
    }

    /**
     * Only type 1 opens the photo step, passing registType and the filled model. For any other
     * type, success here starts nothing.
     */
    private void startTakePhotoActivity() {
        Intent intent = new Intent();
        if (registType == 1) {
            intent.setClass(RegistActivity.this, TakePhotoRegActivity.class);
            intent.putExtra("regist_type", registType);
            intent.putExtra("regist_model", registModel);
            if(!(RegistActivity.this instanceof Context)){
                RegistActivity.this.startActivity(intent);
            }else {
                VdsAgent.startActivity(RegistActivity.this, intent);
            }
        }
    }

    /**
     * Sends the name, card, phone, code and invitation code from registModel. A successful reply
     * adds the registration id and the inviter's mobile to the model before opening the password
     * screen with it.
     */
    private void validateRegisterUser() {

        ApiCallback2<ValidateRegisterUserModel> respCall = new ApiCallback2<ValidateRegisterUserModel>()
        {
            @Override
            public void onSuccess(ValidateRegisterUserModel respObj) {
                handleValidateResult(respObj);
            }

            public void handleValidateResult(ValidateRegisterUserModel model) {
                progressDialogBoxDismiss();
                registModel.setUuIdRegister(model.uuIdRegister);
                registModel.getInvitePersonModel()
                        .setMobile(model.mobileFather);
                RegistActivity activity = RegistActivity.this;
                Intent intent = new Intent(RegistActivity.this,
                                           SetRegistPswActivity.class).putExtra("regist_model", registModel);
                if(!(activity instanceof Context)){
                    activity.startActivity(intent);
                }else {
                    VdsAgent.startActivity(activity, intent);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(RegistActivity.this, NetworkErrorHelper.getErrorMessage(error, RegistActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String message) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, message + "[" + code + "]");
            }
        };
        MerchantApiManager.getInstance()
                .validateRegisterUser(registModel.getUserName(),
                                      registModel.getCardId(),
                                      registModel.getPhone(),
                                      registModel.verify,
                                      registModel.getOprBeinvitedCode(),
                                      respCall);
    }


    /**
     * Builds a full-screen dialog with a white background offering the two systems. The content
     * and size are set on the window after the dialog is shown, because AlertDialog installs its
     * own layout when it is first shown.
     */
    private void showSwitchSystemDialog() {
        final AlertDialog chooseDialog = new AlertDialog.Builder(this).create();
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(this)
                .inflate(R.layout.dialog_choose_account, null);

        ImageView ivCancel = (ImageView) root.findViewById(R.id.iv_switch_system_type_close);
        Button    btnCommit1 = (Button) root.findViewById(R.id.btn_switch_system_1_0);
        Button    btnCommit2    = (Button) root.findViewById(R.id.btn_switch_system_2_0);

        if(!(chooseDialog instanceof AlertDialog)) {
            chooseDialog.show();
        } else {
            VdsAgent.showDialog((AlertDialog) chooseDialog);
        }
        Window dialogWindow = chooseDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(root);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        // Closing only dismisses the dialog. Each system button dismisses it and opens
        // find-password with system 0 or 1.
        ivCancel.setOnClickListener(v -> onCloseDialogClicked(chooseDialog, v));
        btnCommit1.setOnClickListener(v -> onSwitchSystem1Clicked(chooseDialog, v));
        btnCommit2.setOnClickListener(v -> onSwitchSystem2Clicked(chooseDialog, v));
    };

    static final void onCloseDialogClicked(AlertDialog chooseDialog, View v) {
        chooseDialog.dismiss();
    }

    final void onSwitchSystem1Clicked(AlertDialog chooseDialog, View v){
        chooseDialog.dismiss();
        openFindPasswordActivity(0);
    }

    final void onSwitchSystem2Clicked(AlertDialog chooseDialog, View v){
        chooseDialog.dismiss();
        openFindPasswordActivity(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks up the number's system type without spaces. An empty userDistribution or "3" shows the
     * choice dialog, "1" opens system 0, and "2" opens system 1.
     */
    private void checkSystemType(){
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        ApiCallback2 respCall = new ApiCallback2() {
            @Override
            public void onSuccess(Object respObj) {
                handleSystemType((SystemTypeModel)respObj);
            }

            public void handleSystemType(SystemTypeModel model){
                if(TextUtils.isEmpty(model.getUserDistribution())){
                    progressDialogBoxDismiss();
                    showSwitchSystemDialog();
                } else {
                    switch (model.getUserDistribution()){
                        case "1":
                            openFindPasswordActivity(0);
                            break;
                        case "2":
                            openFindPasswordActivity(1);
                            break;
                        case "3":
                            progressDialogBoxDismiss();
                            showSwitchSystemDialog();
                            break;
                    }
                }
            }

            // A network failure shows the generic connection error rather than the helper's
            // message used elsewhere.
            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onOtherStatus(String code, String message) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(RegistActivity.this, message + "[" + code + "]");
            }
        };

        MerchantApiManager.getInstance().querySystemType(StringUtils.removeSpaces(VdsAgent.trackEditTextSilent(mRegisterMobileEt).toString()), respCall);
    }

}
