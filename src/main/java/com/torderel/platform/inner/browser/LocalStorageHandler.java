package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.util.Log;

import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储数据
 */

public class LocalStorageHandler extends BaseBridgeAction {
    public LocalStorageHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        JSONObject resultStatus = null;

        if (params != null) {
            callbackName = JsonUtil.getString(params, "callbackName");
            String key = JsonUtil.getString(params, "key");
            String data = PreferenceUtil.getWebPreference(activity, key);
            resultStatus = buildStatus(true);
            try {
                resultStatus.put("data", data);
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        } else {
            resultStatus = buildStatus(false);
        }

        sendResult(callbackName, resultStatus);
        return null;
    }

}
