/*
 * Holds one transaction receipt's data: merchant and terminal numbers, card number, amount and
 * times as text, trade type codes, location, and the signature as a URL or a local File. It is a
 * plain serializable bean; every method is a getter, a setter or toString, and no value is checked
 * or converted.
 */
package com.torderel.platform.model;

import java.io.File;
import java.io.Serializable;

public class ReceiptModel implements Serializable {
    /**
     * Pinned so previously serialized receipts keep deserializing after recompilation.
     */
    private static final long serialVersionUID = 3927033440354267748L;

    /**
     * Starts at -1 until setId runs, and mMemberId below likewise until setMemberId, so a fresh
     * instance never reports 0 for either id.
     */
    private int mId = -1;
    private int mMemberId = -1;
    /**
     * Most String fields start as "", so their getters return an empty string rather than null on
     * a fresh instance. Setters store whatever they get, null included, which replaces that
     * default.
     */
    private String mOrderNo = "";
    private String mMerchantName = "";
    private String mMerchantNo = "";
    private String mMerchantTermNo = "";
    private String mCardNo = "";
    private String mTradeTime = "";
    /**
     * Unlike its neighbours, mPayTime has no initialiser, so getPayTime returns null until set.
     * The same holds for payment method, latitude, longitude, sign file and bankCode.
     */
    private String mPayTime;
    private String mAmount = "";
    private String mSignUrl = "";
    private String mTranType = "";
    private int mTradeType;
    private boolean mFromPay = false;
    private String mPaymentMethod;
    private String mLatitude;
    private String mLongitude;
    /**
     * java.io.File is Serializable and serializes its path only, not the file's contents.
     */
    private File mSignFile;
    private int orderType;
    private int cancelTradeStatus;
    private String bankCode;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public int getMemberId() {
        return mMemberId;
    }

    public void setMemberId(int memberId) {
        mMemberId = memberId;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setMerchantName(String merName) {
        mMerchantName = merName;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public void setMerchantNo(String merNo) {
        mMerchantNo = merNo;
    }

    public String getMerchantNo() {
        return mMerchantNo;
    }


    public void setMerchantTermNo(String merTermNo) {
        mMerchantTermNo = merTermNo;
    }

    public String getMerchantTermNo() {
        return mMerchantTermNo;
    }

    public void setCardNo(String cardNo) {
        mCardNo = cardNo;
    }

    public String getCardNo() {
        return mCardNo;
    }

    public void setTradeTime(String time) {
        mTradeTime = time;
    }

    public String getTradeTime() {
        return mTradeTime;
    }

    public void setPayTime(String time) {
        mPayTime = time;
    }

    public String getPayTime() {
        return mPayTime;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setTranType(String tranType) {
        mTranType = tranType;
    }

    public String getTranType() {
        return mTranType;
    }

    public void setSignUrl(String url) {
        mSignUrl = url;
    }

    public String getSignUrl() {
        return mSignUrl;
    }

    public void setTradeType(int type) {
        mTradeType = type;
    }

    public int getTradeType() {
        return mTradeType;
    }

    public void setFromPay(boolean isFromPay) {
        mFromPay = isFromPay;
    }

    public boolean getFromPay() {
        return mFromPay;
    }

    /**
     * Prints merchant name and number, terminal, card, trade time (labelled mCreateTime), amount,
     * trade type, sign URL, cancel status and bank code. Ids, order number, pay time, payment
     * method, location and mFromPay are left out, and null fields print as null.
     */
    @Override
    public String toString() {
        return "mMerchantName=" + mMerchantName + " mMerchantNo =" + mMerchantNo + " mMerchantTermNo = " + mMerchantTermNo + " mCardNo = "
                + mCardNo + " mCreateTime = " + mTradeTime + " mAmount = " + mAmount + " mTradeType = " + mTradeType + " mSignUrl=" + mSignUrl + " cancelTradeStatus =" + cancelTradeStatus + " bankCode=" + bankCode;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String mPaymentMethod) {
        this.mPaymentMethod = mPaymentMethod;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public File getSignFile() {
        return mSignFile;
    }

    /**
     * Stores the File reference only; nothing here checks that the file exists or is readable.
     */
    public void setSignFile(File mSignFile) {
        this.mSignFile = mSignFile;
    }


    public int getCancelTradeStatus() {
        return cancelTradeStatus;
    }

    /**
     * Reads 0 on a new instance; any int is accepted.
     */
    public void setCancelTradeStatus(int cancelTradeStatus) {
        this.cancelTradeStatus = cancelTradeStatus;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
