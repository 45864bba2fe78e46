/*
 * Plain data holder for one merchant record with twelve String fields: contact details, merchant
 * number and name, business region and address, mccGroupDescr and mccDescr, boxSn, registration
 * date, and settlement interval and rate. Each field has a getter and setter with no validation,
 * so any value, including null or an empty string, is stored and returned exactly as given. It
 * implements Serializable so an instance can travel through Java serialization as one object.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class GroupMerchantModel implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized copies still load after compatible edits to the
     * class. Changing this number makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -9004189553440482658L;
    /**
     * Every field stays null until its setter runs. Dates, rates and intervals are kept as text,
     * so nothing here parses, orders or range-checks them.
     */
    private String userName;
    private String mobile;
    private String merchantNO;
    private String merchantName;
    private String businessRegionName;
    private String businessAddress;
    private String mccGroupDescr;
    private String mccDescr;
    private String boxSn;
    private String regDate;
    private String settlementInterval;
    private String settlementRate;

    /**
     * Static, so it returns the class constant rather than any per-instance data. The bean has no
     * matching instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMerchantNO() {
        return merchantNO;
    }

    public void setMerchantNO(String merchantNO) {
        this.merchantNO = merchantNO;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getBusinessRegionName() {
        return businessRegionName;
    }

    public void setBusinessRegionName(String businessRegionName) {
        this.businessRegionName = businessRegionName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getMccGroupDescr() {
        return mccGroupDescr;
    }

    public void setMccGroupDescr(String mccGroupDescr) {
        this.mccGroupDescr = mccGroupDescr;
    }

    public String getMccDescr() {
        return mccDescr;
    }

    public void setMccDescr(String mccDescr) {
        this.mccDescr = mccDescr;
    }

    public String getBoxSn() {
        return boxSn;
    }

    public void setBoxSn(String boxSn) {
        this.boxSn = boxSn;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getSettlementInterval() {
        return settlementInterval;
    }

    public void setSettlementInterval(String settlementInterval) {
        this.settlementInterval = settlementInterval;
    }

    public String getSettlementRate() {
        return settlementRate;
    }

    public void setSettlementRate(String settlementRate) {
        this.settlementRate = settlementRate;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, each value in single quotes. An unset
        // field prints as 'null' because string concatenation turns a null reference into the text
        // null.
        return "GroupMerchantModel{" +
                "userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", merchantNO='" + merchantNO + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", businessRegionName='" + businessRegionName + '\'' +
                ", businessAddress='" + businessAddress + '\'' +
                ", mccGroupDescr='" + mccGroupDescr + '\'' +
                ", mccDescr='" + mccDescr + '\'' +
                ", boxSn='" + boxSn + '\'' +
                ", regDate='" + regDate + '\'' +
                ", settlementInterval='" + settlementInterval + '\'' +
                ", settlementRate='" + settlementRate + '\'' +
                '}';
    }
}
