// Stand-in for Amap's AMapLocationListener: told of each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
