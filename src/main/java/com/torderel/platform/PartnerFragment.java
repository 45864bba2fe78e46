/*
 * Tab fragment that shows a page for the current user in a WebView. When the page cannot be shown,
 * it shows an error panel with a reload link instead. The page address comes from the logged-in
 * user's info, has its device placeholders filled in once, and is then loaded and reused for
 * reloads. A private WebViewClient filters link taps, hands tel and sms links to other apps, and
 * shows the error panel on load errors.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.inner.browser.JsBridgeRouter;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

public class PartnerFragment extends TabFragment implements View.OnClickListener {
    private View rootView;
    @BindView(R.id.awb_data)
    WebView mAwbData;
    @BindView(R.id.tv_reloading)
    TextView mTvReloading;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    private Unbinder unbinder;
    private BottomTabView tabView;
    /**
     * 业务单网址
     */
    private String url;

    private static PartnerFragment instance;

    private MaterialDialog loadingDialog;

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The lock
     * is taken only around the creation itself.
     */
    public static PartnerFragment getInstance() {
        if (instance == null) {
            synchronized (PartnerFragment.class) {
                instance = new PartnerFragment();
            }
        }
        return instance;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, View parent) {
        // Inflates the tab button without attaching it to the parent, so the caller decides where
        // it is added.
        tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) parent, false);
        tabView.setIconRes(R.drawable.ic_partner_selector);
        tabView.setTypeName(R.string.tab_data);
        return tabView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_partner, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client and url are set first, then the settings are applied and the page is loaded,
        // and the reload listener is attached last.
        initWebView();
        loadInitialData();
        bindEvents();
    }

    private void bindEvents() {
        mTvReloading.setOnClickListener(this);
    }

    private void initWebView() {
        // If there is no user info, url stays null, and loadPageUrl then shows the error panel
        // instead of loading.
        url = IApplication.getApplication().getUserInfo() == null ? null : IApplication.getApplication().getUserInfo().getPerformanceUrl();
        mAwbData.setWebViewClient(new AwbWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From API 11 on, where setLayerType exists, the WebView uses software rendering.
            mAwbData.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void loadInitialData() {
        mLlError.setVisibility(View.GONE);
        configWebSettings();
        // The cache is cleared before loading, and the settings below also turn cache use off, so
        // each load fetches the page again.
        mAwbData.clearCache(true);
        loadPageUrl();
    }

    private void configWebSettings() {
        // The JS bridge is attached before JavaScript is enabled and before the first load.
        JsBridgeRouter.create(getActivity()).attachWebView(mAwbData);
        WebSettings settings = mAwbData.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
    }

    private void loadPageUrl() {
        if (!TextUtils.isEmpty(url)) {
            mLlError.setVisibility(View.GONE);
            DeviceInfoModel dev = DeviceInfoManager.getInstance().getDeviceInfo();
            String version = dev.getAppVersion();// version指的是App版本
            String os = dev.getOs();
            String osVersion = dev.getOsVersion();//osVersion是操作系统版本
            String modelNumber = dev.getModel();
            // The placeholders are replaced in the stored url itself, so a reload reuses the
            // filled-in address. For example, ...?v={version} with version 3.1 becomes ...?v=3.1.
            url = url.replace("{version}", version).replace("{clentOs}", os)
                    .replace("{osVersion}", osVersion).replace("{modelNumber}", modelNumber);
            if (StringUtils.isSupportedUrl(url)) {
                VdsAgent.loadUrl(mAwbData, url);
            }
        } else {
            // A null or empty url only shows the error panel; nothing is loaded.
            mLlError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAwbData != null) {
            mAwbData.removeAllViews();
            mAwbData.destroy();
        }
        unbinder.unbind();
    }

    @Override
    protected void onViewReady(View view) {
        view.setSelected(true);
        // The error panel is hidden only when the network is up and a url exists, and shown
        // otherwise. In either case the WebView itself is made visible.
        if (StringUtils.isNetworkAvailable(getActivity()) && !TextUtils.isEmpty(url)) {
            if (mLlError != null) {
                mLlError.setVisibility(View.GONE);
            }
            // Below KitKat, show a short loading dialog
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // The dialog is closed after 500 ms by a timer, not by page progress.
                loadingDialog = MessageUtil.buildDialog(getActivity(), getActivity().getString(R.string.page_is_loading), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageUtil.dismissDialog(loadingDialog);
                    }
                }, 500);
            }
        } else {
            if (mLlError != null) {
                mLlError.setVisibility(View.VISIBLE);
            }
        }
        if (mAwbData != null) {
            mAwbData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewShown(View view) {
        view.setSelected(false);
        if (mAwbData != null) {
            mAwbData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are called on the WebView only from API 11 on. Any exception they
        // throw is logged and not passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (mAwbData != null) {
                    mAwbData.onResume();
                }
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (mAwbData != null) {
                    mAwbData.onPause();
                }
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing url here means no later reload can reuse it once the fragment is destroyed.
        url = null;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_reloading:
                // A reload reuses the url with its placeholders already filled in. When offline it
                // is skipped and a toast is shown.
                if (StringUtils.isNetworkAvailable(getActivity())) {
                    VdsAgent.loadUrl(mAwbData, url);
                } else {
                    MessageUtil.showShortToast(getActivity(), R.string.network_error);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. Only at its first page is the host's exit dialog
        // shown, which requires the host to be MainActivity.
        if (mAwbData.canGoBack()) {
            mAwbData.goBack();
        } else {
            ((MainActivity) getActivity()).exitDialog();
        }
    }


    /**
     * Page client for this fragment. Its two fields filter out repeated taps on the same link.
     */
    private class AwbWebViewClient extends WebViewClient {

        private String lastUrl;
        private long lastClickTime;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // When a page finishes, the error panel is hidden only if the network is up.
            if (StringUtils.isNetworkAvailable(getActivity()) && mLlError.getVisibility() == View.VISIBLE) {
                mLlError.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean consumed = true;
            // Taps less than 300 ms apart on the same url are swallowed. For example, a second tap
            // on the same link 200 ms after the first returns true and loads nothing.
            boolean isDoubleMultiClicked = SystemClock.elapsedRealtime() - lastClickTime < 300;
            lastClickTime = SystemClock.elapsedRealtime();

            if (TextUtils.equals(lastUrl, url) && isDoubleMultiClicked) {
                return consumed;
            }
            lastUrl = url;
            if (!StringUtils.isSupportedUrl(url)) {
                Logger.i("url not support,url:" + url);
                return consumed;
            }
            Logger.i("InnerBrowser url:" + url);
            // Only urls longer than 10 characters are checked for tel and sms. For example,
            // tel:12345678 (12 characters) opens the dialer, while tel:123 (7 characters) falls
            // through.
            if (url.length() > 10) {
                String subfix = url.substring(0, 4);
                if ("tel:".equalsIgnoreCase(subfix)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    PartnerFragment.this.startActivity(intent);
                    return consumed;
                } else if ("sms:".equalsIgnoreCase(subfix)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.replaceAll("//", "")));
                    PartnerFragment.this.startActivity(intent);
                    return consumed;
                }
            }
            // Urls starting with http are loaded through VdsAgent. The method then returns false
            // for every url that reaches this point.
            if (url.startsWith("http")) {
                VdsAgent.loadUrl(view, url);
            }
            consumed = false;
            return consumed;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mLlError.setVisibility(View.VISIBLE);
            view.stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the load instead of continuing it.
            handler.cancel();
        }
    }
}
