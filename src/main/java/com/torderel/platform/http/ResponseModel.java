/*
 * Carries the outcome of one HTTP call: an EnumStatus class, numeric status codes, an error code
 * kept both as a string and as a raw object, the payload in data, and spare int, string and Bundle
 * slots. The fields are public, so they can be set directly as well as through the accessors.
 */
package com.torderel.platform.http;

import android.os.Bundle;

import com.torderel.platform.model.BaseModel;

import java.io.Serializable;

public class ResponseModel extends BaseModel implements Serializable {
    /**
     * The trailing numbers match each constant's ordinal, from FAILURE at 0 to LIST_EMPTY at 10.
     */
    public enum EnumStatus {
        FAILURE,      //   0
        SUCCESS,      //   1    请求完全成功
        SUNWEI_EXCEPTION,      //   2
        LOGINTIMEOUT,      //   3    登录超时
        JSON_EXCEPTION,      //   4    Json解析异常
        HTTP_EXCEPTION,      //   5    Http请求异常
        ALL_EXCEPTION,      //   6
        WODE_EXCEPTION,     //7
        FORCE_UPDATE,       //8       强制更新
        AUDITING,       //9       资料审核状态
        LIST_EMPTY       //10     列表为空

    }

    public int responseType;
    public EnumStatus enumStatus;
    public int status;
    public int status2;
    public Object errorCodeObj;
    public String errorCode;
    public Object data;
    public int arg1;
    public Bundle bundle;
    public String strArg1;

    public int getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getStrArg1() {
        return strArg1;
    }

    public void setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
    }

    @Override
    public String toString() {
        return "ResponseModel{" +
                "errorCodeObj=" + errorCodeObj +
                ", enumStatus=" + enumStatus +
                ", responseType=" + responseType +
                ", status=" + status +
                ", status2=" + status2 +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                ", strArg=" + strArg1 +
                '}';
    }
}
