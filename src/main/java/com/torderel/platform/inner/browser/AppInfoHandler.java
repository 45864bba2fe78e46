package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.torderel.platform.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取app信息
 */

public class AppInfoHandler extends BaseBridgeAction {

    public AppInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            parseParams(params);
            sendAppInfo();
        } else {
            sendResult(callbackName, buildStatus(false));
        }

        return null;
    }

    private void sendAppInfo() {
        JSONObject appInfo = new JSONObject();
        JSONObject result = buildStatus(true);

        try {
            appInfo.put("appName", "KTB");
            appInfo.put("appVersion", StringUtils.getAppVersion(activity));
            appInfo.put("osName", "Android");
            appInfo.put("osVersion", Build.VERSION.RELEASE);
            appInfo.put("network", StringUtils.getNetworkType(activity));
            result.put("data", appInfo);
            sendResult(callbackName, result);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
    }

}
