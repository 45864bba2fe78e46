/*
 * Holds one payment-clearing rate setting: id, type, sort key, default rate, status, name and
 * display text, all kept as strings with plain accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 描述:支付清分费率设置PayClearRateModel
 */
public class PayClearRateModel implements Serializable{

    private String rateId;
    private String rateType;
    /**
     * Kept as text, so ordering rows by it numerically needs parsing first; as text, "10" sorts
     * before "9".
     */
    private String sort;
    /**
     * The rate is stored as text, with no numeric form or range check here.
     */
    private String defaultRate;
    private String status;
    private String rateName;
    private String rateDisplay;//展示在标题上的费率


    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDefaultRate() {
        return defaultRate;
    }

    public void setDefaultRate(String defaultRate) {
        this.defaultRate = defaultRate;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * rateDisplay is set on its own and is not built from defaultRate or rateName, so it must be
     * kept in step by the caller.
     */
    public void setRateDisplay(String rateDisplay) {
        this.rateDisplay = rateDisplay;
    }

    public String getRateDisplay() {
        return rateDisplay;
    }
}
