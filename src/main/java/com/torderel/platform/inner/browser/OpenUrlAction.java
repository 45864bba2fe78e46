/*
 * Decodes a URL-encoded link from the page and opens it in InnerBrowserActivity; an empty result
 * opens nothing and no callback is sent.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.platform.util.JsonUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 描述:在内部浏览器打开解码后的链接
 */
public class OpenUrlAction extends BaseBridgeAction {

    String urlCallbackName;

    public OpenUrlAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());
            urlCallbackName = JsonUtil.getString(params, "callbackName");
            String encodeUrl = JsonUtil.getString(params, "url");
            // The one-argument decode uses the platform default charset and turns "+" into a
            // space; for example "a%2Fb+c" becomes "a/b c". The browser opens only when the
            // decoded URL is non-empty.
            String url = URLDecoder.decode(encodeUrl);
            openInnerBrowser(url);
        }

        return null;
    }

    private void openInnerBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            InnerBrowserActivity.show(activity, url, true, false);
        }
    }
}
