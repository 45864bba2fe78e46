/*
 * Receives location broadcasts and turns the coordinates into a detailed area through a server
 * lookup, storing the result on the application object. onReceive reads the latitude and longitude
 * extras and hands them to a LocationListener. The only listener here, LocationDispatcher,
 * forwards them to requestAddress. Only a successful, non-null result is logged and stored;
 * network errors and other statuses are ignored, so the stored area keeps its previous value.
 */
package com.torderel.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.orhanobut.logger.Logger;

public class LocationReceiver extends BroadcastReceiver {

    private LocationListener locationListener = new LocationDispatcher();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra defaults to 0.0 (0L widened to double), so a broadcast without
            // coordinates asks for the area at 0, 0.
            double latitude = intent.getDoubleExtra("latitude", 0L);
            double longitude = intent.getDoubleExtra("longitude", 0L);
            locationListener.onLocationChanged(latitude, longitude);
        }
    }

    /**
     * The coordinates are sent as strings built by concatenation, so 31.2 becomes "31.2".
     */
    private void requestAddress(final double latitude, final double longitude) {
        ApiCallback callback = new ApiCallback<DetailAreaModel>() {
            @Override
            public void onSuccess(DetailAreaModel result) {
                handleLocationResult(result);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String reason) {

            }

            public void onRequestStart() {

            }

            /**
             * 处理地理位置逆解析结果
             */
            private void handleLocationResult(DetailAreaModel result) {
                // The base class's onSuccess handling runs before the model is stored.
                super.onSuccess(result);
                if (result != null) {
                    Logger.t("translate location model").d(result.toString());
                    IApplication.getApplication().setDetailAreaModel(result);
                }
            }
        };
        //请求地理位置逆解析
        MerchantApiManager.getInstance().queryDetailAreaByLocation("" + latitude, "" + longitude, callback);
    }

    public interface LocationListener {
        void onLocationChanged(double latitude, double longitude);
    }

    private class LocationDispatcher implements LocationListener {
        @Override
        public void onLocationChanged(double latitude, double longitude) {
            requestAddress(latitude, longitude);
        }
    }
}
