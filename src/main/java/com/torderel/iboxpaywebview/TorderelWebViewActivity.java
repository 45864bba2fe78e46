package com.torderel.iboxpaywebview;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.JsBridge;
import com.torderel.wallet.kits.core.modules.NotSupportedAuthorityException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.webview.FileChooserListener;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.widget.Titlebar;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview container
 */
public class TorderelWebViewActivity extends AppCompatActivity implements WebViewCloseListener, TitleBarListener, GoBackListener, UriCallback, TordeRelWebView.SslErrorListener, FileChooserListener {
    /**
     * Intent extra keys written by loadWeb and read back in initView; both sides must use the same
     * constants.
     */
    public static final String TITLE = "title_key";
    public static final String URL = "url_key";
    public static final String SAVE_PASSWORD = "save_password";
    public static final String HAS_TITLE_BAR = "hide_title_bar_key";
    public static final String IS_LANDSCAPE = "is_landscape";
    public static final String SYNC_COOKIE = "sync_cookie";
    public static final String HEADERS = "headers";
    /**
     * Hands a response callback from setUriResoponseCallback to the next activity instance;
     * initView moves it into mUriResponseCallback and clears this slot, so at most one pending
     * callback exists at a time.
     */
    private static UriResponseCallback sTempCallback;
    private Titlebar mTitlebar;
    private TordeRelWebView mMainWebview;
    private boolean mHasTitleBar;
    private boolean mHasSavePwd;
    /**
     * Stays true when the Intent has no extras, so cookies are requested by default.
     */
    private boolean mSyncCookie = true;
    private String mTitle;
    private String mUrl;
    private Map<String, String> mHeaders;
    /**
     * Replaced on every titleBarSet call; receives {"menuClicked": id} for page menu items and for
     * blocked back presses.
     */
    private UriResponseCallback mMenuClickResponseCallbak;
    private boolean mIsBackEnable = true;
    /**
     * Group for menu items supplied by the page; onPrepareOptionsMenu removes and re-adds this
     * group.
     */
    private static final int MENU_GROUP_ID_ATTACH = 1;
    /**
     * Id of the built-in close item, which sits in MENU_GROUP_ID_SYSTEM.
     */
    private static final int ITEM_ID_CLOSE = -999;
    private static final int MENU_GROUP_ID_SYSTEM = -1;
    private boolean mIsLandscape = false;
    /**
     * Id reported on back press while back is disabled; it stays -1 unless a titleBarSet call that
     * disables back supplies another one.
     */
    private int mBackClickId = MENU_GROUP_ID_SYSTEM;//默认系统-1
    //处理titleBar菜单
    private final LinkedHashMap<Integer, String> mAttachMenu = new LinkedHashMap<>();
    private ProgressBar mProgressBar;
    /**
     * Receives the close data in onCloseWebView at most once, then is cleared.
     */
    private UriResponseCallback mUriResponseCallback;

