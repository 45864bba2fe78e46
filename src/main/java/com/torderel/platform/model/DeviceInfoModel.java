package com.torderel.platform.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 本机信息：设备、系统、屏幕、应用版本；推送注册时再补上渠道和注册 id
 */
public class DeviceInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String appType;
    private String appVersion;
    private String deviceId;
    private String manufacturer;
    private String model;
    private String operator;
    private String os;
    private String osVersion;
    private int screenHeight;
    private int screenWidth;
    private String channelId;
    private String registerId;

    public DeviceInfoModel(Context context) {
        appType = "1";
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        operator = tm == null ? "" : tm.getNetworkOperatorName();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOperator() {
        return operator;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }
}
