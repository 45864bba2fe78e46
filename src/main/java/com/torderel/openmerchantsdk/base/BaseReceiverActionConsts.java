package com.torderel.openmerchantsdk.base;

/**
 * Receiver action常量定义
 */

public class BaseReceiverActionConsts {

    /**
     * 开户完成通知
     */
    public static final String ACTION_OPEN_MERCHANT_SUCCESS = "ACTION_OPEN_MERCHANT_SUCCESS";

}
