/*
 * Shows a Baidu map for one sign date, titled from the "signDate" extra, with the location list
 * taken from the "OLocationModel" parcelable extra. The map view's pause, resume and destroy calls
 * follow the activity lifecycle.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.map.MapView;
import com.torderel.platform.model.OLocationModel;

import java.util.ArrayList;

public class SignDistributionMapActivity extends BaseActivity {
    private ArrayList<OLocationModel> locations;

    private MapView mapView = null;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_distribution_map);
        findViews();
        loadIntentData();
        setupListeners();
    }

    private void findViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
    }

    private void loadIntentData() {
        // Stays null when the intent carries no such extra.
        locations = getIntent().getParcelableArrayListExtra("OLocationModel");
        setTitle(getIntent().getStringExtra("signDate"));
    }

    private void setupListeners() {
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

}
