/*
 * Hosts the main tab container and routes outside events into it: showMainActivity starts it with
 * a tab index, and onNewIntent switches the running container to that tab. onCreate starts
 * location, adds the MainTabFragment, sets up Cashbox and push, and registers a network receiver
 * that onDestroy unregisters. Back presses, activity results and the study badge are passed down
 * to the container. oprInfoState maps a merchant service-state code to a dialog, a screen, a toast
 * or the registered NormalStateListener. A side panel in fl_side_view is shown by pop and closed
 * by hide.
 */
package com.torderel.platform.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.platform.AgreementActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.LocationReceiver;
import com.torderel.platform.NetworkStateReceiver;
import com.torderel.platform.PopFragment;
import com.torderel.platform.R;
import com.torderel.platform.StudyFragment;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.getuipush.GetuiPushRegistrar;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.authflow.AuthNavigator;
import com.orhanobut.logger.Logger;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 应用主模块, 提供各tab的跳转操作
 */
public class MainActivity extends BaseActivity {
    /**
     * Intent extra key holding the tab index to select; read in onNewIntent.
     */
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";//intent的提取码

    /**
     * Created in addContentFragment during onCreate; later calls check it for null before use.
     */
    private MainTabFragment mContentFragment;// tab内容加载核心

    private NetworkStateReceiver mNetworkReceiver;
    private LocationReceiver mLocationReceiver;
    /**
     * Set through setNormalStateActionListner and called only for service state "0" in
     * oprInfoState.
     */
    private NormalStateListener mStateListener;

    public void setNormalStateActionListner(NormalStateListener listner) {
        mStateListener = listner;
    }

    /**
     * Receives the ServicesModel when oprInfoState finds the merchant in the normal state.
     */
    public interface NormalStateListener {

        void onNormalState(ServicesModel model);
    }

    @BindView(R.id.fl_side_view)
    FrameLayout mFlSideView;

