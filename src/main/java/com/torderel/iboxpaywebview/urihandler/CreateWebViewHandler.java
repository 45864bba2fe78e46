/*
 * Serves "_createWebView" by decoding the required "url" and deciding whether the page gets a
 * title bar and whether it is horizontal. It then opens the page in TorderelWebViewActivity from
 * the requesting activity. The callback is handed to TorderelWebViewActivity's static setter
 * rather than answered here, so the result comes from that activity later.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.log.Logger;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CreateWebViewHandler extends UriDispatcherHandler {

    public CreateWebViewHandler(Application application) {
        super(application);
        // Cookies are cleared once, when the handler is constructed, not each time a page is
        // opened.
        TorderelWebViewActivity.removeCookie(application);
    }

    @Override
    protected String initModuleName() {
        return "_createWebView";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback rsResult) {
        String url = getNotNullParameter(target, "url");
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(url)) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "wallet-00", "url is null");
        }
        String title = target.getParam("title");
        int haveTitle;
        String webViewHead = target.getParam("webviewHead");
        // An explicit "webviewHead" parameter wins. Otherwise a "_webviewHead_" query value of "0"
        // hides the title bar, and any other value, or none, shows it; for example
        // ".../p?_webviewHead_=0" gives haveTitle 0.
        if (StringUtil.isEmpty(webViewHead)) {
            Uri uri = Uri.parse(url);
            haveTitle = TextUtils.equals("0", uri.getQueryParameter("_webviewHead_")) ? 0 : 1;
        } else {
            // Only the value 1 means a title bar when passed to loadWeb, so 2 hides it just as 0
            // does.
            haveTitle = target.getTypedParam("webviewHead", 1);
        }
        boolean isEnvelope = target.getTypedParam("horizontal", false);
        Logger.log("url=" + url);
        Activity activity = target.getActivity();
        // The activity is checked before the callback is stored, so a request with no activity
        // fails without replacing the stored callback.
        if (activity == null) {
            rsResult.onFailed(new BaseException(BaseException.Kind.BUSINESS, "", "call source is null,please call UriWraper.from(String,Activity)"));
            return;
        }
        // The callback is handed over before the page is launched; each new request overwrites the
        // one stored by the previous request.
        TorderelWebViewActivity.setUriResoponseCallback(rsResult);
        TorderelWebViewActivity.loadWeb(target.getActivity(), url, title, haveTitle == 1, isEnvelope);
    }

    @Override
    public void onResponsed() {

    }
}
