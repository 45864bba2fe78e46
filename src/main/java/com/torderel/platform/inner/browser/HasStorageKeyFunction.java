/*
 * Passes the page's key to PreferenceUtil.removeWebPreference and replies with its boolean through
 * buildStatus.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.PreferenceUtil;

import org.json.JSONObject;

public class HasStorageKeyFunction extends BaseBridgeAction {

    public HasStorageKeyFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        boolean status = false;

        if (null != params) {
            callbackName = JsonUtil.getString(params, "callbackName");
            String key = JsonUtil.getString(params, "key");

            status = PreferenceUtil.removeWebPreference(activity, key);
        }
        // The reply is sent even when params is null; then status is false and callbackName keeps
        // its previous value.
        sendResult(callbackName, buildStatus(status));

        return null;
    }

}
