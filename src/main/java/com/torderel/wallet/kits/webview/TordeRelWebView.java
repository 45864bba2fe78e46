/*
 * A WebView preconfigured for the app's pages: the constructor sets JavaScript, zoom, caching and
 * user-agent options and installs the clients that route page events outward. WebClient decides
 * which URLs stay in the view and which go to other activities, and swaps in a bundled error page
 * when the main frame fails to load. ChromeClient forwards titles, progress and file-chooser
 * requests to the listeners given through the setters, which are read at event time, so they can
 * be attached after construction. Lifecycle calls notify the page through its BecomeActive and
 * ResignActive functions, and destroy defers the real teardown.
 */
package com.torderel.wallet.kits.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.logging.Logger;
import com.torderel.wallet.kits.R;
import com.torderel.wallet.kits.core.modules.NotSupportedAuthorityException;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.util.AppInfo;
import com.torderel.wallet.kits.util.NetworkTypes;
import com.torderel.wallet.kits.util.StringUtil;
import com.torderel.wallet.kits.widget.Titlebar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TordeRelWebView extends WebView {

    /**
     * Created with the view and registered in the constructor; it reads the listener fields below
     * each time the page raises an event.
     */
    private ChromeClient chromeClient = new ChromeClient();
    private SslErrorListener sslErrorListener;
    private ProgressListener progressListener;
    private Titlebar titlebar;
    /**
     * Cached result of the error page asset check, where null means not yet checked; being static,
     * it is shared by every instance.
     */
    public static Boolean errorPageExists;
    private FileChooserListener fileChooserListener;

    public TordeRelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Remote debugging follows the app's debuggable flag; this WebView API exists only from
        // KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(AppInfo.isDebuggable(context));
        }
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setUseWideViewPort(true);//是否使用wideviewport；
        webSettings.setLoadWithOverviewMode(true);//设置是否使用概览模式加载页面
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Network state is sampled once here: online, pages always load fresh; offline, cached
        // copies are used first. Nothing here revisits the choice if connectivity changes later.
        if (NetworkTypes.isNetworkAvailable(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages and servers see the default agent string with " tordeRelWebView" appended.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " tordeRelWebView");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");

        // Requests focus on every touch; returning false lets the WebView still process the event
        // normally.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TordeRelWebView.this.requestFocus();
                return false;
            }
        });

        VdsAgent.setWebChromeClient(this, chromeClient);
        setWebViewClient(new WebClient());
        setDownloadListener(new DownloadHandler());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the page's BecomeActive function after the native resume; a page that does not
        // define it only gets a script error of its own.
        loadUrl("javascript:BecomeActive()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page it is going to the background by calling its ResignActive function after
        // the native pause.
        loadUrl("javascript:ResignActive()");
    }

    @Override
    public void destroy() {
        // Clearing the listener first means chooser requests that arrive during the delayed
        // teardown are no longer passed to the host.
        fileChooserListener = null;
        getSettings().setBuiltInZoomControls(true);
        // The view is hidden and emptied right away, while the real destroy is postponed until the
        // zoom controls have had time to go away.
        setVisibility(GONE);
        removeAllViews();
        long timeout = ViewConfiguration.getZoomControlsTimeout();
        Logger.debug("timeout:" + timeout);
        // The delay is the zoom controls timeout unless that is zero, negative or over 10 s, in
        // which case it is 1000 ms; e.g. 3000 stays 3000, 15000 becomes 1000.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                TordeRelWebView.super.destroy();
            }
        }, (timeout > 10000 || timeout <= 0) ? 1000 : timeout);
    }

    /**
     * The listener receives every SSL error seen by WebClient, together with the handler that
     * decides whether loading continues.
     */
    public void setHandleSslError(SslErrorListener sslErrorListener) {
        this.sslErrorListener = sslErrorListener;
    }

    /**
     * 绑定页面titlebar
     */
    public void setAttachedTitleBar(Titlebar titlebar) {
        this.titlebar = titlebar;
    }

    /**
     * Called on each progress change with the value the WebView reports, from 0 to 100.
     */
    public void setWebViewLoadProgress(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Serves both the onShowFileChooser path and the older openFileChooser path; destroy clears
     * it.
     */
    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    private class WebClient extends WebViewClient {

        /**
         * Time and URL of the previous override request, used to drop a repeat of the same URL
         * within 300 ms.
         */
        private long lastLoadTime;
        private String lastUrl;

        /**
         * 处理tel、intent和alipayqr协议
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isDoubleClick;
            // Example: the same URL requested at 1000 ms and again at 1200 ms of elapsed time is
            // swallowed by returning true, while a different URL or a gap of 300 ms or more goes
            // on. lastLoadTime updates even on swallowed calls, so quick repeated taps keep being
            // dropped.
            isDoubleClick = (SystemClock.elapsedRealtime() - lastLoadTime < 300);
            lastLoadTime = SystemClock.elapsedRealtime();
            if (TextUtils.equals(lastUrl, url) && isDoubleClick) {
                return true;
            }
            lastUrl = url;
            // tel URLs longer than ten characters, e.g. tel:123456789, open the dialer with that
            // number; shorter ones match none of the checks below and are only logged.
            if (!StringUtil.isEmpty(url) && url.startsWith("tel") && url.length() > 10
                    && url.substring(0, 3).equalsIgnoreCase("tel")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                VdsAgent.startActivity(getContext(), intent);
                return true;
            }
            // Returning false lets the WebView load these URLs itself, which is the only case
            // where loading stays in the view.
            if (url.startsWith("http") || url.startsWith("file")) {
                super.shouldOverrideUrlLoading(view, url);
                return false;
            }
            // The parsed Intent is limited to browsable targets, and its explicit component and
            // selector are removed. It is started with request code -1, so no result comes back. A
            // context that is not an Activity fails the cast, and the exception is only printed.
            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    Activity activity = (Activity) getContext();
                    activity.startActivityIfNeeded(intent, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("alipayqr://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    VdsAgent.startActivity(getContext(), intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        UriRequest request = UriRequest.create("wallet://UI.toast");
                        request.appendParam("message", "请检查是否安装最新版本支付宝");
                        UriDispatcher.dispatchDefault(request);
                    } catch (NotSupportedAuthorityException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // Other schemes are only logged, and the return below still keeps the view from
                // trying to load them.
                Logger.error("url not support,url:" + url);
            }
            return true;
        }

        /**
         * 此处处理在当标签被加载时以及所有框架加载完成前调用，一般是第一个调用
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 此方法在此页面及所有框架加载完成后调用
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {

            super.onReceivedError(view, request, error);
            // Failures of subresources such as images are ignored; only a failed main document
            // brings up an error page.
            if (!request.isForMainFrame()) {
                return;
            }

            Logger.debug("onError");
            view.stopLoading();
            // If the asset page is missing, the raw error resource is read and shown as inline
            // HTML. readLine strips line breaks, so the lines are joined without them.
            if (!isErrorPageAvailable()) {
                Logger.debug("url don't reload error url");
                InputStream inputStream = view.getContext().getResources().openRawResource(R.raw.error);
                StringBuffer bf = new StringBuffer();
                String line = "";
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    // Reading stops at end of stream or as soon as the reader reports no data
                    // ready.
                    while (in.ready()) {
                        if ((line = in.readLine()) == null) {
                            break;
                        }
                        bf.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                view.loadData(bf.toString(), "text/html; charset=UTF-8", null);
            } else {
                VdsAgent.loadUrl(view, "file:///android_asset/ErrorPage/net_error.html");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (sslErrorListener != null) {
                sslErrorListener.onReceivedSslError(view, handler, error);
            }
            Logger.error("SSL error:" + error.toString());
        }

        /**
         * The first call probes the asset and stores the answer in the static field, and later
         * calls return it; any exception while opening counts as absent.
         */
        private synchronized boolean isErrorPageAvailable() {
            if (errorPageExists != null) {
                return errorPageExists;
            }
            String errorUrl = "file:///android_asset/ErrorPage/net_error.html";
            // Turns the asset URL into the relative path ErrorPage/net_error.html that
            // AssetManager.open expects.
            String filename = errorUrl.replace("file:///android_asset/", "");
            try {
                InputStream open = getResources().getAssets().open(filename);
                if (open == null) {
                    return errorPageExists = false;
                } else {
                    open.close();
                    return errorPageExists = true;
                }
            } catch (Exception e) {
                return errorPageExists = false;
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the debug log as source, line number and message.
            Logger.debug(consoleMessage.sourceId() + " Consele Message: " + consoleMessage.lineNumber() + ":" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped, so the bar keeps its last value.
            if (titlebar != null && StringUtil.isNotEmpty(title)) {
                titlebar.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressListener != null) {
                progressListener.onProgress(view, newProgress);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (fileChooserListener != null) {
                // On this path the listener receives null FileChooserParams and must cope with
                // that.
                fileChooserListener.onShowFileChooser(TordeRelWebView.this, wrapFileCallback(uploadMsg), null);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserListener != null) {
                return fileChooserListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            // Without a listener the default implementation runs, and it returns false, which
            // cancels the page's request.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * 创建一个Uri回调代理
         */
        private ValueCallback<Uri[]> wrapFileCallback(final ValueCallback<Uri> uriCallack) {
            // A null callback yields a null wrapper. The wrapper passes on only the first selected
            // Uri, e.g. [a, b] gives a, while null or empty arrays deliver nothing.
            return uriCallack == null ? null : new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] uris) {
                    deliverFirstUri(uris);
                }

                public void deliverFirstUri(Uri[] uris) {
                    if (uris != null && uris.length > 0) {
                        uriCallack.onReceiveValue(uris[0]);
                    }
                }
            };
        }
    }

    /**
     * Implemented by the object given to setHandleSslError; it is called before the error is
     * logged.
     */
    public interface SslErrorListener {
        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    public interface ProgressListener {
        void onProgress(WebView view, int progress);
    }

    public class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // The view does not fetch downloads itself; the URL goes to whatever activity can view
            // it, and the user agent, disposition, type and length are ignored.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            VdsAgent.startActivity(getContext(), intent);
        }
    }
}
