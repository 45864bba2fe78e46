// Stand-in for Amap's AMapLocation (no registry serves Amap): a platform fix (see AMapLocationClient).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    AMapLocation(Location location) {
        super(location);
    }

    // Only fixes the platform delivered reach the listener, so none carries an error.
    public int getErrorCode() {
        return 0;
    }
}
