package com.torderel.cashbox.sdk.launcher;

/**
 * 回调接口
 * TradeCallback 和  AuthCallback  需要实现的两个接口对象
 */
public interface AuthCallback {
    /**
     * authCode receives the plug's "token". resultCode is its "status", or 2008/2009 for local
     * failures.
     */
    void onResult(int resultCode, String authCode, ErrorMsg errorMsg);
}
