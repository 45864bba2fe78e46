/*
 * Shows the account hub screen and decides which entries it offers, based on the logged-in user,
 * the session's real-name auth data and the session's account info. onCreate binds the views,
 * reads the auth model passed by show, sets the title and each entry's visibility, then wires one
 * shared click handler. onResume refreshes only the balance entry and its status text. Each click
 * either starts another screen with the intent's auth model attached or opens a web page in the
 * in-app browser, with the user's access token in its URL or parameters. Two auth models coexist,
 * the intent extra held in a field and UserSession's copy, and the methods differ in which one
 * they read.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.useraccount.ServiceMoneyAccountActivity;
import com.torderel.platform.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.platform.useraccount.UserAccountInfoActivity;
import com.torderel.platform.util.StringUtils;

import java.util.TreeMap;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launch helper that puts the model under the key "mRealNameAuthModel". readIntentExtras reads
     * that key back with getSerializableExtra, so the two strings must stay equal. A null model is
     * allowed and makes updateAccountBalanceEntry hide the balance entry.
     */
    public static void show(Context context, RealNameAuthModel realNameAuthModel) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        context.startActivity(intent);
    }

    @BindView(R.id.fl_account_balance)
    FrameLayout mAccountBalanceFl;
    @BindView(R.id.fl_my_order)
    FrameLayout mMyOrderFl;
    @BindView(R.id.fl_my_rent_pos)
    FrameLayout mMyRentPosFl;
    @BindView(R.id.fl_my_circulation)
    FrameLayout mMyCirculation;
    @BindView(R.id.tv_my_account_status)
    TextView mMyAccountStatusTv;
    /**
     * Bound as a FrameLayout even though the field name starts with Tv; onClick matches its id to
     * open the bonus page.
     */
    @BindView(R.id.tv_query_bonus)
    FrameLayout mTvQueryBonus;

    @BindView(R.id.fl_service_money)
    FrameLayout mFlServiceMoney;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;

    /**
     * Auth model from the launching intent, null when the activity was started without the extra.
     * call() declares a local of the same name that comes from UserSession, so only
     * updateAccountBalanceEntry, openServiceMoneyAccount and openAccountPage read this field.
     */
    private RealNameAuthModel realNameAuthModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Fills the @BindView fields through MyAccountActivity_ViewBinding; every later step in
        // onCreate uses those fields.
        ButterKnife.bind(this);
        // Must run before call(), because updateAccountBalanceEntry inside it reads the field set
        // here.
        readIntentExtras();

        call();

        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, so the balance entry and
        // its status text follow the session's current account info. This path looks only at that
        // info and the user's system type, not at the intent's auth model.
        updateAccountStatus();
    }

    private void call() {
        setTitle(R.string.my_account);
        updateOrderEntry();
        updateBonusEntry();
        updateAccountBalanceEntry();
        // This local shadows the field and comes from UserSession, not from the intent.
        RealNameAuthModel realNameAuthModel = UserSession.getInstance().getRealNameAuth();
        if (realNameAuthModel != null) {
            // Only a flag equal to "1" shows the circulation entry. Nothing here hides it, so
            // otherwise it keeps the visibility the layout gave it.
            if ("1".equals(realNameAuthModel.getOpenCycleSend())) {
                mMyCirculation.setVisibility(View.VISIBLE);
            }
            if ("1".equals(realNameAuthModel.getServiceGoldSwitch())) {
                // The service money entry then shows only for system type 1 and is set GONE
                // otherwise. Its label comes from the same session model.
                updateServiceMoneyEntry();
                mTvServiceMoney.setText(realNameAuthModel.getServiceGoldName());
            }
        }

    }

    private void updateServiceMoneyEntry() {
        mFlServiceMoney.setVisibility(1 == IApplication.getApplication().getUserInfo().getSystemType() ? View.VISIBLE : View.GONE);
    }

    private void updateOrderEntry() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        //显示订单盒子
        if ("7".equals(userInfo.getAuthStatus())) {
            if ((1 == userInfo.getSystemType()) ||
                    (2 == userInfo.getProxyLevel() &&
                            "0".equals(userInfo.getProxyAdminFlag()) &&
                            1 == IApplication.getApplication().getUserInfo().getOpenOrderBox())) {
                mMyOrderFl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateBonusEntry() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        int systemType = userInfo.getSystemType();
        String userId = userInfo.getProxyNo();
        // System type 1 always shows the bonus entry. System type 0 shows it only when the proxy
        // number passes isBonusProxyNo, so type 0 with "0080123" shows it, while any other system
        // type never does. The entry is never hidden here.
        if ((systemType == 1) || (systemType == 0 && isBonusProxyNo(userId))) {
            mTvQueryBonus.setVisibility(View.VISIBLE);
        }
    }

    private boolean isBonusProxyNo(String userId) {
        // Prefix test only: "008" matches any number starting with those three characters, while
        // "013001" needs all six, so "013002…" fails.
        return userId.startsWith("008") || userId.startsWith("013001");
    }

    private void readIntentExtras() {
        realNameAuthModel = (RealNameAuthModel) getIntent().getSerializableExtra("mRealNameAuthModel");
    }

    private void bindClickListeners() {
        mAccountBalanceFl.setOnClickListener(this);
        mMyOrderFl.setOnClickListener(this);
        mMyRentPosFl.setOnClickListener(this);
        mMyCirculation.setOnClickListener(this);
        mTvQueryBonus.setOnClickListener(this);
        mFlServiceMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler for all six bound entries, dispatched by view id. Ids not listed fall
        // through to default and do nothing.
        switch (view.getId()) {
            case R.id.fl_account_balance:
                openAccountPage();
                break;
            case R.id.fl_service_money:
                openServiceMoneyAccount();
                break;
            case R.id.tv_query_bonus:
                openBonusPage();
                break;
            case R.id.fl_my_order:
                openOrderList();
                break;
            case R.id.fl_my_rent_pos:
                startActivity(new Intent(this, RentAssessmentRecordsActivity.class));
                break;
            case R.id.fl_my_circulation:
                String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
                // The token is concatenated into the query string of the circulation page under
                // AppConfig.WEB_BASE_URL.
                InnerBrowserActivity.show(this, AppConfig.WEB_BASE_URL + "loops_give/circulation.html?" + "access_token=" + accessToken, false, true);
                break;
            default:
                break;
        }
    }

    private void openServiceMoneyAccount() {
        final Intent intent = new Intent(this, ServiceMoneyAccountActivity.class);
        // Prefers the intent's model and falls back to UserSession's. When both are null, the
        // title extra is put as null.
        RealNameAuthModel model = realNameAuthModel != null ? realNameAuthModel : UserSession.getInstance().getRealNameAuth();
        intent.putExtra(ServiceMoneyAccountActivity.EXTRA_SERVICE_MONEY_TITLE, model != null ? model.getServiceGoldName() : null);
        startActivity(intent);
    }

    private void openOrderList() {
        // A TreeMap keeps its keys sorted, so the parameters iterate as "p" then "tikct" whatever
        // the insertion order.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("tikct", IApplication.getApplication().getUserInfo().getAccessToken());
        paramsMap.put("p", "orderlist");
        InnerBrowserActivity.show(this, AppConfig.WEB_BASE_URL + "webapp/index.html", paramsMap, false, false);
    }

    /**
     * Bonus page URL, built on the first click and reused for later clicks on this activity
     * instance. The access token and device values captured at that first click therefore stay in
     * it.
     */
    private String bonusUrl;

    private void openBonusPage() {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        // TextUtils.isEmpty treats null and "" alike, so the first click always builds the URL and
        // later clicks skip this block.
        if (TextUtils.isEmpty(bonusUrl)) {
            DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
            String version = deviceInfo.getAppVersion();
            String os = deviceInfo.getOs();
            String osVersion = deviceInfo.getOsVersion();
            String modelNumber = deviceInfo.getModel();
            // Yields AppConfig.WEB_HOST +
            // "/service/index.html?access_token=…&systemType=1&…&modelNumber=…#/bonus". The
            // "#/bonus" fragment comes last, after all query parameters.
            bonusUrl = AppConfig.WEB_HOST + "/service/index.html?" + "access_token=" + accessToken + "&systemType=" + getUserModel().getSystemType()
                    + "&version=" + version + "&clentOs=" + os +
                    "&osVersion=" + osVersion + "&modelNumber=" + modelNumber + "#/bonus";
        }
        if (StringUtils.isValid(bonusUrl)) {
            InnerBrowserActivity.show(this, bonusUrl, false, true);
        }
    }

    /**
     * With no intent model the balance entry is hidden. With a model, it shows only when
     * getVirAccoutUsable is "1" and updateAccountStatus then finds account info for a system type
     * 1 user.
     */
    private void updateAccountBalanceEntry() {
        if (realNameAuthModel == null) {
            mAccountBalanceFl.setVisibility(View.GONE);
        } else {
            if (realNameAuthModel.getWithDrawExplain() != null) {
                UserSession.getInstance().setUserPhone(realNameAuthModel.getWithDrawExplain());
            }
            if ("1".equals(realNameAuthModel.getVirAccoutUsable())) {
                updateAccountStatus();
            } else {
                mAccountBalanceFl.setVisibility(View.GONE);
            }
        }
    }

    private void updateAccountStatus() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        UserAccountInfoModel accountInfo = UserSession.getInstance().getAccountInfo();
        // Shows the balance entry only when the session holds account info and the user has system
        // type 1; otherwise the entry is set GONE.
        if (accountInfo != null && userInfo.getSystemType() == 1) {
            mAccountBalanceFl.setVisibility(View.VISIBLE);
            // Status codes 0 to 4 each set their text, with 1 clearing it. Any other code leaves
            // whatever text the view already had.
            switch (accountInfo.getAccountStatus()) {
                case 0:
                    mMyAccountStatusTv.setText(R.string.user_account_status_uninit);
                    break;

                case 1:
                    mMyAccountStatusTv.setText("");
                    break;

                case 2:
                    mMyAccountStatusTv.setText(R.string.user_account_status_stop);
                    break;

                case 3:
                    mMyAccountStatusTv.setText(R.string.user_account_status_lock);
                    break;

                case 4:
                    mMyAccountStatusTv.setText(R.string.user_account_status_cancle);
                    break;
                default:
                    break;
            }
        } else {
            mAccountBalanceFl.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the session has no account info. Status 0 opens the SMS and ID card check
     * screen in "setting_password" mode, statuses 1 to 4 open the account info screen, and other
     * codes start nothing. Both screens receive the intent's auth model, which may be null.
     */
    private void openAccountPage() {
        if (UserSession.getInstance().getAccountInfo() != null) {
            Intent intent;
            switch (UserSession.getInstance().getAccountInfo().getAccountStatus()) {
                case 0:
                    intent = new Intent(this, UserAccountCheckMsmAndIdCardActivity.class);
                    intent.putExtra("account_control_type", "setting_password");
                    intent.putExtra("mRealNameAuthModel", realNameAuthModel);
                    startActivity(intent);
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                    intent = new Intent(this, UserAccountInfoActivity.class);
                    intent.putExtra("mRealNameAuthModel", realNameAuthModel);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    }
}
