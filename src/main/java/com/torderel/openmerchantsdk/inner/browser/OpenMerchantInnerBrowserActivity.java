/*
 * Shows a WebView page with either plain-text content, a URL with query parameters joined on, or a
 * fallback page. The static show overloads pack the target and flags into Intent extras. onCreate
 * reads those extras first, then configures the WebView, then sets up the toolbar and loads the
 * page. When back is disabled, a back press calls the page's JavaScript onBack instead of
 * navigating. Result listeners each fire once for the next activity result, and downloads the page
 * starts are handed to an outside viewer.
 */
package com.torderel.openmerchantsdk.inner.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.OpenMerchantActivityInnerBrowserBinding;
import com.torderel.openmerchantsdk.listener.OnActivityResultListener;
import com.torderel.openmerchantsdk.util.CustomUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class OpenMerchantInnerBrowserActivity extends OpenMerchantBaseActivity implements View.OnTouchListener, DownloadListener {
    public static final String TITLE = "TITLE";
    public static final String URL = "URL";
    /**
     * Holds the URL exactly as passed to show, while URL holds the same URL with the parameter
     * string joined on.
     */
    public static final String MEXTURL = "MEXTURL";
    public static final String CONTENT = "CONTENT";
    public static final String MENU_TITLE = "MENU_TITLE";
    public static final String AUTO_UPDATE_TITLE = "AUTO_UPDATE_TITLE";
    /**
     * 开放接口使用的key，为了隐藏自带toolbar使用
     */
    private static final String SHOW_ACTION_BAR = "show_action_bar";
    /**
     * When this extra is false, a back press is forwarded to the page's JavaScript instead of
     * navigating.
     */
    private static final String IS_BACK_ENABLE = "is_back_enable";
    /**
     * 菜单跳转的url的key
     * */
    private static final String MENU_LINK_URL = "MENU_LINK_URL";

    private static final String DEFAULT_URL = "http://www.baidu.com";

    protected String mTitle;
    protected String mUrl;
    protected String mContent;
    /**
     * This field is static, so it is shared by every instance, and each onCreate overwrites it.
     */
    private static String mExtUrl;
    protected String mMenuTitle;
    protected String mMenuLinkUrl;
    private String mExtra;
    private MenuItem mItem;
    private HashMap<String, String> mHashMap;
    private AlertDialog mDialog;
    private boolean mAutoUpdateTitle = true;
    private OpenMerchantActivityInnerBrowserBinding mActivityInnerBrowserBinding;
    /**
     * Listeners are kept in registration order; adding one that is already present does nothing.
     */
    private final List<OnActivityResultListener> mOnActivityListeners = new LinkedList<>();
    private boolean mShowActionBar;
    private boolean mIsBackEnable = true;

    public static void show(Context context, String url, boolean showActionBar, boolean isBackEnable) {
        show(context, url, null, showActionBar, isBackEnable);
    }

    /**
     * Only this overload and the one above set the action-bar and back flags. The other overloads
     * leave both to default to true when the extras are read.
     */
    public static void show(Context context, String url, TreeMap<String, String> params, boolean showActionBar, boolean isBackEnable) {
        String paramString = CustomUtil.getParamString(params);
        String callbackUrl = CustomUtil.getCallbackUrl(url, paramString);
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(URL, callbackUrl);
        intent.putExtra(SHOW_ACTION_BAR, showActionBar);
        intent.putExtra(IS_BACK_ENABLE, isBackEnable);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * Passes both the raw URL and the URL with parameters joined, plus a toolbar title.
     */
    public static void show(Context context, String url, String title, TreeMap<String, String> params) {
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(MEXTURL, url);
        intent.putExtra(URL, CustomUtil.getCallbackUrl(url, CustomUtil.getParamString(params)));
        intent.putExtra(TITLE, title);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    public static void show(Context context, String url, String title, String menuTitle, String menuLinkUrl, TreeMap<String, String> params) {
        String paramString = CustomUtil.getParamString(params);
        String callbackUrl = CustomUtil.getCallbackUrl(url, paramString);
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(MEXTURL, url);
        intent.putExtra(URL, callbackUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(MENU_TITLE, menuTitle);
        intent.putExtra(MENU_LINK_URL, menuLinkUrl);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * The showMenu argument is stored under AUTO_UPDATE_TITLE.
     */
    public static void show(Context context, String url, String title, boolean showMenu, TreeMap<String, String> params) {
        String paramString = CustomUtil.getParamString(params);
        String callbackUrl = CustomUtil.getCallbackUrl(url, paramString);
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(MEXTURL, url);
        intent.putExtra(URL, callbackUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(AUTO_UPDATE_TITLE, showMenu);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * Passes no URL, so the page loads the content as text rather than from the network.
     */
    public static void show(Context context, String title, String content) {
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(AUTO_UPDATE_TITLE, false);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mActivityInnerBrowserBinding = DataBindingUtil.setContentView(this, R.layout.open_merchant_activity_inner_browser);
        mActivityInnerBrowserBinding.setAct(this);
        // The extras must be read before initView, which depends on mShowActionBar, mTitle,
        // mContent and mUrl.
        getExtras();
        setWebView();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setToolbar();

        // The title is applied only when checkString accepts it; otherwise the toolbar keeps the
        // title from the layout.
        if (CustomUtil.checkString(mTitle)) {
            mActivityInnerBrowserBinding.toolbar.setTitle(mTitle);
        }

        webloadUrl();
    }

    private void setToolbar() {
        if (mActivityInnerBrowserBinding.toolbar != null) {
            if (!mShowActionBar) {
                hideActionBar();
                mActivityInnerBrowserBinding.toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(mActivityInnerBrowserBinding.toolbar);
            }
        }
    }

    /**
     * Content takes priority over URL, and URL over the fallback page. show(context, "T", "hi")
     * therefore renders "hi" as text.
     */
    private void webloadUrl() {
        if (CustomUtil.checkString(mContent)) {
            loadData(mTitle, mContent);
        } else if (CustomUtil.checkString(mUrl)) {
            mActivityInnerBrowserBinding.webView.loadUrl(mUrl);
        } else {
            mActivityInnerBrowserBinding.webView.loadUrl(DEFAULT_URL);
        }
    }

    /**
     * Bound from the layout through setAct(this). It steps back through the page history and
     * closes the screen once no history is left.
     */
    public void webViewBack(View view) {
        if (mActivityInnerBrowserBinding.webView != null && mActivityInnerBrowserBinding.webView.canGoBack()) {
            mActivityInnerBrowserBinding.webView.goBack();
        } else {
            finish();
        }
    }

    public void webViewClose(View view) {
        finish();
    }


    /**
     * 取得数据
     */
    private void getExtras() {
        Intent intent = this.getIntent();
        mTitle = intent.getStringExtra(TITLE);
        mUrl = intent.getStringExtra(URL);
        mExtUrl = intent.getStringExtra(MEXTURL);
        mContent = intent.getStringExtra(CONTENT);
        mMenuTitle = intent.getStringExtra(MENU_TITLE);
        mMenuLinkUrl = intent.getStringExtra(MENU_LINK_URL);
        // All three flags default to true when the extra is absent, which is the case for show
        // overloads that do not set them.
        mAutoUpdateTitle = intent.getBooleanExtra(AUTO_UPDATE_TITLE, true);
        mShowActionBar = intent.getBooleanExtra(SHOW_ACTION_BAR, true);
        mIsBackEnable = intent.getBooleanExtra(IS_BACK_ENABLE, true);

        Logger.d("url", mUrl != null ? mUrl : "");
        Logger.d("content", mContent != null ? mContent : "");
    }

    private void setWebView() {
        setWebSettings();
        mActivityInnerBrowserBinding.webView.setOnTouchListener(this);
        mActivityInnerBrowserBinding.webView.setDownloadListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        // Built-in zoom is enabled but its on-screen controls are hidden on API 11 and up.
        // LOAD_NO_CACHE makes every load fetch fresh content, and saved passwords and form data
        // are turned off.
        WebSettings set = mActivityInnerBrowserBinding.webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set.setDisplayZoomControls(false);
        }
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        set.setDomStorageEnabled(true);
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);
        set.setSavePassword(false);
        set.setSaveFormData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the WebView. Any exception is logged so that it
        // cannot crash the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (mActivityInnerBrowserBinding.webView != null) {
                try {
                    mActivityInnerBrowserBinding.webView.onResume();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (mActivityInnerBrowserBinding.webView != null) {
                try {
                    mActivityInnerBrowserBinding.webView.onPause();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!mIsBackEnable) {
            mActivityInnerBrowserBinding.webView.loadUrl("javascript:onBack()");
        } else if (!TextUtils.isEmpty(mActivityInnerBrowserBinding.webView.getUrl()) && mActivityInnerBrowserBinding.webView.getUrl().startsWith("file:///android_asset/error")) {
            finish();
        } else if (mActivityInnerBrowserBinding.webView.canGoBack()) {
            mActivityInnerBrowserBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The WebView's children are removed and the WebView is destroyed right after finishing, so it
     * must not be touched after finish returns.
     */
    @Override
    public void finish() {
        super.finish();

        if (mActivityInnerBrowserBinding.webView != null) {
            mActivityInnerBrowserBinding.webView.removeAllViews();
        }

        if (mActivityInnerBrowserBinding.rlRootContainer != null) {
            mActivityInnerBrowserBinding.rlRootContainer.removeAllViews();
        }

        if (mActivityInnerBrowserBinding.webView != null) {
            mActivityInnerBrowserBinding.webView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Iterating over a copy lets the live list be changed while listeners run. Each listener
        // is removed before it is called, so it fires once and may register itself again.
        Iterator<OnActivityResultListener> iterator = new LinkedList<>(mOnActivityListeners).iterator();
        while (iterator.hasNext()) {
            OnActivityResultListener listener = iterator.next();
            mOnActivityListeners.remove(listener);
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gives the WebView focus on every touch. Returning false leaves the event to the
        // WebView's own handling.
        mActivityInnerBrowserBinding.webView.requestFocus();
        return false;
    }

    /**
     * Text zoom is fixed at 130% on API 14 and up, and pinch zoom is turned off for content pages.
     */
    private void loadData(String titleStr, String content) {
        if (CustomUtil.checkString(titleStr)) {
            setTitle(titleStr);
        }

        WebSettings webSettings = mActivityInnerBrowserBinding.webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(130);
        }
        try {
            // The encoding step uses the mContent field, which is also what the only caller passes
            // as content. URLEncoder turns spaces into '+', which is swapped back to %20 so spaces
            // stay spaces: "a b" becomes "a+b", then "a%20b".
            mActivityInnerBrowserBinding.webView.loadData(URLEncoder.encode(mContent, "UTF-8").replaceAll("\\+", "%20"), "text/plain; charset=UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            Log.e("webview", "", e);
        }
    }

    /**
     * 添加监听
     */
    public void addOnActivityResultListener(OnActivityResultListener listener) {
        // Synchronized on the list itself; contains uses equals, so an equal listener is not added
        // twice.
        synchronized (mOnActivityListeners) {
            if (!mOnActivityListeners.contains(listener)) {
                mOnActivityListeners.add(listener);
            }
        }
    }

    /**
     * 删除监听
     */
    public void removeResultListener(OnActivityResultListener listener) {
        if (mOnActivityListeners.contains(listener)) {
            mOnActivityListeners.remove(listener);
        }
    }

    /**
     * The download parameters are logged, then the URL is opened with ACTION_VIEW in another app.
     * Any exception, such as no activity able to handle the URI, shows a toast instead.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

        Logger.d("url=" + url);
        Logger.d("userAgent=" + userAgent);
        Logger.d("contentDisposition=" + contentDisposition);
        Logger.d("mimetype=" + mimetype);
        Logger.d("contentLength=" + contentLength);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            displayToast(R.string.cannot_download_file);
        }
    }

    /**
     * Writes into the layout's own title view rather than the action bar, so titles show even when
     * the toolbar is hidden.
     */
    @Override
    public void setTitle(CharSequence title) {
        mActivityInnerBrowserBinding.title.setText(title);
    }
}
