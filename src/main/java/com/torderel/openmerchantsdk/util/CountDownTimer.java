package com.torderel.openmerchantsdk.util;

/**
 * 倒计时，每隔countDownInterval毫秒回调一次onTick，结束时回调onFinish
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
