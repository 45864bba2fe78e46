/*
 * Shows the account balance, name, number and status, and gates the trading-record and advance
 * entries by account status. Each loadData call, from onCreate and again from every onResume,
 * opens a progress dialog and fires two independent queries: the user account and a service state.
 * Each callback sets its own loaded flag, so the dialog closes once both have answered, or earlier
 * when account data is displayed. The account result refreshes the session copy and the views. The
 * service state decides whether the bank-card tip shows and where the advance entry leads. Up and
 * the back key both return to MyAccountActivity and post a finish event.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.MyAccountActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.event.FinishSettingActivitysEvent;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.useraccount.listener.OnViewClickListener;
import com.torderel.platform.util.MessageUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UserAccountInfoActivity extends BaseActivity {

    private UserAccountInfoModel accountInfoModel;
    private OprInfoStateModel oprInfoStateModel;
    private TextView moneyIntText;
    private TextView moneyFloatText;
    private TextView moneyRmbText;
    private TextView accountNumberTitleText;
    private TextView accountNameText;
    private TextView accountNumberText;
    private TextView accountStatusText;
    private FrameLayout tradingRecordLayout;
    private RelativeLayout advanceLayout;
    private TextView tradingRecordText;
    private TextView advanceText;

    private RelativeLayout bgLayout;

    private RealNameAuthModel realNameAuthModel;

    /**
     * Read from the init_password_flag extra; when it is null or empty, no toast is shown.
     */
    private String initPasswordFlag;

    @BindView(R.id.tv_bank_no_add)
    TextView mTvBankNoAdd;
    /**
     * Completion flags for the two parallel queries. They are reset at the start of each loadData
     * and checked by dismissProgressIfDone.
     */
    private boolean accountInfoLoaded = false;
    private boolean oprInfoLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_information);
        // ButterKnife must bind mTvBankNoAdd before loadData starts the service-state query whose
        // callback shows or hides it. The other views are looked up later in call(), and the
        // callbacks that touch them rely on answering after onCreate returns.
        ButterKnife.bind(this);

        getExtras();
        loadData();
        call();
        setListeners();
    }

    public void getExtras() {
        Intent intent = getIntent();
        initPasswordFlag = intent.getStringExtra("init_password_flag");
    }

    protected void call() {
        moneyIntText = (TextView) findViewById(R.id.user_account_info_main_money_int);
        moneyFloatText = (TextView) findViewById(R.id.user_account_info_main_money_float);
        moneyRmbText = (TextView) findViewById(R.id.user_account_info_main_money_rmb);
        accountNumberTitleText = (TextView) findViewById(R.id.user_account_info_main_account_number_title);
        accountNameText = (TextView) findViewById(R.id.user_account_info_main_account_name);
        accountNumberText = (TextView) findViewById(R.id.user_account_info_main_account_number);
        accountStatusText = (TextView) findViewById(R.id.user_account_info_main_account_status);
        tradingRecordLayout = (FrameLayout) findViewById(R.id.user_account_info_context_trading_record);
        advanceLayout = (RelativeLayout) findViewById(R.id.user_account_info_context_advance);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_user_account_info_bg);
        tradingRecordText = (TextView) findViewById(R.id.tv_user_account_info_context_trading_record);
        advanceText = (TextView) findViewById(R.id.tv_user_account_info_context_advance);

        initActionBar();
        updateEnabledByStatus();

        showInitPasswordTip();
    }

    /**
     * Any non-empty flag other than the success value, e.g. init_password_flag_fail, shows the
     * failure toast.
     */
    private void showInitPasswordTip() {
        if (!TextUtils.isEmpty(initPasswordFlag)) {
            int toastResId = "init_password_flag_success".equals(initPasswordFlag) ? R.string.user_account_password_init_success
                    : R.string.user_account_password_change_init_fail;
            MessageUtil.showShortToast(this, toastResId);
        }
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.user_account_title_balance);
    }

    /**
     * Uses the session's cached status, so it runs once during setup and again after a fresh
     * account result has been stored. Statuses 0, 3 and 4 disable both entries, 1 enables both,
     * and 2 allows only the trading record. Any other value leaves the current state.
     */
    private void updateEnabledByStatus() {
        int accountStatus = UserSession.getInstance().getAccountInfo().getAccountStatus();

        switch (accountStatus) {
            case 0:
                tradingRecordLayout.setEnabled(false);
                tradingRecordText.setEnabled(false);
                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            case 1:
                tradingRecordLayout.setEnabled(true);
                tradingRecordText.setEnabled(true);
                advanceLayout.setEnabled(true);
                advanceText.setEnabled(true);
                break;
            case 2:
                tradingRecordLayout.setEnabled(true);
                tradingRecordText.setEnabled(true);
                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            case 3:
            case 4:
                tradingRecordLayout.setEnabled(false);
                tradingRecordText.setEnabled(false);
                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            default:
        }
    }

    protected void loadData() {
        accountInfoLoaded = false;
        oprInfoLoaded = false;
        // The real-name model is taken from the session on each load and is later forwarded to the
        // advance screen.
        realNameAuthModel = com.torderel.platform.account.UserSession.getInstance().getRealNameAuth();

        progressDialogBoxShow(getResources().getString(R.string.loading_data), true);
        // Both queries start without waiting on each other, so either may answer first.
        fetchAccountInfo();
        MerchantApiManager.getInstance().queryOprInfoState("YOUR_SERVICE_KEY", oprStateCallback);
    }

    /**
     * Keeps the latest service state for the advance click. '5' shows the bank-card tip, '0' hides
     * it, and any other state leaves the tip as it was. Every outcome marks this query done first,
     * so a failure here does not keep the dialog waiting.
     */
    ResponseCallback<OprInfoStateModel> oprStateCallback = new ResponseCallback<OprInfoStateModel>() {
        @Override
        public void onSuccess(OprInfoStateModel jsonObject) {
            oprInfoLoaded = true;
            dismissProgressIfDone();
            oprInfoStateModel = jsonObject;
            if (oprInfoStateModel.getServiceState().equals("5")) {
                // bank card still has to be added
                mTvBankNoAdd.setVisibility(View.VISIBLE);
            } else if (oprInfoStateModel.getServiceState().equals("0")) {
                mTvBankNoAdd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetError(VolleyError error) {
            oprInfoLoaded = true;
            dismissProgressIfDone();
            MessageUtil.showShortToast(UserAccountInfoActivity.this,
                    NetworkErrorHelper.getErrorMessage(error, UserAccountInfoActivity.this));
        }

        @Override
        public void onOtherStatus(String errorCode, String errorMessage) {
            oprInfoLoaded = true;
            dismissProgressIfDone();
            MessageUtil.showShortToast(mContext, errorMessage + "[" + errorCode + "]");
        }
    };

    /**
     * A null success result only marks completion. Otherwise the result replaces the session's
     * account info, so the later updateEnabledByStatus call sees the new status. A server error
     * status disables both entry layouts but leaves their texts enabled.
     */
    private void fetchAccountInfo() {
        ResponseCallback<UserAccountInfoModel> callback = new ResponseCallback<UserAccountInfoModel>() {
            @Override
            public void onSuccess(UserAccountInfoModel result) {
                accountInfoLoaded = true;
                dismissProgressIfDone();
                if (result != null) {
                    accountInfoModel = result;
                    UserSession.getInstance().setAccountInfo(accountInfoModel);
                    showAccountInfo(accountInfoModel);
                    updateEnabledByStatus();
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                accountInfoLoaded = true;
                dismissProgressIfDone();
                MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(error, mContext));
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMessage) {
                accountInfoLoaded = true;
                dismissProgressIfDone();
                MessageUtil.showShortToast(UserAccountInfoActivity.this, errorMessage + "[" + errorCode + "]");
                tradingRecordLayout.setEnabled(false);
                advanceLayout.setEnabled(false);
            }
        };

        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String accessToken = userInfo.getAccessToken();
        MerchantApiManager.getInstance().queryUserAccount(accessToken, callback);
    }

    /**
     * Example: if the account answers first, accountInfoLoaded is true but oprInfoLoaded is false,
     * so the dialog stays. When the service state arrives, both flags are true and it closes.
     */
    private void dismissProgressIfDone() {
        if (accountInfoLoaded && oprInfoLoaded) {
            progressDialogBoxDismiss();
        }
    }

    /**
     * Splits the balance into integer and fraction parts for two text views. The pattern has no
     * grouping and always two decimals with a US '.' separator. So 1234.5 becomes '1234.50', which
     * splits into '1234' and '50', and the fraction is shown after the point string. Status 1
     * hides the status label, while status 2 keeps the summary views enabled. The dialog is
     * dismissed here directly, even if the service-state query has not answered.
     */
    private void showAccountInfo(UserAccountInfoModel accountInfoModel) {
        if (accountInfoModel != null) {
            if (accountInfoModel.getBalanceAmount() != null) {
                BigDecimal amount = new BigDecimal(accountInfoModel.getBalanceAmount());
                // DecimalFormat rounds to two places half-even, so an exact 2.345 shows as '2.34'.
                DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(amount);
                String[] tempSection = temp.split("\\.");
                switch (tempSection.length) {
                    case 1:
                        moneyIntText.setText(tempSection[0]);
                        moneyFloatText.setText(R.string.user_account_float_money);
                        break;
                    case 2:
                        moneyIntText.setText(tempSection[0]);
                        moneyFloatText.setText(getString(R.string.user_account_money_point) + tempSection[1]);
                        break;
                    default:
                }
            }
            accountNameText.setText(accountInfoModel.getAccountName());
            accountNumberText.setText(accountInfoModel.getAccountNo());
            switch (accountInfoModel.getAccountStatus()) {
                case 0:
                    accountStatusText.setText(R.string.user_account_status_uninit);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setViewsEnabled(false);
                    break;
                case 1:
                    accountStatusText.setText(R.string.user_account_status_normal);
                    accountStatusText.setVisibility(View.GONE);
                    setViewsEnabled(true);
                    break;
                case 2:
                    accountStatusText.setText(R.string.user_account_status_stop);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setViewsEnabled(true);
                    break;
                case 3:
                    accountStatusText.setText(R.string.user_account_status_lock);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setViewsEnabled(false);
                    break;
                case 4:
                    accountStatusText.setText(R.string.user_account_status_cancle);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setViewsEnabled(false);
                    break;
                default:
            }
            progressDialogBoxDismiss();
        }
    }

    /**
     * Greys out or restores only the balance card views; the trading-record and advance entries
     * are handled by updateEnabledByStatus.
     */
    private void setViewsEnabled(Boolean status) {
        bgLayout.setEnabled(status);
        moneyRmbText.setEnabled(status);
        moneyIntText.setEnabled(status);
        moneyFloatText.setEnabled(status);
        accountNumberTitleText.setEnabled(status);
        accountNameText.setEnabled(status);
        accountNumberText.setEnabled(status);
    }

    protected void setListeners() {
        tradingRecordLayout.setOnClickListener(itemClickListener);
        advanceLayout.setOnClickListener(itemClickListener);
    }

    /**
     * The advance entry does nothing until a service state has loaded. State '5' opens bank-card
     * registration prefilled with the user's name and card id. State '0' opens the advance screen
     * with the real-name model, and other states open nothing. The trading record entry opens the
     * record screen for the individual account type.
     */
    OnViewClickListener itemClickListener = new OnViewClickListener() {

        @Override
        public void onViewClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.user_account_info_context_trading_record:
                    intent = new Intent(UserAccountInfoActivity.this, UserAccountRecordActivity.class);
                    intent.putExtra("accountType", "individual");
                    break;
                case R.id.user_account_info_context_advance:
                    if (oprInfoStateModel == null) {
                        break;
                    }
                    if (oprInfoStateModel.getServiceState().equals("5")) {
                        intent = new Intent(UserAccountInfoActivity.this, Regist2AdBankInfoActivity.class);
                        RegisetV2Model registetV2Model = new RegisetV2Model();
                        UserModel userInfo = IApplication.getApplication().getUserInfo();
                        String cardId = userInfo.getCardId();
                        registetV2Model.setUserName(userInfo.getUserName());
                        registetV2Model.setCardId(cardId);
                        intent.putExtra("register_v2_model", registetV2Model);
                        intent.putExtra("register_v2_type", true);
                    } else if (oprInfoStateModel.getServiceState().equals("0")) {
                        intent = new Intent(UserAccountInfoActivity.this, UserAccountAdvanceActivity.class);
                        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
                    }
                    break;
                default:
            }

            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    /**
     * Reloads on every return, so changes made on the password, registration or advance screens
     * show up. On first launch this runs right after the load started in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBackToMyAccount();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts MyAccountActivity, finishes this screen, then posts FinishSettingActivitysEvent(true)
     * on the default EventBus for any subscribers.
     */
    private void goBackToMyAccount() {
        Intent intent = new Intent(this, MyAccountActivity.class);
        startActivity(intent);
        finish();
        EventBus.getDefault().post(new FinishSettingActivitysEvent(true));
    }

    /**
     * The back key goes through goBackToMyAccount, but the event is still passed to the superclass
     * afterwards; other keys pass straight through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToMyAccount();

        }
        return super.onKeyDown(keyCode, event);
    }

}
