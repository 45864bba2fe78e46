// Stand-in for Baidu's LocationClient: start() asks the platform for fixes (stubsupport.PlatformLocation:
// the LocationManager, or the `torderel.location` setting) and hands each to the registered listeners
// until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import stubsupport.PlatformLocation;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final PlatformLocation platform;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        platform = new PlatformLocation(context, new PlatformLocation.Callback() {
            @Override
            public void onLocation(Location location, Address address) {
                BDLocation fix = new BDLocation(location, address);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        platform.start(option.scanSpan, option.openGps);
    }

    public void stop() {
        platform.stop();
    }
}