    /**
     * 打开内部webView
     *
     * @param context            context
     * @param url                url
     * @param title              title
     * @param hasTitleBar        是否显示titlebar
     * @param hasSavePwd         是否允许记住密码
     * @param headers            headers
     * @param shouldSyncCoookie  whether cookies are synced before loading
     * @param shouldForceLanscap whether the page is forced to landscape
     */
    public static synchronized void loadWeb(Context context, String url, String title, boolean hasTitleBar, boolean hasSavePwd, ConcurrentHashMap<String, String> headers, boolean shouldSyncCoookie, boolean shouldForceLanscap) {
        // Headers travel as a Serializable extra and are read back as a Map in initView; with a
        // null map, loadUrl is called without headers.
        Intent intent = new Intent(context, TorderelWebViewActivity.class)
                .putExtra(TITLE, title)
                .putExtra(URL, url)
                .putExtra(HAS_TITLE_BAR, hasTitleBar)
                .putExtra(SAVE_PASSWORD, hasSavePwd)
                .putExtra(SYNC_COOKIE, shouldSyncCoookie)
                .putExtra(HEADERS, headers)
                .putExtra(IS_LANDSCAPE, shouldForceLanscap);
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开内部webView
     *
     * @param context            context
     * @param url                url
     * @param title              title
     * @param hasTitleBar        是否显示titlebar
     * @param hasSavePwd         是否允许记住密码
     * @param headers            headers
     * @param shouldForceLanscap whether the page is forced to landscape
     */
    public static void loadWeb(Context context, String url, String title, boolean hasTitleBar, boolean hasSavePwd, ConcurrentHashMap<String, String> headers, boolean shouldForceLanscap) {
        loadWeb(context, url, title, hasTitleBar, hasSavePwd, headers, true, shouldForceLanscap);
    }


    /**
     * 打开内部webView
     *
     * @param context
     * @param url
     * @param title
     * @param hasTitleBar
     * @param hasSavePwd
     * @param shouldForceLanscap
     */
    public static void loadWeb(Context context, String url, String title, boolean hasTitleBar, boolean hasSavePwd, boolean shouldForceLanscap) {
        loadWeb(context, url, title, hasTitleBar, hasSavePwd, null, shouldForceLanscap);
    }

    public static void loadWeb(Context context, String url, String title, boolean hasTitleBar, boolean isLandScape) {
        loadWeb(context, url, title, hasTitleBar, false, isLandScape);
    }

    public static void loadWeb(Context context, String url, String title) {
        loadWeb(context, url, title, false, false);
    }

    /**
     * Defaults traced through the overloads: no title, no title bar, no saved passwords, no
     * headers, cookie sync on, and no forced landscape.
     */
    public static void loadWeb(Context context, String url) {
        loadWeb(context, url, null);
    }

    /**
     * 设置回调对象，通过url跳转打开的webview可以直接传回数据
     *
     * @param uriResponseCallback uriResponseCallback
     */
    public static synchronized void setUriResoponseCallback(UriResponseCallback uriResponseCallback) {
        // Throws BaseException while an earlier callback has not yet been taken by initView, so
        // set it once per opened page, before that page's activity is created.
        if (sTempCallback != null)
            throw new BaseException(BaseException.Kind.UNEXPECTED, "", "callback is not null,please unlocked");
        sTempCallback = uriResponseCallback;
    }


    public static synchronized void removeCookie(Application application) {
        new WebView(application);
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and later session cookies are removed asynchronously and the result is logged
        // from the callback; older versions use the synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback() {

                @Override
                public void onReceiveValue(Object o) {
                    onCookieRemoved((Boolean) o);
                }

                public void onCookieRemoved(Boolean value) {
                    Logger.debug("webview cookie Removed:" + value);
                }
            });
        } else {
            cookieManager.removeSessionCookie();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview_activity_torderel_web_view);
        mMainWebview = (TordeRelWebView) this.findViewById(R.id.webview);
        mTitlebar = (Titlebar) this.findViewById(R.id.titlebar);
        mProgressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        // These hooks are set before initView, so they are already in place when loading starts.
        mMainWebview.setAttachedTitleBar(mTitlebar);
        mMainWebview.setFileChooserListener(this);
        mMainWebview.setHandleSslError(this);
        initView();
        Logger.debug("------onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses and resumes the web view together with the activity.
        mMainWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMainWebview.onPause();
    }

    /**
     * Adds only the close item, shown in the action bar when there is room; onPrepareOptionsMenu
     * adds the page's items later and moves close out of the bar when any exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //全局菜单定义
        menu.add(MENU_GROUP_ID_SYSTEM, ITEM_ID_CLOSE, 2, R.string.webview_close).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult hr = mMainWebview.getHitTestResult();
        if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {//如果是图片或者带图片链接
            String imgUrl = hr.getExtra();

            // The id 1001 is also passed to SaveImageMenuListener, which ignores clicks on any
            // other id; passing the application context keeps the activity out of the download
            // task.
            MenuItem item = menu.add(0, 1001, 0, getString(R.string.webview_save_to_gallery));
            item.setOnMenuItemClickListener(new SaveImageMenuListener(1001, imgUrl, getApplicationContext()));
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        //系统菜单交给底层处理

        if (item.getGroupId() == MENU_GROUP_ID_SYSTEM) {
            // Refresh clears the cache, including files on disk, before it reloads.
            if (id == R.id.webview_refresh) {
                mMainWebview.clearCache(true);
                mMainWebview.reload();
            } else if (id == ITEM_ID_CLOSE) {
                finish();
            }
        } else { //如果是接入方自定义菜单交给web层自己处理
            // Items outside the system group belong to the page, which is sent the clicked id as
            // {"menuClicked": id}; with no registered callback the click is dropped.
            if (mMenuClickResponseCallbak != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("menuClicked", item.getItemId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mMenuClickResponseCallbak.onSuccess(jsonObject);
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mAttachMenu.size() > 0) {//只在菜单被调用的时候再清除
            menu.removeGroup(MENU_GROUP_ID_ATTACH);
            // When page items are present, close is taken out of the action bar.
            MenuItem mi = menu.findItem(ITEM_ID_CLOSE);
            if (mi != null)
                mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            // Iteration follows insertion order, so the first item of the page's menu array is
            // always shown as an action and the rest are set to collapse; e.g. ids 5, 7, 9 put 5
            // in the bar.
            int i = 0;
            for (Map.Entry<Integer, String> app : mAttachMenu.entrySet()) {
                MenuItem item = menu.add(MENU_GROUP_ID_ATTACH, app.getKey(), 1, app.getValue());
                //第一个显示
                if (i == 0)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                else {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }
                i++;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // While the page has back disabled, the press is only reported as {"menuClicked":
        // mBackClickId}, e.g. -1 when no backID was given, and no navigation happens.
        if (!mIsBackEnable) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("menuClicked", mBackClickId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mMenuClickResponseCallbak != null)
                mMenuClickResponseCallbak.onSuccess(jsonObject);
        } else {
            onGoBack();
        }
    }

    @Override
    public void finish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) TorderelWebViewActivity.this.getWindow().getDecorView()).removeAllViews();
            }
        });  //注意这里不能假设下文为同步执行，可能在一个子线程里执行，或者在UI线程后执行

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed and then nulled; loadWebView checks for null, so a load
        // requested after this point is skipped with a log.
        mMainWebview.destroy();
        mUriResponseCallback = null;
        mMainWebview = null;
        Logger.debug("------destroy");
    }


    @Override
    public void onCloseWebView(JSONObject data) {
        // Delivers the data at most once and clears the callback, then finishes even when no
        // callback was set.
        if (mUriResponseCallback != null) {
            mUriResponseCallback.onSuccess(data);
            mUriResponseCallback = null;
        }
        finish();
    }

    private synchronized void initView() {
        // Clearing the static slot here is what lets the next setUriResoponseCallback call
        // succeed.
        mUriResponseCallback = sTempCallback;
        sTempCallback = null;
        JsBridge.create(this).attachWebView(mMainWebview);
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mTitle = intent.getStringExtra(TITLE);
            mUrl = intent.getStringExtra(URL);
            // When extras exist, missing flags default to a visible title bar and saved passwords;
            // without extras these fields keep their initial values and the title bar's visibility
            // is left as in the layout.
            mHasTitleBar = intent.getBooleanExtra(HAS_TITLE_BAR, true);
            mHasSavePwd = intent.getBooleanExtra(SAVE_PASSWORD, true);
            mIsLandscape = intent.getBooleanExtra(IS_LANDSCAPE, false);
            mSyncCookie = intent.getBooleanExtra(SYNC_COOKIE, true);
            mHeaders = (Map<String, String>) intent.getSerializableExtra(HEADERS);
            mMainWebview.getSettings().setSavePassword(mHasSavePwd);
            Logger.debug(mUrl);
            mTitlebar.setVisibility(mHasTitleBar ? View.VISIBLE : View.GONE);
        }


        if (mIsLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Both outcomes of the getHttp request end in loadWebView, through onSuccess or onFailed;
        // an unsupported authority loads the page at once, without cookies.
        if (mSyncCookie) {
            try {
                UriDispatcher.dispatch(UriRequest.create("wallet://getHttp"), this);
            } catch (NotSupportedAuthorityException e) {
                loadWebView();
            }
        } else {
            loadWebView();
        }

        mTitlebar.setTitle(mTitle);
        mMainWebview.setWebViewLoadProgress(new TordeRelWebView.ProgressListener() {
            @Override
            public void onProgress(WebView view, int newProgress) {
                // At 100 the bar becomes INVISIBLE and keeps its layout space; any lower value
                // shows the bar and sets its progress, e.g. 40 shows it at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // Enables long-press context menus on the web view, which onCreateContextMenu fills for
        // images.
        registerForContextMenu(mMainWebview);

    }

    @Override
    public void onGoBack() {
        // Steps back in page history first; with no history it falls back to the default back
        // handling, which closes the activity.
        if (mMainWebview.canGoBack()) {
            mMainWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void titleBarSet(UriResponseCallback callback, JSONObject params) {
        // Page items are cleared on every call; the new set appears only after the
        // supportInvalidateOptionsMenu call below.
        mAttachMenu.clear();
        mMenuClickResponseCallbak = callback;
        if (params.has("title")) {
            String title = params.optString("title");
            mTitlebar.setTitle(title);
        }

        if (params.has("backEnable")) {
            // backID is read only when back is disabled; without it the previous mBackClickId is
            // kept.
            mIsBackEnable = params.optBoolean("backEnable", true);
            if (!mIsBackEnable) {
                mBackClickId = params.optInt("backID", mBackClickId);
            }
        }

        JSONArray menu = null;
        try {
            // optString gives an empty string when "menu" is absent, and that fails to parse, so
            // menu stays null and no redraw is requested here.
            menu = new JSONArray(params.optString("menu"));
        } catch (JSONException e) {
            Logger.debug("no menu setting");
        }
        if (menu != null) {//当菜单为空的时候也要清空菜单，便于上层H5屏蔽菜单
            int i = 0;
            // Stops at the first index that is past the end or is not a JSON object; a repeated id
            // keeps its first position but takes the later title, because mAttachMenu is a
            // LinkedHashMap.
            for (; ; ) {
                JSONObject app = menu.optJSONObject(i++);
                if (app == null) break;
                int id = app.optInt("");
                String name = app.optString("title");
                mAttachMenu.put(id, name);
            }
            supportInvalidateOptionsMenu();//菜单重绘
        }
    }

    @Override
    public void titleBarSet(UriResponseCallback callback, String title, boolean backEnable, int backClickId, JSONArray menu, boolean enable) {
        // enable can show the title bar but never hides it.
        if (enable)
            mTitlebar.setVisibility(View.VISIBLE);
        mAttachMenu.clear();
        mMenuClickResponseCallbak = callback;
        // An empty title is replaced by the page's current title only when enable is true;
        // otherwise the title text stays as it was.
        if (TextUtils.isEmpty(title)) {
            if (enable)
                mTitlebar.setTitle(mMainWebview.getTitle());
        } else {
            mTitlebar.setTitle(title);
        }
        mIsBackEnable = backEnable;
        if (!mIsBackEnable) {
            mBackClickId = backClickId;
        }

        if (menu != null && menu.length() != 0) {//当菜单为空的时候也要清空菜单，便于上层H5屏蔽菜单
            int i = 0;
            for (; ; ) {
                JSONObject app = menu.optJSONObject(i++);
                if (app == null) break;
                int id = app.optInt("");
                String name = app.optString("title");
                mAttachMenu.put(id, name);
            }
            supportInvalidateOptionsMenu();//菜单重绘
        } else {
            supportInvalidateOptionsMenu();
        }

    }

    @Override
    public void onSuccess(JSONObject data) {
        // Each entry of the response's "cookie" array is set on the CookieManager; without that
        // array the page still loads, only without cookies.
        JSONArray jsonArray = data.optJSONArray("cookie");
        if (jsonArray != null) {
            String[] cookies = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                cookies[i] = jsonArray.optString(i);
            }
            String url = data.optString("");
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();  //设置完cookie立即生效
            }
        }
        loadWebView();
    }

    @Override
    public void onFailed(BaseException e) {
        Logger.error(e.getMessage());
        loadWebView();
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        // The chooser result comes back asynchronously through the image picker request: success
        // passes the picked file as a single Uri, failure passes Uri.EMPTY.
        UriDispatcher.dispatch(UriRequest.createWithActivity("wallet://Sys.choiceImage", TorderelWebViewActivity.this), new UriCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                //返回的路径需要从json转成uri传递给h5
                String realPath = data.optString("path");
                Uri r = Uri.fromFile(new File(realPath));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{r});//将选择好的图片返回给h5
                } else {
                    Logger.error("valueCallback is null");
                }
            }

            @Override
            public void onFailed(BaseException e) {
                filePathCallback.onReceiveValue(new Uri[]{Uri.EMPTY});
            }
        });
        return true;
    }

    private void loadWebView() {
        try {
            // The URL object is built only to check the format; a string without a protocol, e.g.
            // "<p>hi</p>", throws and is then rendered as HTML data instead.
            URL url = new URL(mUrl);
            if (mMainWebview != null) {
                if (mHeaders != null) {
                    mMainWebview.loadUrl(mUrl, mHeaders);
                } else {
                    mMainWebview.loadUrl(mUrl);
                }
            } else {
                Logger.error("mMainWebView is null");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (mMainWebview != null) {
                mMainWebview.loadData(mUrl, "text/html; charset=UTF-8", null);
            } else {
                Logger.error("mMainWebView is null!");
            }
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
        // The load is cancelled before anything is asked, so the page never continues past the
        // certificate error; the dialog only offers to stop, which leaves through onBackPressed
        // and so follows the page's back setting.
        handler.cancel();
        new AlertDialog.Builder(TorderelWebViewActivity.this).setTitle(R.string.webview_warning).setMessage(R.string.webview_ssl_error).setNegativeButton(R.string.webview_stop_connect, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                onBackPressed();
            }
        }).show();
    }

}
