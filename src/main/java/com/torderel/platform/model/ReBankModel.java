package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class ReBankModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bankCode;
    private String bankName;
    private String binNum;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBinNum() {
        return binNum;
    }
}
