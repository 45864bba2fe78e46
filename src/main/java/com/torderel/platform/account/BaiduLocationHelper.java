/*
 * Wraps a Baidu LocationClient that is set up and started as soon as an instance is built. The
 * listener takes each non-null fix, keeps its latitude and longitude as strings for the getters,
 * sends them as doubles in a local broadcast and then stops the client. getInstance lazily creates
 * one shared instance, so the context passed on later calls is ignored. Until a fix arrives,
 * getLatitude and getLongitude return null.
 */
package com.torderel.platform.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.orhanobut.logger.Logger;

/**
 * 获取baidulocation
 */
public class BaiduLocationHelper {
    private LocationClient locationClient;
    private static BaiduLocationHelper instance = null;
    private String latitude;
    private String longitude;

    /**
     * Static, so the most recent non-null fix is shared across instances. Only the listener below
     * writes it.
     */
    private static BDLocation lastLocation;

    private final Context context;
    /**
     * A null result is ignored and leaves the client running. A non-null one updates the fields,
     * broadcasts and stops the client.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            VdsAgent.onReceiveLocation(this, location);
            if (location != null) {
                lastLocation = location;
                double tempdouble = location.getLatitude();
                // Concatenating with an empty string gives the default double text, for example
                // 39.9 becomes "39.9".
                latitude = tempdouble + "";
                tempdouble = location.getLongitude();
                longitude = tempdouble + "";
                Logger.e("baidulocation====mLatitude:" + latitude + ";mLongitude:" + longitude);
                broadcastLocation(location);
                // Stopping here means that, despite the 500 ms scan span, each start delivers a
                // single fix.
                locationClient.stop();
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };


    /**
     * 初始化location client
     */
    public BaiduLocationHelper(Context context) {
        this.context = context;
        initLocation();
    }

    /**
     * The null check is repeated under the class lock, so concurrent first callers still build
     * only one instance.
     */
    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new BaiduLocationHelper(context);
        }
    }

    /**
     * The unlocked check skips synchronization once the instance exists.
     */
    public static BaiduLocationHelper getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * Public and also called from the constructor. Each call builds a new client, registers the
     * listener on it and replaces the field.
     */
    public void initLocation() {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // The interval is in milliseconds, so requests are spaced 500 ms apart until the listener
        // stops the client.
        int span = 500;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setAddrType("all");//设置返回的地址信息
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }


    /**
     * The broadcast is local, so only receivers in this app registered for
     * "intent_broadcast_location" get it. The extras are doubles, not the stored strings.
     */
    private void broadcastLocation(BDLocation location) {
        Intent intent = new Intent("intent_broadcast_location");
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
