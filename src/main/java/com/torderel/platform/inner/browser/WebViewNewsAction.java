/*
 * Opens the page's url in InnerBrowserActivity with its title, then reports {"status":"1"} to the
 * callback; with null params it sends {"status":"0"} instead.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 描述:在内部浏览器打开链接，并传递标题
 */
public class WebViewNewsAction extends BaseBridgeAction {


    public WebViewNewsAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {

        boolean showResult = false;
        if (params != null) {
            parseParams(params);
            InnerBrowserActivity.show(activity, url, title, null);
            showResult = true;
        }
        // With null params, parseParams never runs, so callbackName is still null when the "0"
        // status is sent.
        sendResult(callbackName, buildStatus(showResult));
        return null;
    }
}
