/*
 * Answers a URI request with the address of a serial-number lookup web page, and opens nothing
 * itself. The current user's access token and the device's app version, OS name, OS version and
 * model are read from application-wide singletons and appended as query parameters. The finished
 * address goes back through the callback under the key "key.uri", and a JSON error becomes an
 * UNEXPECTED failure with empty code and message.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxQueryDispatchHandler extends AbsBoxQueryDispatchHandler {
    public BoxQueryDispatchHandler(Application app) {
        super(app);
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        /* sn码查询 */
        try {
            String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
            DeviceInfoModel infoModel = DeviceInfoManager.getInstance().getDeviceInfo();
            String appVersion = infoModel.getAppVersion();
            String clientos = infoModel.getOs();
            String osVersion = infoModel.getOsVersion();
            String model = infoModel.getModel();

            // Values are concatenated as returned, with no encoding step. The "#/bonus" fragment
            // comes after every parameter, so it selects a client-side route in the page rather
            // than becoming part of the last parameter's value.
            String url = AppConfig.WEB_HOST + "/static/SNSelect/index.html?" + "access_token=" + accessToken
                    + "&version=" + appVersion + "&clentOs=" + clientos + "&osVersion=" + osVersion + "&modelNumber=" + model + "&nativeBar=1" + "#/bonus";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key.uri", url);
            callback.onSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
            callback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "", ""));
        }
    }

    @Override
    public void onResponsed() {


    }
}
