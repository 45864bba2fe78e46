package com.torderel.openmerchantsdk.handler.weakhandler;

import android.os.Message;

/**
 * WeakHandler的消息接收者
 */
public interface IHandleMessage {

    void handleMessage(Message msg);
}