    /**
     * Camera and storage permissions that takePhotoPermission2 checks and requests together under
     * request code 124.
     */
    String[] mPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 启动主模块，并指定要显示的tab
     */
    public static void showMainActivity(Context context, int tag) {
        // Carries the requested tab in TAG_FRAGMENT; if the activity is already running,
        // onNewIntent reads it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAG_FRAGMENT, tag);
        VdsAgent.startActivity(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Location starts before the tab container is added, so its receiver is registered before
        // any tab is created.
        startLocation();
        addContentFragment();
        Cashbox.getInstance(this);
        GetuiPushRegistrar.initPush(this);
        GetuiPushRegistrar.uploadDeviceInfo(this,DeviceInfoManager.getInstance().getDeviceInfo());
        // Must run before setNetworkStateListener is called, because that method ignores the
        // listener while mNetworkReceiver is null.
        registerNetworkReceiver();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        int sysType = IApplication.getApplication().getUserInfo().getSystemType();
        int tab = 0;
        if (sysType == 0) {
        } else {
            tab = 0;
        }
        // A missing extra gives the first tab, and a negative index is replaced by it before the
        // tab is selected.
        int index = intent.getIntExtra(TAG_FRAGMENT, tab);
        if (mContentFragment != null) {
            mContentFragment.setCurrentTab(index >= 0 ? index : tab);
        }
    }

    /**
     * 注册网络切换广播
     */
    private void registerNetworkReceiver() {
        mNetworkReceiver = new NetworkStateReceiver();
        // Receives the system connectivity broadcast; the same instance is unregistered in
        // onDestroy.
        registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * 添加 主tab容器
     */
    private void addContentFragment() {
        mContentFragment = new MainTabFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_root_content, mContentFragment);
        // Allowing state loss lets the commit go through even if state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is started again on each resume while no latitude has been recorded yet, so an
        // empty result from an earlier attempt gets another try.
        if (TextUtils.isEmpty(BaiduLocationHelper.getInstance(IApplication.getApplication()).getLatitude())) {
            BaiduLocationHelper.getInstance(IApplication.getApplication()).initLocation();
        }
        checkLogin();
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered through the same manager it was registered with: the
        // network one on the activity, the location one on LocalBroadcastManager.
        unregisterReceiver(mNetworkReceiver);
        Cashbox.getInstance().destroy();
        Cashbox.getInstance().cancel();
        if (mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocationReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContentFragment != null) {
            // Passed to the container, which hands it to the fragment of the current tab only.
            mContentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        int sysType = IApplication.getApplication().getUserInfo().getSystemType();
        int tab = mContentFragment.getCurrentTab();
        // Only system type 0 on tab 1 and system type 1 on tab 2 let the container handle Back;
        // for example, type 1 on tab 0 opens the exit dialog.
        boolean exitFlag_v1 = sysType == 0 && tab == 1;
        boolean exitFlag_v3 = sysType == 1 && tab == 2;

        if (exitFlag_v1 || exitFlag_v3) {
            mContentFragment.onBackPressed();
        } else {

            exitDialog();
        }
    }

    public void exitDialog() {

        new MaterialDialog.Builder(this)
            .title(R.string.exit_mess)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    try {
                        SharedPreferences sp = PreferenceUtil.getPreferences(MainActivity.this);
                        // Stores "FALSE" under "is_login" before the app exits; if any step
                        // throws, only this activity is finished.
                        sp.edit().putString("is_login", "FALSE").apply();
                        dialog.dismiss();
                        mStack.exitApp(MainActivity.this);
                    } catch (Exception e) {
                        Logger.e(e, "");
                        finish();
                    }
                }
            })
            .show();
    }

    public void setNetworkStateListener(NetworkStateReceiver.NetworkStateListener listener) {
        // The listener is dropped if called before onCreate has created the receiver.
        if (null != mNetworkReceiver) {
            mNetworkReceiver.setListener(listener);
        }
    }

    /**
     * 判断最近消息界面是否显示，构造PopFragment
     */
    public void pop() {
        // The visibility check keeps repeated calls from replacing the panel; each new opening
        // swaps in a new PopFragment.
        if (mFlSideView.getVisibility() != View.VISIBLE) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_side_view, new PopFragment());
            transaction.commit();
            mFlSideView.setVisibility(View.VISIBLE);
            mFlSideView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_fade_in));
            mFlSideView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_in_from_right));
        }
    }

    /**
     * 隐藏最近消息界面
     */
    public void hide() {
        // Does nothing when the panel is already GONE; the panel fragment stays attached and is
        // replaced on the next pop.
        if (mFlSideView.getVisibility() != View.GONE) {
            mFlSideView.setVisibility(View.GONE);
            mFlSideView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_fade_out));
            mFlSideView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_out_to_right));
        }
    }

    /**
     * 开始定位并注册定位广播
     */
    private void startLocation() {
        BaiduLocationHelper.getInstance(IApplication.getApplication()).initLocation();
        // Registered on LocalBroadcastManager for "intent_broadcast_location", so it receives only
        // broadcasts sent inside the app.
        mLocationReceiver = new LocationReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocationReceiver, new IntentFilter("intent_broadcast_location"));
    }

    /**
     * 商户状态事件监听
     *
     * @param entity 商户状态实体
     * @param model 商户服务实体
     */
    public void oprInfoState(OprInfoStateModel entity, ServicesModel model) {

        // Does nothing if either model is null; any code outside the listed cases is ignored.
        if (entity != null && model != null) {

            switch (entity.getServiceState()) {
                case "0":
                    if (mStateListener != null) {
                        mStateListener.onNormalState(model);
                    }
                    break;
                case "1":
                    AuthNavigator.showIncompleteRealInfoDialog(this);
                    break;
                case "2":
                    AuthNavigator.showAuditingDialog(this);
                    break;
                case "3":
                    AuthNavigator.showRejectedDialog(this);
                    break;
                case "4":
                    AuthNavigator.openBusinessScopeImage(this);
                    break;
                case "5":
                    AuthNavigator.openAddBank(this);
                    break;
                case "6":
                    // State "6" checks for camera and storage permissions first and may wait for
                    // the user before opening the next screen.
                    takePhotoPermission2();
                    break;
                case "7":
                    AuthNavigator.showCompleteInfoDialog(this, R.string.r2_un_add_bankinfo);
                    break;
                case "10":
                    AuthNavigator.showReviewingDialog(this);
                    break;
                case "11":
                    AuthNavigator.showAuditFailedDialog(this);
                    break;
                case "12"://且未签署协议，跳转到协议签约页面
                    Intent intent = new Intent(this,AgreementActivity.class);
                    intent.putExtra("activity_source",true);
                    VdsAgent.startActivity(this,intent);
                    break;
                case "13":
                    CustomToast.showToast(this," 协议已过期需续约",Toast.LENGTH_SHORT);
                    break;
                case "14":
                    CustomToast.showToast(this," 已是服务商账户，不能重复认证",Toast.LENGTH_SHORT);
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * 学习任务徽章显示
     */
    public void toggleStudyFragmentBadge(boolean active) {
        if (mContentFragment != null) {
            // Index 2 is the StudyFragment slot in the four-tab layout that
            // MainTabFragment.initTabs builds.
            StudyFragment fragment = (StudyFragment) mContentFragment.getTabFragment(2);
            if (fragment != null) {
                fragment.setTabActive(active);
            }
        }
    }

    /**
     * EasyPermissions calls this method again once every permission in request code 124 is
     * granted, so the code here must match the one in requestPermissions.
     */
    @AfterPermissionGranted(124)
    private void takePhotoPermission2() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, mPermissions)) {
            AuthNavigator.openChangeToV2(this);
        } else {

            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                124, mPermissions);
        }
    }
}
