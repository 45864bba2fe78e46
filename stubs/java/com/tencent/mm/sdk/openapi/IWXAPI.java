// Stand-in for the WeChat OpenSDK's IWXAPI (no registry serves it): see WXAPIFactory for what it does.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
