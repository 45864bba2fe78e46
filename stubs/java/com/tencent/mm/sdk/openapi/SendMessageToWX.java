// Stand-in for the WeChat OpenSDK's SendMessageToWX: the share request (message, target scene).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene = WXSceneSession;
    }
}
