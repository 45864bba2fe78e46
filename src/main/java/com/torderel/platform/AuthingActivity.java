/*
 * Keeps the user on a waiting screen with the back key blocked, leaving two ways out. The status
 * text queries the real-name result with the stored access token, then either keeps the user here
 * with a notice or opens the main screen and finishes. The exit button sends a request whose
 * success cancels remaining requests, marks the user logged out in preferences, finishes the
 * activities in mStack and opens the login screen. Each action shows a progress dialog that its
 * callback's onFinish dismisses.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PreferenceUtil;

public class AuthingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_exit_sign)
    Button mBtnExitSign;
    @BindView(R.id.tv_check_data_status)
    TextView mTvCheckDataStatus;

    /**
     * The dialog is dismissed in onFinish. On success, the remaining requests are cancelled
     * before leaving for the login screen.
     */
    private ResponseCallback<String> logoutCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object response) {
            onLogoutResponse((String) response);
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        public void onLogoutResponse(String response) {
            // ApiCallback's own success handling runs first; requests still queued are then
            // cancelled before the logout steps.
            super.onSuccess(response);
            MerchantApiManager.getInstance().cancelAllRequests();
            onLogoutSuccess();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing);
        ButterKnife.bind(this);
        hideActionBar();
        mBtnExitSign.setOnClickListener(this);
        mTvCheckDataStatus.setOnClickListener(this);
    }

    private void call() {
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                handleAuthResult((RealNameAuthModel) response);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            public void handleAuthResult(RealNameAuthModel response) {
                super.onSuccess(response);
                // A data status of exactly "2" keeps the user here with a notice; every other
                // value opens the main screen with argument 0 and closes this one.
                if (response.getDataStatus().equals("2")) {
                    MessageUtil.showConfirmDialog(AuthingActivity.this, getString(R.string.real_name_authing),
                            null, null, getString(R.string.ok_btn), null);
                } else {
                    IApplication application = IApplication.getApplication();
                    application.getUserInfo().getSystemType();
                    MainActivity.showMainActivity(AuthingActivity.this, 0);
                    finish();
                }
            }
        };
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().queryRealNameAuth(token, callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit_sign:
                logout();
                break;
            case R.id.tv_check_data_status:
                // The dialog shown here is dismissed by the callback's onFinish.
                progressDialogBoxShow(getString(R.string.loading), true);
                call();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // The dialog is skipped while finishing, but the request is sent either way.
        if (!isFinishing()) {
            progressDialogBoxShow(getString(R.string.account_progressbar_logout), true);
        }
        // The logout steps depend on the success of this queryAccountSettings call, not on any
        // local check.
        MerchantApiManager.getInstance().queryAccountSettings(getUserModel().getAccessToken(), logoutCallback);
    }

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so the default back handling that would close
                // the screen never runs; other keys keep their usual handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    private void onLogoutSuccess() {
        displayToast(R.string.account_logout_seccess);
        // is_login is set to "FALSE" and is_first_login to "TRUE" through the editor here, and
        // is_login is written again below through savePreference with the application context.
        PreferenceUtil.getPreferences(this).edit().putString("is_login", "FALSE")
                .putString("is_first_login", "TRUE").apply();
        com.orhanobut.logger.Logger.d("退出登录");
        PreferenceUtil.savePreference(IApplication.getContext(), "is_login", "FALSE");
        // Activities tracked in mStack are finished before the login screen starts with the slide
        // transition.
        mStack.finishAll();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
