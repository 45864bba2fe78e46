/*
 * Shares a page-supplied title, link, description and image through the share helper. handle
 * replies status "1" and starts the share when params exist. It replies status "0" when params is
 * null.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.util.Log;

import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.WxShareHelper;
import com.orhanobut.logger.Logger;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFunction extends BaseBridgeAction {

    public ShareFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {
        // The callback name is read before the null check, so the failure reply below can still
        // use it.
        String callbackName = JsonUtil.getString(params, "callbackName");
        if (null != params) {
            Logger.json(params.toString());
            String title = JsonUtil.getString(params, "title");
            String link = JsonUtil.getString(params, "link");
            String desc = JsonUtil.getString(params, "desc");
            String imgUrl = JsonUtil.getString(params, "imgUrl");

            // The one-argument URLDecoder.decode uses the platform default charset.
            link = URLDecoder.decode(link);
            imgUrl = URLDecoder.decode(imgUrl);

            sendShareResult(activity, title, link, desc, imgUrl, callbackName);
        } else {
            sendFailure(callbackName);
        }

        return null;
    }


    private void sendShareResult(Activity activity, String title, String link, String desc, String imgUrl, String callbackName) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "1");
            jsonObject.put("data", null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        // The success reply is sent before share runs, so it does not reflect the share's outcome.
        sendResult(callbackName, jsonObject);

        share(activity, title, link, desc, imgUrl);
    }

    private void sendFailure(String callbackName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "0");
            jsonObject.put("data", null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName, jsonObject);
    }

    private void share(Activity activity, String title, String link, String desc, String imgUrl) {
        WxShareHelper helper = new WxShareHelper(activity, title, link, desc, imgUrl);
        helper.share();
    }
}
