package com.torderel.platform.inner.browser;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 打开内部浏览器的action
 */
public class OpenInnerBrowserHandler2 extends BaseBridgeAction {

    public OpenInnerBrowserHandler2(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        boolean success = false;
        if (null != params) {
            parseParams(params);
            InnerBrowserActivity.show(activity, url, title, null);
            success = true;

        }
        sendResult(callbackName, buildStatus(success));
        return null;
    }
}
