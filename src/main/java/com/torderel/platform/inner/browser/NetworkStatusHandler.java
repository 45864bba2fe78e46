package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.StringUtils;

import org.json.JSONObject;

/**
 * 获取网络状态
 */

public class NetworkStatusHandler extends BaseBridgeAction {

    public NetworkStatusHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            callbackName = JsonUtil.getString(params, "callbackName");
        }
        boolean isAvailable = StringUtils.isNetworkAvailable(activity);

        if (!TextUtils.isEmpty(callbackName)) {
            sendResult(callbackName, buildStatus(isAvailable));
        }

        return null;
    }

}
