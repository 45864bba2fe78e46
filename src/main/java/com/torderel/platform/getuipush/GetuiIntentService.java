/*
 * Receives push SDK callbacks and turns each pass-through payload into a notification or an
 * on-screen dialog. onReceiveMessageData parses the payload into the pushMessage field, then
 * showNotification picks a route. A dialog notification is used when nothing parsed or there is no
 * URL. Nothing is shown when the message's system id does not match the current user. Otherwise
 * the app gets a launch notification in the background, a notification reopening the top activity
 * when the user is logged out, or a direct PushMsgDialog start. The helpers read pushMessage,
 * notificationId and topActivity rather than parameters, so each must be set before they run.
 */
package com.torderel.platform.getuipush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.PushMsgDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.PreferenceUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

/**
 * 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 */
public class GetuiIntentService extends GTIntentService {

    /**
     * Incremented once per notification built and used as notification id, PendingIntent request
     * code and badge number, so each pending intent is distinct and FLAG_UPDATE_CURRENT does not
     * overwrite an earlier one's extras. It starts at 0, so the first notification gets 1.
     */
    private int notificationId;
    /**
     * Message parsed from the latest payload, or null when parsing failed; the dispatch and
     * preference helpers read it instead of taking it as a parameter.
     */
    private PushMessage pushMessage;
    /**
     * Written only by isAppInForeground as a side effect; showComponentNotification targets it,
     * which is why dispatchNotification checks foreground state before calling it.
     */
    private ComponentName topActivity;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        com.orhanobut.logger.Logger.t("GetuiIntentService").d("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        com.orhanobut.logger.Logger.t("GetuiIntentService").d("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                        + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // A missing payload is only logged; no notification is shown.
        if (payload == null) {
            com.orhanobut.logger.Logger.t("GetuiIntentService").d("receiver payload = null");
        } else {

            String data = new String(payload);

            // A payload that is not valid JSON for PushMessage leaves pushMessage null, which
            // routes the message to the plain dialog notification with the raw text.
            try {
                pushMessage = new Gson().fromJson(data, PushMessage.class);
            } catch (JsonSyntaxException e) {
                pushMessage = null;
                Log.e("Exception", "error", e);
            }

            String title = context.getString(R.string.app_name);
            // The raw payload text is the fallback body; when parsing succeeds the message field
            // replaces it even if that field is empty, in which case showNotification drops the
            // message.
            String msgStr = data;

            if (pushMessage != null) {
                msgStr = pushMessage.getMessage();
            }

            showNotification(context, title, msgStr);
        }

    }

    private void showNotification(Context context, String title, String msgStr) {

        // An empty title or body shows nothing and leaves notificationId unchanged.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msgStr)) {
            return;
        }

        notificationId++;

        // DEFAULT_ALL requests the default sound, vibration and lights; the colour tints the small
        // icon.
        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(context).setSmallIcon(getNotificationIcon()).setContentTitle(title)
                        .setContentText(msgStr).setDefaults(NotificationCompat.DEFAULT_ALL).setColor(context.getResources().getColor(R.color.orange))
                        .setNumber(notificationId);

        mNotifyBuilder.setAutoCancel(true);

        if (pushMessage == null) {
            showDialogNotification(context, title, msgStr, mNotifyBuilder);
            return;
        }

