// Stand-in for the WeChat OpenSDK's WXAPIFactory: the API asks the platform whether the WeChat app is
// installed, and sends a web page share to it as the platform's plain-text share (title, description,
// link) addressed to that app; with no WeChat app installed nothing is sent and sendReq answers false.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!isWXAppInstalled() || req == null || req.message == null) {
                    return false;
                }
                WXMediaMessage message = req.message;
                StringBuilder text = new StringBuilder();
                if (message.title != null) {
                    text.append(message.title).append('\n');
                }
                if (message.description != null) {
                    text.append(message.description).append('\n');
                }
                if (message.mediaObject != null && message.mediaObject.webpageUrl != null) {
                    text.append(message.mediaObject.webpageUrl);
                }
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .setPackage(WECHAT_PACKAGE)
                        .putExtra(Intent.EXTRA_SUBJECT, message.title)
                        .putExtra(Intent.EXTRA_TEXT, text.toString().trim())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
