/*
 * Shared base for the app's activities. onCreate registers each instance on the ActivityStack
 * singleton, and finish() and onDestroy take it off again. It keeps a single replaceable progress
 * dialog and passes permission results to EasyPermissions. It saves the user session models across
 * instance-state restore and reads the "is_login" preference to decide login state. Login is
 * started with request code 1. onActivityResult then acts on the result code: code 1 calls the
 * registered OnLoginListener, and code 2 clears the login flag and ends the process.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Only one dialog is held at a time; both show methods dismiss a dialog that is still showing
     * before they overwrite this field.
     */
    protected MaterialDialog mBaseProgressDialog;
    protected Context mContext;
    protected ActivityStack mStack = ActivityStack.getInstance();
    //当前activity名称，作为一些任务的标示
    protected String TAG;
    private long mLastClickTime = 0;

    /**
     * Any exception from dismissing is logged and swallowed, so callers such as loginTimeout can
     * call this whether or not a dialog exists.
     */
    public void progressDialogBoxDismiss() {
        try {
            MessageUtil.dismissDialog(mBaseProgressDialog);
            Logger.d("mBaseProgressDialog.dismiss()调用");
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Returns the newly built dialog and also stores it, so a later progressDialogBoxDismiss
     * closes this one.
     */
    public MaterialDialog progressDialogBoxShow(String content, boolean cancelable) {
        if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.dismiss();
        }

        mBaseProgressDialog = MessageUtil.buildDialog(this, content, cancelable);

        return mBaseProgressDialog;
    }

    /**
     * Same replacement rule as progressDialogBoxShow, with the dialog built through MessageUtil
     * with the given background color.
     */
    public MaterialDialog progressDialogBoxShowAndBackground(String content,
                                                       boolean cancelable, int backgroundColor) {
        if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.dismiss();
        }

        mBaseProgressDialog = MessageUtil.buildColoredDialog(this, content,
                cancelable, backgroundColor);

        return mBaseProgressDialog;
    }

    /**
     * 交给EasyPermissions处理权限回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity, so subclasses override those instead of this
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 要接收处理权限结果, 请覆写该方法
     *
     * @param requestCode 请求码
     * @param perms       获得相应权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 要接收处理权限结果, 请覆写该方法
     *
     * @param requestCode 请求码
     * @param perms       相应权限被拒, 不再提示列表
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The session's real-name and account models are written under keys that
        // onRestoreInstanceState reads back, so the UserSession singleton is refilled when the
        // activity is recreated.
        outState.putSerializable("realModel", UserSession.getInstance().getRealNameAuth());
        outState.putSerializable("accountModel", UserSession.getInstance().getAccountInfo());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RealNameAuthModel realModel = (RealNameAuthModel)
                savedInstanceState.getSerializable("realModel");
        UserAccountInfoModel accountModel = (UserAccountInfoModel)
                savedInstanceState.getSerializable("accountModel");
        // A missing key yields null from getSerializable, and that null is written into the
        // session as it stands.
        UserSession.getInstance().setAccountInfo(accountModel);
        UserSession.getInstance().setRealNameAuth(realModel);
    }

    /**
     * 登陆成功返回结果
     */
    public interface OnLoginListener {
        void onLogin();
    }

    /**
     * Set by loginTimeout(OnLoginListener) and called from onActivityResult when a result arrives
     * with code 1.
     */
    protected OnLoginListener mOnLoginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 当前Activity 上下文Context
        mContext = this;
        //设置当前Activity name
        TAG = this.getClass().getSimpleName();
        //推入Activity堆栈
        mStack.pushActivity(this);
        Logger.d(TAG, TAG + "  onCreate.................");
        // setElevation on the support ActionBar is only applied from Lollipop on; the null check
        // covers themes without an action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getSupportActionBar() != null) {
                //去除默认Actionbar下边多余阴影
                getSupportActionBar().setElevation(0.0F);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, TAG + " onStart.................");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, TAG + " onResume.................");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, TAG + " onPause.................");
        //自动隐藏键盘
        StringUtils.hideSoftInput(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, TAG + " onStop.................");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d(TAG, TAG + " onRestart.................");
    }

    @Override
    public void finish() {
        // The activity leaves the stack here. One destroyed without finish() is removed in
        // onDestroy.
        super.finish();
        //activity销毁时从堆栈中删除
        mStack.removeActivity(this);
    }

    /**
     * After finish() this runs too, so removeActivity can be called twice for the same activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, TAG + " onDestroy.................");
        mStack.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("resultCode:" + resultCode);
        // The switch tests resultCode, not requestCode, so any started activity that returns code
        // 1 triggers the login listener; RESULT_OK is -1 and matches neither case.
        switch (resultCode) {
            //登陆成功返回码
            case 1:
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLogin();
                }
                break;
            // The flag is set to "FALSE" before the process is killed, so checkIsLogin reports
            // logged out on the next start; the break after System.exit is never reached.
            case 2:
                //清除登录状态
                PreferenceUtil.getPreferences(this).edit().putString("is_login", "FALSE").apply();
                //退出应用
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
        }
    }

    public void displayToast(int resId) {
        MessageUtil.showShortToast(this, resId);
    }

    /**
     * 检查是否已登录
     */
    public boolean checkIsLogin() {

        // Both conditions must hold: the preference must be exactly "TRUE" (a missing key gives ""
        // and fails), and the application must have a user model.
        boolean isLogin = "TRUE".equals(PreferenceUtil.getPreferences(this).getString("is_login", "")) && (getUserModel() != null);
        return isLogin;
    }

    /**
     * 检测登陆
     */
    public boolean checkLogin() {

        // When not logged in, LoginActivity opens with request code 1 and false is returned, so
        // the caller stops; the login outcome comes back later through onActivityResult.
        if (!checkIsLogin()) {

            displayToast(R.string.error_login_null);
            //登陆
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("fromLauncher", false);
            startActivityForResult(intentLogin, 1);
            //跳转动画
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return false;
        }

        return true;
    }

    /**
     * 登陆失效
     */
    public void loginTimeout() {
        //隐藏对话框
        progressDialogBoxDismiss();

        // The toast depends on state: "not logged in" when checkIsLogin is false, otherwise "login
        // timed out".
        if (!checkIsLogin()) {
            displayToast(R.string.error_login_null);
        } else {
            displayToast(R.string.error_login_timeout);
        }
        final Intent intentLogin = new Intent(this, LoginActivity.class);
        intentLogin.putExtra("fromLauncher", false);
        // The login screen opens about 618 ms later on the Timer's own thread, after the toast has
        // appeared.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //登陆
                startActivityForResult(intentLogin, 1);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, 618);
    }

    /**
     * 登陆失效
     */
    public void loginTimeout(BaseActivity.OnLoginListener onLoginListener) {
        //超时返回监听
        if (onLoginListener != null) {
            // A null argument leaves any listener set earlier in place.
            mOnLoginListener = onLoginListener;
        }
        loginTimeout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu key opens the options menu and consumes the event; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled by showActionBarWithTitle ends up here and closes the activity.
            case android.R.id.home: // 标题的返回键
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Compares against the previous call and always updates the timestamp. Calls at 5000, 5800 and
     * 7000 ms return false (5000 since the initial 0), true (800 ≤ 1000) and false (1200).
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        return timeD <= 1000;
    }

    /**
     * 激活ActionBar，并根据开发需求对其进行设置
     */
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.show();
        }
    }

    /**
     * 激活ActionBar，并根据开发需求对其进行设置
     */
    public void showActionBarWithTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // Each title variant also enables the up arrow, whose press onOptionsItemSelected
            // handles.
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.show();
        }
    }

    /**
     * 激活ActionBar，并根据开发需求对其进行设置
     */
    public void showActionBarWithTitle(int resid) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resid);
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.show();
        }
    }

    /**
     * 激活ActionBar，并根据开发需求对其进行设置
     */
    public void showActionBarWithTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.show();
        }
    }

    /**
     * 隐藏ActionBar
     */
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Comes from the application object; checkIsLogin treats a null result as logged out.
     */
    public UserModel getUserModel() {
        return IApplication.getApplication().getUserInfo();
    }

}
