/*
 * Saves a JSON object from the page under a key in the web preferences and replies with whether
 * the save succeeded.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.PreferenceUtil;

import org.json.JSONObject;

public class SetStorageFunction extends BaseBridgeAction {

    public SetStorageFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        boolean status = false;

        if (null != params) {
            callbackName = JsonUtil.getString(params, "callbackName");
            status = storeValue(params);
        }
        // With null params, the reply has status false and uses the callbackName left over from a
        // previous call.
        sendResult(callbackName, buildStatus(status));

        return null;
    }

    private boolean storeValue(JSONObject params) {
        String key = JsonUtil.getString(params, "key");
        // The value must be a JSON object; it is stored as its string form.
        JSONObject value = JsonUtil.getJSONObject(params, "value");
        return PreferenceUtil.saveWebPreference(activity, key, value.toString());
    }
}
