package com.torderel.platform.model;

import java.util.List;

/**
 * 服务端返回的数据
 */
public class TradeFlowModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List<AccountTradeDetailModel> accountTradeDetailList;
    private int totalCount;

    public List<AccountTradeDetailModel> getAccountTradeDetailList() {
        return accountTradeDetailList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
