/*
 * Holds one merchant's support detail: identity and images, owning organisation and operating
 * centre, trade history, the linked user, and a monthly amount with its growth rate. Every field
 * except upOrDown is a String stored exactly as given, so counts, amounts and dates stay text. The
 * class declares UP as 1 and DOWN as 2 next to upOrDown, but nothing here checks that upOrDown
 * holds either value.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * changing members makes older serialized copies unreadable.
 */
public class MerchantSupportDetailModel implements Serializable {
    /**
     * An upOrDown that is never set stays at the int default 0, which equals neither constant.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;
    private String merchantId; //业务标识
    private String mchtNo; //商户号
    private String mchtName; //商户名
    private String img; //商户小头像地址
    private String imgCol; //商户大头像地址
    private String lastName; //商户最后一笔交易持卡人
    private String brhCode; //商户所属机构号
    private String brhName; //商户所属机构名
    private String oprCode; //商户一级运营中心编号
    private String oprName; //商户一级运营中心名称
    private String throughDate; //商户首笔交易时间
    private String lastTxDate; //商户上次交易时间
    /**
     * txCnt and txAmt are Strings, so sorting merchants on them as text puts "100" before "20".
     * Parse them before any numeric comparison.
     */
    private String txCnt; //商户总交易笔数
    private String txAmt; //商户总交易金额
    private String userName; //用户名
    private String userPhone; //用户电话
    /**
     * intervalsTime, expand, tradeMonth, amount and growthRate have no enforced format or unit.
     * Callers that compare, sum or display them must parse or format them first.
     */
    private String intervalsTime;
    private String expand;
    private String tradeMonth;
    private String amount;
    private String growthRate;
    /**
     * Holds an int with no range check. Any value, including 0 when unset, is accepted and
     * returned unchanged.
     */
    private int upOrDown;
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public void setMchtNo(String mchtNo) {
        this.mchtNo = mchtNo;
    }

    public String getMchtName() {
        return mchtName;
    }

    public void setMchtName(String mchtName) {
        this.mchtName = mchtName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgCol() {
        return imgCol;
    }

    public void setImgCol(String imgCol) {
        this.imgCol = imgCol;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBrhCode() {
        return brhCode;
    }

    public void setBrhCode(String brhCode) {
        this.brhCode = brhCode;
    }

    public String getBrhName() {
        return brhName;
    }

    public void setBrhName(String brhName) {
        this.brhName = brhName;
    }

    public String getOprCode() {
        return oprCode;
    }

    public void setOprCode(String oprCode) {
        this.oprCode = oprCode;
    }

    public String getOprName() {
        return oprName;
    }

    public void setOprName(String oprName) {
        this.oprName = oprName;
    }

    public String getThroughDate() {
        return throughDate;
    }

    public void setThroughDate(String throughDate) {
        this.throughDate = throughDate;
    }

    public String getLastTxDate() {
        return lastTxDate;
    }

    public void setLastTxDate(String lastTxDate) {
        this.lastTxDate = lastTxDate;
    }

    public String getTxCnt() {
        return txCnt;
    }

    public void setTxCnt(String txCnt) {
        this.txCnt = txCnt;
    }

    public String getTxAmt() {
        return txAmt;
    }

    public void setTxAmt(String txAmt) {
        this.txAmt = txAmt;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIntervalsTime() {
        return intervalsTime;
    }

    public void setIntervalsTime(String intervalsTime) {
        this.intervalsTime = intervalsTime;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getTradeMonth() {
        return tradeMonth;
    }

    public void setTradeMonth(String tradeMonth) {
        this.tradeMonth = tradeMonth;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }
}
