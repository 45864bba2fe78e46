/*
 * Sends the device's current latitude and longitude to the merchant API under the user's access
 * token whenever the page calls this action. Every callback is empty, so the result is ignored and
 * nothing is returned to the page.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.network.callback.ResponseCallback;

import org.json.JSONObject;

public class DeviceInfoFunction extends BaseBridgeAction {

    public DeviceInfoFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        IApplication application = IApplication.getApplication();
        // Both values come from the location helper as strings, read at call time, so they are
        // whatever the helper last held.
        String latitude = BaiduLocationHelper.getInstance(application).getLatitude();
        String longitude = BaiduLocationHelper.getInstance(application).getLongitude();
        // Every response path is a no-op, so a failed update leaves no trace here.
        MerchantApiManager.getInstance().updateLocation(accessToken, latitude, longitude, new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                OnLocationSaved((JSONObject) response);
            }

            public void OnLocationSaved(JSONObject searchResult) {
            }

            @Override
            public void onNetError(VolleyError volleyError) {

            }

            @Override
            public void onOtherStatus(String status, String message) {

            }
        });
        return null;
    }
}
