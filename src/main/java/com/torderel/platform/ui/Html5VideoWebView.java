/*
 * A WebView that can play HTML5 video fullscreen by moving the page's video view into a container
 * the host supplies. The host calls setCustomViewContainer first; until then the chrome client
 * ignores fullscreen requests and stores no callback. When a page enters fullscreen,
 * onShowCustomView hides normalView and this view, then shows the container holding the video.
 * hideCustomView reverses this and tells the page through the stored callback; it runs for the
 * page's own exit and can also be called by the host. JavaScript is on, and link clicks load
 * inside this view.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;

public class Html5VideoWebView extends WebView {

    /**
     * Fullscreen works only when both customViewContainer and normalView are non-null; each method
     * that uses them checks for that first.
     */
    private ViewGroup customViewContainer;
    private View normalView;
    /**
     * Kept so hideCustomView can tell the page that fullscreen ended; it is null whenever no
     * fullscreen session is pending.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    public Html5VideoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public Html5VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public Html5VideoWebView(Context context) {
        super(context);
        initWebView();
    }

    /**
     * Runs from every constructor, and each call installs new chrome and view clients.
     */
    public void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            /* 隐藏webView的控件，把video显示到customViewContainer里面
            * */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customViewContainer != null && normalView != null) {
                    // The video is added only while the container is GONE, so a second request
                    // during fullscreen adds no second child, though the callback is still
                    // replaced.
                    if (customViewContainer.getVisibility() == GONE) {
                        normalView.setVisibility(GONE);
                        Html5VideoWebView.this.setVisibility(GONE);
                        customViewContainer.setVisibility(VISIBLE);
                        customViewContainer.addView(view);
                    }
                    customViewCallback = callback;
                }

            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Shown by the WebView while the video is loading.
                return new ProgressBar(getContext());
            }
        };
        if (!(this instanceof WebView)) {
            setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) this, webChromeClient);
        }
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!(view instanceof WebView)) {
                    view.loadUrl(url);
                } else {
                    VdsAgent.loadUrl((WebView) view, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Sets where fullscreen video is shown: customViewContainer (hidden, GONE, until a page asks for
     * fullscreen) and normalView, which is hidden with this view meanwhile.
     */
    public void setCustomViewContainer(ViewGroup customViewContainer, View normalView) {
        this.customViewContainer = customViewContainer;
        this.normalView = normalView;
    }

    /**
     * Returns true only when the container was visible and has now been hidden; it returns false
     * when no container is set or fullscreen is not active.
     */
    public boolean hideCustomView() {
        if (customViewContainer == null || normalView == null) {
            return false;

        } else if (customViewContainer.getVisibility() == VISIBLE) {
            //隐藏customViewContainer，显示webView
            if (customViewCallback != null) {
                // The page is told first, and the callback is cleared so a second call cannot
                // notify twice.
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            // The container is emptied so the next onShowCustomView starts with no leftover video
            // view.
            customViewContainer.removeAllViews();
            customViewContainer.setVisibility(GONE);
            normalView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // The references are dropped only when a container was ever set; super.destroy runs in
        // either case.
        if (customViewContainer != null) {
            customViewCallback = null;
            customViewContainer = null;
            normalView = null;
        }
        super.destroy();
    }
}
