package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.main.MainActivity;

import org.json.JSONObject;

/**
 * 结束非main页面
 */

public class FinishNonMainPageHandler extends BaseBridgeAction {

    public FinishNonMainPageHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
        });

        return null;
    }
}
