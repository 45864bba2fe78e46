/*
 * Answers the "Sys.runtime" URI module with a JSON description of the running app and device.
 * onReceiveUri reads the app's name and version for its own package, builds nested app and os
 * objects, and passes the result to the callback's onSuccess. A JSON build error goes to onFailed
 * instead. connectType supplies the network label and folds the slower cellular kinds into one
 * value.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.AppInfo;
import com.torderel.wallet.kits.util.NetworkTypes;

import org.json.JSONException;
import org.json.JSONObject;

public class RunTimeHandler extends UriDispatcherHandler {
    public RunTimeHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Sys.runtime";
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback callback) {
        // Both lookups use the app's own package name, so the report describes this app.
        String appName = AppInfo.getAppName(mApplication , mApplication.getPackageName());
        String appVersion = AppInfo.getVersionName(mApplication , mApplication.getPackageName());
        JSONObject baseObject = new JSONObject();
        JSONObject appObject = new JSONObject();
        JSONObject osObject = new JSONObject();
        try {
            appObject.put("name" , appName);
            appObject.put("version" , appVersion);
            appObject.put("package" , AppInfo.getPackageName(mApplication));
            osObject.put("name" , "android");
            osObject.put("version" , Build.VERSION.RELEASE);
            osObject.put("network" , connectType());
            // Resulting shape:
            // {"app":{"name","version","package"},"os":{"name":"android","version","network"}}.
            baseObject.put("app" , appObject);
            baseObject.put("os" , osObject);
            callback.onSuccess(baseObject);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
            // The failure is reported with kind CONVERSION and an empty code string.
            callback.onFailed(new BaseException(BaseException.Kind.CONVERSION , "" , "return error"));
        }
    }

    @Override
    public void onResponsed() {

    }

    private String connectType() {
        String type = NetworkTypes.getNetworkType(mApplication);
        // The match ignores case, so "3G" or "wap" becomes "WWAN", while any other value, such as
        // "wifi", is returned unchanged.
        if ("2g".equalsIgnoreCase(type) || "3g".equalsIgnoreCase(type) || "wap".equalsIgnoreCase(type))
            type = "WWAN";
        return type;
    }
}
