package com.torderel.platform.model;

import java.util.List;

/**
 * 服务端返回的数据
 */
public class CardBinModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bankCode;
    private String bankName;
    private List<String> binNums;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public List<String> getBinNums() {
        return binNums;
    }

    public void setBinNums(List<String> binNums) {
        this.binNums = binNums;
    }
}
