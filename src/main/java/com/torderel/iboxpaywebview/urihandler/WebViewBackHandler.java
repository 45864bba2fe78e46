/*
 * Handles a go-back request by delegating to the requesting activity. If the activity implements
 * GoBackListener, its onGoBack runs and an empty JSON object is returned; otherwise the caller
 * gets UNEXPECTED failure wallet-513.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.GoBackListener;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

/**
 * WebView返回动作
 * <p>
 * 如果当前页面实现了 GoBackListener 接口 返回空结果
 * 如果没有就返回 错误
 */
public class WebViewBackHandler extends UriDispatcherHandler {

    public WebViewBackHandler(final Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "WebView.goBack";
    }

    @Override
    public void onReceiveUri(UriRequest uri, UriResponseCallback result) {
        if (uri.getActivity() instanceof GoBackListener) {
            ((GoBackListener) uri.getActivity()).onGoBack();
            // Sent after onGoBack returns, with no data, so the caller only learns that the
            // activity accepted the request.
            result.onSuccess(new JSONObject());
        } else {
            result.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "wallet-513", "current webView could't goBlackeAble"));
        }
    }

    @Override
    public void onResponsed() {

    }
}