        dispatchNotification(context, title, msgStr, mNotifyBuilder);
    }

    /**
     * Only called with a non-null pushMessage; every route below reuses the builder prepared by
     * showNotification except the direct activity start, which posts no notification.
     */
    private void dispatchNotification(Context context, String title, String msgStr, NotificationCompat.Builder mNotifyBuilder) {
        // 没有链接，通知打开对话框
        if (TextUtils.isEmpty(pushMessage.getUrl())) {
            showDialogNotification(context, title, msgStr, mNotifyBuilder);
            return;
        }

        boolean isBelongToUser = false;
        UserModel userInfo = IApplication.getApplication().getUserInfo();

        // Compares as strings: user id 42 becomes "42" and matches only a message systemId of
        // exactly "42". A null user info or a mismatch returns without showing anything, after
        // notificationId was already incremented.
        if (userInfo != null && TextUtils.equals(userInfo.getSystemId() + "", pushMessage.getSystemId())) {
            isBelongToUser = true;
        }

        if (!isBelongToUser) {
            return;
        }

        // 如果没有在前台运行，通知启动应用
        if (!isAppInForeground(context)) {
            showLaunchNotification(context, mNotifyBuilder);
            return;
        }

        // 如果在前台运行，判断用户是否登录
        if (isAppInForeground(context)) {
            // Logged out: post a notification that brings the recorded top activity forward.
            // Logged in: open PushMsgDialog immediately with the URL and system id.
            if (!isUserLoggedIn()) {
                showComponentNotification(context, mNotifyBuilder);
            } else {
                startPushActivity(context, title, msgStr);
            }
        }

    }

    /**
     * Tapping opens PushMsgDialog with only the title and body, no URL or system id.
     */
    private void showDialogNotification(Context context, String title, String msgStr, NotificationCompat.Builder mNotifyBuilder) {
        Intent mServiceIntent = new Intent(context, PushMsgDialog.class);
        mServiceIntent.putExtra("notificationTitle", title).putExtra("notificationMsg", msgStr);
        PendingIntent intent = PendingIntent.getActivity(context, notificationId, mServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContentIntent(intent);

        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mNotifyBuilder.build());
    }

    private void showLaunchNotification(Context context, NotificationCompat.Builder mNotifyBuilder) {
        // The launch intent carries no push data, so the URL and system id are stored in
        // preferences first.
        savePushInfoIntoPref();
        Intent mServiceIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        PendingIntent intent = PendingIntent.getActivity(context, notificationId, mServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContentIntent(intent);

        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mNotifyBuilder.build());
    }

    /**
     * Starts the dialog activity straight from the service context, which needs
     * FLAG_ACTIVITY_NEW_TASK. A service is a Context, so the VdsAgent branch is the one that runs.
     */
    private void startPushActivity(Context context, String title, String msgStr) {
        Intent mServiceIntent = new Intent(context, PushMsgDialog.class);
        mServiceIntent.putExtra("notificationTitle", title).putExtra("notificationMsg", msgStr)
                .putExtra("notificationUrl", pushMessage.getUrl())
                .putExtra("notificationSystemId", pushMessage.getSystemId());

        mServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!(this instanceof Context)) {
            startActivity(mServiceIntent);
        } else {
            VdsAgent.startActivity((Context) this, mServiceIntent);
        }
    }

    /**
     * Reopens the activity recorded by the last isAppInForeground call. SINGLE_TOP reuses it when
     * it is already on top instead of stacking a copy, and NEW_TASK is added because a service
     * context is not an Activity.
     */
    private void showComponentNotification(Context context, NotificationCompat.Builder mNotifyBuilder) {
        savePushInfoIntoPref();
        Intent mServiceIntent = new Intent();
        mServiceIntent.setComponent(topActivity);
        mServiceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            mServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PendingIntent intent = PendingIntent.getActivity(context, notificationId, mServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContentIntent(intent);

        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mNotifyBuilder.build());
    }

    /**
     * Requires a non-null pushMessage; the keys match the extra names startPushActivity uses.
     */
    private void savePushInfoIntoPref() {
        PreferenceUtil.savePreference(IApplication.getContext(), "notificationSystemId",
                pushMessage.getSystemId());
        PreferenceUtil.savePreference(IApplication.getContext(), "notificationUrl", pushMessage.getUrl());
    }

    /**
     * Any stored value other than exactly "FALSE" (case matters) counts as logged in.
     */
    private boolean isUserLoggedIn() {
        return !"FALSE"
                .equals(PreferenceUtil.getPreference(IApplication.getContext(), "is_login"));
    }

    /**
     * From Lollipop on, the system draws small icons as white masks, so the silhouette icon is
     * used there and the full-colour icon below it.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.icon_silhouette_hhr : R.drawable.icon;
    }

    /**
     * Client id and online-state changes are only logged.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        com.orhanobut.logger.Logger.t("GetuiIntentService").d("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        com.orhanobut.logger.Logger.t("GetuiIntentService").d("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 判断App是否在前台运行
     *
     * @param context 上下文
     * @return 如果应用在前台返回true，否则返回false
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 running tasks. Returns true if the first task's top activity is in this
        // package, or else if any task's is; both cases record topActivity. An empty
        // list gives false.
        List<ActivityManager.RunningTaskInfo> mActivityManagerList = mActivityManager.getRunningTasks(100);

        if (mActivityManagerList.isEmpty() || !(mActivityManagerList.get(0).topActivity.getPackageName()
                .equals(context.getPackageName()))) {

            for (ActivityManager.RunningTaskInfo taskInfo : mActivityManagerList) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    topActivity = taskInfo.topActivity;
                    return true;
                }
            }

            return false;
        }

        topActivity = mActivityManagerList.get(0).topActivity;
        return true;
    }

}
