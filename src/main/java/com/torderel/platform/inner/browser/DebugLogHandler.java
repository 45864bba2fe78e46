package com.torderel.platform.inner.browser;

import android.app.Activity;

import org.json.JSONObject;

/**
 * app打印日志处理
 */

public class DebugLogHandler extends BaseBridgeAction {
    public DebugLogHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        com.orhanobut.logger.Logger.json(params.toString());
        return null;
    }
}
