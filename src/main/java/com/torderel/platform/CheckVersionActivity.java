/*
 * Works as the launch screen. It hides the action bar and asks for phone-state and storage
 * permissions. Once both are granted, it creates the device-info singleton, starts a card-BIN data
 * update and schedules a 2.5-second timer. The timer opens LoginActivity if a login state is saved
 * and GuideActivity if not, then finishes this screen. Denial shows a toast and finishes.
 * onDestroy cancels any pending timer.
 */
package com.torderel.platform;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CheckVersionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final String UPDATE_SAVENAME = "platfrom.apk";

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_version);
        ButterKnife.bind(this);
        mContext = this;
        hideTitleBar();
        requestDevicePermission();
    }

    /**
     * The code 123 must match the one passed to requestPermissions below, so that EasyPermissions
     * calls this method again after the grant.
     */
    @AfterPermissionGranted(123)
    private void requestDevicePermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initHardwareModule();
            initSdk();
            call();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, perms);
        }
    }

    private void initSdk() {
        CardBinHelper2.getInstance().fetchUpdate();
    }

    private void initHardwareModule() {
        // Called only so that the singleton gets created; the returned instance is not kept.
        DeviceInfoManager.getInstance();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        VdsAgent.showToast(Toast.makeText(mContext, R.string.string_permission_denied, Toast.LENGTH_SHORT));
        finish();
    }

    protected void call() {
        SharedPreferences sp = PreferenceUtil.getPreferences(this);
        Logger.e("preference" + PreferenceUtil.loginStateKey);
        // Read once before scheduling and captured as final for the timer task.
        final String loginState = sp.getString(PreferenceUtil.loginStateKey, "");
        timer = new Timer();
        // The task runs on the Timer's own thread 2500 ms after scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent;
                if (StringUtils.isNotEmpty(loginState)) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(CheckVersionActivity.this, GuideActivity.class);
                }
                // Both destinations receive logout=true.
                intent.putExtra("logout", true);
                VdsAgent.startActivity(CheckVersionActivity.this, intent);
                CheckVersionActivity.this.finish();
                CheckVersionActivity.this.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }
        }, 2500);

    }

    private void hideTitleBar() {
        this.hideActionBar();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the navigation if the screen is destroyed within the 2.5 seconds; timer
        // stays null when permissions were never granted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
