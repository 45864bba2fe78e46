/*
 * Home "make money" tab of the main activity: a header with the user's avatar, name, label and
 * account tag, a poster banner, a four-column service grid, a top tip bar driven by a
 * service-state code, and a dismissible message bar. Each onStart fetches real-name auth data; its
 * handler stores the model, copies fields onto the global user, refreshes the banner and header,
 * checks for blocking, renewal, a pending notification or a popup ad, then loads the service list.
 * Grid taps ask the server for that service's state and hand the result to MainActivity, which
 * calls back through serviceClickCallback into dispatchService. Applying for a service re-fetches
 * real-name data, checks the statuses and posts a delayed handler message that opens the merchant
 * screens. The fields realNameAuth, studyAuth and authStatusCode are shared by these paths, and
 * the views may be unbound while requests are still running.
 */
package com.torderel.platform;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.adapter.ClickDelegateAdapter;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.db.dao.user.UserDao;
import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.platform.individualtopublic.IndividualToPublicInfoActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.BannerImagerModel;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.StudyAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.event.ClearStudyEvent;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.grid.HomeServicesAdapter;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.useraccount.ServiceMoneyAccountActivity;
import com.torderel.platform.useraccount.listener.OnViewClickListener;
import com.torderel.platform.util.BrowserUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.SignUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.util.authflow.AuthNavigator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description :
 * <p>赚钱
 * </p>
 */
