package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class TradeFlowModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String accountTradeDetailList;
    private int totalCount;

    public String getAccountTradeDetailList() {
        return accountTradeDetailList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
