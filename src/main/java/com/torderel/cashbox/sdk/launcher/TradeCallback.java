/*
 * Receives trade results; the four-argument form is used only for successes carrying both trade
 * numbers.
 */
package com.torderel.cashbox.sdk.launcher;

/**
 * 回调接口
 * TradeCallback 和  AuthCallback  需要实现的两个接口对象
 */
public interface TradeCallback {
    void onResult(int resultCode, String cbTradeNo, ErrorMsg errorMsg);

    void onResult(int resultCode, String outTradeNo, String tradeNo, ErrorMsg errorMsg);
}
