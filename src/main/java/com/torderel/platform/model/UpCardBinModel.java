/*
 * Serializable holder for two card-bin table references, each an address paired with a version
 * string, one pair for registration and one general; toString prints all four values.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class UpCardBinModel implements Serializable {

    private static final long serialVersionUID = -4587645209531004117L;
    /**
     * The reg pair and the plain pair are independent fields with separate setters, so updating
     * one table's address leaves the other table's version untouched.
     */
    private String regCardBinUrl;//注册用的银行卡表地址
    private String regCardBinVer;//注册用的银行卡表版本号
    private String cardBinUrl;    //银行卡表地址
    private String cardBinVer;    //银行卡表版本号

    public String getRegCardBinUrl() {
        return regCardBinUrl;
    }

    public void setRegCardBinUrl(String regCardBinUrl) {
        this.regCardBinUrl = regCardBinUrl;
    }

    public String getRegCardBinVer() {
        return regCardBinVer;
    }

    public void setRegCardBinVer(String regCardBinVer) {
        this.regCardBinVer = regCardBinVer;
    }

    public String getCardBinUrl() {
        return cardBinUrl;
    }

    public void setCardBinUrl(String cardBinUrl) {
        this.cardBinUrl = cardBinUrl;
    }

    public String getCardBinVer() {
        return cardBinVer;
    }

    public void setCardBinVer(String cardBinVer) {
        this.cardBinVer = cardBinVer;
    }

    @Override
    public String toString() {
        // Each value is printed inside single quotes, so an unset field appears as 'null'.
        return "UpCardBinModel{" +
                "regCardBinUrl='" + regCardBinUrl + '\'' +
                ", regCardBinVer='" + regCardBinVer + '\'' +
                ", cardBinUrl='" + cardBinUrl + '\'' +
                ", cardBinVer='" + cardBinVer + '\'' +
                '}';
    }
}
