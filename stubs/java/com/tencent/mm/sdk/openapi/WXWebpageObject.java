// Stand-in for the WeChat OpenSDK's WXWebpageObject: the link being shared.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

    public String webpageUrl;
}
