package com.torderel.platform.model;

/**
 * 账户交易流水明细
 */
public class AccountTradeDetailModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String amount;
    private String outTradeNo;
    private String orderTime;
    private String tradeStatus;
    private String tradeStatusName;
    private String tradeTypeName;
    private String memo;
    /** 1: income, 2: expense */
    private int signFlag;

    public String getAmount() {
        return amount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusName() {
        return tradeStatusName;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public String getMemo() {
        return memo;
    }

    public int getSignFlag() {
        return signFlag;
    }
}
