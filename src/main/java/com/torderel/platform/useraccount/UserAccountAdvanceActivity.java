/*
 * Drives a withdrawal from the user account to a bound bank card. onResume takes the real-name
 * record from UserSession, reads its system bank card, finds the bank name and logo by matching
 * the card number against BIN prefixes, and puts the available balance into the amount hint. The
 * commit button checks for a bound card, a positive amount and enough balance, then opens a dialog
 * with a shuffled numeric keypad. Key presses fill passwordBuffer; at PASSWORD_LENGTH digits,
 * refreshPasswordDots calls submitAdvance, which sends the request and opens
 * UserAccountAdvanceResultActivity with the outcome.
 */
package com.torderel.platform.useraccount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.useraccount.listener.OnViewClickListener;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.ShuffleNumericKeyboard;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户账户预支提现
 *
 */

public class UserAccountAdvanceActivity extends BaseActivity {

    /**
     * Number of password digits at which refreshPasswordDots shows the progress dialog and
     * submits.
     */
    final int PASSWORD_LENGTH = 6;
    /**
     * Number of key views fetched from the keypad by index, 0 through 11, in showPasswordDialog;
     * each key gets its own KeypadClickListener.
     */
    final int KEY_COUNT = 12;

    /**
     * Gate read by KeypadClickListener: a click is acted on only while this is true, and it is set
     * false for the duration of handling.
     */
    boolean inputIdle = true;
    /**
     * 空字符串
     */
    private static final CharSequence EMPTY_TEXT = "";
    private TextView bankNameView;
    private ImageView bankLogoView;
    private EditText moneyInput;
    private TextView factorageInfoView;
    private TextView timesLimitTipsView;
    private NextButton commitButton;
    private TableRow passwordRow;

    private String bankName;
    private String bankCode;
    private Drawable bankLogoDrawable;
    private int bankLogoResId;
    private AlertDialog passwordDialog;
    private ShuffleNumericKeyboard keyboard;
    private TextView bankNumberView;
    private TextView accountNameView;

    public final static String SPACE_STR = " ";
    private UserBankModel userBank;
    private RealNameAuthModel realNameAuth;

    /**
     * Digits entered so far; the password dialog's dismiss listener empties it, so each dialog
     * opening starts from zero.
     */
    private StringBuilder passwordBuffer = new StringBuilder();

    /**
     * Routes keypad presses: the clear key removes the last digit, the hide key slides the keypad
     * away, and every other key is treated as a digit Button whose text is appended.
     */
    class KeypadClickListener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            if (inputIdle) {
                inputIdle = false;

                switch (v.getId()) {
                    case R.id.clear:
                        deleteLastDigit();
                        break;//删除上一个字符
                    case R.id.hide:
                        hideKeyboard();
                        break;//隐藏键盘
                    default:
                        appendDigit(v);
                        break;//在光标位置插入字符
                }

