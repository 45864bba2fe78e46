package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位信息
 */

public class LocationHandler extends BaseBridgeAction {
    String locationCallbackName;

    public LocationHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());

            locationCallbackName = JsonUtil.getString(params, "callbackName");
        }
        String accessToken = IApplication.getApplication()
            .getUserInfo()
            .getAccessToken();

        IApplication application = IApplication.getApplication();
        String latitude = BaiduLocationHelper.getInstance(application)
            .getLatitude();
        String longitude = BaiduLocationHelper.getInstance(application)
            .getLongitude();

        try {
            if (!TextUtils.isEmpty(locationCallbackName)) {
                JSONObject object = new JSONObject();

                object.put("latitude", latitude);
                object.put("longitude", longitude);

                sendResult(locationCallbackName, object);
            }
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        return null;
    }
}
