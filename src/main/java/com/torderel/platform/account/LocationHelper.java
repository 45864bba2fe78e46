/*
 * Runs one-shot AMap location requests and reports each outcome to a caller-supplied callback.
 * start stores the callback, builds the client only if none exists, applies the options and starts
 * locating. The listener reports success when the error code is 0 and failure otherwise, then
 * stops and destroys the client. It clears both client and option so the next start builds fresh
 * ones. Only one callback is held, so a second start before the result replaces the first caller.
 */
package com.torderel.platform.account;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.orhanobut.logger.Logger;

public class LocationHelper {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    private LocationCallback callback;

    private LocationHelper() {
    }

    /**
     * Holder-class idiom: the instance is created when getInstance first touches this class, and
     * class initialization guarantees it happens once without explicit locking.
     */
    private static class SingletonHolder {
        private static LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The callback must be stored before locating starts. initClient must run before
     * startLocation, which dereferences locationClient.
     */
    public void start(Context context, LocationCallback callback) {
        this.callback = callback;
        initClient(context);
        startLocation();
    }

    /**
     * 初始化location client
     *
     * @param context A {@link android.content.Context} for access to system resources.
     */
    private void initClient(Context context) {
        if (locationClient == null) {
            // Uses the application context, so the client does not keep an activity alive.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            clientOption = createOption();
            locationClient.setLocationOption(clientOption);
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createOption() {
        // One-shot mode with a 30000 ms (30 s) HTTP timeout and the location cache disabled, with
        // address lookup and Wi-Fi scanning on.
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        clientOption.setGpsFirst(true);
        clientOption.setHttpTimeOut(30000L);
        clientOption.setInterval(2000L);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(false);
        // This is a static setter, so the protocol is set at class level rather than on this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        clientOption.setSensorEnable(false);
        clientOption.setWifiScan(true);
        clientOption.setLocationCacheEnable(false);
        return clientOption;
    }

    /**
     * The option is applied again here even though initClient already set it.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(clientOption);
        // 启动定位
        locationClient.startLocation();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            VdsAgent.onLocationChanged(this, amapLocation);
            // A null result or a non-zero error code is reported as a failure. In both cases the
            // client is shut down after this first callback.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (callback != null) {
                    callback.onLocationChanged(amapLocation.getLatitude(), amapLocation.getLongitude());
                    Logger.d("lat= " + amapLocation.getLatitude() + "  lng= " + amapLocation.getLongitude());
                }
            } else {
                if (callback != null) {
                    callback.onLocationFailed();
                }
            }
            stopLocation();
            release();
        }


    };

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Requires a non-null client. The listener calls it before release, which nulls the field.
        locationClient.stopLocation();
    }

    /**
     * 销毁定位客户端
     */
    private void release() {
        // The null check makes a repeated release do nothing.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    public interface LocationCallback {
        void onLocationFailed();

        void onLocationChanged(double lat, double lng);
    }
}
