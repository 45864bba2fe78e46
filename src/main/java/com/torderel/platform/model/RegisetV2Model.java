/*
 * Carries the extra registration data on top of RegistModel: a bankPcc string, a score string, a
 * leaveBankMobile string, an int authType and two sets of boolean flags. One set ends in Item; the
 * other has a lowercase b prefix and covers the bank-card photos and the face check. Every member
 * is a plain getter or setter with no checks, so nothing here ties one flag to another or
 * validates a string. The class is Serializable, and toString reports only the fields declared
 * here.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class RegisetV2Model extends RegistModel implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6554123907020070562L;

    private String bankPcc;
    /**
     * Kept as text, and nothing here parses it, so callers must convert it before any numeric use.
     */
    private String score;
    private String leaveBankMobile;
    private boolean bankFlag;
    private boolean bankItemFlag;
    private boolean idCardItemFlag;
    private boolean liveItemFlag;

    /**
     * Stored apart from bankFlag, and no member of this class keeps the two in step.
     */
    private boolean bBankFlag;
    //    "bPositiveFlag": "bPositiveFlag", 银行卡照片正面
    //    "bNegativeFlag": "bNegativeFlag",银行卡照片反面
    //    "bManFlag": "bManFlag",           银行卡照片手持身份证
    //    "bLiveFlag": "bLiveFlag",          人脸识别
    private boolean bPositiveFlag;
    private boolean bNegativeFlag;
    private boolean bManFlag;
    private boolean bLiveFlag;
    /**
     * An int, so it reads 0 until setAuthType is called.
     */
    private int authType;

    public String getBankPcc() {
        return bankPcc;
    }

    public void setBankPcc(String bankPcc) {
        this.bankPcc = bankPcc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLeaveBankMobile() {
        return leaveBankMobile;
    }

    public void setLeaveBankMobile(String leaveBankMobile) {
        this.leaveBankMobile = leaveBankMobile;
    }

    public boolean isBankFlag() {
        return bankFlag;
    }

    public void setBankFlag(boolean bankFlag) {
        this.bankFlag = bankFlag;
    }

    /**
     * The accessors for the b-prefixed flags keep the lowercase b after is and set, so renaming
     * them breaks every caller bound to these exact names.
     */
    public boolean isbBankFlag() {
        return bBankFlag;
    }

    public void setbBankFlag(boolean bBankFlag) {
        this.bBankFlag = bBankFlag;
    }

    public boolean isbLiveFlag() {
        return bLiveFlag;
    }

    public void setbLiveFlag(boolean bLiveFlag) {
        this.bLiveFlag = bLiveFlag;
    }

    public boolean isbManFlag() {
        return bManFlag;
    }

    public void setbManFlag(boolean bManFlag) {
        this.bManFlag = bManFlag;
    }

    public boolean isbNegativeFlag() {
        return bNegativeFlag;
    }

    public void setbNegativeFlag(boolean bNegativeFlag) {
        this.bNegativeFlag = bNegativeFlag;
    }

    public boolean isbPositiveFlag() {
        return bPositiveFlag;
    }

    public void setbPositiveFlag(boolean bPositiveFlag) {
        this.bPositiveFlag = bPositiveFlag;
    }

    public boolean isBankItemFlag() {
        return bankItemFlag;
    }

    public void setBankItemFlag(boolean bankItemFlag) {
        this.bankItemFlag = bankItemFlag;
    }

    public boolean isIdCardItemFlag() {
        return idCardItemFlag;
    }

    public void setIdCardItemFlag(boolean idCardItemFlag) {
        this.idCardItemFlag = idCardItemFlag;
    }

    public boolean isLiveItemFlag() {
        return liveItemFlag;
    }

    public void setLiveItemFlag(boolean liveItemFlag) {
        this.liveItemFlag = liveItemFlag;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in this class, not the ones inherited from RegistModel.
        return "RegisetV2Model{" +
                "bankPcc='" + bankPcc + '\'' +
                ", score='" + score + '\'' +
                ", leaveBankMobile='" + leaveBankMobile + '\'' +
                ", bankFlag=" + bankFlag +
                ", bankItemFlag=" + bankItemFlag +
                ", idCardItemFlag=" + idCardItemFlag +
                ", liveItemFlag=" + liveItemFlag +
                ", bBankFlag=" + bBankFlag +
                ", bPositiveFlag=" + bPositiveFlag +
                ", bNegativeFlag=" + bNegativeFlag +
                ", bManFlag=" + bManFlag +
                ", bLiveFlag=" + bLiveFlag +
                ", authType=" + authType +
                '}';
    }
}
