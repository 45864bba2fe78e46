package com.torderel.cashbox.sdk.launcher;

/**
 * The error code and message that come with a plug result; both empty on success.
 */
public class ErrorMsg {
    private String errorCode;
    private String errorMsg;

    public ErrorMsg() {
        this("", "");
    }

    public ErrorMsg(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
