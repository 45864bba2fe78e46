/*
 * Holds one DeviceInfoModel built from the application context, reached through a lazily created
 * shared instance.
 */
package com.torderel.platform.account;

import android.content.Context;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;

public class DeviceInfoManager {
    private final Context context;
    private static DeviceInfoManager instance = null;
    private DeviceInfoModel deviceInfo;

    public DeviceInfoManager() {
        this.context = IApplication.getContext();
        // deviceInfo is still null at this point, so getDeviceInfo builds a new DeviceInfoModel,
        // which becomes the cached value returned afterwards.
        this.deviceInfo = getDeviceInfo();

    }

    /**
     * The check is repeated under the class lock so that only one instance is created.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
    }

    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo == null ? new DeviceInfoModel(context) : deviceInfo;
    }
}
