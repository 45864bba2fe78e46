// Stand-in for Amap's AMapLocationClientOption under the short setter names the app calls:
// a(long) interval, b(long) network time-out, d(bool) GPS first, a(bool) one fix only, b(bool) address
// wanted, c(bool) Wi-Fi scan, e(bool) cache, f(bool) latest fix, g(bool) sensors. The client uses the
// mode and interval; the rest are kept only.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    AMapLocationMode mode = AMapLocationMode.Battery_Saving;
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean gpsFirst;
    boolean onceLocation;
    boolean needAddress = true;
    boolean wifiScan = true;
    boolean cacheEnable = true;
    boolean onceLocationLatest;
    boolean sensorEnable;

    public static void setLocationProtocol(AMapLocationProtocol locationProtocol) {
        protocol = locationProtocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption a(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption b(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption a(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption b(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption c(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption d(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption e(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
        return this;
    }

    public AMapLocationClientOption f(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption g(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }
}
