/*
 * Runs the login screen: it restores a saved account and password, sends every tap on login,
 * register or find-password through a permission check, asks the server which system the account
 * belongs to, and then logs in with an encrypted password. A successful login callback stores the
 * user and the update info, then checks account status and update status. From there it either
 * enters the main screen (or returns result 1 to the caller) or shows an update dialog. That
 * dialog downloads an APK into the cache directory, checks its MD5 and launches the installer. The
 * steps share mBaseProgressDialog, which each stage replaces or dismisses. currentUser and
 * updateInfo are written by loginCallback and read later by enterApp and the update tasks.
 */
package com.torderel.platform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.db.dao.user.UserDao;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.RegChannelNewActivity;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.SystemTypeModel;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.CryptoUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.FrescoUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PasswordCipher;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.SimpleTextWatcher2;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for the login button, register button and find-password text, and
 * hands each tap to the permission gate rather than acting on it directly.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key. When it is true and a saved password was restored, restoreSavedLogin
     * starts a login without a tap.
     */
    public final static String LOGOUT = "logout";
    /**
     * Encrypts the password stored under "user_password" in saveCredentials and decrypts it in
     * restoreSavedLogin. Passwords sent to the server go through CryptoUtil instead.
     */
    PasswordCipher passwordCipher = new PasswordCipher();

    /**
     * 登录页是否从launcher过来
     */
    private boolean fromLauncher;
    private boolean logout;
    @BindView(R.id.et_login_account)
    ClearTextEditView mLoginAccountEt;
    @BindView(R.id.et_login_pwd)
    ClearTextEditView mLoginPwdEt;
    @BindView(R.id.cb_login_remember_me)
    CheckBox mLoginRememberMeCb;
    @BindView(R.id.btn_register)
    Button mRegisterBtn;
    @BindView(R.id.btn_login)
    Button mLoginBtn; // 登录
    @BindView(R.id.tv_find_password)
    TextView mFindPwdTv; // 找回密码

    /**
     * account and password hold the values last used for a login request, taken from the input
     * fields or from the intent extras in handleLoginIntent.
     */
    private String account;
    protected String password;

    protected SharedPreferences preferences;
    protected IApplication application;
    /**
     * Set only in loginCallback.onSuccess. enterApp and isUserBlocked read it, so they must run
     * only after a successful login response.
     */
    protected UserModel currentUser;
    /**
     * Read from the "systemType" extra. It is 0 when that extra is absent, and it is sent to the
     * server as a string, e.g. "0".
     */
    private int systemType;

    /**
     * Set when the update status is 2. After an MD5 mismatch, ApkVerifyTask uses it to choose
     * between finishing the screen and entering the app.
     */
    protected boolean forceUpdate = false;
    /**
     * Selects the APK path that verifyApkMd5 and installApk read: public Downloads when true, the
     * cache directory otherwise.
     */
    private boolean downloadToPublicDir = false;

    /*微信api*/
    public IWXAPI mApi;
    /*CheckVersion*/
    private UpdateInfo updateInfo;
    /**
     * Assigned in onCreate before initUpdateState, because getCacheApkFullFilename dereferences
     * it.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initWxApi();
        // Views must be injected before bindClickListeners and initFromIntent touch them.
        ButterKnife.bind(this);
        bindClickListeners();
        initFromIntent();
        // Must come before initUpdateState, whose cached-APK cleanup reads context.
        context = this;
        initUpdateState();
        // Clears account info and real-name auth left in the session singleton before any new
        // login.
        UserSession session = UserSession.getInstance();
        session.setAccountInfo(null);
        session.setRealNameAuth(null);
        // Runs after restoreSavedLogin, so credentials passed in the intent overwrite the restored
        // ones.
        handleLoginIntent();
    }

    /**
     * Request code 123 lets EasyPermissions call this method again once the user grants the
     * request. That second call replays pendingViewId. With all five location, storage and phone
     * permissions held, it starts location and then dispatches the stored tap.
     */
    @AfterPermissionGranted(123)
    private void locationPermissionManager() {
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            BaiduLocationHelper.getInstance(getApplication()).initLocation();
            //处理点击操作
            dispatchViewClick(pendingViewId);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    123,
                    locationPermissions);
        }
    }

    /**
     * Routes the stored view id. Login marks the session ready and starts doLogin, register opens
     * the channel screen with regist_type 0, and find-password opens RegistActivity with
     * regist_type 6. Any other id, such as 0 when no tap was recorded, does nothing.
     */
    private void dispatchViewClick(int viewId) {
        Intent intent;
        switch (viewId) {
            case R.id.btn_login:
                UserSession.getInstance().setReady(true);
                doLogin();
                break;
            case R.id.btn_register:
                intent = new Intent(LoginActivity.this, RegChannelNewActivity.class).putExtra("regist_type", 0);
                startActivity(intent);
                break;
            case R.id.tv_find_password:
                intent = new Intent(LoginActivity.this, RegistActivity.class).putExtra("regist_type", 6);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * First login step. It only asks the server which system the trimmed account belongs to, and
     * the progress dialog built here stays open until a callback branch dismisses it or the login
     * continues.
     */
    private void doLogin() {
        /*隐藏键盘*/
        StringUtils.hideKeyboard(mLoginAccountEt);
        mBaseProgressDialog = MessageUtil.buildDialog(
                LoginActivity.this, R.string.login_dialog_title, R.string.login_connect_msg, false);
        ApiCallback2 callback = new ApiCallback2<SystemTypeModel>() {
            @Override
            public void onSuccess(SystemTypeModel data) {
                handleSystemType(data);
            }

            public void handleSystemType(SystemTypeModel systemTypeModel) {
                // Maps the server's user distribution to a system type: "1" logs in as 0 and "2"
                // as 1. An empty value or "3" closes the progress dialog and lets the user choose
                // in showSwitchSystemDialog.
                if (TextUtils.isEmpty(systemTypeModel.getUserDistribution())) {
                    progressDialogBoxDismiss();
                    showSwitchSystemDialog();
                } else {
                    switch (systemTypeModel.getUserDistribution()) {
                        case "1":
                            loginWithSystemType(0);
                            break;
                        case "2":
                            loginWithSystemType(1);
                            break;
                        case "3":
                            progressDialogBoxDismiss();
                            showSwitchSystemDialog();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.dismissDialog(mBaseProgressDialog);
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.dismissDialog(mBaseProgressDialog);
                MessageUtil.showShortToast(LoginActivity.this, msg + "[" + code + "]");
            }
        };
        // Only the trimmed account is sent at this stage; the password is read later in
        // loginWithSystemType.
        MerchantApiManager.getInstance().querySystemType(mLoginAccountEt.getText().toString().trim(), callback);
    }

    /**
     * Builds a full-screen white dialog from dialog_choose_account with a close icon and one
     * button per system. The 2.0 button logs in as system type 1.
     */
    private void showSwitchSystemDialog() {
        AlertDialog noticeDlg = new AlertDialog.Builder(LoginActivity.this).create();
        noticeDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View builtView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_choose_account, null);
        ImageView close = (ImageView) builtView.findViewById(R.id.iv_switch_system_type_close);
        Button system10Button = (Button) builtView.findViewById(R.id.btn_switch_system_1_0);
        Button system20Button = (Button) builtView.findViewById(R.id.btn_switch_system_2_0);
        // Shown before the window is configured, so the dialog's own layout is already installed
        // and setContentView below replaces it instead of being overwritten.
        noticeDlg.show();
        Window window = noticeDlg.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setContentView(builtView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        close.setOnClickListener(new LoginDialogClickListener(noticeDlg));
        system10Button.setOnClickListener(new LoginDialogConfirmListener(this, noticeDlg));
        system20Button.setOnClickListener(v -> {
            noticeDlg.dismiss();
            // A new progress dialog is needed because the one from doLogin was dismissed before
            // this dialog opened.
            mBaseProgressDialog = MessageUtil.buildDialog(
                    LoginActivity.this, R.string.login_dialog_title, R.string.login_connect_msg, false);
            loginWithSystemType(1);
        });
    }

    static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same flow as the 2.0 button but with system type 0: closes the chooser, shows a fresh
     * progress dialog and logs in.
     */
    void loginAsSystemOne(AlertDialog dialog, View view) {
        dialog.dismiss();
        mBaseProgressDialog = MessageUtil.buildDialog(
                LoginActivity.this, R.string.login_dialog_title, R.string.login_connect_msg, false);
        loginWithSystemType(0);
    }

    static void handleDialogClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限拒绝时处理
        switch (requestCode) {
            // 124 is the storage request from storagePermissionManager. Denying it closes the
            // download progress dialog opened in startDownload. Every denial, whatever the code,
            // shows the same toast.
            case 124:
                MessageUtil.dismissDialog(mBaseProgressDialog);
                break;
            default:
                break;
        }
        Toast toast = Toast.makeText(context, R.string.string_permission_denied, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
    }

    /**
     * 按back键弹出提示框
     */
    @Override
    public void onBackPressed() {
        // When the screen came from the launcher, back simply finishes. Otherwise the user
        // confirms exit, "is_login" is set to FALSE and the activity stack exits the app. If that
        // throws, the screen just finishes.
        if (!fromLauncher) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_mess);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                try {
                    // 修改SP文件中登陆状态
                    PreferenceUtil.getPreferences(LoginActivity.this).edit().putString(
                            "is_login", "FALSE").apply();
                    //退出应用
                    mStack.exitApp(LoginActivity.this);
                } catch (Exception e) {
                    Logger.e(e, "");
                    finish();
                }
            });
            builder.setNegativeButton(R.string.cancel, LoginDialogStaticListener.instance);
            builder.create();
            //if the activity is finishing, do not show the dialog
            if (!this.isFinishing()) {
                builder.show();
            }
        } else {
            finish();
        }
    }

    /**
     * 清除了MessageUtil的弹出对话框
     */
    @Override
    public void finish() {
        // Also closes any progress dialog still showing from a login or download step, so it does
        // not stay on screen after this activity is gone.
        super.finish();
        MessageUtil.dismissDialog(mBaseProgressDialog);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to an already running instance. Only the find-password flag
        // is acted on here; login extras such as "loginname" are not reprocessed.
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getBooleanExtra("extra_find_password", false)) {
                //注销用户是忘记密码页指过来的
                mLoginPwdEt.setText("");
                mLoginRememberMeCb.setChecked(false);
                clearSavedPassword();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The id is stored first because the permission check may finish later, through the
        // annotated re-call, and dispatchViewClick reads it from this field.
        pendingViewId = v.getId();
        locationPermissionManager();
    }

    @SuppressLint("CommitPrefEdits")
    private void saveCredentials(boolean saveAccount, boolean savePassword) {
        SharedPreferences preferences = PreferenceUtil.getPreferences(this);
        if (saveAccount) {
            preferences.edit().putString("login_account",
                    mLoginAccountEt.getText().toString()).commit();
        }
        if (savePassword) {
            String password = mLoginPwdEt.getText().toString();
            // A password exactly 32 characters long is not written, so whatever value was stored
            // before stays in place.
            if (password.length() != 32) {
                preferences.edit().putString("user_password",
                        passwordCipher.encrypt(password)).commit();
            }
        }
    }

    /**
     * Creates the WeChat API object and registers the app id with it, so the WeChat SDK can be
     * used from this screen.
     */
    private void initWxApi() {
        //微信api授权
        mApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        mApi.registerApp("WX_APP_ID_PLACEHOLDER");
        Log.d(TAG, getString(R.string.wx_login_success));
    }

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mFindPwdTv.setOnClickListener(this);
        // Both watchers apply the same rule, so the login button tracks whichever field changed
        // last.
        mLoginAccountEt.addTextChangedListener(accountWatcher);
        mLoginPwdEt.addTextChangedListener(passwordWatcher);
    }

    private void initFromIntent() {
        //Hide action bar
        hideActionBar();
        application = IApplication.getApplication();
        preferences = PreferenceUtil.getPreferences(this);
        Intent intent = getIntent();
        // A missing extra counts as coming from the launcher. Back then just finishes, and a
        // successful login opens MainActivity instead of returning a result.
        fromLauncher = intent.getBooleanExtra("fromLauncher", true);
        logout = getIntent().getBooleanExtra(LOGOUT, false);
        if (getIntent() != null) {
            //注销用户是忘记密码页指过来的
            if (getIntent().getBooleanExtra("extra_find_password", false)) {
                mLoginPwdEt.setText("");
                mLoginRememberMeCb.setChecked(false);
                clearSavedPassword();
                //finish the opened find password, main, setting, regist activity
                ActivityStack.getInstance().finishActivities(FindPasswrodActivity.class, RegistActivity.class, SettingsActivity.class, MainActivity.class);
            }
        }
        // Must run last, because it needs preferences and the logout flag set above.
        restoreSavedLogin();
    }


    /**
     * Reads the "loginname", "loginpassword", "systemType" and "loginflag" extras. With loginflag
     * true it logs in straight away and skips the system-type query. With it false it only fills
     * the account and asks the user to log in.
     */
    private void handleLoginIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            account = intent.getExtras().getString("loginname");
            password = intent.getExtras().getString("loginpassword");
            systemType = intent.getExtras().getInt("systemType");
            if (account != null) {
                boolean loginflag = intent.getExtras().getBoolean("loginflag");
                if (loginflag) {
                    // The dialog is skipped while finishing, but the request below is still sent.
                    if (!isFinishing()) {
                        mBaseProgressDialog = MessageUtil
                                .buildDialog(LoginActivity.this,
                                        getString(R.string.login_connect_msg), false);
                    }
                    mLoginAccountEt.setText(account);
                    mLoginPwdEt.setText(password);
                    // Needs the "loginpassword" extra whenever loginflag is true, because getBytes
                    // is called on it directly.
                    String encryptPwd = CryptoUtil.encrypt(password.getBytes());
                    MerchantApiManager.getInstance().loginSystem(account, encryptPwd, systemType + "", loginCallback);
                } else {
                    mLoginAccountEt.setText(account);
                    mLoginPwdEt.setText(null);
                    MessageUtil.showShortToast(LoginActivity.this, R.string.registsuccess_login_account);
                }
            }
        }
    }

    /**
     * Fills the fields from stored values, with empty defaults when nothing was saved. A non-empty
     * decrypted password also checks remember-me.
     */
    private void restoreSavedLogin() {
        String account = preferences.getString("login_account", "");
        String encryptedpasssword = preferences.getString("user_password", "");
        String password = passwordCipher.decrypt(encryptedpasssword);
        if (!TextUtils.isEmpty(account)) {
            mLoginAccountEt.setText(account);
        }
        if (!TextUtils.isEmpty(password)) {
            mLoginPwdEt.setText(password);
            mLoginRememberMeCb.setChecked(true);
            if (logout) {
                // Only the storage and phone permissions are checked here. If any is missing,
                // locationPermissionManager runs with pendingViewId still 0 unless a tap set it,
                // so a grant reaches the default case of dispatchViewClick.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                    UserSession.getInstance().setReady(true);
                    doLogin();
                } else {
                    locationPermissionManager();
                }
            }
        }
    }

    /**
     * Saves the user through UserDao, puts it on the application, and records "user_id" and
     * "is_login". It then stores the account, and the password only when remember-me is checked.
     * It always returns true, so enterApp's gate depends only on isUserBlocked.
     */
    private boolean onLoginSucceeded(UserModel loginModel) {
        UserDao dao = UserDao.getInstance();
        dao.saveUser(this, loginModel);
        IApplication.getApplication().setUserInfo(loginModel);
        MessageUtil.showShortToast(this, R.string.login_success);
        // 记录最近登陆过用户ID
        PreferenceUtil.getPreferences(this).edit()
                .putInt("user_id", loginModel.getSystemId())
                .putString("is_login", "TRUE").apply();
        // 保存记住我的选项
        if (isRememberMeChecked()) {
            saveCredentials(true, true);
        } else {
            // Unchecked remember-me blanks any earlier stored password before saving the account
            // alone.
            clearSavedPassword();
            saveCredentials(true, false);
        }
        return true;
    }

    private boolean isRememberMeChecked() {
        return mLoginRememberMeCb.isChecked();
    }

    private void clearSavedPassword() {
        PreferenceUtil.getPreferences(LoginActivity.this).edit().putString(
                "user_password", "").apply();
    }

    /**
     * Shared by handleLoginIntent and loginWithSystemType. A success sets currentUser and
     * updateInfo and hands control to handleUpdateInfo, which decides between entering the app and
     * updating.
     */
    private ResponseCallback<UserModel> loginCallback = new ResponseCallback<UserModel>() {

        @Override
        public void onSuccess(UserModel data) {
            handleLoginResult(data);
        }

        public void handleLoginResult(UserModel loginResult) {
            // 标记是否是第一次登陆
            PreferenceUtil.getPreferences(LoginActivity.this).edit().putString(
                    "is_first_login", "TRUE").apply();
            Logger.i("登陆成功");
            PreferenceUtil.savePreference(getApplicationContext(),
                    "is_login", "TRUE");
            currentUser = loginResult;
            // Tags crash reports with the user's system id, e.g. 1024 becomes "1024".
            CrashReport.setUserId(String.valueOf(currentUser.getSystemId()));
            updateInfo = currentUser.getVersion();

            handleUpdateInfo(updateInfo);
        }

        @Override
        public void onNetError(VolleyError error) {
            MessageUtil.dismissDialog(mBaseProgressDialog);
            displayToast(R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String statusCode, String message) {
            MessageUtil.dismissDialog(mBaseProgressDialog);
            MessageUtil.showShortToast(LoginActivity.this, message + "[" + statusCode + "]");
        }
    };

    private void enterApp() {
        // The && short-circuits, so a blocked user never reaches onLoginSucceeded and nothing is
        // saved for them.
        if (!isUserBlocked() && onLoginSucceeded(currentUser)) {
            if (fromLauncher) {
                if (IApplication.getApplication().getUserInfo().getSystemType() == 0) {
                }
                // Opens MainActivity on tab 0. When the screen was not opened from the launcher,
                // result 1 goes back to the caller instead.
                MainActivity.showMainActivity(this, 0);
                finish();
            } else {
                setResult(1);
                finish();
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_to_bottom);
            }
        }
    }

    /**
     * Returns true and shows a toast when the account may not log in. Status 1 or 3 is always
     * blocked. Status 2 passes only with auth "1", "2", "4" or "6". Any other status is decided by
     * StringUtils.isAuthForbidden.
     */
    private boolean isUserBlocked() {
        boolean forbid = false;
        int userState = currentUser.getUserStatus();
        String authState = currentUser.getAuthStatus();
        //需要配合用户状态和审核状态才能判断
        if (3 == userState || 1 == userState) {
            forbid = true;
            MessageUtil.showShortToast(LoginActivity.this, R.string.user_forbid);
        } else if (2 == userState) {
            // Example: status 2 with auth "12" shows user_forbid. Status 2 with auth "5", or a
            // null auth (the literal-first equals returns false), falls to the next branch and
            // shows system_error.
            if ("10".equals(authState) ||
                    "11".equals(authState) ||
                    "12".equals(authState) ||
                    "17".equals(authState) ||
                    "18".equals(authState)) {
                forbid = true;
                MessageUtil.showShortToast(LoginActivity.this, R.string.user_forbid);
            } else if (!"1".equals(authState) &&
                    !"2".equals(authState) &&
                    !"4".equals(authState) &&
                    !"6".equals(authState)) {
                forbid = true;
                MessageUtil.showShortToast(LoginActivity.this, R.string.system_error);
            }
        }
        //根据用户认证判断用户是否被禁用
        else if (StringUtils.isAuthForbidden(currentUser.getAuthStatus())) {
            MessageUtil.showShortToast(LoginActivity.this, R.string.user_forbid);
            forbid = true;
        }
        return forbid;
    }

    /**
     * targetSystemType is sent as "0" or "1". A blank account only shows a toast. An invalid
     * password shows a toast and closes the dialog. Otherwise the password is encrypted with
     * CryptoUtil and sent with the account.
     */
    private void loginWithSystemType(int targetSystemType) {
        account = mLoginAccountEt.getText().toString().trim();
        //1.判断账号是否合法
        if (!StringUtils.isNotEmpty(account)) {
            MessageUtil.showShortToast(LoginActivity.this,
                    R.string.login_error_username);
        }
        //2.判断是否合乎密码
        else {
            password = mLoginPwdEt.getText().toString().trim();

            if (!StringUtils.isValidPassword(password)) {
                MessageUtil.showShortToast(LoginActivity.this,
                        R.string.format_error_password);
                progressDialogBoxDismiss();
            } else {
                String encryptPwd = CryptoUtil.encrypt(password.getBytes());
                MerchantApiManager.getInstance().loginSystem(account, encryptPwd, targetSystemType + "", loginCallback);
            }
        }
    }

    private void initUpdateState() {
        // Removes an APK left in the cache by an earlier update download.
        deleteCachedApk();
    }

    private void handleUpdateInfo(UpdateInfo updateInfo) {
        // Fresco is initialised here so that it is ready whichever path follows.
        FrescoUtil.initFresco(getApplicationContext());
        if (updateInfo == null) {
            //Should enter app
            enterApp();
        } else {
            // Status 1 offers an optional update and 2 forces one. Any other status, like a null
            // updateInfo, enters the app directly.
            switch (updateInfo.status) {
                case 1:
                    showUpdateDialog(false);
                    break;
                case 2:
                    forceUpdate = true;
                    showUpdateDialog(true);
                    break;
                default:
                    enterApp();
                    break;
            }
        }
    }

    private void deleteCachedApk() {
        String fileFullName = getCacheApkFullFilename();
        File file = new File(fileFullName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Single cache path used for the download, the MD5 check, the install and the startup cleanup,
     * e.g. cacheDir + "/platfrom.apk".
     */
    public String getCacheApkFullFilename() {
        String systemFileDir = context.getCacheDir().getAbsolutePath()
                + "/platfrom.apk";
        return systemFileDir;
    }

    /**
     * 显示更新提示
     */
    private void showUpdateDialog(boolean mustUpdate) {
        try {
            //更新，清空登录标识
            try {
                PreferenceUtil.getPreferences(context).edit().putString("is_login", "FALSE").apply();
            } catch (Exception e) {
                Log.e(TAG, "doNewVersionUpdate: ", e);
            }
            DialogInterface.OnDismissListener onDismissListener = dialog -> {
            };
            // Joins the changelog, the update size and the new version into one message. fileSize
            // must parse as a long, e.g. "1048576" is formatted into a readable size.
            StringBuffer sbUpdateMsg = new StringBuffer()
                    .append(getString(R.string.changelog))
                    .append(updateInfo.content)
                    .append(getString(R.string.update_size))
                    .append(Formatter.formatFileSize(this, Long.parseLong(updateInfo
                            .fileSize)))
                    .append(getString(R.string.new_version))
                    .append(updateInfo.lastestVersion);
            CustomAlertDialog dialog = new CustomAlertDialog(this, R.style
                    .MyAlertDialogChildStyle);

            dialog.setTitle((mustUpdate) ? R.string.update_must : R.string.update);
            dialog.setMessage(sbUpdateMsg.toString());


            // A forced update cannot be cancelled with back, and no update dialog can be cancelled
            // by touching outside it.
            dialog.setCancelable(!mustUpdate);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setPositiveButton(R.string.download_install, new LoginActivityDialogListener(this));
            dialog.setNegativeButton((mustUpdate) ? R.string.cancel : R.string.update_later, new LoginActivityFlaggedDialogListener(this, mustUpdate));
            dialog.setOnDismissListener(onDismissListener);
            //if the activity is finishing, do not show the dialog
            if (!this.isFinishing()) {
                dialog.show();
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "doNewVersionUpdate: ", e);
            MessageUtil.showShortToast(context, R.string.software_download_error);
            if (!mustUpdate) {
                enterApp();
            }
        }
    }

    /**
     * Replaces the login progress dialog with a determinate 0–100 MaterialDialog before checking
     * storage permission. The key listener returning true consumes every key, including back, so
     * the user cannot close the dialog during the download.
     */
    void startDownload(DialogInterface dialogInterface, int which) {
        MessageUtil.dismissDialog(mBaseProgressDialog);
        dialogInterface.dismiss();
        mBaseProgressDialog = new MaterialDialog.Builder(context)
                .title(R.string.downloading)
                .content(R.string.load_waiting)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .show()
        ;
        mBaseProgressDialog.setCanceledOnTouchOutside(false);
        mBaseProgressDialog.setOnKeyListener((dialog1, keyCode, event) -> true);
        storagePermissionManager();
    }

    /**
     * A forced update finishes the screen when declined; an optional one continues into the app.
     */
    void onUpdateDismissed(boolean mustUpdate, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (mustUpdate) {
            finish();
        } else {
            enterApp();
        }
    }

    /**
     * Request code 124 makes EasyPermissions call this again after a grant, so the download starts
     * then. A denial is handled in onPermissionsDenied.
     */
    @AfterPermissionGranted(124)
    private void storagePermissionManager() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            startApkDownload();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    124,
                    storagePermissions);
        }
    }

    private void startApkDownload() {
        new ApkDownloadTask().execute(updateInfo.fileURL);
    }

    /**
     * Builds a shell command, e.g. chmod("644", p) runs "chmod 644 p". The returned Process is not
     * waited on, and an IOException is only logged.
     */
    public void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            Log.e(TAG, "chmod: ", e);
        }
    }

    /**
     * Runs on the ApkVerifyTask background thread. The comparison ignores case, so upper- and
     * lower-case hex digests match. A null file digest fails the check.
     */
    private boolean verifyApkMd5() {
        String apkFilename = (downloadToPublicDir) ? getDownloadApkPath() : getCacheApkFullFilename();
        Logger.e("Checking md5 of file:" + apkFilename);
        String ret = StringUtils.getFileMd5(apkFilename);
        Logger.e("file md5:" + ret);
        Logger.e("info md5:" + updateInfo.md5);
        return ret != null && ret.equalsIgnoreCase(updateInfo.md5);
    }

    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds the id of the last tapped view for dispatchViewClick; it stays 0 until a tap sets it.
     */
    private int pendingViewId;

    /**
     * Do post install action
     */
    private void postInstallApk() {
        // The install starts through the main thread handler, because it is reached from an
        // AsyncTask callback and itself calls finish.
        handler.post(() -> {
            installApk();
        });
    }

    /**
     * Start apk installation activity
     */
    private void installApk() {
        File file = (downloadToPublicDir) ? new File(getDownloadApkPath()) : new
                File(getCacheApkFullFilename());
        // Makes the cached file world-readable so the system installer can open it.
        chmod("644", file.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        /*兼容7.0以上版本 Android 7.0+ 无法安装应用的问题*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    "com.torderel.platform.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        VdsAgent.startActivity(this, intent);
        // The login screen closes once the installer is started.
        finish();
    }

    private String getDownloadApkPath() {
        return Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/platfrom.apk";
    }

    /**
     * Downloads updateInfo.fileURL into the cache path in the background. OK starts ApkVerifyTask,
     * while an HTTP error or an I/O error only shows a toast.
     */
    class ApkDownloadTask extends AsyncTask<String, Integer, TaskResult> {

        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
            // Both numbers are kilobytes, because onProgressUpdate divides the byte counts by 1024
            // before setting them.
            mBaseProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        }

        @Override
        protected TaskResult doInBackground(String... urls) {
            int byteSum = 0;
            int byteRead;
            TaskResult result = new TaskResult();
            result.result = TaskResult.Result.OK;
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream inStream = conn.getInputStream();
                String targetFilename = getCacheApkFullFilename();
                // The old file is removed before a new stream is opened, so a partial earlier
                // download is not appended to.
                FileUtil2.deleteByPath(targetFilename);
                chmod("644", targetFilename);
                FileOutputStream fs = new FileOutputStream(targetFilename);
                byte[] buffer = new byte[1024];
                conn.connect();
                int responseCode = conn.getResponseCode();
                // A status of 400 or above is reported as NETWORK_ERROR, and nothing is written to
                // the file.
                if (responseCode >= 400) {
                    result.result = TaskResult.Result.NETWORK_ERROR;
                } else {
                    if (inStream != null) {
                        // getContentLength returns -1 when the server sends no length. The max
                        // shown is then -1/1024, which is 0 in integer division.
                        long fileSize = conn.getContentLength();
                        while ((byteRead = inStream.read(buffer)) != -1) {

                            byteSum += byteRead;
                            fs.write(buffer, 0, byteRead);
                            // Example: after 1,048,576 of 3,145,728 bytes, the dialog shows 1024
                            // of 3072 KB.
                            publishProgress(byteSum, (int) fileSize);
                        }
                        fs.flush();
                        conn.disconnect();
                        inStream.close();
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            } catch (IOException e) {
                // The exception is kept in result.data, and onPostExecute shows io_error.
                result.data = e;
                result.result = TaskResult.Result.IO_ERROR;
                Log.e(TAG, "doInBackground: ", e);
            }
            return result;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            mBaseProgressDialog.setProgress(values[0] / 1024);
            mBaseProgressDialog.setMaxProgress(values[1] / 1024);
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            MessageUtil.dismissDialog(mBaseProgressDialog);
            switch (result.result) {
                case OK:
                    new ApkVerifyTask().execute();
                    break;
                case NETWORK_ERROR:
                    MessageUtil.showShortToast(context, R.string.error_network_connection);
                    break;
                case IO_ERROR:
                    MessageUtil.showShortToast(context, R.string.io_error);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the downloaded file's MD5 off the main thread. 1 means the digest matches and the
     * install starts. 2 means a mismatch: a forced update then finishes and an optional one enters
     * the app.
     */
    class ApkVerifyTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The verifying dialog replaces the download dialog that onPostExecute just dismissed,
            // and it is only built while the screen is not finishing.
            if (!isFinishing()) {
                //显示加载
                mBaseProgressDialog = MessageUtil.buildDialog(context,
                        getString(R.string.system_update_verifying_status_text), true);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int result;
            if (verifyApkMd5()) {
                result = 1;
            } else {
                result = 2;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            MessageUtil.dismissDialog(mBaseProgressDialog);
            switch (result) {
                case 1:
                    postInstallApk();
                    break;
                case 2:
                    MessageUtil.showShortToast(context, R.string.valid_error);
                    if (forceUpdate) {
                        finish();
                    } else {
                        enterApp();
                    }
                    break;
                default:
                    Logger.e("unknown error.");
            }
        }
    }

    /**
     * Each watcher checks its own text and the other field, so the button is enabled only when
     * both are non-blank after trimming. For example, account "  " with password "x" leaves it
     * disabled.
     */
    private TextWatcher passwordWatcher = new SimpleTextWatcher2() {
        @Override
        public void afterTextChanged(Editable s) {
            //若密码和账户不为空可点击登录
            mLoginBtn.setEnabled(StringUtils.isNotEmpty(s.toString().trim()) && StringUtils.isNotEmpty(mLoginAccountEt.getText().toString().trim()));
        }
    };

    private TextWatcher accountWatcher = new SimpleTextWatcher2() {
        @Override
        public void afterTextChanged(Editable s) {
            //若密码和账户不为空可点击登录
            mLoginBtn.setEnabled(StringUtils.isNotEmpty(s.toString().trim()) && StringUtils.isNotEmpty(mLoginPwdEt.getText().toString().trim()));
        }
    };
    /**
     * Every tap on login, register or find-password needs all five of these permissions, including
     * storage and phone state, before it is dispatched.
     */
    String[] locationPermissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE};
    /**
     * Needed only for the update download started from startDownload.
     */
    String[] storagePermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
