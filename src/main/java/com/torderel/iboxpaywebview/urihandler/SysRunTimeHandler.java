/*
 * Answers a runtime query with facts about the app and the device. These are the app name and
 * version from AppInfo for the running package, the Android release string, and a network type
 * from NetworkTypes. connectType folds cellular-style values of that type into "WWAN". The reply
 * is built synchronously, and the callback is called once, with either success or a CONVERSION
 * failure.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.os.Build;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.AppInfo;
import com.torderel.wallet.kits.util.NetworkTypes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统运行时handler
 */
public class SysRunTimeHandler extends UriDispatcherHandler {

    public SysRunTimeHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Sys.runtime";
    }

    /**
     * Answers {"app": {name, version, package}, "os": {name: "android", version, network}, "core":
     * "torderelWebView"}.
     */
    @Override
    public void onReceiveUri(UriRequest uri, final UriResponseCallback result) {
        String name = AppInfo.getAppName(mApplication, mApplication.getPackageName());
        String version = AppInfo.getVersionName(mApplication, mApplication.getPackageName());
        JSONObject results = new JSONObject();
        JSONObject app = new JSONObject();
        JSONObject os = new JSONObject();
        try {
            app.put("name", name);
            app.put("version", version);
            app.put("package", AppInfo.getPackageName(mApplication));
            os.put("name", "android");
            os.put("version", Build.VERSION.RELEASE);
            os.put("network", connectType());
            results.put("app", app);
            results.put("os", os);
            results.put("core", "torderelWebView");
            // onSuccess sits inside the try, so it runs only when every put succeeded. Otherwise
            // only onFailed runs, with an empty error code and the message "return error".
            result.onSuccess(results);
        } catch (JSONException e) {
            e.printStackTrace();
            result.onFailed(new BaseException(BaseException.Kind.CONVERSION, "", "return error"));
        }
    }

    @Override
    public void onResponsed() {

    }

    /**
     * 根据网络连接状况返回连接状态
     */
    private String connectType() {
        String connectType = NetworkTypes.getNetworkType(mApplication);
        // Example: "3G", "2g" or "WAP" gives "WWAN", matched case-insensitively. Any other value,
        // such as "wifi" or "4g", passes through unchanged.
        return "2g".equalsIgnoreCase(connectType) || "3g".equalsIgnoreCase(connectType) || "wap".equalsIgnoreCase(connectType) ? "WWAN" : connectType;
    }
}
