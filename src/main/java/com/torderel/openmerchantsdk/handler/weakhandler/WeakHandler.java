package com.torderel.openmerchantsdk.handler.weakhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用消息接收者，接收者被回收后消息被丢弃
 */
public class WeakHandler<T extends IHandleMessage> {

    private final WeakReference<T> mReference;
    private final Handler mHandler;

    public WeakHandler(T target) {
        mReference = new WeakReference<>(target);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                T t = mReference.get();
                if (t != null) {
                    t.handleMessage(msg);
                }
            }
        };
    }

    public void sendMessage(Message message) {
        mHandler.sendMessage(message);
    }

    public void sendMessageDelay(Message message, long delayMillis) {
        mHandler.sendMessageDelayed(message, delayMillis);
    }

    public void sendEmptyMessageDelay(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessage(int what) {
        mHandler.removeMessages(what);
    }

    public void postRunnableDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }
}
