/*
 * Hosts an in-app WebView page that other screens open through the static show overloads, which
 * pack a URL (with a query string built from a sorted parameter map), raw HTML, a title and menu
 * options into Intent extras. onCreate reads those extras, configures the WebView, attaches a
 * JavaScript bridge and then loads the HTML, the URL or a help page, in that order of priority.
 * For one specific page it watches the GPS provider: a broadcast receiver reloads the page with
 * fresh coordinates when location turns on, and shows a blocking dialog when it is off. EventBus
 * events copy text to the clipboard and open full-screen video. File chooser, camera and
 * image-save actions run only after runtime permission checks.
 */
package com.torderel.platform.inner.browser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.callback.ActivityResultCallback;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.model.event.ContentEvent;
import com.torderel.platform.model.event.VideoEvent;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.ui.DownloadImageChooser;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.video.HhrFullScreenPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class InnerBrowserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, DownloadListener {

    /**
     * Intent extra keys shared by the show overloads and readIntentExtras; a caller and this
     * screen must use the same key for a value to arrive.
     */
    public static final String TITLE = "TITLE";
    public static final String HORIZONTAL = "HORIZONTAL";
    public static final String CONTENT = "CONTENT";
    public static final String HASHMAP = "HASHMAP";
    public static final String MENU_TITLE = "MENU_TITLE";
    /**
     * Holds the page URL without the appended parameters, so that onLocationProviderChanged can
     * rebuild the query with fresh coordinates.
     */
    public static final String MEXTURL = "MEXTURL";
    public static final String URL = "URL";
    public static final String AUTO_UPDATE_TITLE = "AUTO_UPDATE_TITLE";
    /**
     * Fallback page that loadContent shows when neither HTML content nor a URL arrived in the
     * Intent.
     */
    private static final String helpUrl = AppConfig.HELP_BASE_URL + "3g/common-help-menu.html";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.web_view)
    protected AdvancedWebView mWebView;
    @BindView(R.id.rl_root_container)
    RelativeLayout mRlRootContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTvTitle;
    /**
     * Bottom action sheet with choose-photo, take-photo and cancel buttons; it is built once in
     * call() and shown when the WebView asks for a file chooser.
     */
    private Dialog actionSheetDialog;
    private DownloadImageChooser fileDownloader;
    /**
     * Extra value from the last long-press hit test (for an image, its URL); it is kept here so
     * that requestStoragePermission can still use it after a permission round trip.
     */
    private String hitTestExtra;
    /**
     * Query parameters rebuilt each time location turns on; TreeMap keeps the keys sorted, so the
     * query always lists access_token, latitude, longitude in that order.
     */
    private TreeMap<String, String> params;

    /**
     * Opens the page with no extra parameters, forwarding null as the parameter map.
     */
    public static void show(Context context, String url, boolean showActionBar, boolean isBackEnable) {
        show(context, url, null, showActionBar, isBackEnable);
    }

    /**
     * The final URL is the base URL with the parameter map appended as a query string; MEXTURL is
     * not set here, so externalUrl becomes null for pages opened this way.
     */
    public static void show(Context context, String url, TreeMap<String, String> params, boolean showActionBar, boolean isBackEnable) {
        String realUrl = StringUtils.appendParams(url, StringUtils.toQueryString(params));
        Intent i = new Intent(context, InnerBrowserActivity.class);
        i.putExtra(URL, realUrl);
        i.putExtra("show_action_bar", showActionBar);
        i.putExtra("is_back_enable", isBackEnable);
        VdsAgent.startActivity(context, i);
    }

    /**
     * Stores both the bare URL (MEXTURL) and the URL with parameters (URL); the title extra
     * becomes the toolbar title.
     */
    public static void show(Context context, String url, String menuTitle, TreeMap<String, String> params) {
        Intent i = new Intent(context, InnerBrowserActivity.class);
        i.putExtra(MEXTURL, url);
        i.putExtra(URL, StringUtils.appendParams(url, StringUtils.toQueryString(params)));
        i.putExtra(TITLE, menuTitle);
        VdsAgent.startActivity(context, i);
    }

    /**
     * Also passes the menu label and the URL that the menu item loads; a non-empty MENU_TITLE is
     * what makes onCreateOptionsMenu inflate the menu.
     */
    public static void show(Context context, String url, String menuTitle, String menuString, String menuUrl, TreeMap<String, String> params) {
        Intent i = new Intent(context, InnerBrowserActivity.class);
        i.putExtra(MEXTURL, url);
        i.putExtra(URL, StringUtils.appendParams(url, StringUtils.toQueryString(params)));
        i.putExtra(TITLE, menuTitle);
        i.putExtra(MENU_TITLE, menuString);
        i.putExtra("MENU_LINK_URL", menuUrl);
        VdsAgent.startActivity(context, i);
    }

    /**
     * autoUpdateTitle is stored in the Intent here; readIntentExtras defaults it to true when a
     * caller omits it.
     */
    public static void show(Context context, String url, String title, boolean autoUpdateTitle, TreeMap<String, String> params) {
        Intent i = new Intent(context, InnerBrowserActivity.class);
        i.putExtra(MEXTURL, url);
        i.putExtra(URL, StringUtils.appendParams(url, StringUtils.toQueryString(params)));
        i.putExtra(TITLE, title);
        i.putExtra(AUTO_UPDATE_TITLE, autoUpdateTitle);
        VdsAgent.startActivity(context, i);
    }

    /**
     * Shows raw HTML instead of a URL; because content is non-empty, loadContent picks
     * loadHtmlContent over any URL.
     */
    public static void show(Context context, String title, String htmlContent) {
        Intent i = new Intent(context, InnerBrowserActivity.class);
        i.putExtra(TITLE, title);
        i.putExtra(CONTENT, htmlContent);
        i.putExtra(AUTO_UPDATE_TITLE, false);
        VdsAgent.startActivity(context, i);
    }

    /**
     * Static, so it is shared by every instance of this activity; each readIntentExtras call
     * overwrites it with the newest Intent's MEXTURL.
     */
    private static String externalUrl;

    private MenuItem menuNextItem;
    /**
     * The order matters: views must be bound before the extras are used, and the WebView must be
     * configured before call() attaches the bridge and loads content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_inner_browser);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readIntentExtras();
        setupWebView();
        call();
        locationReceiver = new LocationReceiver2();
        // Receives PROVIDERS_CHANGED broadcasts so that turning location on or off while the page
        // is open triggers onLocationProviderChanged; onDestroy unregisters it.
        registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        clipboardManager = (android.content.ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
    }

    /**
     * Runs on the main thread; it copies non-empty event content to the system clipboard, using
     * contentTitle as the clip label, and ignores null events and empty content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postContentToClipboard(ContentEvent event) {
        com.orhanobut.logger.Logger.t("ADDialogWebviewActivity").d("finishAdEvent");
        if (event != null) {
            String content = event.getContent();
            String contentTitle = event.getContentTitle();
            if (!TextUtils.isEmpty(content)) {
                android.content.ClipData clip = android.content.ClipData.newPlainText(contentTitle, content);
                // Gets the clipboard service again if onCreate has not set it, so setPrimaryClip
                // has a manager to call.
                if (clipboardManager == null) {
                    clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }
                clipboardManager.setPrimaryClip(clip);
            }
        }
    }

    /**
     * 打开视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVideo(VideoEvent event) {
        if (event != null) {
            String title = event.getTitle();
            if (!TextUtils.isEmpty(event.getPlayUrl()) && !TextUtils.isEmpty(title)) {
                // A new helper is opened for each event and closed in the error or completion
                // callback, so no connection is kept between events.
                final DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
                String id = String.valueOf(IApplication.getApplication().getUserInfo().getSystemId());
                String cousreId = event.getSeriesId();
                final String playUrl = event.getPlayUrl();
                // Stops any video that is already playing before a new full-screen player is
                // started.
                JZVideoPlayer.releaseAllVideos();
                // The lookup is keyed by the user's system id and the event's series id. A found
                // video record (type 1) plays the saved file at savePath/saveName; otherwise the
                // event's playUrl is streamed.
                dbHelper.queryFinishedMission(id, cousreId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onMissionLoaded((StudyFileModelMission) o);
                            }

                            // For a type 1 record the path is joined with a slash; for example
                            // savePath "/sdcard/v" and saveName "a.mp4" give "/sdcard/v/a.mp4",
                            // and the record's course name becomes the player title.
                            public void onMissionLoaded(StudyFileModelMission s) throws Exception {
                                String savePath = s.getSavePath();
                                String saveName = s.getSaveName();
                                String title = s.getCourseName();
                                String playUrl = savePath + "/" + saveName;
                                if (s.getType() == 1) {
                                    HhrFullScreenPlayer.startFullscreen(InnerBrowserActivity.this, HhrFullScreenPlayer.class, playUrl, title);
                                } else {
                                    HhrFullScreenPlayer.startFullscreen(InnerBrowserActivity.this, HhrFullScreenPlayer.class, event.getPlayUrl(), event.getTitle());
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onLoadFailed((Throwable) o);
                            }

                            // On a query error the helper is closed and the event's own URL and
                            // title are played, so the video still opens without the local record.
                            public void onLoadFailed(Throwable throwable) throws Exception {
                                dbHelper.close();
                                HhrFullScreenPlayer.startFullscreen(InnerBrowserActivity.this, HhrFullScreenPlayer.class, playUrl, title);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                dbHelper.close();
                            }
                        });
            } else {
                com.orhanobut.logger.Logger.d(event.toString());
            }
        }
    }

    /**
     * Acts only while the current URL is the chance page. Turning location on dismisses the GPS
     * dialog and reloads the page with a new token and coordinates; turning it off shows the
     * dialog and creates it first if needed.
     */
    private void onLocationProviderChanged(boolean enabled) {
        if (url != null && isChancePage(url)) {
            if (enabled) {
                if ((alertDialog != null) && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                final IApplication application = IApplication.getApplication();
                params = new TreeMap<>();
                params.put("access_token", application.getUserInfo().getAccessToken());
                params.put("longitude", BaiduLocationHelper.getInstance(application).getLongitude());
                params.put("latitude", BaiduLocationHelper.getInstance(application).getLatitude());
                // Rebuilt from the stored bare URL rather than the current url, so earlier
                // coordinates are replaced and not appended a second time.
                url = StringUtils.appendParams(InnerBrowserActivity.externalUrl, StringUtils.toQueryString(params));
                loadContent();
            } else {
                if (alertDialog == null) {
                    createGpsDialog();
                    VdsAgent.showDialog(alertDialog);
                } else {
                    if (!alertDialog.isShowing()) {
                        VdsAgent.showDialog(alertDialog);
                    }
                }
            }
        }
    }

    /**
     * createGpsDialog must run before showGpsDialogIfNeeded, because that method shows the dialog
     * only when it already exists.
     */
    private void call() {
        setupToolbar();
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        // Connects the JavaScript bridge to the WebView before loadContent starts, so the first
        // page can reach it.
        JsBridgeRouter.create(this).attachWebView(mWebView);
        createGpsDialog();
        showGpsDialogIfNeeded(url);
        loadContent();
        if (actionSheetDialog == null) {
            actionSheetDialog = createActionSheetDialog();
        }
    }

    /**
     * Ignores empty titles. When the WebView's current URL contains one fixed host string, a fixed
     * label replaces the given title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            String currentUrl = mWebView.getUrl();
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("northwind.kf5.example")) {
                mTvTitle.setText("知识库");
            } else {
                mTvTitle.setText(title);
            }
        }
    }

    /**
     * Unlike the CharSequence overload, this one sets the resource text with no empty check or URL
     * check.
     */
    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(getString(titleId));
    }

    /**
     * Reads whether the GPS provider is enabled each time a provider-change broadcast arrives, and
     * passes that flag to onLocationProviderChanged.
     */
    private class LocationReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context myContext = new WeakReference<Context>(context).get();
            LocationManager locationManager = (LocationManager) myContext.getSystemService(LOCATION_SERVICE);
            boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            onLocationProviderChanged(gpsStatus);
        }
    }

    private LocationReceiver2 locationReceiver;
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertBuilder;
    protected String url;
    protected String title;
    /**
     * Defaults to true, and readIntentExtras uses the same default when the extra is missing.
     */
    private boolean autoUpdateTitle = true;
    protected String content;
    protected String menuTitle;
    protected String menuLinkUrl;
    private boolean showActionBar;
    private android.content.ClipboardManager clipboardManager;
    private android.content.ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * Listeners are called and then removed on the next onActivityResult, so each registration
     * handles a single result.
     */
    private final List<ActivityResultCallback> resultListeners = new LinkedList<>();
    /**
     * When false, the back key is handed to the page's onBack() JavaScript function instead of
     * navigating or closing.
     */
    private boolean isBackEnable = true;

    /**
     * Builds a dialog anchored to the bottom of the screen, with its window offset 20 pixels up.
     * It cannot be cancelled by back or an outside tap, so the user must pick one of its three
     * buttons, each of which reaches onClick.
     */
    private Dialog createActionSheetDialog() {
        Dialog dialog = new Dialog(InnerBrowserActivity.this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(InnerBrowserActivity.this).inflate(R.layout.dialog_layout, null);
        choosePhotoView = (TextView) dialogView.findViewById(R.id.choosePhoto);
        takePhotoView = (TextView) dialogView.findViewById(R.id.takePhoto);
        cancelView = (TextView) dialogView.findViewById(R.id.btn_cancel);
        choosePhotoView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Reports the click to VdsAgent, then handles the action sheet buttons. Cancel ends the
     * WebView's pending file request, and the other two start a permission check. The sheet is
     * dismissed after every click.
     */
    @Override
    @com.growingio.android.sdk.instrumentation.Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mWebView != null) {
                    mWebView.cancelFileChooser();
                }
                break;
            case R.id.choosePhoto:
                requestStorageFilePermission();
                break;
            case R.id.takePhoto:
                requestCameraPermission();
                break;
        }
        if (actionSheetDialog != null) {
            actionSheetDialog.dismiss();
        }
    }


    private TextView choosePhotoView;

    private TextView takePhotoView;

    private TextView cancelView;

    private View dialogView;

    /**
     * Creates a new non-cancelable dialog each time it is called, replacing the previous one.
     * Confirm opens the system location settings, and cancel closes this screen, so the chance
     * page never stays open with the dialog ignored.
     */
    private void createGpsDialog() {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(R.string.alert_title);
        alertBuilder.setMessage(R.string.opportunity_gps_not_opened_tips);
        alertBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            @com.growingio.android.sdk.instrumentation.Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                VdsAgent.startActivity(InnerBrowserActivity.this, intent);
                dialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            @com.growingio.android.sdk.instrumentation.Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        });
        alertDialog = alertBuilder.create();
    }

    /**
     * Priority: inline HTML first, then the URL from the Intent (or the rebuilt one), then the
     * help page when both are empty.
     */
    private void loadContent() {
        if (StringUtils.isNotEmpty(content)) {
            loadHtmlContent(title, content);
        } else if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(helpUrl);
        }
    }

    /**
     * Uses the list of enabled providers. The dialog is shown only when it exists and is not
     * already showing, which prevents a second show on each resume.
     */
    private void showGpsDialogIfNeeded(String url) {
        if (url != null && isChancePage(url)) {
            LocationManager locMgr = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (!locMgr.getProviders(true).contains(LocationManager.GPS_PROVIDER)) {
                //gps is not active
                if (alertDialog == null || !alertDialog.isShowing()) {
                    if (alertDialog != null) {
                        VdsAgent.showDialog(alertDialog);
                    }
                }
            }
        }
    }

    /**
     * Compares only the part before the first "?": for "BASE/chance.html?a=1" the prefix is
     * "BASE/chance.html", which must equal CHANCE_BASE_URL plus "chance.html" exactly.
     */
    private boolean isChancePage(String url) {
        String[] str = url.split("\\?");
        return (AppConfig.CHANCE_BASE_URL + "chance.html").equals(str[0]);
    }

    /**
     * With the action bar off, both the activity's action bar and the toolbar are hidden. The back
     * and close listeners are set only when the toolbar is visible.
     */
    private void setupToolbar() {
        if (mToolbar != null) {
            if (!showActionBar) {
                hideActionBar();
                mToolbar.setVisibility(View.GONE);
            } else {
                close.setOnClickListener(this::onCloseClicked);
                back.setOnClickListener(this::onBackClicked);
            }
        }
    }

    final void onCloseClicked(View view) {
        finish();
    }

    final void onBackClicked(View view) {
        goBackOrFinish();
    }

    /**
     * Steps back through the WebView history while there is any, and closes the screen once the
     * first page is reached.
     */
    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Boolean extras default to true when absent. The url and content are logged with an empty
     * string in place of null.
     */
    private void readIntentExtras() {
        final Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        url = intent.getStringExtra(URL);
        externalUrl = intent.getStringExtra(MEXTURL);
        content = intent.getStringExtra(CONTENT);
        menuTitle = intent.getStringExtra(MENU_TITLE);
        menuLinkUrl = intent.getStringExtra("MENU_LINK_URL");
        autoUpdateTitle = intent.getBooleanExtra(AUTO_UPDATE_TITLE, true);
        showActionBar = intent.getBooleanExtra("show_action_bar", true);
        isBackEnable = intent.getBooleanExtra("is_back_enable", true);
        com.orhanobut.logger.Logger.t("url").d(url != null ? url : "");
        com.orhanobut.logger.Logger.t("content").d(content != null ? content : "");
    }

    /**
     * Permissions needed before the file chooser opens; the same pair is used for saving an image.
     */
    String[] filePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void setupWebView() {

        configureWebSettings();
        mWebView.setOnTouchListener(this);
        mWebView.setDownloadListener(this);
        fileDownloader = new DownloadImageChooser(this);

        // Stores the hit-test extra on every long press, but only an image hit starts the save
        // flow. Returning false leaves the WebView's own long-press handling in place.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hr = mWebView.getHitTestResult();
                if (hr != null) {
                    int type = hr.getType();
                    hitTestExtra = hr.getExtra();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                            requestStoragePermission();
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // When the page asks for a file, the WebView calls onShowChooser, and the bottom action
        // sheet lets the user choose between the gallery and the camera.
        mWebView.setCustomListener(new AdvancedWebView.CustomListener() {
            @Override
            public void onShowChooser() {
                if (actionSheetDialog != null) {
                    VdsAgent.showDialog(actionSheetDialog);
                }
            }

            @Override
            public void onFilesChosen(Uri[] uriList) {

            }

        });

    }

    String[] downloadPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Camera capture also needs storage access, so all three permissions must be granted before
     * openCamera runs.
     */
    String[] cameraPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * EasyPermissions calls this method again once request code 125 is granted, so the chooser
     * opens without a second tap.
     */
    @AfterPermissionGranted(125)
    private void requestStorageFilePermission() {
        if (EasyPermissions.hasPermissions(this, filePermissions)) {
            if (mWebView != null) {
                mWebView.openFileChooser();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    125, filePermissions);
        }
    }

    /**
     * Re-invoked after code 124 is granted, and then offers to save the image at hitTestExtra, the
     * URL stored by the long press.
     */
    @AfterPermissionGranted(124)
    private void requestStoragePermission() {
        if (EasyPermissions.hasPermissions(this, downloadPermissions)) {
            fileDownloader.showSaveDialog(hitTestExtra, null);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    124, downloadPermissions);
        }
    }

    /**
     * Re-invoked after code 123 is granted; until then the WebView's file request stays open.
     */
    @AfterPermissionGranted(123)
    private void requestCameraPermission() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            if (mWebView != null) {
                mWebView.openCamera();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, cameraPermissions);
        }
    }

    /**
     * A denied camera request (123) cancels the WebView's file request so the page gets an answer.
     * Other codes fall through to the base handling.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 123:
                if (mWebView != null) {
                    mWebView.cancelFileChooser();
                }
                break;
            default:
                break;
        }
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * JavaScript and DOM storage are on and pages may open windows. Pinch zoom works, but the
     * on-screen zoom buttons are hidden from API 11. Nothing is read from the cache, and form data
     * is not saved.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks GPS on every resume, for example after returning from the location settings
        // opened by the dialog, so the dialog reappears while location is still off.
        showGpsDialogIfNeeded(url);
        // WebView onResume and onPause are paired with the activity lifecycle; exceptions are
        // logged so that a failure there does not stop the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mWebView != null) {
            try {
                mWebView.onResume();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mWebView != null) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    /**
     * The menu exists only when a menu title was passed, so onPrepareOptionsMenu and
     * onOptionsItemSelected find menu_next only in that case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (StringUtils.isNotEmpty(menuTitle)) {
            getMenuInflater().inflate(R.menu.action_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item title is always set from a string resource, not from menuTitle, and that title is
     * what onOptionsItemSelected compares against.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (StringUtils.isNotEmpty(menuTitle)) {
            menuNextItem = menu.findItem(R.id.menu_next);
            menuNextItem.setTitle(R.string.title_orderbox_my_order);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Chooses the action by comparing the item's title with two string resources. The order link
     * is loaded once and then the item is disabled, while the after-sales title loads a service
     * page. menu_next always returns true, other items use the base result, and each branch
     * reports its result to VdsAgent.
     */
    @Override
    @com.growingio.android.sdk.instrumentation.Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_next:
                if (TextUtils.isEmpty(item.getTitle())) {
                    VdsAgent.handleClickResult(new Boolean(true));
                    break;
                }
                if (item.getTitle().toString().equals(getString(R.string.title_orderbox_my_order))) {
                    mWebView.loadUrl(menuLinkUrl);
                    item.setEnabled(false);
                } else if (item.getTitle().toString().equals(getString(R.string.after_sales_service_description))) {
                    mWebView.loadUrl(AppConfig.SERVICE_BASE_URL + "ktbAuth/shouhou.html");
                }
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    /**
     * Order of handling: the video player first, then a page-controlled back, then a local error
     * page that simply closes, then special shop URLs, and finally WebView history before the
     * default back.
     */
    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press goes no further.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (!isBackEnable) {
            mWebView.loadUrl("javascript:onBack()");
            return;
        }
        if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().startsWith("file:///android_asset/error")) {
            finish();
            return;
        }
        if (handleSpecialUrl()) {
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the current page was handled. The order-success page reloads the screen's
     * starting URL and clears history, and the goods-list redirect closes the screen; any other or
     * empty URL returns false.
     */
    private boolean handleSpecialUrl() {
        boolean handle;
        String currentUrl = mWebView.getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            handle = false;
        } else {
            if (currentUrl.contains("/mall/submitSucc")) {
                mWebView.loadUrl(url);
                mWebView.clearHistory();
                handle = true;
            } else if (currentUrl.contains("mall/redirectToGoodsList")) {
                finish();
                handle = true;
            } else {
                handle = false;
            }
        }
        return handle;
    }

    /**
     * After the base finish, child views are removed and the WebView is destroyed, so later uses
     * of mWebView in this instance act on a destroyed view.
     */
    @Override
    public void finish() {
        super.finish();
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
        if (mRlRootContainer != null) {
            mRlRootContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Undoes what onCreate set up: the location receiver and the EventBus registration, plus the
     * clipboard listener.
     */
    @Override
    protected void onDestroy() {
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The WebView receives the result first, for its file chooser or camera flow. Each listener is
     * then removed before it is called, which makes every registration one-shot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
        Iterator<ActivityResultCallback> iterator = resultListeners.iterator();
        while (iterator.hasNext()) {
            ActivityResultCallback listener = iterator.next();
            iterator.remove();
            listener.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Gives the WebView focus on touch so page inputs can take the keyboard. Returning false lets
     * the WebView still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mWebView.requestFocus();
        return false;
    }

    /**
     * Downloads are not stored here: the URL is handed to any app that can view it, and a toast is
     * shown when starting that app fails.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        com.orhanobut.logger.Logger.e("url=" + url);
        com.orhanobut.logger.Logger.e("userAgent=" + userAgent);
        com.orhanobut.logger.Logger.e("contentDisposition=" + contentDisposition);
        com.orhanobut.logger.Logger.e("mimetype=" + mimetype);
        com.orhanobut.logger.Logger.e("contentLength=" + contentLength);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            VdsAgent.startActivity(this, intent);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
            MessageUtil.showShortToast(this, R.string.cannot_download_file);
        }
    }

    /**
     * Sets UTF-8 and a 130 percent text zoom, then loads the content field percent-encoded.
     */
    private void loadHtmlContent(String title, String htmlContent) {
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        // 表现为正常字体的倍数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setTextZoom(130);
        }
        try {
            // URLEncoder turns spaces into "+", which would show as literal plus signs, so they
            // become "%20"; for example "a b" gives "a+b" and then "a%20b", while a real "+" is
            // already encoded as "%2B" and is left alone.
            mWebView.loadData(URLEncoder.encode(content, "UTF-8").replaceAll("\\+", "%20"), "text/html; charset=UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            Log.e("webview", "", e);
        }
    }

    /**
     * Adds a listener for results.
     *
     * @param listener The listener to add.
     */
    public void addOnActivityResultListener(ActivityResultCallback listener) {
        // Synchronized on the list, and a listener already present (by equals) is not added twice.
        synchronized (resultListeners) {
            if (!resultListeners.contains(listener)) {
                resultListeners.add(listener);
            }
        }
    }

    /**
     * Removes the specified listener, if present.
     *
     * @param listener The listener to remove.
     */
    public void removeResultListener(ActivityResultCallback listener) {
        // A listener that is not in the list is ignored.
        if (resultListeners.contains(listener)) {
            resultListeners.remove(listener);
        }
    }

}
