// Stand-in for Baidu's BDLocation (no registry serves Baidu's SDKs): one fix from the platform (see
// LocationClient) with its accuracy and the address the platform's geocoder found, if any.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;
    private final String addrStr;

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        province = address != null ? address.getAdminArea() : null;
        city = address != null ? address.getLocality() : null;
        addrStr = address != null ? addressLine(address) : null;
    }

    private static String addressLine(Address address) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            line.append(address.getAddressLine(i));
        }
        return line.length() > 0 ? line.toString() : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
