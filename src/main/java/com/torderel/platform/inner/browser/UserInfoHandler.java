package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息接口
 */

public class UserInfoHandler extends BaseBridgeAction {

    public UserInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {

        String callbackName = JsonUtil.getString(params, "callbackName");

        sendUserInfo(callbackName);

        return null;
    }

    private void sendUserInfo(String callbackName) {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        UserModel model = IApplication.getApplication().getUserInfo();

        try {
            if (model == null) {
                result.put("status", "0");
                result.put("data", null);
            } else {
                result.put("status", "1");
                data.put("access_token", model.getAccessToken());
                data.put("systemId", model.getSystemId());
                data.put("systemName", model.getSystemName());
                data.put("userName", model.getUserName());
                data.put("proxyId", model.getProxyId());
                data.put("proxyAdminFlag", model.getProxyAdminFlag());
                data.put("proxyAreaId", model.getProxyAreaId());
                data.put("mobile", model.getMobile());
                data.put("cardId", model.getCardId());

                result.put("data", data);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        sendResult(callbackName, result);
    }

}
