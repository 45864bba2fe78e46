package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class SingleMerchantCreditModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String addTime;
    private String amount;
    private String subject;

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubject() {
        return subject;
    }
}
