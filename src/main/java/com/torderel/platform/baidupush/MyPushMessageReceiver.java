/*
 * Receives Baidu Cloud Push callbacks and routes them all through one dispatcher. Each callback
 * copies its arguments into a JSONObject tagged with a "method" key and passes it to
 * dispatchPushMessage. The dispatcher acts on three methods: a bind result sends the push user and
 * channel ids to the merchant server, a custom message is parsed as JSON, and a clicked
 * notification opens PushMsgDialog. Bind and unbind results with error code 0 also record the
 * binding state in default shared preferences before dispatch. JSON errors are logged and dropped,
 * so a failed callback leaves no other trace.
 */
package com.torderel.platform.baidupush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.torderel.platform.LoginActivity;
import com.torderel.platform.PushMsgDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.AppGlobals;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.util.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Function ：百度云推送的接收器
 * </pre>
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String
            channelId, String requestId) {
        com.orhanobut.logger.Logger.e("onbind--errorCode===" + errorCode);
        // Only error code 0 counts as bound; on failure the stored flag is left unchanged, but the
        // result is still dispatched below.
        if (errorCode == 0) {
            // 绑定成功
            saveBindFlag(context, true);
        }
        // If userId or channelId is null, JSONObject.put removes that key, so getString in the
        // dispatcher throws and the catch below logs it without registering the device.
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("userId", userId);
            json.put("channelId", channelId);
            json.put("requestId", requestId);
            json.put("method", "onBind");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            json.put("customContentString", customContentString);
            json.put("method", "onMessage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String
            customContentString) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("description", description);
            json.put("customContentString", customContentString);
            json.put("method", "onNotificationClicked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String
            customContentString) {
        // The dispatcher has no branch for this method, so the object is built and nothing
        // follows; the same holds for the tag, list and unbind results below.
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("description", description);
            json.put("customContentString", customContentString);
            json.put("method", "onNotificationArrived");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String>
            failTags, String requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("requestId", requestId);
            json.put("sucessTags", sucessTags);
            json.put("failTags", failTags);
            json.put("method", "onSetTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String>
            failTags, String requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("requestId", requestId);
            json.put("sucessTags", sucessTags);
            json.put("failTags", failTags);
            json.put("method", "onDelTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("requestId", requestId);
            json.put("tags", tags);
            json.put("method", "onListTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑结果回调
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // A successful unbind writes "not", mirroring onBind, so the stored flag follows the last
        // successful bind or unbind.
        if (errorCode == 0) {
            // 解绑定成功
            saveBindFlag(context, false);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("requestId", requestId);
            json.put("method", "onUnbind");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchPushMessage(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分派处理推送消息
     */
    private void dispatchPushMessage(Context context, JSONObject jsonObject) throws JSONException {
        // Every caller sets "method", so this getString succeeds; any method not matched below
        // falls through with no effect.
        String method = jsonObject.getString("method");
        if (TextUtils.equals(method, "onBind")) {
            String userId = jsonObject.getString("userId");
            // The push user id is kept in AppGlobals and also in the shared device info, which is
            // then sent to the server.
            AppGlobals.userId = userId;
            String channelId = jsonObject.getString("channelId");
            DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
            deviceInfo.setRegisterId(userId);
            deviceInfo.setChannelId(channelId);
            registerDevice(context, deviceInfo);
        } else if (TextUtils.equals(method, "onMessage")) {
            String isDisplayedAlert;
            // 接收自定义推送消息
            try {

                // The message body itself must be JSON; plain text throws here and is caught just
                // below, so such a message is ignored.
                JSONObject customJsonObject = new JSONObject(jsonObject.getString("message"));
                if (customJsonObject.has("xxx")) {
                    isDisplayedAlert = customJsonObject.getString("xxx");
                    if (!TextUtils.isEmpty(isDisplayedAlert)) {
                        // TODO 显示弹窗提醒视图
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(method, "onNotificationClicked")) {
            // 接收通知点击事件
            String title = jsonObject.getString("title");
            // A null title or description was removed by put, so getString throws for it and no
            // dialog opens.
            String description = jsonObject.getString("description");
            Intent pushMsgIntent = new Intent();
            pushMsgIntent.putExtra("notificationTitle", title);
            pushMsgIntent.putExtra("notificationMsg", description);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an Activity.
            pushMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pushMsgIntent.setClass(context, PushMsgDialog.class);
            context.getApplicationContext().startActivity(pushMsgIntent);
        }
    }

    /**
     * 将百度推送业务设备信息提交到服务器
     */
    private void registerDevice(final Context context, DeviceInfoModel deviceInfoModel) {


        // Only onLoginTimeout acts; success, other statuses, network errors and an unavailable
        // network are ignored, and the request is sent once per dispatched bind.
        RequestCallback callback = new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onOtherStatus(String statusCode, String msg) {
            }

            @Override
            public void onNetError(VolleyError e) {
            }

            @Override
            public void onLoginTimeout() {
                // 提示登录session过期，并且跳转到登录页面
                ToastUtils.show(context, R.string.error_login_timeout);
                // The receiver's context is not an Activity, hence the new-task flag; fromLauncher
                // false is passed to LoginActivity as an extra.
                final Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromLauncher", false);
                // 延迟618ms执行跳转Activity
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread after 618 ms, so the toast is shown
                        // before the login screen opens.
                        context.startActivity(intent);
                    }
                }, 618);
            }

            public void onNetworkUnavailable() {
            }
        };

        UserModel userModel = IApplication.getApplication().getUserInfo();
        // Sends the device info, now holding the push register and channel ids, with the logged-in
        // user's access token; the callback above handles the reply.
        MerchantApiManager.getInstance().registerDeviceInfo(userModel.getAccessToken(), deviceInfoModel, callback);
    }

    /**
     * 保存百度推送的绑定状态
     */
    private void saveBindFlag(Context context, boolean isBind) {
        // Stored as the strings "ok" or "not" rather than a boolean under key bdpush_bind_flag, so
        // readers must compare against these exact values.
        String bindFlag = "not";
        if (isBind) {
            bindFlag = "ok";
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bdpush_bind_flag", bindFlag);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
        com.orhanobut.logger.Logger.d("百度云setBind" + bindFlag);
    }
}
