/*
 * Connects the app to the push SDK and registers the device with the merchant backend. initPush
 * starts the SDK with GetuiPushService as its service and routes message callbacks to
 * GetuiIntentService. uploadDeviceInfo sends device details under the current user's access token
 * and reacts only to a login timeout.
 */
package com.torderel.platform.getuipush;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.LoginActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.util.MessageUtil;
import com.igexin.sdk.PushManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GetuiPushRegistrar {


    /**
     * Service class handed to the SDK at initialization; set once in the static initializer.
     */
    private static Class pushServiceClass;

    static {
        GetuiPushRegistrar.pushServiceClass = GetuiPushService.class;
    }

    public static void initPush(Context context) {
        PushManager.getInstance().initialize(context, pushServiceClass);
        PushManager.getInstance().registerPushIntentService(context, GetuiIntentService.class);
    }

    public static void uploadDeviceInfo(final Context context, DeviceInfoModel deviceInfo) {

        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void onSuccess(Object responseObject) {
                handleResponse((JSONObject) responseObject);
            }

            // On an expired login, shows a toast, then opens LoginActivity 618 ms later from a
            // Timer thread with fromLauncher false. NEW_TASK lets a non-Activity context start it.
            @Override
            public void onLoginTimeout() {
                MessageUtil.showShortToast(context, R.string.error_login_timeout);
                final Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromLauncher", false);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // For a non-null context the VdsAgent branch runs.
                        if (!(context instanceof Context)) {
                            context.startActivity(intent);
                        } else {
                            VdsAgent.startActivity((Context) context, intent);
                        }
                    }
                }, 618);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onOtherStatus(String statusCode, String message) {

            }

            @Override
            public void onNetError(VolleyError error) {

            }

            public void handleResponse(JSONObject response) {

            }

        };

        UserModel userInfo = IApplication.getApplication().getUserInfo();

        // Requires a logged-in user: getUserInfo must return non-null here, since its access token
        // is read directly.
        MerchantApiManager.getInstance().registerDeviceInfo(userInfo.getAccessToken(), deviceInfo, apiCallback);

    }

}
