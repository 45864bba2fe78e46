/*
 * Backs the home tab: it shows a top tip bar, a poster banner, an auth-status row and a grid of
 * services. It also routes taps on those views to pages, dialogs and logout. onStart drives most
 * of the data. It queries real-name auth data, copies it into the shared user model and persists
 * it, then updates the arrow, dialogs, banner and status row, and then loads the services and
 * their badges. The cached authModel, the services list that backs the adapter, tipCode and
 * renewResult are shared between these callbacks and the click handlers. A grid tap first queries
 * the service's open state and hands it to MainActivity. MainActivity calls back through
 * stateListener into onServiceClick, which picks an action by service code.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.adapter.ServiceAdapter;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.db.dao.user.UserDao;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BannerImagerModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.SimpleApiCallback;
import com.torderel.platform.tclive.ui.LiveListActivity;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.ui.MarqueeText;
import com.torderel.platform.ui.ThemedDialog;
import com.torderel.platform.useraccount.listener.OnItemClickListener;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with MainActivity as its network-state listener in refreshNetworkState, so
 * connectivity changes toggle the offline banner and the auth row.
 */
public class HomeFragment extends TabFragment implements NetworkStateReceiver.NetworkStateListener {
    @BindView(R.id.gv_item)
    GridView mGvItem;
    @BindView(R.id.tv_network_check)
    TextView mNetworkCheckTv;
    @BindView(R.id.tv_auth_status)
    MarqueeText mAuthStatusTv;
    @BindView(R.id.rl_auth_status)
    RelativeLayout mAuthStatusRl;
    @BindView(R.id.iv_right_arrow)
    ImageView mRightArrowIv;
    @BindView(R.id.iv_notice)
    ImageView mNoticeIv;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_tips)
    TextView mTvTip;
    @BindView(R.id.rl_tips)
    RelativeLayout mRlTips;
    /**
     * Set in onAttach and later used as the context for opening an ad popup link.
     */
    private Context context;
    /**
     * Backing list shared with servicesAdapter, so every change must be followed by
     * notifyDataSetChanged. It may end with blank ServicesModel entries that pad the grid to full
     * rows of three.
     */
    private ArrayList<ServicesModel> services = new ArrayList<>();
    /**
     * Poster adverts from the latest auth response; showBanners builds bannerUrls from it.
     */
    private List<BannerImagerModel> bannerAdverts;
    /**
     * Unpadded copy of the last applied server list, used as the baseline when checking whether a
     * new response changes the grid.
     */
    private List<ServicesModel> lastServices = new ArrayList<>();

    /**
     * Image URLs handed to the banner, rebuilt in order from bannerAdverts on each showBanners
     * call, so banner positions match advert indexes.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private ThemedDialog accountDialog;
    private CustomPopupWindow adPopup;
    private ServiceAdapter servicesAdapter;
    private OnViewClickListener clickListener;

    /**
     * Number of real services in the last applied list, counted before padding.
     */
    private int serviceCount;
    private Unbinder unbinder;

    /**
     * Reset to "fail" whenever the view is created. While it equals "fail", showBombOrProtocol
     * checks the agent protocol before stored notifications. Canceling the renew dialog or a 1001
     * activity result replaces it.
     */
    private String renewResult;
    /**
     * Shared instance returned by getInstance.
     */
    private static HomeFragment instance;
    /**
     * Hides the first-open tip after a delay; canceled in onDestroyView.
     */
    private Timer timer;

    /**
     * Service state from the last showTipByState call, read when the tip bar is tapped to choose
     * its action.
     */
    private String tipCode;
    /**
     * Value of is_first_login read by shouldShowFirstLoginTip.
     */
    private String firstLoginFlag;
    /**
     * Handed to MainActivity in initClickListeners so it can call onServiceClick once it has
     * checked a service's open state.
     */
    private MainActivity.NormalStateListener stateListener = this::onServiceClick;

    // 认证信息缓存
    private RealNameAuthModel authModel;
    /**
     * User model captured in initUserInfo; handleAuthState and getMchtSign read and store the
     * merchant sign on it.
     */
    private UserModel userInfo;

    /**
     * Keeps the attaching context for later use by onAdPopupClick.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Creates the fragment on first call and returns that same object on every later call.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            synchronized (HomeFragment.class) {
                instance = new HomeFragment();
            }
        }
        return instance;
    }


    /**
     * Builds the bottom tab button for this page; the inflated view is not attached to the
     * container here.
     */
    @Override
    public View createView(Context context, LayoutInflater inflater, View container) {
        BottomTabView tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) container, false);
        tabView.setIconRes(R.drawable.ic_tab_home_selector);
        tabView.setTypeName(R.string.tab_home);
        return tabView;
    }


    /**
     * Binds the views and creates the account dialog. renewResult is reset so each new view checks
     * the agent protocol again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        accountDialog = new ThemedDialog(getActivity(), R.style.cusdom_dialog);
        renewResult = "fail";
        return view;
    }


    /**
     * Order matters here: refreshNetworkState also sets up the banner, and initClickListeners then
     * attaches the banner click listener and registers stateListener with MainActivity.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshNetworkState();
        initUserInfo();
        initClickListeners();
        initServicesGrid();
        mGvItem.setFocusable(false);
    }

    /**
     * Fetches the operator open state for a fixed server id and shows the matching tip. Network
     * errors and other statuses are ignored, so no tip appears then.
     */
    private void loadOprInfoState() {
        ResponseCallback callback = new ResponseCallback<OprInfoStateModel>() {

            @Override
            public void onSuccess(OprInfoStateModel data) {
                handleOprInfoState(data);
            }


            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String status, String errorMessage) {
            }

            public void handleOprInfoState(OprInfoStateModel data) {
                String firstAlertFlag = data.getFirstAlertFlag();
                String serviceState = data.getServiceState();
                showTipByState(firstAlertFlag, serviceState);
            }

        };
        // The same fixed id is used by onAuthStatusClick to open a service.
        MerchantApiManager.getInstance().queryOprInfoState("00000000000000000000000000000000", callback);
    }

    /**
     * Maps the service state to a tip. For example, "2" shows the checking text and "0" defers to
     * the first-alert flag. tipCode is stored for every state, including "4" and "6", which show
     * nothing.
     */
    public void showTipByState(String firstAlertFlag, String serviceState) {
        tipCode = serviceState;
        switch (serviceState) {
            case "0":
                showFirstOpenTip(firstAlertFlag);
                break;
            case "1":
                showTip(getString(R.string.homegrid_realname_no_auth));
                break;
            case "2":
                showTip(getString(R.string.string_open_checking));
                break;
            case "3":
                showTip(getString(R.string.string_open_fail));
                break;
            case "5":
                showTip(getString(R.string.string_add_bank));
                break;
            case "7":
                showTip(getString(R.string.r2_un_add_bankinfo));
                break;
            case "4":
            case "6":
            default:
                break;
        }
    }

    /**
     * Only a flag of "1" shows the tip. The TimerTask runs on the timer's own thread, so the hide
     * is posted to the UI thread after 3000 ms.
     */
    public void showFirstOpenTip(String firstAlertFlag) {
        if ("1".equals(firstAlertFlag)) {
            showTip(getString(R.string.string_first_open));
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The view may already be unbound, which leaves mTvTip null, so the hide is
                    // skipped then.
                    if (mTvTip != null) {
                        getActivity().runOnUiThread(() -> hideTip());
                    }
                }
            }, 3000);
        }
    }

    /**
     * When the bar is already visible only the text changes. That way, repeated tips neither
     * replay the slide-in animation nor vibrate again.
     */
    public void showTip(String tips) {
        if (mRlTips != null) {
            if (mRlTips.isShown()) {
                mTvTip.setText(tips);
            } else {
                Animation tipIn = AnimationUtils.loadAnimation(getActivity(), R.anim.top_view_in);
                mRlTips.setAnimation(tipIn);
                mTvTip.setText(tips);
                mRlTips.setVisibility(View.VISIBLE);
                vibrate();
            }
        }
    }

    /**
     * Plays the slide-out animation only when the bar is visible, so calling it twice is harmless.
     */
    public void hideTip() {
        if (mRlTips != null && mRlTips.isShown()) {
            Animation tipOut = AnimationUtils.loadAnimation(getActivity(), R.anim.top_view_out);
            mRlTips.setAnimation(tipOut);
            mRlTips.setVisibility(View.GONE);
        }
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on times in milliseconds (wait 100, buzz 400, wait 100,
        // buzz 400), and -1 plays it once without repeating.
        vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
    }


    /**
     * Starts the message query and captures the current user into the userInfo field that later
     * sign checks use.
     */
    private void initUserInfo() {
        loadMessageBanner();
        userInfo = IApplication.getApplication().getUserInfo();
    }

    private void initServicesGrid() {
        // The adapter holds the same services list, so setServices and loadBadges update the grid
        // by changing that list.
        servicesAdapter = new ServiceAdapter(getActivity(), services);
        mGvItem.setAdapter(servicesAdapter);

        mGvItem.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                // A position on a padding cell yields a blank ServicesModel, which is passed on
                // like any other.
                if (services != null) {
                    ServicesModel servicesModel = services.get(position);
                    openService(servicesModel);
                }
            }
        });
    }

    /**
     * Looks up the service's open state by its server id. On success the state and the model go to
     * MainActivity.oprInfoState, which decides what to open. Failures show a toast; other statuses
     * show the message with its code in brackets, for example "Denied[E1]".
     */
    private void openService(final ServicesModel model) {
        if (model != null) {
            //打开服务页需根据serverID调用state接口
            ResponseCallback callback = new ResponseCallback<OprInfoStateModel>() {
                @Override
                public void onSuccess(OprInfoStateModel data) {
                    handleOprInfo(data);
                }

                public void handleOprInfo(OprInfoStateModel data) {
                    // 打开服务页需判断开通状态
                    MainActivity activity = (MainActivity) getActivity();
                    activity.oprInfoState(data, model);
                }


                @Override
                public void onNetError(VolleyError error) {
                    String errorMsg = NetworkErrorHelper.getErrorMessage(error, getActivity());
                    MessageUtil.showShortToast(getActivity(), errorMsg);
                }

                @Override
                public void onOtherStatus(String showType, String errorMessage) {
                    MessageUtil.showShortToast(getActivity(), errorMessage + "[" + showType + "]");
                }
            };
            MerchantApiManager.getInstance().queryOprInfoState(model.getServerId(), callback);

        }
    }


    /**
     * On success it refreshes the grid first, so the badge request that follows has services to
     * match.
     */
    private void loadServices() {
        ResponseCallback callback = new ResponseCallback<ArrayList<ServicesModel>>() {
            @Override
            public void onSuccess(ArrayList<ServicesModel> data) {
                applyServices(data);
            }

            public void applyServices(ArrayList<ServicesModel> data) {
                updateServices(data);
                refreshBadgesIfAny();
            }

            @Override
            public void onNetError(VolleyError error) {
                String errorMsg = NetworkErrorHelper.getErrorMessage(error, getActivity());
                MessageUtil.showShortToast(getActivity(), errorMsg);
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMsg) {
                MessageUtil.showShortToast(getActivity(), errorMsg + "[" + errorCode + "]");
            }
        };
        MerchantApiManager.getInstance().queryServices(callback);
    }

    /**
     * An empty grid always takes the new data. Otherwise the data is applied only if it differs
     * from lastServices, so an unchanged response keeps the current list and its badge images.
     */
    private void updateServices(List<ServicesModel> data) {
        if (services == null || services.size() == 0) {
            setServices(data);
        } else {
            // 更新全局
            if (isServicesChanged(lastServices, data)) {
                setServices(data);
            }
        }
    }

    /**
     * A null baseline counts as changed, while a null new list counts as unchanged. Lists of
     * different sizes differ. Otherwise each pair at the same index is compared by its toString
     * output, so a reorder also counts as a change. Example: two lists of 4 items with identical
     * strings give false.
     */
    private boolean isServicesChanged(List<ServicesModel> l1, List<ServicesModel> l2) {
        if (l1 == null) {
            return true;
        }
        if (l2 == null) {
            return false;
        }
        int l1Size = l1.size();
        int l2Size = l2.size();
        int s = l1Size - l2Size;
        if (s != 0) {
            return true;
        }
        for (int i = 0; i < l1Size; i++) {
            ServicesModel l1Svc = l1.get(i);
            ServicesModel l2Svc = l2.get(i);
            String l1String = l1Svc.toString();
            String l2String = l2Svc.toString();
            if (!TextUtils.equals(l1String, l2String)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the grid from data, clearing services first. A null data leaves the grid empty and
     * serviceCount as it was.
     */
    private void setServices(List<ServicesModel> data) {
        if (services != null) {
            services.clear();
        }
        if (data != null) {
            serviceCount = data.size();
            // lastServices is copied before padding, so the baseline keeps only real services and
            // matches the next unpadded response.
            if (lastServices != null) {
                lastServices.clear();
                lastServices.addAll(data);
            }
            // Pads the caller's list to a multiple of three. For example, 4 services gives 4 % 3 =
            // 1, so two blanks are added for 6 cells; 5 gives 2, so one blank is added; 6 adds
            // none.
            switch (serviceCount % 3) {
                case 1:
                    data.add(new ServicesModel());
                    data.add(new ServicesModel());
                    break;
                case 2:
                    data.add(new ServicesModel());
                    break;

                default:
                    break;
            }

            services.addAll(data);
            servicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches by service code once MainActivity has checked the open state. Codes "1001" and
     * "1010" re-fetch auth before deciding. "1003" uses the cached authModel as it stands. Unknown
     * codes show an unsupported toast, and a null code does nothing.
     */
    private void onServiceClick(final ServicesModel appModel) {
        if (appModel != null) {
            String serviceCode = appModel.getServiceCode();
            if (serviceCode != null) {
                switch (serviceCode) {
                    case "1000":
                    case "1004":
                        AuthNavigator.openServiceUrl(getContext(), appModel, false);
                        break;
                    case "1001":
                        loadAuthStatus("1001");
                        break;
                    case "1010":
                        loadAuthStatus("1010");
                        break;
                    case "1002":
                        AuthNavigator.openServiceWithLocation(getContext(), appModel);
                        break;
                    case "1003":
                        AuthNavigator.openRealNameH5(getContext(), authModel);
                        break;
                    case "1005":
                        openLiveList();
                        break;
                    case "1006":
                    case "1007":
                        AuthNavigator.openServiceUrl(getContext(), appModel, true);
                        break;
                    default:
                        MessageUtil.showShortToast(getActivity(), getActivity().getString(R.string.service_no_support_tips));
                        break;
                }
            }
        }
    }

    private void openLiveList() {
        Intent intent = new Intent(getActivity(), LiveListActivity.class);
        startActivity(intent);
    }

    /**
     * When offline it shows the network banner and hides the auth row. It then registers for
     * connectivity changes and sets up the banner.
     */
    private void refreshNetworkState() {
        if (StringUtils.isNetworkAvailable(getActivity())) {
            mNetworkCheckTv.setVisibility(View.GONE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setNetworkStateListener(HomeFragment.this);
        initBanner();
    }


    /**
     * The banner auto-plays with a 5000 ms delay between images.
     */
    private void initBanner() {
        mBanner.setImageLoader(new BannerFrecscoLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
    }


    private void initClickListeners() {
        // A single listener serves every clickable view and branches on the view id.
        clickListener = new OnViewClickListener() {

            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_right_arrow:
                        loadBombAd();
                        break;
                    // The account dialog is dismissed before the logout request starts.
                    case R.id.tv_exit_account:
                        accountDialog.dismiss();
                        logout();
                        break;
                    case R.id.tv_network_check:
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                        break;
                    case R.id.iv_notice:
                    case R.id.tv_auth_status:
                        onAuthStatusClick();
                        break;
                    case R.id.rl_tips:
                        handleTipAction(tipCode);
                        break;
                    default:
                        break;
                }
            }
        };

        mNetworkCheckTv.setOnClickListener(clickListener);
        mAuthStatusRl.setOnClickListener(clickListener);
        mRightArrowIv.setOnClickListener(clickListener);
        mAuthStatusTv.setOnClickListener(clickListener);
        mNoticeIv.setOnClickListener(clickListener);
        mRlTips.setOnClickListener(clickListener);

        ((MainActivity) getActivity()).setNormalStateActionListner(stateListener);


        // banner监听点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each click maps the position to that advert's detail URL and opens it when the
                // URL is not empty.
                Observable.just(position)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer postion) throws Exception {
                                return resolveBannerUrl(postion);
                            }

                            // Indexes the poster adverts of the cached authModel by the clicked
                            // position. The result is empty when no auth data is cached, for
                            // example after onDestroy.
                            public String resolveBannerUrl(Integer postion) throws Exception {

                                if (authModel != null) {
                                    // The position indexes the cached authModel's poster list, the
                                    // same list showBanners took the image URLs from, so image and
                                    // link line up.
                                    BannerImagerModel model = authModel.getPosterAdvert().get(postion);
                                    return model.getServerDetailUrl() == null ? "" : model.getServerDetailUrl();
                                }
                                return "";
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String bannerUrl) throws Exception {
                                handleBannerUrl(bannerUrl);
                            }

                            public void handleBannerUrl(String bannerUrl) throws Exception {
                                openBannerUrl(bannerUrl);
                            }
                        });

            }
        });
    }

    /**
     * Opens the URL in the inner browser unless it is empty or malformed; a malformed URL is only
     * logged. The native bar stays on unless some query parameter equals "nativeBar=0", ignoring
     * case and spaces. Example: "a=1& nativeBar=0" becomes "a=1&nativeBar=0", and its second
     * parameter turns it off.
     */
    public void openBannerUrl(String bannerUrl) {
        if (!TextUtils.isEmpty(bannerUrl)) {
            try {
                URL url = new URL(bannerUrl);
                String query = url.getQuery();
                boolean nativeAction = true;
                if (!TextUtils.isEmpty(query)) {
                    query = query.replaceAll(" ", "");//去掉所有空格
                    String[] params = query.split("&");
                    for (String param : params) {
                        if ("nativeBar=0".equalsIgnoreCase(param)) {
                            nativeAction = false;
                        }
                    }
                }
                InnerBrowserActivity.show(getActivity(), bannerUrl, nativeAction, true);
            } catch (MalformedURLException e) {
                Log.e(TAG, "openBannerInfo: ", e);
            }
        }
    }


    /**
     * Only states "1", "3" and "7" lead anywhere when the tip bar is tapped. The other states, and
     * a null code, do nothing.
     */
    private void handleTipAction(String code) {
        if (code != null) {
            switch (code) {
                case "1":
                    AuthNavigator.checkRealNameInfo(getContext());
                    break;
                case "3":
                    AuthNavigator.openRegisterInfoList(getContext());
                    break;
                case "7":
                    AuthNavigator.openBusinessScope(getContext());
                    break;
                case "0":
                case "2":
                case "4":
                case "5":
                case "6":
                default:
                    break;
            }
        }
    }

    /**
     * Each start refreshes the auth data and the tip. Only the first start after the session is
     * marked ready passes authCallback, because the flag is cleared right away. Later starts pass
     * no callback.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 首页启动，开始出发数据同步
        if (UserSession.getInstance().isReady()) {
            loadRealNameAuth(authCallback);
            UserSession.getInstance().setReady(false);
        } else {
            loadRealNameAuth(null);
        }
        loadOprInfoState();
        // 用户第一次登陆提示
        SharedPreferences preferences = PreferenceUtil.getPreferences(getActivity());
        // The tip shows at most once per login because is_first_login is set to "FALSE" right
        // after. onLogoutSuccess sets it back to "TRUE".
        if (shouldShowFirstLoginTip(preferences)) {
            showDataStatusTip();
            preferences.edit()
                    .putString("is_first_login", "FALSE")
                    .apply();
        }
    }

    /**
     * On success, the steps are ordered. The session and cache are updated first. The user model
     * is saved before applyAuthState and updateAuthStatusView, because both read the saved user.
     * Services load next, and the caller's callback runs last. A null response does nothing.
     */
    public void loadRealNameAuth(RealNameAuthCallback callback) {
        ResponseCallback<RealNameAuthModel> realNameCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

                handleAuthResult((RealNameAuthModel) data);
            }

            public void handleAuthResult(RealNameAuthModel data) {
                if (data != null) {
                    // 保存本地状态
                    UserSession.getInstance().setRealNameAuth(data);
                    authModel = data;
                    // A null or empty poster list hides the banner; showBanners then returns early
                    // on null or shows an empty banner.
                    if (data.getPosterAdvert() == null || data.getPosterAdvert().size() == 0) {
                        mBanner.setVisibility(View.GONE);
                    }
                    saveUserInfo(data);
                    applyAuthState(data);
                    updateAuthStatusView();
                    showBanners(data);
                    loadServices();
                    if (callback != null) {
                        callback.onResult(data);
                    }
                }
            }

            @Override
            public void onLoginTimeout() {
                // The host may already be gone when the response arrives, so the timeout is
                // reported only while it is attached.
                MainActivity activity = ((MainActivity) getActivity());
                if (activity != null) {
                    // 如果当前还在对应Activity中，才去提示
                    activity.loginTimeout();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        MerchantApiManager.getInstance().queryRealNameAuth(IApplication.getApplication().getUserInfo().getAccessToken(), realNameCallback);
    }

    /**
     * Takes the image URL of each advert, in order, and restarts the banner with them.
     */
    public void showBanners(RealNameAuthModel data) {
        bannerAdverts = data.getPosterAdvert();
        if (bannerAdverts == null) {
            return;
        }
        bannerUrls.clear();
        for (BannerImagerModel bannerAdvert : bannerAdverts) {
            bannerUrls.add(bannerAdvert.getServerUrl());
        }
        mBanner.setImages(bannerUrls);
        mBanner.start();
    }

    private void applyAuthState(RealNameAuthModel data) {
        if (data != null) {
            showBombOrProtocol(data);
        }
    }

    /**
     * Shows the arrow only when bombShow is 1; INVISIBLE keeps its layout space. While renewResult
     * is "fail" and a protocol status is present, the protocol takes precedence; otherwise stored
     * notifications are handled.
     */
    private void showBombOrProtocol(RealNameAuthModel data) {
        int bombShow = data.getBombShow();
        if (bombShow == 1) {
            mRightArrowIv.setVisibility(View.VISIBLE);
        } else {
            mRightArrowIv.setVisibility(View.INVISIBLE);
        }
        if ("fail".equals(renewResult) && !TextUtils.isEmpty(data.getAgentProtocolStatus())) {
            handleAgentProtocol(data);
        } else {
            handleNotification(data);
        }
    }

    /**
     * Status "1" shows a cancelable dialog only when userBlack is "2". With any other value it
     * shows nothing and skips notifications. Status "2" always shows a non-cancelable dialog whose
     * text depends on userBlack. Any other status falls through to notifications.
     */
    private void handleAgentProtocol(final RealNameAuthModel data) {
        String agentProtocolStatus = data.getAgentProtocolStatus();
        switch (agentProtocolStatus) {
            case "1"://协议生效
                if (TextUtils.equals("2", data.getUserBlack())) {
                    showRenewDialog(true, R.string.renew_content_not_out_of_date);
                }
                break;
            case "2":// 协议未生效
                if (TextUtils.equals("2", data.getUserBlack())) {
                    showRenewDialog(false, R.string.renew_content_out_of_date);
                } else {
                    showRenewDialog(false, R.string.renew_content_black_list);
                }
                break;
            default:
                handleNotification(data);
                break;
        }
    }

    /**
     * The dialog is cancelable only in the not-out-of-date case, and canceling sets renewResult to
     * "success" so later auth loads skip this check. The renew button is added only when the
     * cached userBlack is "2"; authModel has already been set to the same response by the time
     * this runs.
     */
    private void showRenewDialog(boolean isNotOutOfDate, int contentRes) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .cancelable(isNotOutOfDate)
                .cancelListener((DialogInterface.OnCancelListener) dialogInterface -> renewResult = "success")
                .title(R.string.renew_tips)
                .content(contentRes);
        if (TextUtils.equals("2", authModel.getUserBlack())) {
            builder.positiveText(R.string.renew_yes)
                    .onPositive((dialog, which) -> openProtocolRenew());
        }
        builder.show();
    }

    /**
     * The request code 1001 is the one onActivityResult reads the renew outcome from.
     */
    private void openProtocolRenew() {
        Intent intent = new Intent(getActivity(), ProtocolRenewActivity.class);
        getActivity().startActivityForResult(intent, 1001);

    }


    /**
     * Reads a stored notification id and URL. If bombShow is 1 and either value is missing, it
     * loads the bomb ad instead. Otherwise the stored URL opens only when both values are present
     * and the id equals the user's systemId as text; for example, "42" matches systemId 42. Both
     * keys are then cleared, so a stored notification opens at most once.
     */
    private void handleNotification(RealNameAuthModel data) {

        //获取服务器通知存储的内容
        String sp_notificationSystemId = PreferenceUtil.getPreference(IApplication.getContext(), "notificationSystemId");
        String sp_notificationUrl = PreferenceUtil.getPreference(IApplication.getContext(), "notificationUrl");
        int systemId = IApplication.getApplication().getUserInfo().getSystemId();
        if (data.getBombShow() == 1 && (TextUtils.isEmpty(sp_notificationSystemId) || TextUtils.isEmpty(sp_notificationUrl))) {
            loadBombAd();
        } else {
            if (!TextUtils.isEmpty(sp_notificationSystemId) && !TextUtils.isEmpty(sp_notificationUrl) && TextUtils.equals(sp_notificationSystemId,
                            systemId+"")) {
                InnerBrowserActivity.show(getActivity(), sp_notificationUrl, true, true);

            }
            PreferenceUtil.savePreference(IApplication.getContext(), "notificationSystemId", null);
            PreferenceUtil.savePreference(IApplication.getContext(), "notificationUrl", null);
        }
    }

    /**
     * Fetches the ad as a JSON string and reads its "imgSrc" and "link" keys. A missing key throws
     * JSONException, which is only logged, so no popup shows. Network and status errors are
     * ignored.
     */
    private void loadBombAd() {
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                parseBombAd(data);
            }

            public void parseBombAd(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    String imgSrc = json.getString("imgSrc");
                    String targetUrl = json.getString("link");
                    showBombAd(targetUrl, imgSrc);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess: ", e);
                }

            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String showType, String errorMessage) {
            }
        };
        MerchantApiManager.getInstance().queryAccessStatus(callback);

    }

    /**
     * The response arrives later, so bombShow is checked again on the cached authModel before
     * showing the popup.
     */
    private void showBombAd(String targetUrl, String imgSrc) {
        if (authModel != null) {
            int bombShow = authModel.getBombShow();
            if (bombShow == 1) {
                showAdPopup(targetUrl, imgSrc);
            }
        }
    }


    /**
     * Copies the auth fields onto the shared user, then stores it both on the application and
     * through UserDao. getProxy() is dereferenced directly, so the response must carry a proxy
     * object.
     */
    private void saveUserInfo(RealNameAuthModel data) {
        String authStatus = data.getAuthStatus();
        int userStatus = data.getUserStatus();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        userInfo.setAuthStatus(authStatus);
        userInfo.setUserStatus(userStatus);
        userInfo.setOprInviteCode(data.getOprInviteCode());


        userInfo.setOpenOrderBox(data.getOpenOrderBox());
        userInfo.setOpenOrderMateriel(data.getOpenOrderMateriel());
        userInfo.setOpenEnterMccMcht(data.getOpenEnterMccMcht());
        userInfo.setOpenEnterHaoDaMcht(data.getOpenEnterHaoDaMcht());
        userInfo.setOpenLatentMerchant(data.getOpenLatentMerchant());
        userInfo.setPriorityOpen(data.getPriorityOpen());
        userInfo.setZtserviceOpen(data.getZtserviceOpen());
        userInfo.setProxyNo(data.getProxy().getProxyNo());
        userInfo.setRegionCode(data.getRegionCode());
        userInfo.setApiKey(data.getApiKey());
        userInfo.setMgApiKey(data.getMgApiKey());
        userInfo.setLabelModel(data.getLabelModel());
        IApplication.getApplication().setUserInfo(userInfo);
        UserDao.getInstance().saveUser(getActivity(), userInfo);
    }


    /**
     * True only when the user exists and both is_login and is_first_login are "TRUE"; a missing
     * key reads as "" and gives false. It also records the first-login flag as a side effect.
     */
    public boolean shouldShowFirstLoginTip(SharedPreferences preferences) {
        boolean result = false;
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        if (userInfo != null) {
            String isLogin = preferences.getString("is_login", "");
            firstLoginFlag = preferences.getString("is_first_login", "");
            if ("TRUE".equals(isLogin) && "TRUE".equals(firstLoginFlag)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Only a data status of "1" shows a dialog; any other value shows nothing.
     */
    private void showDataStatusTip() {
        UserModel model = IApplication.getApplication().getUserInfo();
        String dataStatus = model.getDataStatus();
        switch (dataStatus) {
            case "1":
                showMessageDialog(R.string.dataStatus_modify_passed);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming opens MyInfoActivity, and canceling just closes the dialog.
     */
    private void showMessageDialog(int messageRes) {
        MessageUtil.showConfirmDialog(getActivity(), messageRes, getString(R.string.view_details),
                (dialog, which) -> openMyInfo(dialog, which),
                getString(R.string.alert_dialog_cancel),
                (dialog, which) -> noop(dialog, which));
    }

    void openMyInfo(DialogInterface dialog, int id) {
        Intent intent2Info = new Intent(getActivity(), MyInfoActivity.class);
        startActivity(intent2Info);
    }

    static void noop(DialogInterface dialog, int id) {
    }


    /**
     * After unbind the bound view fields are null, which is what the null checks in the tip, timer
     * and network callbacks guard against. Canceling the timer stops a pending tip hide.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
        if (services != null) {
            services.clear();
        }
        super.onDestroyView();
    }

    /**
     * Closes any progress dialog left open by sign or logout requests when the page stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).progressDialogBoxDismiss();
    }

    /**
     * Refreshes the tip text, resumes banner auto-play and refreshes badges; onViewShown undoes
     * the selection and auto-play.
     */
    @Override
    protected void onViewReady(View view) {
        view.setSelected(true);
        updateAuthTip();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        refreshBadgesIfAny();
    }

    /**
     * Badges can only be matched against loaded services, so none are requested while the grid is
     * empty.
     */
    private void refreshBadgesIfAny() {
        if (services.size() != 0) {
            loadBadges();
        }
    }


    /**
     * Each badge image is set on every service whose server id equals the badge's. A failure while
     * matching, such as a null list, is logged, and the adapter is still refreshed.
     */
    private void loadBadges() {
        ResponseCallback callback = new ResponseCallback<ArrayList<BadgeInfoModel>>() {
            @Override
            public void onSuccess(ArrayList<BadgeInfoModel> data) {
                handleBadges(data);
            }

            public void handleBadges(ArrayList<BadgeInfoModel> data) {
                try {
                    for (BadgeInfoModel model : data) {
                        for (int i = 0; i < services.size(); i++) {
                            if (TextUtils.equals(model.getServerId(), services.get(i).getServerId())) {
                                services.get(i).setNewOrderImg(model.getImageUrl());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: ", e);
                }
                servicesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String showType, String errorMessage) {

            }
        };
        MerchantApiManager.getInstance().queryBadges(callback);

    }

    /**
     * Shows the title of the stored message, or the default discount text when there is none.
     */
    private void updateAuthTip() {
        if (mAuthStatusTv != null) {
            MessageModel message = IApplication.getApplication().getUserInfo().getMessageModel();
            if (message != null) {
                mAuthStatusTv.setMarqueeText(message.getTitle());
            } else {
                mAuthStatusTv.setText(R.string.torderel_newest_discount);
            }
        }
    }

    @Override
    protected void onViewShown(View view) {
        view.setSelected(false);
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * A new popup is built only when none is showing, so repeated responses do not stack popups.
     * It covers the whole window, centered over the decor view; the close icon dismisses it, and
     * tapping the image opens the link.
     */
    private void showAdPopup(String adLink, String imgUrl) {
        if (adPopup == null || !adPopup.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_ad, null);

            adPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            adPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            adPopup.setBackgroundDrawable(new BitmapDrawable());
            adPopup.setOutsideTouchable(true);
            SimpleDraweeView imgAd = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
            imgAd.setImageURI(imgUrl);
            adPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAdPopup(v));
            imgAd.setOnClickListener(v -> onAdPopupClick(adLink, v));
        }
    }

    void dismissAdPopup(View view) {
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    /**
     * Opens the ad link with the context saved in onAttach, then dismisses the popup.
     */
    void onAdPopupClick(String adLink, View view) {
        BrowserUtil.openUrl(context, adLink);
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    /**
     * Auth states "2", "4" and "6" open a service with the same fixed id used for the tip state.
     * State "7" opens the stored message: a default page when there is none, the content as a URL
     * when msgType is "2", otherwise the title and content. Any other state does nothing.
     */
    private void onAuthStatusClick() {
        String authStatus = IApplication.getApplication().getUserInfo().getAuthStatus();
        ServicesModel servicesModel;
        switch (authStatus) {
            case "2":
            case "4":
            case "6":
                servicesModel = new ServicesModel();
                servicesModel.setServerId("00000000000000000000000000000000");
                openService(servicesModel);
                break;
            case "7":
                MessageModel messageModel = IApplication.getApplication().getUserInfo().getMessageModel();
                if (messageModel == null) {
                    InnerBrowserActivity.show(getActivity(), "http: //m.example/other/promo/home/", getString(R.string.torderel_newest_discount_title), false, null);//默认banner
                } else {
                    if (TextUtils.equals("2", messageModel.getMsgType())) {
                        InnerBrowserActivity.show(getActivity(), messageModel.getContent(), messageModel.getTitle(), false, null);
                    } else {
                        InnerBrowserActivity.show(getActivity(), messageModel.getTitle(), messageModel.getContent());
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * Re-fetches auth so the decision uses fresh status values; this also reruns the full success
     * path, including banners and the services reload.
     */
    public void loadAuthStatus(final String serviceCode) {
        loadRealNameAuth(new RealNameAuthCallback() {
            @Override
            public void onResult(RealNameAuthModel data) {
                // Runs only after a successful, non-null response, because loadRealNameAuth calls
                // the callback only on that path.
                handleAuthState(data.getUserStatus(), data.getAuthStatus(),data.getEnterMchtExplain(),
                        serviceCode);
                refreshAuthIfNeeded(data.getAuthStatus());
            }
        });
    }

    /**
     * Checks run in order. User status 1 or 3 ends with a forced logout. For status 2, the auth
     * states "10", "11", "12", "17" and "18" are forbidden, "1", "2", "4" and "6" show a toast,
     * and anything else forces logout with a system error. Otherwise: forbidden states log out,
     * states "1", "2", "4" and "6" show a toast, service "1001" opens OpenedActivity, and
     * everything else opens the merchant page with a sign. Example: status 0, state "3", code
     * "1010" and no sign fetches one first.
     */
    private void handleAuthState(int userStatus, String authStatus,String enterMchtExplain, String serviceCodeB) {
        if (3 == userStatus || 1 == userStatus) {
            showLogoutConfirm(R.string.auth_forbid);
            return;
        }
        if (2 == userStatus) {
            if (!"10".equals(authStatus) &&
                    !"11".equals(authStatus) &&
                    !"12".equals(authStatus) &&
                    !"17".equals(authStatus) &&
                    !"18".equals(authStatus)) {
                if ("1".equals(authStatus) || "2".equals(authStatus) ||
                        "4".equals(authStatus) || "6".equals(authStatus)) {
                    MessageUtil.showShortToast(getActivity(), R.string.hurry_apply_banned);
                } else {
                    showLogoutConfirm(R.string.system_error);
                }
            } else {
                showLogoutConfirm(R.string.auth_forbid);
            }
        } else if (StringUtils.isAuthForbidden(authStatus)) {
            showLogoutConfirm(R.string.auth_forbid);
        } else if ("1".equals(authStatus) || "2".equals(authStatus) ||
                "4".equals(authStatus) || "6".equals(authStatus)) {
            MessageUtil.showShortToast(getActivity(), R.string.hurry_apply_banned);
        } else if ("1001".equals(serviceCodeB)) {
            OpenedActivity.show(getActivity(), enterMchtExplain);
        } else if (TextUtils.isEmpty(userInfo.getSign())) {
            getMchtSign();
        } else {
            // The second argument is the MD5 hex of the MD5 hex of the systemId as decimal text.
            OpenMerchantActivity.navigate(getActivity(), userInfo.getSign(), SignUtil.md5Hex(SignUtil.md5Hex(userInfo.getSystemId()
                    + "")));
        }
    }

    /**
     * Shows a blocking progress dialog that every outcome dismisses. On success the sign from the
     * "sign" key is stored on userInfo, so later opens skip this request.
     */
    private void getMchtSign() {
        ((MainActivity) getActivity()).progressDialogBoxShow(getResources().getString(R.string.page_is_loading), false);
        ResponseCallback callback = new ResponseCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                handleSign(data);
            }

            public void handleSign(Map data) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                Log.d(HomeFragment.this.TAG, "onSuccess: sign" + data.get("sign"));
                userInfo.setSign((String) data.get("sign"));
                OpenMerchantActivity.navigate(getActivity(), userInfo.getSign(), SignUtil.md5Hex(SignUtil.md5Hex(userInfo.getSystemId() + "")));
            }


            @Override
            public void onNetError(VolleyError error) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                String errorMsg = NetworkErrorHelper.getErrorMessage(error, getActivity());
                MessageUtil.showShortToast(getActivity(), errorMsg);
            }

            @Override
            public void onOtherStatus(String errorCode, String errorMsg) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                MessageUtil.showShortToast(getActivity(), errorMsg + "[" + errorCode + "]");
            }
        };
        MerchantApiManager.getInstance().queryMapData(callback);
    }

    /**
     * Refreshes the status row only for the states that it shows as failed.
     */
    private void refreshAuthIfNeeded(String authStatus) {
        if ("1".equals(authStatus) || "2".equals(authStatus) || "4".equals(authStatus) || "6".equals(authStatus)) {
            updateAuthStatusView();
        }
    }

    /**
     * A visible network banner takes precedence, so nothing changes while offline. State "1"
     * leaves the row as it is, "2" and "6" show audit failed, and "4" shows reaudit failed. State
     * "7" shows the row but updates its text and icon only when online. Any other state hides the
     * row.
     */
    private void updateAuthStatusView() {
        String authStatus = IApplication.getApplication().getUserInfo().getAuthStatus();
        // 网络错误优先于认证状态显示
        if (mNetworkCheckTv == null || mNetworkCheckTv.getVisibility() != View.VISIBLE) {
            mAuthStatusRl.setClickable(true);
            switch (authStatus) {
                case "1":
                    break;
                case "2":
                case "6":
                    mAuthStatusTv.setText(R.string.audit_status_audit_fail);
                    mAuthStatusRl.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mAuthStatusTv.setText(R.string.audit_status_reaudit_fail);
                    mAuthStatusRl.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    mAuthStatusRl.setVisibility(View.VISIBLE);
                    if (StringUtils.isNetworkAvailable(getActivity())) {
                        MessageModel message = IApplication.getApplication().getUserInfo().getMessageModel();
                        if (message != null) {
                            mAuthStatusTv.setMarqueeText(message.getTitle());
                        } else {
                            mAuthStatusTv.setText(R.string.torderel_newest_discount);
                        }
                        if (mNoticeIv != null) {
                            mNoticeIv.setBackgroundResource(R.drawable.ic_horn);
                        }
                    }

                    break;

                default:
                    mAuthStatusRl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Non-cancelable warning whose only button triggers logout. The logout request succeeds before
     * pending requests are canceled and the login page opens.
     */
    private void showLogoutConfirm(int messageRes) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleLogoutConfirmed(data);
            }

            @Override
            public void onFinish() {
            }

            public void handleLogoutConfirmed(String data) {
                super.onSuccess(data);
                MerchantApiManager.getInstance().cancelAllRequests();
                logoutAndLaunchLogin();
            }
        };
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.title_warm_tips)
                .setMessage(messageRes)
                .setPositiveButton(R.string.confirm, (dialogInterface, which) -> doLogout(callback, dialogInterface, which))
                .create();
        dialog.show();

    }


    /**
     * Sends the account request with the current token; with no user, the dialog closes and
     * nothing is sent.
     */
    static void doLogout(ResponseCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        UserModel user = IApplication.getApplication().getUserInfo();
        if (user != null) {
            MerchantApiManager.getInstance().queryAccountSettings(user.getAccessToken(), callback);
        }
    }

    /**
     * Marks the user logged out and opens the login page after a 618 ms delay, on the timer's
     * thread. Unlike onLogoutSuccess, it does not reset is_first_login or finish other activities.
     */
    private void logoutAndLaunchLogin() {
        com.orhanobut.logger.Logger.d("退出登录");
        PreferenceUtil.savePreference(IApplication.getContext(), "is_login", "FALSE");//退出登录后登录状态设置为未登录
        final Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("fromLauncher", false);
        Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivityForResult(loginIntent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, 618);
    }


    /**
     * For request 1001 the renew outcome replaces renewResult. A missing extra gives null, which
     * no longer equals "fail", so later auth loads skip the protocol check as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    renewResult = data.getStringExtra("extra_is_new_success");
                }

                break;
            default:
                break;
        }


    }

    @Override
    public void onNetworkStateChanged(boolean available) {
        // Changes can arrive after the view is unbound, when the bound fields are null.
        if (mNetworkCheckTv == null) {
            return;
        }
        // Coming back online shows the auth row regardless of auth state; it stays until
        // updateAuthStatusView next runs.
        if (available) {
            mNetworkCheckTv.setVisibility(View.GONE);
            mAuthStatusRl.setVisibility(View.VISIBLE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog unless the activity is finishing; logoutCallback's onFinish
     * dismisses it.
     */
    private void logout() {
        if (!getActivity().isFinishing()) {
            ((MainActivity) getActivity()).progressDialogBoxShowAndBackground(getString(R.string.account_progressbar_logout), true, R.color.white);
        }
        MerchantApiManager.getInstance().queryAccountSettings(IApplication.getApplication().getUserInfo().getAccessToken(), logoutCallback);
    }

    /**
     * Sets is_first_login back to "TRUE" so the data status tip shows after the next login. Every
     * activity on the stack is finished before the login page starts.
     */
    private void onLogoutSuccess() {
        ((MainActivity) getActivity()).displayToast(R.string.account_logout_seccess);
        SharedPreferences preferences = PreferenceUtil.getPreferences(getActivity());
        preferences.edit()
                .putString("is_login", "FALSE")
                .putString("is_first_login", "TRUE")
                .apply();
        com.orhanobut.logger.Logger.d("退出登录");
        PreferenceUtil.savePreference(IApplication.getContext(), "is_login", "FALSE");//退出登录后登录状态设置为未登录
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * A null response or any error leaves the row's current text unchanged.
     */
    private void loadMessageBanner() {

        SimpleApiCallback<MessageModel> callback = new SimpleApiCallback<MessageModel>() {
            @Override
            public void onSuccess(MessageModel data) {
                showMessageTitle(data);
            }

            public void showMessageTitle(MessageModel data) {
                if (data != null) {
                    // Kept on the user like MakeMoneyFragment does, so the auth row's later refresh
                    // and its click use the same message.
                    IApplication.getApplication().getUserInfo().setMessageModel(data);
                    mAuthStatusTv.setMarqueeText(data.getTitle());
                }
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String showType, String errorMessage) {

            }

        };
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().queryMessages(accessToken, callback);
    }

    /**
     * onFinish dismisses the logout progress dialog. On success, pending requests are canceled
     * before leaving for the login page.
     */
    private ResponseCallback<String> logoutCallback = new ApiCallback<String>() {
        @Override
        public void onSuccess(String data) {
            handleLogout(data);
        }

        @Override
        public void onFinish() {
            ((MainActivity) getActivity()).progressDialogBoxDismiss();
        }

        public void handleLogout(String data) {
            super.onSuccess(data);

            MerchantApiManager.getInstance().cancelAllRequests();
            onLogoutSuccess();
        }
    };

    /**
     * Used only for the first auth load after the session becomes ready. Account info is fetched
     * only when virAccoutUsable is "1" and systemType is 1.
     */
    private RealNameAuthCallback authCallback = new RealNameAuthCallback() {
        @Override
        public void onResult(RealNameAuthModel authModel) {
            if ("1".equals(authModel.getVirAccoutUsable()) &&
                    1 == authModel.getSystemType()) {
                loadAccountInfo();
            }
            UserSession.getInstance().setRealNameAuth(authModel);
        }
    };


    /**
     * Stores the account info in the session on success; failures are ignored.
     */
    private void loadAccountInfo() {
        ResponseCallback<UserAccountInfoModel> callback = new ResponseCallback<UserAccountInfoModel>() {

            @Override
            public void onSuccess(UserAccountInfoModel data) {
                handleAccountInfo(data);
            }

            public void handleAccountInfo(UserAccountInfoModel data) {
                // 保存本地
                UserSession.getInstance().setAccountInfo(data);
            }


            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String showType, String errorMessage) {

            }
        };
        MerchantApiManager.getInstance().queryUserAccount(IApplication.getApplication().getUserInfo().getAccessToken(), callback);
    }

    /**
     * With authModel cleared, banner clicks resolve to an empty URL and open nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        authModel = null;
        if (bannerAdverts != null) {
            bannerAdverts.clear();
        }
    }

    /**
     * Called by loadRealNameAuth after its success path has run, with the non-null response; never
     * called on failure.
     */
    public interface RealNameAuthCallback {
        void onResult(RealNameAuthModel authModel);

    }

}