public class MakeMoneyFragment extends TabFragment implements IHandleMessage, NetworkStateReceiver.NetworkStateListener, ClickDelegateAdapter.ItemClickListener {
    /**
     * Single shared fragment handed out by getInstance; it is created on first use and the same
     * object is returned after that.
     */
    private static MakeMoneyFragment instance;
    /**
     * Static so that a dialog still showing from an earlier showThreeAppDialog call can be found
     * and dismissed before the next one is built.
     */
    private static ConfirmDialog confirmDialog;
    @BindView(R.id.tv_my_card)
    TextView mTvMyCard;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_my_level)
    TextView mIvMyLevel;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Banner shown while the network is unreachable; tapping it opens the system wireless
     * settings.
     */
    @BindView(R.id.tv_network_check)
    TextView mNetworkCheckTv;
    /**
     * Top tip bar. Its text depends on the last service-state code, and tapping it runs
     * handleAccountAction with that code.
     */
    @BindView(R.id.tv_tips)
    TextView mTvTip;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecycler;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    /**
     * Container of the message bar. It is hidden by dismissMessage and shown again by
     * showMessageBar or loadMessage.
     */
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.tv_message_close)
    ImageView mTvMessageClose;
    /**
     * Rows actually shown by the grid: the server list passed through withPlaceholders.
     * onItemClick positions index into this list, not into allServices.
     */
    private ArrayList<ServicesModel> serviceList = new ArrayList<>();
    private ClickDelegateAdapter serviceAdapter;
    /**
     * Created in onViewCreated. It holds this fragment weakly and delivers the delayed what=1
     * message posted by checkAuthStatus to handleMessage.
     */
    private WeakHandler<MakeMoneyFragment> handler;
    private Timer timer;
    private HomeServicesAdapter serviceFilter;
    /**
     * Last service-state code passed to showAuthStatusTip; null until the first operator-state
     * response arrives.
     */
    private String authStatusCode;
    /**
     * Set in onAttach and cleared in onDestroy. Most network callbacks dereference it, so they
     * assume the fragment is still attached.
     */
    private MainActivity mainActivity;
    private OnViewClickListener viewClickListener;
    private UserModel userInfo;
    /**
     * Makes the popup ad load at most once per created view; reset to false in onViewCreated and
     * flipped in handleAuthResult.
     */
    private boolean bombAdShown;
    /**
     * Written as a side effect of isLoggedIn with the stored first-login flag.
     */
    private String firstLoginFlag;
    private MaterialDialog progressDialog;
    /**
     * Reset to "fail" on each onCreateView, set to "success" when the renew dialog is cancelled,
     * and overwritten by the renew screen's result for request 1001.
     */
    private String newSuccessFlag;
    /**
     * Most recent real-name auth model. It stays null until the first successful fetch and is set
     * to null again in onDestroy; banner clicks, the header and renewal read it.
     */
    private RealNameAuthModel realNameAuth;
    private Unbinder unbinder;
    private List<BannerImagerModel> bannerImages;
    private CustomPopupWindow adPopup;
    /**
     * Last generated profile QR code, kept here so onDestroy can recycle it.
     */
    private Bitmap qrBitmap;
    private StudyAuthModel studyAuth;
    private SharedPreferences prefs;
    boolean bombPending;
    /**
     * Unfiltered service list from the server. It is given to HomeServicesAdapter and passed whole
     * to HomeServiceActivity.
     */
    private ArrayList<ServicesModel> allServices = new ArrayList<>();
    /**
     * Registered with MainActivity in setupClicks. MainActivity calls it once a tapped service's
     * state allows use, which routes the tap into dispatchService.
     */
    private MainActivity.NormalStateListener serviceClickCallback = new MainActivity.NormalStateListener() {
        @Override
        public void onNormalState(ServicesModel servicesModel) {
            dispatchService(servicesModel);
        }
    };

    /**
     * Fetches the study authorisation, stores it and refreshes the study tab badge. Network and
     * status errors are ignored, so studyAuth and the badge keep their previous values.
     */
    private void loadStudyAuth() {
        MerchantApiManager.getInstance().queryStudyAuth(new ResponseCallback<StudyAuthModel>() {
            @Override
            public void onSuccess(StudyAuthModel studyAuth) {
                MakeMoneyFragment.this.studyAuth = studyAuth;
                updateStudyBadge();
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String msg) {

            }
        });
    }

    /**
     * The badge is shown only when the study status equals "2" (case-insensitively) and is cleared
     * when studyAuth is null; when the fragment is detached nothing happens.
     */
    private void updateStudyBadge() {
        if (mainActivity != null) {
            if (studyAuth != null) {
                mainActivity.toggleStudyFragmentBadge("2".equalsIgnoreCase(studyAuth.getStudyStatus()));
            } else {
                mainActivity.toggleStudyFragmentBadge(false);
            }
        }
    }

    /**
     * Fetches the user's account info with the current access token and stores it in UserSession.
     * On failure the session keeps whatever it held before.
     */
    private void loadAccountInfo() {
        ResponseCallback<UserAccountInfoModel> responseCallback = new ResponseCallback<UserAccountInfoModel>() {
            @Override
            public void onSuccess(UserAccountInfoModel userAccountInfoModel) {

                updateAccountInfo(userAccountInfoModel);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String msg) {

            }

            void updateAccountInfo(UserAccountInfoModel userAccountInfoModel) {
                UserSession.getInstance().setAccountInfo(userAccountInfoModel);
            }
        };
        // Assumes the application already has a logged-in user model; a null user would fail on
        // getAccessToken.
        UserModel userModel = IApplication.getApplication().getUserInfo();
        MerchantApiManager.getInstance().queryUserAccount(userModel.getAccessToken(), responseCallback);
    }

    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Shared by logoutRequest. On success it cancels every pending API request before
     * onLogoutSuccess starts the login screen, so late responses do not touch the finished
     * activities. onFinish always hides the activity's progress box.
     */
    private ResponseCallback<String> logoutCallback = new ApiCallback<String>() {
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            MerchantApiManager.getInstance().cancelAllRequests();
            onLogoutSuccess();
        }

        @Override
        public void onFinish() {
            mainActivity.progressDialogBoxDismiss();
        }
    };

    /**
     * Lazily creates the shared instance on the first call; every later call returns that same
     * object.
     */
    public static MakeMoneyFragment getInstance() {
        if (instance == null) {
            synchronized (MakeMoneyFragment.class) {
                instance = new MakeMoneyFragment();
            }
        }
        return instance;
    }

    /**
     * Builds the bottom-tab button for this page from its icon selector and title; it is inflated
     * against the container without being attached to it.
     */
    @Override
    public View createView(Context context, LayoutInflater layoutInflater, View container) {
        BottomTabView bottomTabView = (BottomTabView) layoutInflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) container, false);
        bottomTabView.setIconRes(R.drawable.ic_tab_make_money_selector);
        bottomTabView.setTypeName(R.string.tab_money);
        return bottomTabView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_makemoney, container,false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        newSuccessFlag = "fail";
        return view;
    }

    /**
     * Order matters. The handler must exist before any apply flow posts to it, views must be bound
     * before the network check, banner and click setup touch them, and prefs must be set before
     * onStart reads it in isLoggedIn and showStartupPrompt. The EventBus check keeps the shared
     * instance from registering twice when its view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new WeakHandler<>(this);
        setupNetworkCheck();

        loadUserInfo();
        setupClicks();
        setupRecycler();
        prefs = PreferenceUtil.getPreferences(IApplication.getContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bombAdShown = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other activity fails here with a ClassCastException.
        mainActivity = (MainActivity) context;
    }

    /**
     * Only users whose systemType is 1 load study authorisation; for others studyAuth keeps its
     * current value.
     */
    private void loadStudyIfNeeded() {
        int systemType = IApplication.getApplication().getUserInfo().getSystemType();
        if (systemType == 1) {
            loadStudyAuth();
        }
    }

    private void loadUserInfo() {
        // Snapshot of the global user model that handleMessage and openMerchantSign read and
        // update with the merchant sign.
        userInfo = IApplication.getApplication().getUserInfo();
    }

    private void loadOprState() {
        String oprId = "00000000000000000000000000000000";
        // A successful reply passes the first-alert flag and service state to showAuthStatusTip.
        // Errors are ignored, so the tip bar keeps its previous text.
        MerchantApiManager.getInstance().queryOprInfoState(oprId, new ResponseCallback<OprInfoStateModel>() {
            @Override
            public void onSuccess(OprInfoStateModel result) {
                handleOprInfoState(result);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String msg) {

            }

            private void handleOprInfoState(OprInfoStateModel result) {
                String firstAlertFlag = result.getFirstAlertFlag();
                String authState = result.getServiceState();
                showAuthStatusTip(firstAlertFlag, authState);
            }
        });
    }

    /**
     * 根据开通状态显示顶部提示
     */
    public void showAuthStatusTip(String firstAlertFlag, String authState) {
        // Stored before the switch so a later tap on the tip bar acts on this code. A null
        // authState would throw, because switching on a null String raises NullPointerException.
        this.authStatusCode = authState;
        switch (authState) {
            // State "0" shows the startup prompt and does not put up a status tip.
            case "0":
                showStartupPrompt(firstAlertFlag);
                break;
            case "1":
                showTip(getString(R.string.homegrid_realname_no_auth));
                break;
            case "2":
                showTip(getString(R.string.string_open_checking));
                break;
            case "3":
                showTip(getString(R.string.string_open_new_fail));
                break;
            case "5":
                showTip(getString(R.string.string_add_bank));
                break;
            case "7":
                showTip(getString(R.string.r2_un_add_bankinfo));
                break;
            case "9":
                showTip(getString(R.string.r2_un_add_renew));
                break;
            case "10":
                showTip("企业信息认证资料审核中，请耐心等待");
                break;
            case "11":
                showTip("企业认证审核未通过，请修改您提交的信息");
                break;
            case "12":
                showTip( "还未提交企业信息认证资料，请提交");
                break;
            case "13":
                showTip("协议已过期需续约");
                break;
            // States 4, 6 and 14, and any code not listed, leave the tip bar exactly as it was:
            // nothing is shown and nothing is hidden.
            case "4":
            case "6":
            case "14": {
                break;
            }
        }
    }

    /**
     * Re-shows the bar from the message stored on the global user. It only ever makes the bar
     * visible; with no message or an empty title the bar is left unchanged.
     */
    private void showMessageBar() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        MessageModel message = userModel.getMessageModel();
        if (message != null) {
            String msg = message.getTitle();
            if (!TextUtils.isEmpty(msg)) {
                mRlMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(msg);
            }
        }
    }

    /**
     * For flag "1" the first-open tip shows and a Timer hides it 3000 ms later. The Timer is kept
     * so onDestroyView can cancel it. Otherwise the tip is hidden, and the message is fetched
     * unless the user dismissed it: a user with systemId 42 is checked under the key "42message".
     */
    public void showStartupPrompt(String firstAlertFlag) {
        if ("1".equals(firstAlertFlag)) {
            showTip(getString(R.string.string_first_open));
            timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer fires on a background thread. The UI work is posted to the main
                    // thread, and the view check skips it once the views are unbound.
                    if (mTvTip != null) {
                        mainActivity.runOnUiThread(() -> hideTip());
                    }
                }
            }, 3000);
        } else {
            int sysId = IApplication.getApplication().getUserInfo().getSystemId();
            boolean shouldLoadMsg = prefs.getBoolean(sysId + "message", false);
            hideTip();
            if (!shouldLoadMsg) {
                loadMessage();
            }
        }
    }

    /**
     * If the bar is already visible only the text changes, so the slide-in animation and the
     * vibration happen only when the bar first appears.
     */
    public void showTip(String tip) {
        if (mTvTip != null) {
            if (mTvTip.isShown()) {
                mTvTip.setText(tip);
            } else {
                Animation anim = AnimationUtils.loadAnimation(mainActivity, R.anim.top_view_in);
                mTvTip.setAnimation(anim);
                mTvTip.setText(tip);
                mTvTip.setVisibility(View.VISIBLE);
                vibrate3();
            }
        }
    }

    /**
     * Acts only when the bar is visible. Hiding it also restores the message bar from the stored
     * message.
     */
    public void hideTip() {
        if (mTvTip != null && mTvTip.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(mainActivity, R.anim.top_view_out);
            mTvTip.setAnimation(anim);
            mTvTip.setVisibility(View.GONE);
            showMessageBar();
        }
    }

    private void vibrate3() {
        Vibrator mVibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern of 100 ms pause, 400 ms buzz, 100 ms pause, 400 ms buzz; -1 plays it once.
        long[] pattern = {100, 400, 100, 400}; // ms
        mVibrator.vibrate(pattern, -1); // -1 不循环
    }

    /**
     * Four-column vertical grid. HomeServicesAdapter is built on allServices, and
     * ClickDelegateAdapter wraps it and reports item taps to this fragment's onItemClick.
     */
    private void setupRecycler() {
        Context context = mHomeRecycler.getContext();
        mHomeRecycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        serviceFilter = new HomeServicesAdapter(allServices);
        serviceAdapter = new ClickDelegateAdapter(serviceFilter);
        mHomeRecycler.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        ServicesModel servicesModel = serviceList.get(position);
        onServiceClicked(servicesModel);
    }

    /**
     * A service with an empty server id opens the full service list, passing every service and the
     * current real-name model. Otherwise the server is asked for that service's state, and
     * MainActivity decides what to do; network and status errors are shown as a toast such as
     * "msg[code]".
     */
    private void onServiceClicked(ServicesModel servicesModel) {
        if (servicesModel != null) {
            if(TextUtils.isEmpty(servicesModel.getServerId())) {
                Intent intent = new Intent(mainActivity, HomeServiceActivity.class);
                intent.putExtra("Home_service_list", allServices);
                intent.putExtra("home_service_model", realNameAuth);
                startActivity(intent);
            } else {
                MerchantApiManager.getInstance().queryOprInfoState(servicesModel.getServerId(), new ResponseCallback<OprInfoStateModel>() {
                    @Override
                    public void onSuccess(OprInfoStateModel result) {
                        handleOprInfoState(result);
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        String errorStr = NetworkErrorHelper.getErrorMessage(error, mainActivity);
                        MessageUtil.showShortToast(mainActivity, errorStr);
                    }

                    @Override
                    public void onOtherStatus(String code, String msg) {
                        MessageUtil.showShortToast(mainActivity, msg + "[" + code + "]");
                    }

                    private void handleOprInfoState(OprInfoStateModel result) {
                        mainActivity.oprInfoState(result, servicesModel);
                    }
                });
            }
        }
    }


    public static final int RC_CAMERA_PERM2 = 124;
    // 拍照及读写存储所需权限
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Opens the change-to-V2 flow only when camera, read-storage and write-storage are all
     * granted; otherwise it asks for the missing ones with a rationale text.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM2)
    private void takePhotoPermission2() {
        if (EasyPermissions.hasPermissions(mainActivity, permissions)) {
            AuthNavigator.openChangeToV2(mainActivity);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    RC_CAMERA_PERM2,
                    permissions);
        }
    }

    /**
     * Loads the full service list and passes it to refreshServices. Failures show a toast and
     * leave the grid unchanged.
     */
    private void loadServices() {
        MerchantApiManager.getInstance().queryServicesAll(new ResponseCallback<ArrayList<ServicesModel>>() {
            @Override
            public void onSuccess(ArrayList<ServicesModel> models) {
                handleServices(models);
            }



            @Override
            public void onNetError(VolleyError error) {
                String errorStr = NetworkErrorHelper.getErrorMessage(error, mainActivity);
                MessageUtil.showShortToast(mainActivity, errorStr);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.showShortToast(mainActivity, msg + "[" + code + "]");
            }

            private void handleServices(ArrayList<ServicesModel> result) {
                refreshServices(result);
            }
        });
    }

    /**
     * allServices receives the raw list and serviceList the placeholder-padded version. Both lists
     * are cleared and refilled in place rather than replaced, then one notifyDataSetChanged
     * redraws the grid.
     */
    private void refreshServices(List<ServicesModel> result) {
        if (allServices != null) {
            allServices.clear();
            allServices.addAll(result);
        }
        List<ServicesModel> servicesModels = serviceFilter.withPlaceholders(result);
        if (serviceList != null) {
            serviceList.clear();
            serviceList.addAll(servicesModels);
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a service that MainActivity accepted by its serviceCode; a null model or null code
     * does nothing. Most cases return at once. Codes 1005, 1006 and 1007 break out of the switch
     * to openService with closeCurrent true, while 1000 and 1004 open without closing. For
     * example, "1006" becomes openService(model, true), and an unknown code such as "1099" only
     * shows a "not supported" toast.
     */
    private void dispatchService(ServicesModel servicesModel) {
        if(servicesModel != null) {
            String serviceCode = servicesModel.getServiceCode();
            if(serviceCode != null) {
                switch (serviceCode) {
                    case "1000":
                    case "1004":
                        openService(servicesModel, false);
                        return;
                    case "1001":
                        // Study-type services open the study page directly when the study status
                        // allows it, and otherwise go through the apply checks tagged with their
                        // code.
                        openStudyOrApply(studyAuth, "1001");
                        return;
                    case "1010":
                        openStudyOrApply(studyAuth, "1010");
                        return;
                    case "1002":
                        AuthNavigator.openServiceWithLocation(getContext(), servicesModel);
                        return;
                    case "1003":
                        AuthNavigator.openRealNameH5(getContext(), realNameAuth);
                        return;
                    case "1005":
                        showLiveList();
                        break;
                    case "1006":
                    case "1007":
                        break;
                    case "1008":
                        openAgreement();
                        return;
                    case "1011":
                        // Requires realNameAuth to have been loaded, because its service-gold name
                        // is read here.
                        ServiceMoneyAccountActivity.navigate(getActivity(), realNameAuth.getServiceGoldName());
                        return;
                    default:
                        MessageUtil.showShortToast(mainActivity, mainActivity.getString(R.string.service_no_support_tips));
                        return;
                }
                openService(servicesModel, true);
            }

        }
    }

    private void openAgreement() {
        // Starts the agreement screen with the activity_source extra set to true.
        Intent intent = new Intent(mainActivity, AgreementActivity.class);
        intent.putExtra("activity_source", true);
        startActivity(intent);
    }

    /**
     * Only study status "2" opens the study address. Any other status, or a model that has not
     * loaded yet, goes to showApplyStatus, which re-fetches real-name data first. A null status
     * inside a loaded model would throw in the String switch.
     */
    public void openStudyOrApply(StudyAuthModel studyAuthModel, String type) {
        if (studyAuthModel == null) {
            showApplyStatus(type);
        } else {
            switch (studyAuthModel.getStudyStatus()) {
                case "2":
                    BrowserUtil.openStudyUrl(mainActivity, studyAuthModel.getStudyAdressUrl());
                    break;
                default:
                    showApplyStatus(type);
                    break;
            }
        }
    }

    /**
     * A service whose threeAppFlag is "1" needs confirmation before its URL is opened.
     */
    private void openService(ServicesModel servicesModel, boolean closeCurrent) {
        if (servicesModel != null) {
            openServiceUrl(getContext(), servicesModel.getServerId(), servicesModel.getServiceUrl(), servicesModel.getTitle(), "1".equals(servicesModel.getThreeAppFlag()), closeCurrent);
        }
    }

    /**
     * A null URL does nothing. For a service that needs confirmation, the answer is remembered in
     * a preferences file named after the user's systemId, under the service id as key. For
     * example, systemId 42 with service id "S1" reads key "S1" from file "42": false shows the
     * dialog, and true opens the URL directly.
     */
    public static void openServiceUrl(Context context, String serviceId, String serviceUrl, String serviceTitle, boolean needConfirm, boolean closeCurrent) {
        if (serviceUrl != null) {
            if (needConfirm) {
                UserModel userModel = IApplication.getApplication().getUserInfo();
                SharedPreferences sharedPreferences = context.getSharedPreferences(userModel.getSystemId() + "", Context.MODE_PRIVATE);
                boolean checked = sharedPreferences.getBoolean(serviceId, false);
                if (!checked) {
                    showThreeAppDialog(context, serviceUrl, serviceTitle, serviceId, closeCurrent);
                } else {
                    AuthNavigator.openUrl(context, serviceUrl, closeCurrent);
                }
            } else {
                AuthNavigator.openUrl(context, serviceUrl, closeCurrent);
            }
        }
    }

    /**
     * Dismisses a dialog that is still showing before building a new one. Confirming opens the URL
     * and stores the choice under the id given here; openServiceUrl passes its serviceId, which is
     * the same key it reads.
     */
    public static void showThreeAppDialog(Context context, String serviceUrl, String serviceTitle, String serviceCode, boolean closeCurrent) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        String tipStr = context.getResources().getString(R.string.three_app_ips, serviceTitle);
        confirmDialog = new ConfirmDialog(context, tipStr, "取消", "确定");
        confirmDialog.setOnConfirmListener(() -> AuthNavigator.openUrlAndRemember(context, serviceUrl, serviceCode, closeCurrent));
        confirmDialog.show();
    }

    /**
     * The dialog is kept in progressDialog so onStop can dismiss it.
     */
    private void showLiveList() {
        progressDialog = MessageUtil.buildDialog(mainActivity, "进入直播列表...", false);
    }

    /**
     * Sets the first visibility of the offline banner from the current connectivity, then
     * registers for change events, which are handled in onNetworkStateChanged. Banner setup is
     * also done here.
     */
    private void setupNetworkCheck() {
        boolean isNetReachable = StringUtils.isNetworkAvailable(mainActivity);
        if (isNetReachable) {
            mNetworkCheckTv.setVisibility(View.GONE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
        }
        mainActivity.setNetworkStateListener(this);
        setupBanner();
    }

    /**
     * Only configures the banner; updateBanner supplies the images and starts it once real-name
     * data arrives.
     */
    private void setupBanner() {
        //设置样式
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new BannerFrecscoLoader());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.updateBannerStyle(1);
    }

    /**
     * One listener serves six views and chooses its action by view id. The service callback is
     * registered with MainActivity here, and banner taps are routed through a mapping step to
     * openBannerLink.
     */
    private void setupClicks() {
        viewClickListener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_my_card:
                        showProfileQr();
                        break;
                    case R.id.tv_tips:
                        handleAccountAction(authStatusCode);
                        break;
                    case R.id.tv_network_check:
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)); //进入系统无线网络设置界面
                        break;
                    case R.id.iv_my_level:
                        BrowserUtil.openStaticHzryPage(getContext());
                        break;
                    case R.id.tv_message_close:
                        dismissMessage();
                        break;
                    case R.id.tv_message:
                        openMessageDetail();
                        break;
                    default:
                        break;
                }
            }
        };
        mNetworkCheckTv.setOnClickListener(viewClickListener);
        mTvTip.setOnClickListener(viewClickListener);
        mTvMessageClose.setOnClickListener(viewClickListener);
        mIvMyLevel.setOnClickListener(viewClickListener);
        mTvMyCard.setOnClickListener(viewClickListener);
        mTvMessage.setOnClickListener(viewClickListener);
        mainActivity.setNormalStateActionListner(serviceClickCallback);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The tapped position is mapped to the detail URL of the matching poster in
                // realNameAuth. updateBanner built the images from the same poster list, so
                // positions line up. With no model loaded, or a null URL, an empty string results,
                // which openBannerLink ignores.
                Observable.just(position)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer integer) throws Exception {
                                if(realNameAuth != null) {
                                    BannerImagerModel bannerImagerModel = realNameAuth.getPosterAdvert().get(integer);
                                    String serverDetailUrl = bannerImagerModel.getServerDetailUrl();
                                    return serverDetailUrl == null ? "" : serverDetailUrl;
                                }return "";
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String toOpenUrl) throws Exception {
                                openBannerLink(toOpenUrl);
                            }
                        });
            }
        });
    }

    /**
     * Hides the bar and stores true under "<systemId>message", for example "42message". commit
     * writes this synchronously, so showStartupPrompt skips loading the message from then on.
     */
    private void dismissMessage() {
        mRlMessage.setVisibility(View.GONE);
        int sysId = IApplication.getApplication().getUserInfo().getSystemId();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(sysId + "message", true);
        editor.commit();
    }

    /**
     * Opens the link in the inner browser and hides the native title bar when any query parameter
     * is exactly nativeBar=0, ignoring case. Spaces are removed first, so the query "a=1&
     * nativeBar=0" becomes "a=1&nativeBar=0" and the bar is hidden. An unparsable URL is logged
     * and nothing opens; an empty URL is skipped.
     */
    public void openBannerLink(String detailUrl) {
        if (!TextUtils.isEmpty(detailUrl)) {
            URL url;
            try {
                url = new URL(detailUrl);
                String query = url.getQuery();
                boolean shouldShowNavBar = true;
                if (!TextUtils.isEmpty(query)) {
                    String[] paras = query.replaceAll(" ", "").split("&");
                    for (String para : paras) {
                        if ("nativeBar=0".equalsIgnoreCase(para)) {
                            shouldShowNavBar = false;
                            break;
                        }
                    }
                }
                InnerBrowserActivity.show(mainActivity, detailUrl, shouldShowNavBar, true);
            } catch (MalformedURLException e) {
                Log.e(TAG, "openBannerInfo: ", e);
            }
        }
    }

    /**
     * Tip-bar action for each service state. Codes 1, 3, 7, 9, 11 and 12 open the matching screen.
     * The listed no-op codes, any unlisted code and a null code (no state received yet) do
     * nothing.
     */
    private void handleAccountAction(String authStatusCode) {
        if (authStatusCode != null) {
            switch (authStatusCode) {
                case "0":
                case "2":
                case "4":
                case "5":
                case "6":
                case "10":
                case "13":
                case "14":
                    break;
                case "1": // 未实名
                    AuthNavigator.checkRealNameInfo(getContext());
                    break;
                case "3": // 开通资料审核未通过
                    AuthNavigator.openRegisterInfoList(getContext());
                    break;
                case "7":
                    AuthNavigator.openBusinessScope(getContext());
                    break;
                case "9": // 协议超期需续约
                    openProtocolRenew();
                    break;
                case "11":
                    // The corporate-info screen needs the user's account type to show the right
                    // form.
                    Intent intent = new Intent(mainActivity, IndividualToPublicInfoActivity.class);
                    intent.putExtra("account_type", IApplication.getApplication().getUserInfo().getAccountType());
                    startActivity(intent);
                    break;
                case "12":
                    Intent intent2 = new Intent(mainActivity, ChooseAccountTypeActivity.class);
                    startActivity(intent2);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        // When UserSession is marked ready, the fetch also runs studyAuthCallback, and the flag is
        // cleared so later starts skip the account-info work. A user who is logged in and still
        // flagged as first login sees the first-login tip once, because the flag is then stored as
        // "FALSE".
        super.onStart();
        if(UserSession.getInstance().isReady()) {
            loadRealNameAuth(studyAuthCallback);
            UserSession.getInstance().setReady(false);
        } else {
            loadRealNameAuth(null);
        }

        loadOprState();
        if (isLoggedIn(prefs)) {
            showFirstLoginTip();
            prefs.edit().putString("is_first_login", "FALSE").apply();
        }
        loadStudyIfNeeded();
    }

    /**
     * Fetches real-name data; callback may be null. On a non-null result the field is stored
     * first, because the header, auth checks and banner taps read realNameAuth. The global user is
     * then updated and persisted, the banner and header are refreshed, the auth result is handled,
     * services are reloaded, and finally the caller's callback runs. A login timeout is passed on
     * to the activity.
     */
    public void loadRealNameAuth(RealNameAuthCallback callback) {
        ApiCallback<RealNameAuthModel> responseCallback = new ApiCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel realNameAuthModel) {
                handleRealNameAuth(realNameAuthModel);
            }

            @Override
            public void onLoginTimeout() {
                if (mainActivity != null) {
                    mainActivity.loginTimeout();
                }
            }

            @Override
            public void onFinish() {
            }

            private void handleRealNameAuth(RealNameAuthModel realNameAuthModel) {
                if (realNameAuthModel != null) {
                    realNameAuth = realNameAuthModel;
                    saveUserInfo(realNameAuthModel);
                    updateBanner(realNameAuthModel);
                    updateHeadInfo();
                    handleAuthResult(realNameAuthModel);
                    loadServices();
                    if (callback != null) {
                        callback.onRealNameAuth(realNameAuthModel);
                    }
                }
            }
        };
        IApplication application = IApplication.getApplication();
        MerchantApiManager.getInstance().queryRealNameAuth(application.getUserInfo().getAccessToken(), responseCallback);
    }

    /**
     * Checked in priority order: a blacklisted user gets the blocking dialog, an expired agent
     * protocol gets the renew dialog, and only otherwise are notifications and popup ads
     * considered.
     */
    private void handleAuthResult(RealNameAuthModel realNameAuthModel) {
        if (TextUtils.equals("1", realNameAuthModel.getUserBlack())) {
            showBlockedDialog();
        } else if (TextUtils.equals("2", realNameAuthModel.getAgentProtocolStatus())) {
            showRenewDialog(false, R.string.renew_content_out_of_date);
        } else {
            String systemid = PreferenceUtil.getPreference(IApplication.getContext(), "notificationSystemId");
            String url = PreferenceUtil.getPreference(IApplication.getContext(), "notificationUrl");
            int lsysid = IApplication.getApplication().getUserInfo().getSystemId();
            bombPending = false;
            // The popup ad loads when the server enables it and no complete notification is
            // pending. Otherwise a stored notification URL opens only if its system id matches the
            // current user: stored "42" with user 42 opens it, while user 7 does not. Both values
            // are cleared either way, so a notification is handled at most once.
            if (realNameAuthModel.getBombShow() == 1 && (TextUtils.isEmpty(systemid) || TextUtils.isEmpty(url))) {
                if (!bombAdShown) {
                    loadBombAd();
                    bombAdShown = !bombAdShown;
                }
            } else {
                if (!TextUtils.isEmpty(systemid) && !TextUtils.isEmpty(url) && TextUtils.equals(systemid, lsysid + "")) {
                    InnerBrowserActivity.show(getActivity(), url, true, true);
                }
                PreferenceUtil.savePreference(IApplication.getContext(), "notificationSystemId", null);
                PreferenceUtil.savePreference(IApplication.getContext(), "notificationUrl", null);
            }
        }
    }

    /**
     * The response must be JSON with imgSrc and link. A missing key or bad JSON is logged and no
     * popup appears; network and status errors are ignored.
     */
    private void loadBombAd() {
        MerchantApiManager.getInstance().queryAccessStatus(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleBombAd(result);
            }

            private void handleBombAd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String imgSrc = jsonObject.getString("imgSrc");
                    String link = jsonObject.getString("link");
                    maybeShowPopupAd(link, imgSrc);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String msg) {

            }
        });
    }

    /**
     * Cannot be cancelled; the only button logs the user out.
     */
    private void showBlockedDialog() {
        new MaterialDialog.Builder(mainActivity).cancelable(false)
                .title("温馨提示")
                .content("此账号存在违规已被限制使用，请联系客服")
                .positiveText("退出")
                .onPositive((d2, arg1) -> {
                    logoutRequest();
                }).show();


    }

    /**
     * Fills the header from realNameAuth. When the label name matches one of the two real-name
     * status texts, the level badge is hidden; otherwise the badge shows the label tinted with its
     * colour. The account-tag pill is styled only when a label exists; with no label the level
     * badge becomes INVISIBLE, which keeps its space in the layout.
     */
    private void updateHeadInfo() {
        loadAvatar();
        String username = realNameAuth.getRealName();
        mTvName.setText(username);
        LabelModel labelModel = realNameAuth.getLabelModel();
        if (labelModel != null && !TextUtils.isEmpty(labelModel.getLabelName())) {
            mTvLevel.setVisibility(View.VISIBLE);
            String labelName = labelModel.getLabelName();
            String labelColor = labelModel.getLabelColor();
            if (TextUtils.equals(labelName, "已实名") || TextUtils.equals(labelName, "未实名")) {
                mTvLevel.setVisibility(View.GONE);
            } else {
                mTvLevel.setText(labelName);
                mTvLevel.setVisibility(View.VISIBLE);
                // Any failure from casting the background or from Color.parseColor on a missing or
                // badly formatted colour string is logged, and the badge keeps its old tint.
                try {
                    GradientDrawable bgDrawable = (GradientDrawable) mTvLevel.getBackground();
                    bgDrawable.setColor(Color.parseColor(labelColor));
                } catch (Exception e) {
                    Log.e(TAG, "updateHeadInfo: ", e);
                }
            }

            int accountTag = realNameAuth.getAccountTag();
            GradientDrawable bgDrawable = (GradientDrawable) mTvStatus.getBackground();
            // Tags 1, 2 and 3 each set their own text and background colour; any other tag hides
            // the status pill.
            switch (accountTag) {
                case 1: //未认证
                    mTvStatus.setText(getString(R.string.account_tag_unauthorized));
                    bgDrawable.setColor(mainActivity.getResources().getColor(R.color.marketbox_gray));
                    break;
                case 2: //业务员
                    mTvStatus.setText(getString(R.string.account_tag_sales_rep));
                    bgDrawable.setColor(mainActivity.getResources().getColor(R.color.person_status_bg));
                    break;
                case 3: //服务商
                    mTvStatus.setText(getString(R.string.account_tag_service_merchant));
                    bgDrawable.setColor(mainActivity.getResources().getColor(R.color.service_merchant_tag));
                    break;
                default:
                    mTvStatus.setVisibility(View.GONE);
            }
        } else {
            mTvLevel.setVisibility(View.INVISIBLE);
        }
    }

    private void loadAvatar() {
        String customerImage = realNameAuth.getHeadImage();
        mIvAvatar.setImageURI(customerImage);
    }

    /**
     * 更新banner的图片
     */
    public void updateBanner(RealNameAuthModel realNameAuth) {
        // Rebuilds the URL list from the posters, which must not be null. The banner is started
        // only when there is at least one image and is hidden when the list is empty.
        bannerImages = realNameAuth.getPosterAdvert();
        bannerUrls.clear();
        for (BannerImagerModel imagerModel : bannerImages) {
            bannerUrls.add(imagerModel.getServerUrl());
        }

        mBanner.setImages(bannerUrls);
        if(bannerUrls.size() != 0) {
            mBanner.start();
        }
        mBanner.setVisibility(bannerImages.size() == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Cancelling sets newSuccessFlag to "success". The renew and logout buttons are added only
     * when userBlack is "2".
     */
    private void showRenewDialog(boolean cancelable, int renewContentOutOfDate) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mainActivity).cancelable(cancelable);
        dialogBuilder.cancelListener((DialogInterface.OnCancelListener) (dialogInterface -> {
            newSuccessFlag = "success";
        })).title(R.string.renew_tips);
        dialogBuilder.content(renewContentOutOfDate);
        String userBlack = realNameAuth.getUserBlack();
        if (TextUtils.equals("2", userBlack)) {
            dialogBuilder.positiveText(R.string.renew_yes).onPositive((d2, action) -> {
                openProtocolRenew();
            }).negativeText("退出登录").onNegative((d2, action) -> {
                logoutRequest();
            });
        }
        dialogBuilder.show();
    }

    /**
     * Unverified accounts (tag 1) get a toast. Other accounts open the renewal screen with their
     * auth type and tag under request code 1001, the code onActivityResult checks.
     */
    private void openProtocolRenew() {
        int accountTag = realNameAuth.getAccountTag();
        if (accountTag == 1) {
            MessageUtil.showShortToast(mainActivity, "您的身份未认证");
        } else {
            Intent intent = new Intent(mainActivity, ProtocolRenewActivity.class);
            intent.putExtra("extra_type", realNameAuth.getAuthType());
            intent.putExtra("extra_tag", realNameAuth.getAccountTag());
            mainActivity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * The bombShow flag is checked again against the current model, because realNameAuth may have
     * been replaced while the ad request was running.
     */
    private void maybeShowPopupAd(String link, String imgSrc) {
        if(realNameAuth != null) {
            if(realNameAuth.getBombShow() == 1) {
                showAdPopup(link, imgSrc);
            }
        }
    }

    /**
     * Copies the auth and feature flags from the real-name response onto the global user, sets it
     * back on the application and saves it through UserDao. The response's proxy object must not
     * be null.
     */
    private void saveUserInfo(RealNameAuthModel realNameAuthModel) {
        String authStatus = realNameAuthModel.getAuthStatus();
        int userStatus = realNameAuthModel.getUserStatus();

        UserModel userModel = IApplication.getApplication().getUserInfo();
        userModel.setAuthStatus(authStatus);
        userModel.setUserStatus(userStatus);
        userModel.setOprInviteCode(realNameAuthModel.getOprInviteCode());
        userModel.setOpenOrderBox(realNameAuthModel.getOpenOrderBox());
        userModel.setOpenOrderMateriel(realNameAuthModel.getOpenOrderMateriel());
        userModel.setOpenEnterMccMcht(realNameAuthModel.getOpenEnterMccMcht());
        userModel.setOpenEnterHaoDaMcht(realNameAuthModel.getOpenEnterHaoDaMcht());
        userModel.setOpenLatentMerchant(realNameAuthModel.getOpenLatentMerchant());
        userModel.setPriorityOpen(realNameAuthModel.getPriorityOpen());
        userModel.setZtserviceOpen(realNameAuthModel.getZtserviceOpen());
        userModel.setProxyNo(realNameAuthModel.getProxy().getProxyNo());
        userModel.setRegionCode(realNameAuthModel.getRegionCode());
        userModel.setApiKey(realNameAuthModel.getApiKey());
        userModel.setMgApiKey(realNameAuthModel.getMgApiKey());
        userModel.setLabelModel(realNameAuthModel.getLabelModel());
        userModel.setHeadImage(realNameAuthModel.getHeadImage());
        userModel.setAuthType(realNameAuthModel.getAuthType());
        userModel.setAccountType(realNameAuthModel.getAccountType());
        IApplication.getApplication().setUserInfo(userModel);
        UserDao.getInstance().saveUser(mainActivity, userModel);
    }

    /**
     * True only when a user exists and both "is_login" and "is_first_login" are stored as "TRUE".
     * onLogoutSuccess sets the first-login flag back to "TRUE", and onStart sets it to "FALSE"
     * after the tip.
     */
    public boolean isLoggedIn(SharedPreferences prefs) {
        if (IApplication.getApplication().getUserInfo() != null) {
            // User is signed in
            String isLogin = prefs.getString("is_login", "");
            firstLoginFlag = prefs.getString("is_first_login", "");
            return "TRUE".equals(isLogin) && "TRUE".equals(firstLoginFlag);
        } else {
            // No user is signed in
            return false;
        }
    }

    /**
     * Only dataStatus "1" shows a dialog. A null dataStatus would throw in the String switch.
     */
    private void showFirstLoginTip() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String dataStatus = userModel.getDataStatus();
        switch (dataStatus) {
            case "0":
                break;
            case "1":
                showMessageDialog(R.string.dataStatus_modify_passed);
                break;
        }
    }

    /**
     * "View details" opens MyInfoActivity, and the cancel button does nothing beyond the dialog's
     * default close.
     */
    private void showMessageDialog(int messageRes) {
        MessageUtil.showConfirmDialog(mainActivity, messageRes, getString(R.string.view_details), this::openMyInfo,
                getString(R.string.alert_dialog_cancel), MakeMoneyFragment::ignoreDialogClick);
    }

    final void openMyInfo(DialogInterface dialogInterface, int dialogId) {
        Intent intent = new Intent(mainActivity, MyInfoActivity.class);
        startActivity(intent);
    }

    // Ignore
    final static void ignoreDialogClick(DialogInterface dialogInterface, int dialogId) {
    }

    /**
     * Views are unbound and the tip-hiding timer is cancelled. Callbacks that arrive later check
     * the bound views for null before using them.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Closes the activity's progress box and any live-list dialog so neither stays on screen while
     * the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        mainActivity.progressDialogBoxDismiss();
        MessageUtil.dismissDialog(progressDialog);
    }

    /**
     * Marks the tab view selected and resumes banner auto-play, if the banner is bound.
     */
    @Override
    protected void onViewReady(View view) {
        view.setSelected(true);
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    /**
     * Marks the tab view unselected and pauses banner auto-play.
     */
    @Override
    protected void onViewShown(View view) {
        view.setSelected(false);
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Only one popup at a time: a new one is built only when none is showing. It is full screen
     * and focusable, and the background drawable lets outside touches dismiss it. The close button
     * dismisses it; tapping the image opens the link first and then dismisses it.
     */
    private void showAdPopup(String shareUrl, String imageUrl) {
        if (adPopup == null || !adPopup.isShowing()) {
            View popupWindow = LayoutInflater.from(getActivity()).inflate(R.layout.pop_ad, null);
            adPopup = new CustomPopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            adPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            adPopup.setTouchable(true);
            adPopup.setBackgroundDrawable(new BitmapDrawable());
            adPopup.setOutsideTouchable(true);
            SimpleDraweeView shareImage = (SimpleDraweeView) popupWindow.findViewById(R.id.sdv_image);
            shareImage.setImageURI(imageUrl);
            adPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popupWindow.findViewById(R.id.iv_close).setOnClickListener(this::dismissAdPopup);
            shareImage.setOnClickListener(view -> onSharePopupClick(shareUrl, view));
        }
    }

    final void dismissAdPopup(View view) {
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    final void onSharePopupClick(String shareUrl, View view) {
        BrowserUtil.openUrl(mainActivity, shareUrl);
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    /**
     * 重新拉取实名信息后按用户状态处理申请
     */
    public void showApplyStatus(String type) {
        loadRealNameAuth(model -> checkAuthStatus(model.getUserStatus(), model.getAuthStatus(), model.getEnterMchtExplain(), type));
    }

    /**
     * User status 3 or 1 is refused. For status 2, auth 10, 11, 12, 17 or 18 is refused, 1, 2, 4
     * or 6 gets a toast, and anything else is a system error. Other users are refused for
     * restricted statuses and get the toast for 1, 2, 4 or 6. Only the remaining cases continue;
     * for example, user status 0 with auth "5" (not restricted) posts the apply message.
     */
    private void checkAuthStatus(int userStatus, String authStatus, String enterMchtExplain, String type) {
        if (3 == userStatus || 1 == userStatus) {
            showLoginDialog(R.string.auth_forbid);
        } else if (2 == userStatus) {
            if (TextUtils.equals(authStatus, "10") || TextUtils.equals(authStatus, "11")
                    || TextUtils.equals(authStatus, "12") || TextUtils.equals(authStatus, "17")
                    || TextUtils.equals(authStatus, "18")) {
                showLoginDialog(R.string.auth_forbid);
            } else if (TextUtils.equals(authStatus, "1") || TextUtils.equals(authStatus, "2")
                    || TextUtils.equals(authStatus, "4") || TextUtils.equals(authStatus, "6")) {
                MessageUtil.showShortToast(mainActivity, R.string.hurry_apply_banned);
            } else {
                showLoginDialog(R.string.system_error);
            }

        } else {
            if (StringUtils.isRestrictedAuthStatus(authStatus)) {
                showLoginDialog(R.string.auth_forbid);
            } else {
                if (TextUtils.equals(authStatus, "1") || TextUtils.equals(authStatus, "2")
                        || TextUtils.equals(authStatus, "4") || TextUtils.equals(authStatus, "6")) {
                    MessageUtil.showShortToast(mainActivity, R.string.hurry_apply_banned);
                } else {
                    // Any earlier what=1 message is removed first, so taps repeated within the
                    // delay lead to one navigation. The type and explanation travel as a JSON
                    // string, and the handler delivers them 800 ms later.
                    handler.removeMessage(1);
                    Message obtain = Message.obtain();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("enterMchtExplain", enterMchtExplain);
                        jsonObject.put("type", type);
                        obtain.obj = jsonObject.toString();
                        obtain.what = 1;
                    } catch (JSONException e) {
                        Log.e(TAG, "checkUserAuthStatus4applyclick: ", e);
                    }
                    // 延迟800毫秒处理
                    handler.sendMessageDelay(obtain, 800);
                }
            }
        }
    }


    /**
     * Type "1001" opens the opened-services page with the explanation text. Other types open the
     * merchant flow; if no sign is stored yet it is fetched first. The second argument is the MD5
     * of the MD5 of the systemId as text, for example md5Hex(md5Hex("42")).
     */
    @Override
    public void handleMessage(android.os.Message msg) {
        if (1 == msg.what) {
            try {
                String json = (String) msg.obj;
                JSONObject jsonObject = new JSONObject(json);
                String enterMchtExplain = jsonObject.optString("enterMchtExplain");
                String type = jsonObject.optString("type");
                if ("1001".equals(type)) {
                    OpenedActivity.show(getActivity(), enterMchtExplain);
                } else if (TextUtils.isEmpty(userInfo.getSign())) {
                    openMerchantSign();
                } else {
                    OpenMerchantActivity.navigate(getActivity(), userInfo.getSign(), SignUtil
                            .md5Hex(SignUtil.md5Hex("" + userInfo.getSystemId())));
                }
            } catch (JSONException e) {
                Log.e(TAG, "handleMessage: ", e);
            }
        }
    }

    /**
     * Shows the loading box, fetches the sign and caches it on userInfo so later applies skip this
     * request. Every outcome closes the box; failures show a toast.
     */
    private void openMerchantSign() {
        ((MainActivity) getActivity()).progressDialogBoxShow(getResources().getString(R.string.page_is_loading),
                false);
        MerchantApiManager.getInstance().queryMapData(new ResponseCallback<Map>() {
            @Override
            public void onSuccess(Map result) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                Log.d(TAG, "onSuccess: sign" + result.get("sign"));
                userInfo.setSign((String) result.get("sign"));
                OpenMerchantActivity.navigate(getActivity(), userInfo.getSign(), SignUtil
                        .md5Hex(SignUtil.md5Hex("" + userInfo.getSystemId())));
            }


            @Override
            public void onNetError(VolleyError error) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                String errorStr = NetworkErrorHelper.getErrorMessage(error, getActivity());
                MessageUtil.showShortToast(getActivity(), errorStr);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                MessageUtil.showShortToast(getActivity(), msg + "[" + code + "]");
            }
        });
    }

    /**
     * Cannot be cancelled. Confirming sends the account-settings request; its success cancels
     * pending requests and then starts the re-login flow.
     */
    private void showLoginDialog(int tipResId) {
        final ResponseCallback<String> responseCallback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MerchantApiManager.getInstance().cancelAllRequests();
                relogin();
            }

            @Override
            public void onFinish() {
            }
        };
        AlertDialog loginDialog = new AlertDialog.Builder(mainActivity).setCancelable(false).setTitle(R.string.title_warm_tips)
                .setMessage(tipResId).setPositiveButton(R.string.confirm,
                        (dialog, which) -> onReloginConfirmed(responseCallback, dialog, which))
                .create();
        loginDialog.show();
    }

    /**
     * Static so it can serve as the dialog listener. With no user present the dialog just closes
     * and no request is sent.
     */
    final static void onReloginConfirmed(ResponseCallback<String> logoutCallback, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        if (userInfo != null) {
            MerchantApiManager.getInstance().queryAccountSettings(userInfo.getAccessToken(), logoutCallback);
        }
    }

    /**
     * Clears the cached account info, then opens the login screen 618 ms later from a Timer task
     * with request code 1 and the slide transition.
     */
    private void relogin() {
        UserSession.getInstance().setAccountInfo(null);
        final Intent intent = new Intent(mainActivity, LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivityForResult(intent, 1);
                mainActivity
                        .overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, 618);
    }


    /**
     * Sends the same account-settings request as the re-login dialog, but with logoutCallback,
     * which finishes every activity and returns to login.
     */
    private void logoutRequest() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String accessToken = userModel.getAccessToken();
        MerchantApiManager.getInstance().queryAccountSettings(accessToken, logoutCallback);
    }

    /**
     * Only request 1001 is handled: the renew screen's result string is stored when data is
     * present. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001:
                // 重新签署协议
                if (data != null) {
                    newSuccessFlag = data.getStringExtra("extra_is_new_success");
                }
                break;
        }
    }

    /**
     * The activity keeps this listener, so events can arrive after the views are unbound; the null
     * check skips them then.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (mNetworkCheckTv == null) {
            return;
        }
        if (isConnected) {
            mNetworkCheckTv.setVisibility(View.GONE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the flags so the next login counts as a first login, finishes every activity on the
     * stack and starts the login screen.
     */
    private void onLogoutSuccess() {
        mainActivity.displayToast(R.string.account_logout_seccess);
        PreferenceUtil.getPreferences(mainActivity).edit().putString("is_login", "FALSE")
                .putString("is_first_login", "TRUE").apply();
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(mainActivity, LoginActivity.class);
        startActivity(intent);
        mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    /**
     * Each call generates a new QR bitmap from the current user and shows it in a dialog fragment.
     * The field holds only the newest bitmap, which onDestroy recycles.
     */
    public void showProfileQr() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        qrBitmap = BrowserUtil.createShareQrCode(userInfo);

        FragmentManager fm = mainActivity.getSupportFragmentManager();
        ProfileQRCodeFragment editNameDialog = ProfileQRCodeFragment.newInstance(qrBitmap);
        editNameDialog.show(fm, "tag_profile_qr_code");
    }

    /**
     * Stores a received message on the global user so showMessageBar and openMessageDetail can
     * read it later. The bar is updated only while views are bound, and errors are ignored.
     */
    private void loadMessage() {
        ApiCallback2<MessageModel> responseCallback = new ApiCallback2<MessageModel>() {
            @Override
            public void onSuccess(MessageModel result) {
                updateMessage(result);
            }

            private void updateMessage(MessageModel result) {
                if (result != null) {
                    IApplication.getApplication().getUserInfo().setMessageModel(result);
                    if (mRlMessage != null) {
                        mRlMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText(result.getTitle());
                    }
                }
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String code, String msg) {
            }
        };
        IApplication application = IApplication.getApplication();
        String authToken = application.getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().queryMessages(authToken, responseCallback);
    }

    /**
     * Tapping the message does something only when the user's authStatus is "7". With no stored
     * message a fixed activity page opens; msgType "2" treats the content as a URL, and any other
     * type shows the title and content as text. A null authStatus would throw in the String
     * switch.
     */
    private void openMessageDetail() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String authStatus = userModel.getAuthStatus();
        switch (authStatus) {
            case "7":
                UserModel userInfo = IApplication.getApplication().getUserInfo();
                MessageModel message = userInfo.getMessageModel();
                if (message == null) {
                    InnerBrowserActivity.show(mainActivity, "http://m.merchant-portal.example/other/home-activity/", getString(R.string.torderel_newest_discount_title), false, null);
                } else {
                    if (TextUtils.equals("2", message.getMsgType())) { // URL
                        InnerBrowserActivity.show(mainActivity, message.getContent(), message.getTitle(), false, null);
                    } else {
                        InnerBrowserActivity.show(mainActivity, message.getTitle(), message.getContent());
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread. It drops the cached study authorisation and clears the badge, so
     * the next study tap goes through the apply checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearStudAuthEvent(ClearStudyEvent event) {
        if(event != null) {
            studyAuth = null;
            updateStudyBadge();
        }
    }

    /**
     * Used only on the start right after UserSession became ready. It loads account info when the
     * virtual account flag is "1" and systemType is 1, and in every case stores the model in
     * UserSession.
     */
    private RealNameAuthCallback studyAuthCallback = new RealNameAuthCallback() {
        @Override
        public void onRealNameAuth(RealNameAuthModel realNameAuthModel) {
            if("1".equals(realNameAuthModel.getVirAccoutUsable())) {
                // virtual account is supported
                if(1 == realNameAuthModel.getSystemType()) {
                    loadAccountInfo();
                }
            }
            UserSession.getInstance().setRealNameAuth(realNameAuthModel);
        }
    };

    /**
     * Receives a fresh real-name model after loadRealNameAuth has finished its own updates.
     */
    public interface RealNameAuthCallback {
        void onRealNameAuth(RealNameAuthModel realNameAuth);
    }

    /**
     * Stops EventBus delivery, drops the activity and model references, and recycles the QR
     * bitmap.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        realNameAuth = null;
        mainActivity = null;
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }
}
