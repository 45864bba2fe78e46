package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class SmsCodeModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }
}