                inputIdle = true;
            }
        }
    }

    /**
     * 页面按钮点击事件
     * */
    OnViewClickListener keypadListener = new OnViewClickListener() {
        // Shared by commitButton and factorageInfoView (see bindListeners) and dispatched on the
        // clicked view's id.
        @Override
        public void onViewClick(View v) {

            switch (v.getId()) {
                case R.id.user_account_advance_factorage_info:
                    //提现手续费说明页
                    InnerBrowserActivity.show(UserAccountAdvanceActivity.this, AppConfig.WEB_BASE_URL + "withdraw/withdrawHelp.html",
                            getString(R.string.user_account_advance_factorage_and_timly_info), false, null);
                    break;
                // The checks run in order: bound card, amount above zero, amount not above the
                // session balance. For example, input "50.5" against a balance of "100.00" opens
                // the password dialog, while "0" stops at the second check. The amounts are
                // compared as floats parsed from text.
                case R.id.user_account_advance_commit:
                    //提现申请
                    if ((userBank == null) || (userBank.getBankCardId() == null)) {
                        MessageUtil.showShortToast(UserAccountAdvanceActivity.this, R.string.user_account_advance_bind_bankcard_tips);
                        break;
                    }
                    UserAccountInfoModel userAccountInfo = UserSession.getInstance().getAccountInfo();
                    if (Float.parseFloat(VdsAgent.trackEditTextSilent(moneyInput).toString()) <= 0) {
                        MessageUtil.showShortToast(UserAccountAdvanceActivity.this, getString(R.string.user_account_advance_money_zero));
                        break;
                    }
                    if (Float.parseFloat(VdsAgent.trackEditTextSilent(moneyInput).toString()) <= Float.parseFloat(userAccountInfo.getBalanceAmount())) {
                        showPasswordDialog();
                    } else {
                        MessageUtil.showShortToast(UserAccountAdvanceActivity.this, R.string.user_account_advance_balance_unenough);
                    }
                    // Reached only after the balance comparison, whichever way it went; the two
                    // earlier failures break out before this line and leave the soft keyboard as
                    // it was.
                    StringUtils.hideSoftInput(moneyInput);
                    break;
            }

        }
    };

    public void initView() {
        accountNameView = (TextView) findViewById(R.id.user_account_advance_account_name);
        bankLogoView = (ImageView) findViewById(R.id.user_account_bank_logo);
        bankNameView = (TextView) findViewById(R.id.user_account_advance_bank_name);
        bankNumberView = (TextView) findViewById(R.id.user_account_advance_bank_number);
        moneyInput = (EditText) findViewById(R.id.user_account_advance_money_count);
        factorageInfoView = (TextView) findViewById(R.id.user_account_advance_factorage_info);
        commitButton = (NextButton) findViewById(R.id.user_account_advance_commit);
        timesLimitTipsView = (TextView) findViewById(R.id.tv_user_account_advance_money_times_limit_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_advance);

        // initView must come first, since bindListeners attaches listeners to the views it looks
        // up.
        initView();
        bindListeners();

    }

    /**
     * @see android.app.Activity#onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // getExtras fills realNameAuth before call reads it; running these on every resume
        // refreshes the card and the hint from the current session.
        getExtras();
        call();
        refreshLimitTips();
    }

    /*
     * 更新金额限制
     */
    private void refreshLimitTips() {
        // The user's phone number is shown in this tips view only when the session has one;
        // otherwise the view keeps its previous text.
        if (UserSession.getInstance().getUserPhone() != null) {
            timesLimitTipsView.setText(UserSession.getInstance().getUserPhone());
        }
        setupActionBar();
        // Opens the soft keyboard on the amount field so the user can type right away.
        StringUtils.showSoftInput(moneyInput);
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.user_account_info_advance);
    }

    protected void call() {
        UserAccountInfoModel accountInfo = UserSession.getInstance().getAccountInfo();

        // Depends on getExtras having set realNameAuth earlier in the same onResume.
        userBank = realNameAuth.getSystemUserBank();

        if ((userBank == null) || userBank.getBankCardId() == null) {
            // Without a card id the bank views and the amount hint are left untouched; only the
            // toast appears.
            MessageUtil.showShortToast(this, R.string.user_account_advance_tips_bind_bank);
        } else {
            updateBankInfo(userBank.getBankCardId());
            // The hint is the localized prefix followed by the raw balance string from the session
            // account info.
            moneyInput.setHint(getString(R.string.user_account_advance_enable_money) + accountInfo.getBalanceAmount());
        }
    }

    /**
     * 获取实名认证信息
     */
    public void getExtras() {
        getIntent();
        // The real-name record comes from UserSession, not from the intent extras.
        realNameAuth = UserSession.getInstance().getRealNameAuth();
    }

    protected void bindListeners() {
        commitButton.setOnClickListener(keypadListener);
        factorageInfoView.setOnClickListener(keypadListener);
        moneyInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims anything beyond two decimals. Example: "12.345" has its '.' at index 2,
                // and 6 - 1 - 2 = 3 > 2, so it becomes "12.34" with the caret at the end; s is
                // reassigned so the checks below see the trimmed text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText re-enters this watcher with the new text, which then passes the
                        // check unchanged.
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the caret placed after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyInput.setText(s);
                    moneyInput.setSelection(2);
                }

                // Blocks leading zeros. Text such as "05", which starts with 0 and has no '.' as
                // its second character, is cut back to "0"; "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyInput.setText(s.subSequence(0, 1));
                        moneyInput.setSelection(1);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Commit is enabled only while the amount field has text; setEnabled and
                // NextButton's setViewEnable are always changed together.
                if ((s != null && s.length() > 0)) {
                    commitButton.setEnabled(true);
                    commitButton.setViewEnable(true);
                } else {
                    commitButton.setEnabled(false);
                    commitButton.setViewEnable(false);
                }
            }
        });
    }

    /**
     * Normalizes the card number and loads the BIN list from the cached "card_18.json" when
     * CardBinHelper2 reports it up to date, or from BankHelper otherwise. A null or empty list
     * returns early and leaves the bank views unchanged.
     */
    private void updateBankInfo(String accountNumber) {
        //to receive bank number
        accountNumber = StringUtils.normalizeCardNumber(accountNumber);
        //bank card bin nums(match bankCard Number)
        List<String> gotCardBinNums = null;
        //getCardBins.
        List<CardBinModel> cardBinList = new ArrayList<>();
        CardBinHelper2 ch2 = CardBinHelper2.getInstance();
        boolean isLocalCardJsonExitFile = ch2.isCachedUpToDate("card_18.json", "card_18.json");
        if (isLocalCardJsonExitFile == true) {
            cardBinList = ch2.readCardBinList("card_18.json");
        } else {
            cardBinList = BankHelper.loadRegCardBins();
        }
        if (cardBinList == null || cardBinList.size() == 0) {
            return;
        }
        // Every entry is checked with no early exit, so when several entries match, the last
        // matching one sets the bank name, code and logo.
        for (CardBinModel cardBin : cardBinList) {
            gotCardBinNums = cardBin.getBinNums();
            boolean match = false;
            for (String binNumber : gotCardBinNums) {
                if (accountNumber.startsWith(binNumber)) {
                    match = true;
                    break;
                }
            }
            if (match == true) {
                bankName = cardBin.getBankName();
                bankCode = cardBin.getBankCode();
                // The logo is looked up as a drawable named "bankcard_" plus the bank code;
                // getIdentifier returns 0 when there is no such resource, which selects
                // bank_logo_default.
                int resID = getResources().getIdentifier(
                        "bankcard_" + bankCode, "drawable",
                        getPackageName());
                if (resID == 0) {
                    bankLogoDrawable = getResources()
                            .getDrawable(
                                    R.drawable.bank_logo_default);
                    bankLogoResId = R.drawable.bank_logo_default;
                } else {
                    bankLogoDrawable = getResources()
                            .getDrawable(resID);
                    bankLogoResId = resID;
                }
                bankLogoView.setImageDrawable(bankLogoDrawable);
                bankNameView.setText(bankName);
            }
            // If no entry has matched so far, the name view still has no text and gets the
            // unknown-bank label.
            if (TextUtils.isEmpty(bankNameView.getText().toString())) {
                bankNameView.setText(R.string.user_account_advance_unknown_bank);
            }
            // The number is masked and then formatted, and written on each pass through the loop.
            bankNumberView.setText(StringUtils.formatCardNumber(StringUtils.maskCardNumber(accountNumber), 0));
        }
    }

    /**
     * Builds a fresh dialog on each call; the passwordRow and keyboard fields then point at this
     * dialog's views, which deleteLastDigit, refreshPasswordDots, showKeyboard and hideKeyboard
     * all use.
     */
    private void showPasswordDialog() {
        passwordDialog = new AlertDialog.Builder(this).create();
        View shuffleView = View.inflate(this, R.layout.dialog_user_account_input_password, null);
        passwordDialog.setView(shuffleView);
        passwordRow = (TableRow) shuffleView.findViewById(R.id.row_pinpadPasswordInput_pwd);
        TextView passwordCancle = (TextView) shuffleView.findViewById(R.id.tv_user_account_advance_x);
        keyboard = (ShuffleNumericKeyboard) shuffleView.findViewById(R.id.il_pinpadPasswordInput_shuffleNumericKeyboard);
        TextView accountView = (TextView) shuffleView.findViewById(R.id.tv_user_account_advance_money);
        // Shows the amount being withdrawn, taken from the amount field as it is when the dialog
        // opens.
        accountView.setText(getString(R.string.user_account_advance_money_account) + VdsAgent.trackEditTextSilent(moneyInput).toString() + getString(R.string.user_account_money_unit));

        View[] keypadKeys = new View[KEY_COUNT];
        for (int i = 0; i < KEY_COUNT; i++) {
            keypadKeys[i] = keyboard.getKeyView(i);
            keypadKeys[i].setOnClickListener(new KeypadClickListener());
        }

        passwordCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                passwordDialog.dismiss();
            }
        });

        // Tapping the row of password dots brings the keypad back after the hide key has dismissed
        // it.
        passwordRow.setOnClickListener(passwordRowClickListener);

        passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, whether from the cancel control or the one submitAdvance
                // makes, so digits never carry over to the next dialog.
                passwordBuffer.delete(0, passwordBuffer.length());
            }
        });
        passwordRow.setFocusable(true);
        //显示dialog
        VdsAgent.showDialog(passwordDialog);
    }

    /**
     * password row listener
     */
    private View.OnClickListener passwordRowClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showKeyboard();
        }
    };

    private void showKeyboard() {
        // The null check covers calls before any dialog has been built; an already visible keypad
        // is not animated again.
        if (keyboard != null && keyboard.getVisibility() != View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this,
                    R.anim.in_from_down);
            keyboard.startAnimation(anim);
            keyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除上一个字符
     */
    private void deleteLastDigit() {
        int bufferLength = passwordBuffer.length();

        // Clear on an empty buffer does nothing, so it never underflows.
        if (bufferLength == 0)
            return;
        passwordBuffer.deleteCharAt(bufferLength - 1);

        refreshPasswordDots(passwordBuffer.length());
    }

    /**
     * 刷新
     */
    private void refreshPasswordDots(int count) {
        // The first count children of the row, assumed to be TextViews, show the password dot and
        // the rest are blanked. For example, count 3 fills three dots.
        for (int i = 0; i < passwordRow.getChildCount(); i++) {
            if (i < count) {
                ((TextView) passwordRow.getChildAt(i)).setText(R.string.password_cycle);
            } else {
                ((TextView) passwordRow.getChildAt(i)).setText(null);
            }
        }

        // Reaching exactly six digits submits immediately, with no separate confirm step.
        if (count == PASSWORD_LENGTH) {
            progressDialogBoxShow(getString(R.string.user_account_advance_request_info), false);
            submitAdvance();
        }
    }

    /**
     * 提交提现申请到平台
     */
    private void submitAdvance() {
        // Sends the access token, the amount text, the entered digits and the bank card id, plus
        // fixed literal arguments passed as they stand.
        final UserModel userModel = IApplication.getApplication().getUserInfo();
        final String money = VdsAgent.trackEditTextSilent(moneyInput).toString();
        MerchantApiManager.getInstance().submitWithdraw(userModel.getAccessToken(), money, "1", "", "1",
                passwordBuffer.toString(), "1", userBank.getBankCardId(), new ResponseCallback<JSONObject>() {
                    private String toAcountTime;

                    @Override
                    public void onSuccess(JSONObject response) {
                        // On success, the arrival time from the response and the amount go to the
                        // result screen with advance_Result true, and this screen is finished.
                        toAcountTime = JsonUtil.getString(response, "toAcountTime");
                        progressDialogBoxDismiss();
                        Intent intent = new Intent(UserAccountAdvanceActivity.this, UserAccountAdvanceResultActivity.class);
                        intent.putExtra("advance_Result", true);
                        intent.putExtra("toAcountTime", toAcountTime);
                        intent.putExtra("advance_money", money);
                        if(UserAccountAdvanceActivity.this instanceof Context)
                            VdsAgent.startActivity(UserAccountAdvanceActivity.this, intent);
                        else
                            startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(UserAccountAdvanceActivity.this, NetworkErrorHelper.getErrorMessage(error, UserAccountAdvanceActivity.this));
                    }

                    @Override
                    public void onOtherStatus(String code, String messageDesc) {
                        // On any other status the result screen opens with advance_Result false,
                        // the remark and the status code; this activity is not finished, so Back
                        // returns here.
                        progressDialogBoxDismiss();
                        MessageUtil.showShortToast(UserAccountAdvanceActivity.this, messageDesc + "[" + code + "]");
                        Intent intent = new Intent(UserAccountAdvanceActivity.this, UserAccountAdvanceResultActivity.class);
                        intent.putExtra("advance_Result", false);
                        intent.putExtra("advance_remark", messageDesc);
                        intent.putExtra("advance_status", code);
                        if(UserAccountAdvanceActivity.this instanceof Context)
                            VdsAgent.startActivity(UserAccountAdvanceActivity.this, intent);
                        else
                            startActivity(intent);
                    }
                });
        // The password string was already read into the request above, so the buffer clearing that
        // this dismiss triggers does not affect the request; the dialog closes without waiting for
        // a response.
        passwordDialog.dismiss();
    }

    /**
     * 添加字符到当前光标的来源
     *
     * @param button 被按下的按键
     */
    private void appendDigit(View button) {
        // Appends the pressed key's text while the buffer holds at most six characters, and
        // redraws the dots, which submits at PASSWORD_LENGTH; once past that bound, a press hides
        // the keypad instead.
        if (passwordBuffer.length() <= 6) {
            passwordBuffer.append(((Button) button).getText().toString());
            refreshPasswordDots(passwordBuffer.length());
        } else {
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // The null check covers the case where no dialog has been shown yet; the keypad is
        // animated out and set to GONE.
        if (keyboard != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.out_to_down);
            keyboard.startAnimation(anim);
            keyboard.setVisibility(View.GONE);
        }
    }
}
