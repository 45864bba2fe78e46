/*
 * Hosts a web page inside a fragment. newInstance puts the title and url into the arguments,
 * onCreate reads them and sets the activity title, onCreateView configures the web view and
 * attaches both clients, and onActivityCreated loads the url. Full-screen views from
 * WapChromeClient are placed in contentLayout, and customView records that state. hasBackHistory
 * and goBackOrExitFullscreen check customView first, so a back action leaves full screen before it
 * walks the page history. Pause and resume are passed on to the web view.
 */
package com.torderel.platform.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.util.StringUtils;

/**
 * webview fragment
 *
 */
public class WapFragment extends BaseFragment {

    /**
     * webview
     */
    protected AdvancedWebView webView;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * WapChromeClient对象
     */
    private WapChromeClient chromeClient;

    /**
     * chrome client扩展的view
     */
    private View customView;
    /**
     * chrome client扩展的viewcallback
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 父类view
     */
    private FrameLayout contentLayout;

    /**
     * 标题
     */
    private String title;
    private String url;

    /**
     * @param title
     * @param url
     * @return
     * @Description: 生成fragment
     */
    public static Fragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        WapFragment wapFragment = new WapFragment();
        wapFragment.setArguments(bundle);
        return wapFragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // This reads the arguments without a null check, so it expects the fragment to have been
        // created through newInstance.
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        // The activity title is changed only for a non-empty title, so an empty one keeps the
        // current title.
        if (StringUtils.isNotEmpty(title)) {
            getActivity().setTitle(title);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wap, container, false);
        // 初始化组件
        initViews(contentView);
        chromeClient = new WapChromeClient();
        webView.setWebChromeClient(chromeClient);

        // 设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadsImagesAutomatically(true);
        WebSettings webSettings = webView.getSettings();
        // 允许执行js
        webSettings.setJavaScriptEnabled(true);
        // 设置wap是否保存表单数据
        webSettings.setSaveFormData(true);
        // 设置webview保存密码
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // With LOAD_NO_CACHE, each page load goes to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WapViewClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Requests focus on every touch so page inputs can receive keyboard input. Returning false
        // lets the web view still handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                webView.requestFocus();
                return false;
            }
        });
        return contentView;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is loaded for an empty url, which leaves the view blank.
        if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onOptionsItemSelected(android.view.
     * MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pops the back stack when it has entries. It returns true in both branches, so every
        // options item is reported as handled.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return true;
    }

    private void initViews(View view) {
        webView = (AdvancedWebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        // webView is assigned only in onCreateView, so the null check covers a pause before any
        // view was created.
        if (webView != null) {
            webView.onPause();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean hasBackHistory() {
        // An open full-screen view counts as back history, so a back press first closes it through
        // goBackOrExitFullscreen.
        if (customView != null) {
            return true;
        } else {
            return webView.canGoBack();
        }
    }

    public void goBackOrExitFullscreen() {
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else {
            webView.goBack();
        }
    }

    /**
     * chrome client
     */
    class WapChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Keeps the view and its callback so that onHideCustomView can remove the view and
            // notify the web content later.
            customViewCallback = callback;
            customView = view;
            contentLayout.addView(view);
            contentLayout.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).hideActionBar();
        }

        @Override
        public void onHideCustomView() {
            // The guard makes a second hide do nothing. customView is cleared before the callback,
            // so hasBackHistory falls back to the web view's own history.
            if (customView != null) {
                customView.setVisibility(View.GONE);
                contentLayout.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
                ((BaseActivity) getActivity()).showActionBar();
            }
        }
    }

    /**
     * webview client
     */
    class WapViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every link is loaded in this same web view rather than handed to another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
           // Any load error, including one for a sub-resource, shows a long toast. The page and
           // progress bar are left as they are.
           Toast.makeText(getActivity(), getString(R.string.web_load_error), Toast.LENGTH_LONG).show();
        }
    }
}
