/*
 * Pairs a list of AmountRateModel entries with a free-text remark. Because it is Serializable,
 * Java serialization of the list succeeds only if every element is serializable too.
 */
package com.torderel.platform.network.model;

import java.io.Serializable;
import java.util.List;

public class MerchantAmtRateModel implements Serializable {
	private static final long serialVersionUID = -8633943639140961471L;
	private List<AmountRateModel> amountList;
    private String amountRemark;

    public List<AmountRateModel> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountRateModel> amountList) {
        this.amountList = amountList;
    }

    public String getAmountRemark() {
        return amountRemark;
    }

    public void setAmountRemark(String amountRemark) {
        this.amountRemark = amountRemark;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which for standard lists joins each element's
        // toString.
        return "MerchantAmtRateModel{" +
                "amountList=" + amountList +
                ", amountRemark='" + amountRemark + '\'' +
                '}';
    }
}
