package com.torderel.platform.base;

/**
 * 全局变量
 */
public class AppGlobals {

    /**
     * 推送绑定得到的userId（同时作为设备的registerId上报）
     */
    public static String userId;
}
