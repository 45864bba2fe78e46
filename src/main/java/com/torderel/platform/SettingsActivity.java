/*
 * Settings screen with rows for resetting the login password and the pay password, an about page,
 * and a logout button. onCreate binds the views, registers this activity on the EventBus, sets the
 * title and the pay-password row's visibility, then sends every click through the single onClick
 * switch. Logout asks for confirmation and then calls queryAccountSettings with the user's access
 * token. Only when logoutCallback succeeds does it cancel queued requests, clear the session
 * account info, mark the preferences as logged out, call mStack.finishAll() and open
 * LoginActivity. onDestroy unregisters from the EventBus, matching the registration in onCreate.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.event.FinishSettingActivitysEvent;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.platform.useraccount.UserAccountSafeAcitvity;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PreferenceUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置的主界面
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.fl_reset_login_password)
    FrameLayout mResetLoginPasswordFl;
    @BindView(R.id.fl_reset_pay_password)
    FrameLayout mResetPayPasswordFl;
    @BindView(R.id.fl_about)
    FrameLayout mAboutFl;
    @BindView(R.id.bt_logout)
    Button mBtLogout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        call();
        initTitle();
        setClickListeners();
    }

    /**
     * Paired with EventBus.getDefault().unregister(this) in onDestroy; change both sides together.
     */
    private void call() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it calls finish(); an event whose isFinish() is false is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishSettingActivitysEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }

    private void initTitle() {
        setTitle(R.string.more_settings);
        // This private method is called only from here, during onCreate, so the row keeps this
        // visibility even if the account status changes while the screen stays open.
        updatePayPasswordVisibility();
    }

    /**
     * 设置支付密码可见性
     */
    private void updatePayPasswordVisibility() {
        UserAccountInfoModel accountInfo = UserSession.getInstance().getAccountInfo();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // The row is hidden when the session has no account info, or when the user's system type
        // is anything other than 1. userInfo is dereferenced without a check, so getUserInfo must
        // return non-null here.
        if (accountInfo == null
                || userInfo.getSystemType() != 1) {
            mResetPayPasswordFl.setVisibility(View.GONE);
            return;
        }
        // Statuses 0 and 1 show the row; any other status hides it. These are the same two
        // statuses that onResetPayPassword has targets for.
        switch (accountInfo.getAccountStatus()) {
            case 0:
            case 1:
                mResetPayPasswordFl.setVisibility(View.VISIBLE);
                break;
            default:
                mResetPayPasswordFl.setVisibility(View.GONE);
                break;
        }
    }

    private void setClickListeners() {
        mResetLoginPasswordFl.setOnClickListener(this);
        mResetPayPasswordFl.setOnClickListener(this);
        mAboutFl.setOnClickListener(this);
        mBtLogout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before dispatching on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.fl_reset_login_password:
                onResetLoginPassword();
                break;
            case R.id.fl_reset_pay_password:
                onResetPayPassword();
                break;
            case R.id.fl_about:
                VdsAgent.startActivity(this, new Intent(this, AboutActivity.class));
                break;
            case R.id.bt_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 重置支付密码
     */
    private void onResetPayPassword() {
        UserAccountInfoModel accountInfoModel = UserSession.getInstance().getAccountInfo();
        // With no account info cached in the session, tapping the row does nothing.
        if (null == accountInfoModel) {
            return;
        }
        Intent intent = new Intent();
        // Status 0 opens UserAccountCheckMsmAndIdCardActivity with account_control_type set to
        // "setting_password". Status 1 opens UserAccountSafeAcitvity.
        switch (accountInfoModel.getAccountStatus()) {
            case 0:
                intent = new Intent(getApplicationContext(), UserAccountCheckMsmAndIdCardActivity.class);
                intent.putExtra("account_control_type", "setting_password");
                break;
            case 1:
                intent.setClass(this, UserAccountSafeAcitvity.class);
                break;
            default:
                break;
        }
        VdsAgent.startActivity(this, intent);
    }

    private void onResetLoginPassword() {
        Intent intent = new Intent(this,
                RegistActivity.class);
        intent.putExtra("regist_type", 6);
        VdsAgent.startActivity(this, intent);
    }

    /**
     * 显示退出登录dailog
     */
    private void showLogoutDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(R.string.logout)
                .content(R.string.exit_login_mess).positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {

                        // Any exception from dismissing the dialog, showing progress or sending
                        // the request is logged, and the settings screen then finishes without any
                        // logout state being cleared.
                        try {
                            dialog.dismiss();
                            // The progress dialog is only shown while the activity is not
                            // finishing, so no window is attached to an activity that is closing.
                            if (!SettingsActivity.this.isFinishing()) {
                                progressDialogBoxShow(
                                        getString(R.string.account_progressbar_logout),
                                        true);
                            }
                            //执行退出操作
                            UserModel userInfo = IApplication.getApplication().getUserInfo();
                            // Local logout work happens only in logoutCallback's success path;
                            // this line just sends the request with the current access token.
                            MerchantApiManager.getInstance().queryAccountSettings(userInfo.getAccessToken(), logoutCallback);
                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e(e, "");
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * onSuccess casts the response to String and hands it to handleSuccess. handleSuccess calls
     * the base onSuccess first, then cancels every pending request, clears the session account
     * info and calls logout(). onFinish dismisses the progress dialog that showLogoutDialog
     * opened. Failure is not overridden, so session and preferences stay as they were.
     */
    private ResponseCallback<String> logoutCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            handleSuccess((String) data);
        }

        public void handleSuccess(String data) {
            super.onSuccess(data);
            //清除请求队列的请求
            MerchantApiManager.getInstance().cancelAllRequests();
            //清除本地数据
            clearUserAccountInfo();
            logout();
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }
    };

    /**
     * 退出登录
     */
    private void logout() {
        MessageUtil.showShortToast(this, R.string.account_logout_seccess);
        // 设为已退出登录
        PreferenceUtil.getPreferences(this).edit()
                .putString("is_login", "FALSE")
                .putString(
                        "is_first_login",
                        "TRUE").apply();
        com.orhanobut.logger.Logger.d("退出登录");
        // 设置为已经退出登陆状态
        PreferenceUtil.savePreference(IApplication.getContext(),
                "is_login", "FALSE");
        // The stacked activities are finished before LoginActivity starts.
        // overridePendingTransition is called after startActivity so the slide animation applies
        // to that launch, and then this screen finishes too.
        mStack.finishAll();
        VdsAgent.startActivity(
                SettingsActivity.this,
                new Intent(SettingsActivity.this,
                        LoginActivity.class));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    /**
     * 清除本地账户信息
     */
    private void clearUserAccountInfo() {
        UserSession session = UserSession.getInstance();
        // Nulling the account info hides the pay-password row on the next onCreate and makes
        // onResetPayPassword return early; the session's validate timer is stopped as well.
        session.setAccountInfo(null);
        session.stopValidateTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
