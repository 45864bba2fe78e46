package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.util.Log;

import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息接口
 */

public class DeviceInfoHandler extends BaseBridgeAction {
    String deviceCallbackName;

    private String clientIdentify;
    private String systemModel;
    private String systemPhone;
    private String longitude;
    private String latitude;
    private String phone;
    private String osVersion;

    private Activity hostActivity;

    public DeviceInfoHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        hostActivity = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {

        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());

            deviceCallbackName = JsonUtil.getString(params, "callbackName");
            collectDeviceInfo(hostActivity);
            sendDeviceInfo();
        }
        return null;
    }

    private void sendDeviceInfo() {
        JSONObject devData = new JSONObject();
        try {
            devData.put("clientIdentify", clientIdentify);
            devData.put("systemModel", systemModel);
            devData.put("systemPhone", systemPhone);
            devData.put("lng", longitude);
            devData.put("lat", latitude);
            devData.put("phone", phone);
            devData.put("osVersion", osVersion);

        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }

        sendResult(deviceCallbackName, devData);
    }

    private void collectDeviceInfo(Activity activity) {
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        if (deviceInfoManager != null) {
            DeviceInfoModel model = deviceInfoManager.getDeviceInfo();
            if (model != null) {
                clientIdentify = model.getDeviceId();
                systemModel = model.getModel();
                systemPhone = model.getOs();
                osVersion = model.getOsVersion();
            }
        }

        BaiduLocationHelper helper = BaiduLocationHelper.getInstance(hostActivity);
        if (helper != null) {
            latitude = helper.getLatitude();
            longitude = helper.getLongitude();
        }

        UserModel userModel = IApplication.getApplication().getUserInfo();
        if (userModel != null) {
            phone = userModel.getMobile();
        }
    }
}
