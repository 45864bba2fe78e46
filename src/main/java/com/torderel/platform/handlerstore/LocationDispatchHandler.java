/*
 * Answers a URI request with the device's current latitude and longitude. onReceiveUri stores the
 * callback and starts the shared LocationHelper with an anonymous callback. That callback reports
 * the coordinates as a JSON object with "latitude" and "longitude", or a failure with code "-1". A
 * second listener, held in a field, builds the same JSON and then unregisters mLocationReceiver
 * from the local broadcast manager. Both listeners report through mResponseCallback, so results
 * always go to the most recent request's callback.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.platform.LocationReceiver;
import com.torderel.platform.account.LocationHelper;
import com.torderel.platform.base.IApplication;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDispatchHandler extends AbsAmapDispatcherHandler {
    private static final String TAG = "LocationDispatchHandler";

    private LocationReceiver mLocationReceiver;

    private UriResponseCallback mResponseCallback;

    public LocationDispatchHandler(Application application) {
        super(application);

    }

    @Override
    public void onResponsed() {
    }


    /**
     * Reports the coordinates and then unregisters the receiver; because the unregister step sits
     * inside the try, a JSONException skips it.
     */
    private LocationReceiver.LocationListener mLocationCallback = new LocationReceiver.LocationListener() {
        @Override
        public void onLocationChanged(double latitude, double longitude) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                mResponseCallback.onSuccess(jsonObject);

                unregisterReceiver();
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }

        }
    };

    private void unregisterReceiver() {

        // When no receiver has been assigned, unregistering is skipped.
        if(mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(mApplication).unregisterReceiver(mLocationReceiver);
        }
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        mResponseCallback = callback;

        // Each onLocationChanged call sends another onSuccess to the stored callback; nothing in
        // this handler stops the helper after the first fix.
        LocationHelper.getInstance().start(IApplication.getApplication(), new LocationHelper.LocationCallback() {

            @Override
            public void onLocationChanged(double latitude, double longitude) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("longitude", longitude);
                    mResponseCallback.onSuccess(jsonObject);
                } catch (JSONException e) {
                    Log.e("Exception","error",e);
                }
            }

            @Override
            public void onLocationFailed() {
                Log.d(TAG, "获取位置失败");
                mResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1", "获取位置失败"));
            }
        });


    }


}
