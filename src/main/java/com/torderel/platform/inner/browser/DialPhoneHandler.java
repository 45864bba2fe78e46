package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

/**
 * app拨打电话接口
 */

public class DialPhoneHandler extends BaseBridgeAction {

    private Context context;

    public DialPhoneHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        context = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {

        callbackName = JsonUtil.getString(params, "callbackName");
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());
            String mobile = JsonUtil.getString(params, "mobile");
            if (TextUtils.isEmpty(mobile)) {
                sendResult(callbackName, buildStatus(false));
            } else {
                sendResult(callbackName, buildStatus(true));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                if (context instanceof Context) {
                    VdsAgent.startActivity(context, intent);
                } else {
                    context.startActivity(intent);
                }
            }
        } else {
            sendResult(callbackName, buildStatus(false));
        }

        return null;
    }
}
