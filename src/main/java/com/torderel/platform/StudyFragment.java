/*
 * Hosts a study web page inside a MainActivity tab and plays course videos full screen when asked.
 * onViewCreated sets up the WebView with a JavaScript bridge, registers with EventBus, and loads a
 * study URL built from the user's account, device details and location. onDestroyView undoes the
 * registration and the view binding. BrowserWebViewClient filters navigation (repeat taps,
 * unsupported URLs, tel: and sms:) and shows or hides the error panel, whose reload button loads
 * the same built URL again. VideoEvent posts open the player, and the download database is checked
 * first for a finished local copy.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.inner.browser.JsBridgeRouter;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.event.VideoEvent;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.video.HhrFullScreenPlayer;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getInstance hands out a shared instance. The host activity reference is set in onAttach and
 * onViewCreated and cleared in onDestroyView.
 */
public class StudyFragment extends TabFragment implements View.OnClickListener {

    /**
     * Views of fragment_partner: the page WebView and the error panel (message, icon, reload
     * button). StudyFragment_ViewBinding fills them and unbind sets them back to null.
     */
    @BindView(R.id.awb_data)
    AdvancedWebView mAwbData;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;
    @BindView(R.id.iv_network_error)
    ImageView mIvNetworkError;
    @BindView(R.id.tv_reloading)
    TextView mTvReloading;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    /**
     * Returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView nulls the bound
     * view fields.
     */
    private Unbinder unbinder;
    /**
     * Set only by loadStudyUrl. The reload button loads its contents again, so a reload depends on
     * loadStudyUrl having built a URL.
     */
    private StringBuilder urlBuilder;
    /**
     * The bottom-bar button made by createView. setTabActive does nothing while it is null.
     */
    private BottomTabView tabView;
    /**
     * Created lazily by getInstance.
     */
    private static StudyFragment instance;
    /**
     * Host activity, used for the JavaScript bridge, network checks, toasts and the exit dialog.
     * It is null after onDestroyView.
     */
    private MainActivity activity;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 打开视频：优先播放已下载的本地视频，否则播放在线地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVideo(VideoEvent event) {
        // Runs on the main thread for each VideoEvent posted while the fragment is registered,
        // which is between onViewCreated and onDestroyView. A null event is ignored, and an event
        // with no play URL or no title is only logged.
        if (event != null) {
            if (TextUtils.isEmpty(event.getPlayUrl()) || TextUtils.isEmpty(event.getTitle())) {
                Logger.d(event.toString());
                return;
            }
            // A new helper is opened for each event and closed in the error or completion callback
            // below.
            final DownloadDbHelper dbHelper = new DownloadDbHelper(IApplication.getContext(), "torderel_file_down.db", null, 1);
            // The user's system id, turned into a string, is used together with the series id to
            // look up the download record.
            String userId = IApplication.getApplication().getUserInfo().getSystemId() + "";
            final String videoName = event.getTitle();
            String seriesId = event.getSeriesId();
            final String videoUrl = event.getPlayUrl();
            // Stops any playing video before the lookup, so only one player runs at a time.
            JZVideoPlayer.releaseAllVideos();
            // A finished download for this user and series plays from the local file; otherwise,
            // and when the query fails, the online URL plays with the event title.
            dbHelper.queryFinishedMission(userId, seriesId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<StudyFileModelMission>() {
                                @Override
                                public void accept(StudyFileModelMission model) throws Exception {
                                    //播放本地视频 //获取本地视屏的savePath和savename
                                    String savePath = model.getSavePath();
                                    String saveName = model.getSaveName();
                                    String courseName = model.getCourseName();
                                    // Full path of the downloaded file. For example, savePath
                                    // "/data/dl" and saveName "a.mp4" give "/data/dl/a.mp4". The
                                    // record's course name becomes the player title.
                                    String localPath = savePath + "/" + saveName;
                                    // Only records of type 1 play locally. Without such a
                                    // record (no finished download) the online URL plays.
                                    if (model.getType() == 1) {
                                        JZVideoPlayer.releaseAllVideos();
                                        HhrFullScreenPlayer.startFullscreen(getContext(), HhrFullScreenPlayer.class, localPath, courseName);
                                    } else {
                                        HhrFullScreenPlayer.startFullscreen(getContext(), HhrFullScreenPlayer.class, videoUrl, videoName);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // When the lookup fails, the database is closed and the online
                                    // URL plays with the event title.
                                    dbHelper.close();
                                    HhrFullScreenPlayer.startFullscreen(getContext(), HhrFullScreenPlayer.class, videoUrl, videoName);
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    dbHelper.close();
                                }
                            }
                    );
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static StudyFragment getInstance() {
        if (instance == null) {
            synchronized (StudyFragment.class) {
                instance = new StudyFragment();
            }
        }
        return instance;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, View container) {
        // Builds the bottom-bar button for this tab (icon selector and label), not the page
        // content. attachToRoot is false, so the caller adds the view itself.
        tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) container, false);
        tabView.setIconRes(R.drawable.ic_tab_stu_selector);
        tabView.setTypeName(R.string.tab_study);
        return tabView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this layout. The returned unbinder is kept
        // for onDestroyView.
        View contentView = inflater.inflate(R.layout.fragment_partner, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. activity must be set before initWebView, because configWebSettings
        // hands it to JsBridgeRouter. The WebViewClient must also be installed before
        // loadStudyUrl, so that load errors show the error panel.
        activity = (MainActivity) getActivity();
        initWebView();
        bindListeners();
        // Paired with unregister in onDestroyView. While registered, openVideo receives events.
        EventBus.getDefault().register(this);
        loadStudyUrl();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity. Any other host throws
        // ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    protected void onViewReady(View contentView) {
        super.onViewReady(contentView);
        // Marks the content view as selected once it is ready; onViewShown clears the flag again.
        contentView.setSelected(true);
    }

    @Override
    protected void onViewShown(View contentView) {
        super.onViewShown(contentView);
        contentView.setSelected(false);
    }

    /**
     * Shows the red dot on the tab button when true and hides it when false.
     */
    public void setTabActive(boolean isActive) {
        if (tabView != null) {
            if (isActive) {
                tabView.showRedDot();
            } else {
                tabView.hideRedDot();
            }
        }
    }

    private void initWebView() {
        // The error panel starts hidden. onReceivedError or an unsupported study URL makes it
        // visible.
        mLlError.setVisibility(View.GONE);
        configWebSettings();
        // Drops cached pages, including disk files, so the first load comes from the network.
        mAwbData.clearCache(true);
        mAwbData.setWebViewClient(new BrowserWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Renders the WebView in software on API 11 and above.
            mAwbData.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void configWebSettings() {
        WebSettings webSettings = mAwbData.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE sends every load to the network. DOM storage still lets pages keep local
        // data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);

        // Connects the page's JavaScript calls to the app through the host activity, which must
        // already be set.
        JsBridgeRouter
                .create(activity)
                .attachWebView(mAwbData);
    }

    private void bindListeners() {
        mTvReloading.setOnClickListener(this);
    }

    /**
     * Builds the study URL from the logged-in user and loads it. Without a user or a study URL
     * nothing is loaded, and urlBuilder stays unset.
     */
    private void loadStudyUrl() {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        if (userInfo != null) {
            String accessToken = userInfo.getAccessToken();
            String urlStr = userInfo.getStudyModulUrl();
            DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
            // Device and location values are read up front and appended to the URL as given.
            DeviceInfoModel deviceInfo = deviceInfoManager.getDeviceInfo();
            String latitude = BaiduLocationHelper.getInstance(IApplication.getApplication()).getLatitude();
            String longitude = BaiduLocationHelper.getInstance(IApplication.getApplication()).getLongitude();
            String version = deviceInfo.getAppVersion();
            String model = deviceInfo.getModel();
            String clientOs = deviceInfo.getOs();
            String osVersion = deviceInfo.getOsVersion();
            int screenWidth = deviceInfo.getScreenWidth();
            int screenHeight = deviceInfo.getScreenHeight();
            if (!TextUtils.isEmpty(urlStr)) {
                urlBuilder = new StringBuilder(urlStr);
                if (urlStr.contains("?")) {
                    urlBuilder.append("&systemName=HeHuoRen")
                            .append("&version=")
                            .append(version)
                            .append("&modelNumber=")
                            .append(model)
                            .append("&clentOs=")
                            .append(clientOs)
                            .append("&osVersion=")
                            .append(osVersion)
                            .append("&access_token=")
                            .append(accessToken)
                            .append("&osImage=")
                            .append(screenWidth)
                            .append('*')
                            .append(screenHeight)
                            .append("&longitude=")
                            .append(longitude)
                            .append("&latitude=")
                            .append(latitude);
                } else {
                    urlBuilder.append("?systemName=HeHuoRen")
                            .append("&version=")
                            .append(version)
                            .append("&modelNumber=")
                            .append(model)
                            .append("&clentOs=")
                            .append(clientOs)
                            .append("&osVersion=")
                            .append(osVersion)
                            .append("&access_token=")
                            .append(accessToken)
                            .append("&osImage=")
                            .append(screenWidth)
                            .append('*')
                            .append(screenHeight)
                            .append("&longitude=")
                            .append(longitude)
                            .append("&latitude=")
                            .append(latitude);
                }
                // The check runs on the base address from the user record. If that address is
                // unsupported, the error panel is shown instead of loading.
                if (StringUtils.isSupportedUrl(urlStr)) {
                    mAwbData.loadUrl(urlBuilder.toString());
                } else {
                    mLlError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unless JZVideoPlayer.backPress() returns true, back steps through the web history first and
        // opens the host's exit dialog once there is no history left.
        if (!JZVideoPlayer.backPress()) {
            if (mAwbData.canGoBack()) {
                mAwbData.goBack();
            } else {
                activity.exitDialog();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onViewCreated: stops VideoEvent delivery, nulls the bound views and drops the
        // activity reference.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        activity = null;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_reloading:
                // Reload reuses the URL built by loadStudyUrl. Without a network, only a toast is
                // shown and the page is left as it is.
                if (StringUtils.isNetworkAvailable(activity)) {
                    mAwbData.loadUrl(urlBuilder.toString());
                } else {
                    MessageUtil.showShortToast(activity, R.string.network_error);
                }
                break;
        }
    }

    /**
     * Handles navigation and load results for the study WebView. lastClickTime and lastUrl support
     * the repeat-tap filter in shouldOverrideUrlLoading.
     */
    private class BrowserWebViewClient extends WebViewClient {
        private long lastClickTime;
        private String lastUrl;

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, so such pages do not open.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A repeat of the same URL within 300 ms is consumed. For example, taps at 1000 ms and
            // 1200 ms are 200 ms apart, so the second one is ignored. lastClickTime is updated
            // even for consumed taps, so a steady run of quick repeats keeps being ignored.
            boolean isFastClick = SystemClock.elapsedRealtime() - lastClickTime < 300;
            lastClickTime = SystemClock.elapsedRealtime();
            if (TextUtils.equals(lastUrl, url) && isFastClick) {
                return true;
            }

            lastUrl = url;

            // URLs rejected by StringUtils.isSupportedUrl are consumed and logged without
            // navigating.
            if (!StringUtils.isSupportedUrl(url)) {
                //不进行跳转
                Logger.i("url not support,url:" + url);
                return true;
            }

            Logger.i("InnerBrowser url:" + url);
            // Only URLs longer than 10 characters get the tel:/sms: check, which compares the
            // first four characters ignoring case.
            if (url.length() > 10) {
                com.torderel.platform.StudyFragment mainFragment = com.torderel.platform.StudyFragment.this;
                String subUrl = url.substring(0, 4);
                if ("tel:".equalsIgnoreCase(subUrl)) {
                    // A tel: link opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    if ((Object) mainFragment instanceof Context) {
                        VdsAgent.startActivity((Context) (Object) mainFragment, intent);
                    } else {
                        mainFragment.startActivity(intent);
                    }
                    return true;
                } else if ("sms:".equalsIgnoreCase(subUrl)) {
                    String smsUrl = url;
                    smsUrl = smsUrl.replaceAll("//", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(smsUrl));
                    if ((Object) mainFragment instanceof Context) {
                        VdsAgent.startActivity((Context) (Object) mainFragment, intent);
                    } else {
                        mainFragment.startActivity(intent);
                    }
                    return true;
                }
            }
            // Addresses starting with http are loaded into this view through VdsAgent. Every URL
            // that reaches this point returns false.
            if (url.startsWith("http")) {
                if (view instanceof WebView) {
                    VdsAgent.loadUrl((WebView) view, url);
                } else {
                    view.loadUrl(url);
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // When a page finishes with the network up, the error panel left by an earlier failure
            // is hidden.
            boolean networkAvailable = StringUtils.isNetworkAvailable(activity);
            if (networkAvailable && mLlError.getVisibility() == View.VISIBLE) {
                mLlError.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error, shows the error panel and halts the page; the reload button can
            // then try the built URL again.
            mLlError.setVisibility(View.VISIBLE);
            view.stopLoading();
        }
    }
}
