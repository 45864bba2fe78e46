// Stand-in for Baidu's BaiduMap: the state of a MapView (centre, the user's position, whether it is
// shown); the view repaints when it changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private final MapView view;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    LatLng center;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.invalidate();
    }
}
