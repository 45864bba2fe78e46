// Stand-in for Amap's AMapLocationClient: startLocation(), stopLocation(), onDestroy(). Fixes come
// from the platform (stubsupport.PlatformLocation: the LocationManager, or the `torderel.location`
// setting); the battery-saving mode leaves GPS out unless GPS-first is set.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import stubsupport.PlatformLocation;

public class AMapLocationClient {

    private final PlatformLocation platform;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        platform = new PlatformLocation(context, new PlatformLocation.Callback() {
            @Override
            public void onLocation(Location location, Address address) {
                if (listener != null) {
                    listener.onLocationChanged(new AMapLocation(location));
                }
                if (option.onceLocation) {
                    platform.stop();
                }
            }
        });
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        platform.start(option.interval, option.gpsFirst);
    }

    public void stopLocation() {
        platform.stop();
    }

    public void onDestroy() {
        platform.stop();
        listener = null;
    }
}
