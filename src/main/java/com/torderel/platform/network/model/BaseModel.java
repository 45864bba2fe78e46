package com.torderel.platform.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 接口应答：returnCode为0时result为结果，否则errorNo、errorInfo说明原因
 */
public class BaseModel<T> {

    private int returnCode;
    @SerializedName("result")
    private T t;

    public int getReturnCode() {
        return returnCode;
    }

    public T getT() {
        return t;
    }
}
