// Stand-in for Baidu's LocationClientOption: the options LocationClient uses (GPS on/off, interval);
// coordinates are the platform's (WGS84) whatever type is asked for, addresses come when the platform
// geocoder has them.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;
    String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
