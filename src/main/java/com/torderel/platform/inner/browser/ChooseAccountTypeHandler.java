package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转个人对公账户选择界面
 */

public class ChooseAccountTypeHandler extends BaseBridgeAction {
    public ChooseAccountTypeHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {

        String callbackName = JsonUtil.getString(params, "callbackName");

        sendSuccess(callbackName);
        return null;
    }

    private void sendSuccess(String callbackName) {
        JSONObject status = new JSONObject();
        try {
            status.put("status", "1");
            status.put("data", null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName, status);

        openChooseAccountType();
    }

    private void openChooseAccountType() {
        Intent intent = new Intent(activity, ChooseAccountTypeActivity.class);
        if (activity instanceof Context) {
            VdsAgent.startActivity(activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
