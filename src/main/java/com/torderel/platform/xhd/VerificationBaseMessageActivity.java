/*
 * Collects the last six digits of the user's ID card and bank card, plus the bank-reserved phone
 * number, then requests an SMS code and submits all of it for real-name verification. On success
 * it opens SetAlipayPasActivity. The ID and card prefixes come from the session's real-name record
 * on every resume, and the bank logo is found by matching the card's leading digits. The code
 * returned by the server is kept in smsCode. Its presence and length decide when Next can be
 * enabled, and the typed code must equal it before anything is sent. Leaving by back or the
 * toolbar posts SetXDpasswordEvent(false) when the input flag is input_flag_xd.
 */
package com.torderel.platform.xhd;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.SmsCodeModel;
import com.torderel.platform.model.event.SetXDpasswordEvent;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入信息
 */
public class VerificationBaseMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_id_card_head)
    TextView mTvIdCardHead;
    @BindView(R.id.et_id_card_tail)
    EditText mEtIdCardTail;
    @BindView(R.id.tv_bank_id_head)
    TextView mTvBankIdHead;
    @BindView(R.id.et_bank_id_tail)
    EditText mEtBankIdTail;
    @BindView(R.id.et_input_verify)
    EditText mEtInputVerify;
    @BindView(R.id.btn_get_verify)
    Button mBtnGetVerify;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.et_input_bank_tel)
    ClearTextEditView mEtInputBankTel;
    @BindView(R.id.tv_error_msm)
    TextView mTvErrorMsm;
    /**
     * Latest text of the phone field, refreshed by its watcher and sent as the SMS request's phone
     * argument.
     */
    private String phone;
    /**
     * Code the user typed. It is compared with smsCode, forwarded as the "sms_code" extra and
     * stored as the session key.
     */
    private String verifyCode;
    /**
     * Null until the first SMS code arrives; resetVerifyButton relies on that null check.
     */
    private CountDownTimer countDownTimer;
    private String bankCode;
    private int bankLogoResId;
    private Drawable bankLogo;
    /**
     * Code returned by the SMS request. While it is null or empty, updateNextButtonState leaves
     * the Next button untouched.
     */
    private String smsCode;
    private String realName;
    private String idCard;
    /**
     * First holds the full number from the session, used to build the prefix. On submit it is
     * replaced by that prefix plus the typed tail.
     */
    private String bankCardId;
    private String bankId;
    private String mobile;
    /**
     * Recreated on each failed verification and dismissed by its operation button through onClick.
     */
    private CustomAlertDialog dialog;
    private TextView tvCheckResult, tvOperation;
    private String accountControlType;
    private String inputFlag;
    /**
     * Defaults to 0.0 when the extra is absent. It is only passed on to the next screen.
     */
    private double mpssimValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_base_message);
        ButterKnife.bind(this);
        // Reads the extras before listeners exist, so requestVerifyCode and openSetPasswordPage
        // see the values this screen was started with.
        call();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so the prefixes and logo follow the current
        // session record.
        refreshBankInfo();
    }

    private void call() {
        final Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        mpssimValue = intent.getDoubleExtra("Mpssim", 0.0d);
        inputFlag = intent.getStringExtra("input_flag");
    }

    private void refreshBankInfo() {
        setTitle(getString(R.string.base_msm_verify));
        // Without a real-name record nothing is filled in and the screen stays open.
        if (UserSession.getInstance().getRealNameAuth() != null) {
            idCard = UserSession.getInstance().getRealNameAuth().getSystemUser().getIdCard();
            bankCardId = UserSession.getInstance().getRealNameAuth().getSystemUserBank().getBankCardId();
            // Either value missing closes the screen, since there would be no prefix to show.
            if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(bankCardId)) {
                finish();
                return;
            }
            // The head keeps everything but the last six characters: an 18-character ID shows its
            // first 12, and the user types the remaining 6 into the tail field.
            mTvIdCardHead.setText(idCard.substring(0, idCard.length() - 6));
            mTvBankIdHead.setText(bankCardId.substring(0, bankCardId.length() - 6));
            mEtIdCardTail.requestFocus();
            loadBankLogo(bankCardId);
        }
    }

    private void bindListeners() {
        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mEtIdCardTail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the ID tail re-evaluates whether Next may be enabled.
                updateNextButtonState();
            }
        });
        mEtBankIdTail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        mEtInputBankTel.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = VdsAgent.trackEditTextSilent(mEtInputBankTel).toString();
                // Get Verify is enabled only at exactly 11 characters; 10 or 12 disables it.
                mBtnGetVerify.setEnabled(phone.length() == 11);
                updateNextButtonState();
            }
        });
        mEtInputVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyCode = VdsAgent.trackEditTextSilent(mEtInputVerify).toString();
                updateNextButtonState();
            }
        });
        // On a focus check the number is stripped by cleanNumber and tested with isMobileNumber.
        // The tip appears only while the field is focused, but an invalid number returns false
        // either way.
        mEtInputBankTel.setChecker(R.id.tips_phone, new ClearTextEditView.InputChecker() {
            @Override
            public boolean check(ClearTextEditView clearTextEditView, boolean isFocus) {
                if (!StringUtils.isMobileNumber(StringUtils.cleanNumber(VdsAgent.trackEditTextSilent(clearTextEditView).toString()))) {
                    if (isFocus) {
                        clearTextEditView.showTipMessage(R.string.format_error_mobile);
                    }
                    return false;
                } else {
                    clearTextEditView.hideTipMessage();
                    return true;
                }
            }
        });
    }

    private void loadBankLogo(String bankCard) {
        // Stripped before prefix matching so separators in the stored number do not block a match.
        bankCard = StringUtils.cleanNumber(bankCard);
        List<CardBinModel> cardBins = new ArrayList<>();
        // Uses the cached card_18.json list when it is current, otherwise the list from
        // BankHelper.
        if (CardBinHelper2.getInstance().isCachedUpToDate("card_18.json", "card_18.json")) {
            cardBins = CardBinHelper2.getInstance().readCardBinList("card_18.json");
        } else {
            cardBins = BankHelper.loadRegCardBins();
        }
        if (cardBins != null && cardBins.size() != 0) {
            // The outer loop does not stop at a match, so when several banks' prefixes match, the
            // last one in the list sets the logo.
            for (CardBinModel bean : cardBins) {
                List<String> binNums = bean.getBinNums();
                boolean find = false;
                for (String bin : binNums) {
                    if (bankCard.startsWith(bin)) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    bankCode = bean.getBankCode();
                    // Looks up a drawable named "bankcard_" plus the bank code. A result of 0
                    // means there is none, so the default logo is used.
                    final int resId = getResources().getIdentifier("bankcard_" + bankCode, "drawable", getPackageName());
                    if (resId == 0) {
                        bankLogo = getResources().getDrawable(R.drawable.bank_logo_default);
                        bankLogoResId = R.drawable.bank_logo_default;
                    } else {
                        bankLogo = getResources().getDrawable(resId);
                        bankLogoResId = resId;
                    }
                    mIvBankLogo.setImageResource(bankLogoResId);//设置图片
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify:
                requestVerifyCode();
                break;
            case R.id.btn_next:
                // Submission runs only when isAllowed() returns false; true shows the
                // istime_out_tips toast instead.
                if (UserSession.getInstance().isAllowed()) {
                    MessageUtil.showShortToast(this, getString(R.string.istime_out_tips));
                } else {
                    submitBankInfo();
                }
                break;
            // The failure dialog's operation button shares this listener, and clicking it just
            // closes the dialog.
            case R.id.tv_operatation: //再认证一笔
                dialog.dismiss();
                break;
        }
    }

    private void submitBankInfo() {
        // A mismatch shows the error text and sends nothing.
        if (isVerifyCodeMatched()) {
            // Next is disabled and a non-cancelable progress box shown until a callback answers.
            // The network-error and other-status paths re-enable it; success leaves it disabled
            // because the screen finishes.
            mBtnNext.setEnabled(false);
            progressDialogBoxShow(getString(R.string.load_waiting), false);
            mTvErrorMsm.setVisibility(View.GONE);
            ModelCallback<Boolean> callback = new ModelCallback<Boolean>() {
                @Override
                public void onLoginTimeout() {

                }


                @Override
                public void onFinish() {

                }

                @Override
                public void onNetError(VolleyError error) {
                    progressDialogBoxDismiss();
                    mBtnNext.setEnabled(true);
                }

                @Override
                public void onOtherStatus(String status, String message) {
                    // Shows the server message followed by the status in brackets, then the
                    // failure dialog.
                    MessageUtil.showShortToast(VerificationBaseMessageActivity.this, message + "[" + status + "]");
                    showCheckFailDialog();
                    progressDialogBoxDismiss();
                    mBtnNext.setEnabled(true);
                }

                @Override
                public void onSuccess(Boolean data) {
                    progressDialogBoxDismiss();
                    // Session data is saved before navigation, because openSetPasswordPage
                    // finishes this activity.
                    saveUserInfo();
                    openSetPasswordPage();
                }
            };
            // Assumes the real-name record still exists, as it did when the prefixes were filled
            // in.
            realName = UserSession.getInstance().getRealNameAuth().getRealName();
            bankId = UserSession.getInstance().getRealNameAuth().getSystemUserBank().getBankId();
            // The full ID is rebuilt from the shown prefix and the typed tail, then upper-cased so
            // a trailing "x" is sent as "X".
            idCard = mTvIdCardHead.getText().toString() + VdsAgent.trackEditTextSilent(mEtIdCardTail).toString();
            idCard = idCard.toUpperCase();
            bankCardId = mTvBankIdHead.getText().toString() + VdsAgent.trackEditTextSilent(mEtBankIdTail).toString();
            // The phone is sent as typed, without cleanNumber.
            mobile = VdsAgent.trackEditTextSilent(mEtInputBankTel).toString();
            MerchantApiManager.getInstance().verifyRealName(IApplication.getApplication().getUserInfo().getAccessToken(),
                    realName, idCard, bankId, bankCardId, mobile, callback);
        } else {
            mTvErrorMsm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards this screen's extras plus the code and phone, then finishes so back does not return
     * here.
     */
    private void openSetPasswordPage() {
        final Intent intent = new Intent(this, SetAlipayPasActivity.class);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("Mpssim", mpssimValue);
        intent.putExtra("sms_code", verifyCode);
        intent.putExtra("mobile", mobile);
        intent.putExtra("input_flag", inputFlag);
        startActivity(intent);
        finish();
    }

    private void saveUserInfo() { //缓存用户数据
        // Puts the phone number in the session's auth token and the typed code in its session key.
        UserSession.getInstance().setAuthToken(mobile);
        UserSession.getInstance().setSessionKey(verifyCode);
    }

    /**
     * 获取验证码倒计时
     */
    private void startCountDown() {
        mBtnGetVerify.setClickable(false);
        mBtnGetVerify.setEnabled(false);
        // Runs 60,000 ms with 1,000 ms ticks. At 59,000 ms left the label shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mBtnGetVerify.setText(getString(R.string.get_time, (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                // Unlocks the phone field that handleSmsCode disabled, so a new number can be
                // entered before re-requesting.
                mEtInputBankTel.setEnabled(true);
                mBtnGetVerify.setEnabled(true);
                mBtnGetVerify.setClickable(true);
                mBtnGetVerify.setText(R.string.reget_verify_code);
            }
        };
        countDownTimer.start();
    }

    /**
     * 验证码是否一致
     */
    private boolean isVerifyCodeMatched() {
        // TextUtils.equals also returns true when both values are null.
        if (TextUtils.equals(smsCode, verifyCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 输入完整时启用下一步按钮
     */
    private void updateNextButtonState() {
        if (!TextUtils.isEmpty(smsCode)) {
            // Required lengths are 6, 6, 11, and the server code's length: a six-character code
            // needs six typed characters.
            if (VdsAgent.trackEditTextSilent(mEtIdCardTail).toString().length() == 6
                    && VdsAgent.trackEditTextSilent(mEtBankIdTail).toString().length() == 6
                    && VdsAgent.trackEditTextSilent(mEtInputBankTel).toString().length() == 11
                    && VdsAgent.trackEditTextSilent(mEtInputVerify).toString().length() == smsCode.length()) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }
        }
    }

    /**
     * 请求后台发送验证码
     */
    private void requestVerifyCode() {
        ApiCallback callback = new ApiCallback() {
            // The returned code is stored even when blank. A blank code gives an error toast and
            // starts no countdown.
            public void handleSmsCode(SmsCodeModel smsCodeModel) {
                super.onSuccess(smsCodeModel);
                smsCode = smsCodeModel.getSmsCode();
                if (StringUtils.isNotBlank(smsCodeModel.getSmsCode())) {
                    // The countdown is started through ActivityHandler with message 0 rather than
                    // by a direct call.
                    new ActivityHandler(VerificationBaseMessageActivity.this).sendEmptyMessage(0);
                    MessageUtil.showShortToast(VerificationBaseMessageActivity.this, R.string.verify_success);
                    mEtInputVerify.setEnabled(true);
                    // The phone field is locked so the number the code was sent to cannot change
                    // until the countdown ends or is reset.
                    mEtInputBankTel.setEnabled(false);
                } else {
                    MessageUtil.showShortToast(VerificationBaseMessageActivity.this, R.string.unknow_error_title);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                super.onNetError(error);
                resetVerifyButton();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onOtherStatus(String status, String statusMessage) {
                super.onOtherStatus(status, statusMessage);
                MessageUtil.showShortToast(VerificationBaseMessageActivity.this, statusMessage + "[" + status + "]");
                resetVerifyButton();
            }

            @Override
            public void onSuccess(Object object) {
                handleSmsCode((SmsCodeModel) object);
            }
        };

        // Every case falls through to default, so each control type sends the same request with
        // the fixed type "8" and the current phone.
        switch (accountControlType) {
            case "setting_password":
            case "change_password":
            case "comeback_password":
            default:
                MerchantApiManager.getInstance().requestSmsCode(IApplication.getApplication().getUserInfo().getAccessToken(),
                        "8", phone, callback);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        postXdPasswordEvent();
        super.onBackPressed();
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a closed screen alive; messages
     * arriving after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<VerificationBaseMessageActivity> activityRef;

        public ActivityHandler(VerificationBaseMessageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            VerificationBaseMessageActivity activity = activityRef.get();
            switch (msg.what) {
                // Message 0 is the only one acted on; it starts the resend countdown.
                case 0:
                    activity.startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each failure builds a new non-cancelable dialog with a transparent window background, so
     * only its operation button closes it.
     */
    private void showCheckFailDialog() {
        dialog = new CustomAlertDialog(this, R.style.MyAlertDialogStyle);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(this, R.layout.dialog_check_message, null);
        dialog.setView(view);
        initDialogViews(view);
        bindDialogButton();
        VdsAgent.showDialog(dialog);
    }

    private void bindDialogButton() {
        tvOperation.setOnClickListener(this);
    }

    private void initDialogViews(View view) {
        tvCheckResult = (TextView) view.findViewById(R.id.tv_check_result);
        tvOperation = (TextView) view.findViewById(R.id.tv_operatation);
        tvCheckResult.setText(R.string.base_verify_failure);
        tvOperation.setText(R.string.again_one);
    }

    /**
     * Cancelling and then calling onFinish directly restores the button text, clickability and
     * phone field at once. With no timer yet, only the button is enabled.
     */
    private void resetVerifyButton() {
        mBtnGetVerify.setEnabled(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar item posts the same event as back before normal handling.
        postXdPasswordEvent();
        return super.onOptionsItemSelected(item);
    }

    private void postXdPasswordEvent() {
        // Only the input_flag_xd flow is notified, with false.
        if ("input_flag_xd".equals(inputFlag)) {
            EventBus.getDefault().post(new SetXDpasswordEvent(false));
        }
    }


}
