package com.torderel.platform.model;

/**
 * 银行（卡）信息：银行编码、名称、拼音，以及所选卡号和支行
 */
public class BankModel implements java.io.Serializable, Comparable<BankModel> {

    private static final long serialVersionUID = 1L;

    public String bankCode;
    public int bankLogoId;
    public String bankName;
    public String bankNameSpelling;
    public char firstLetterAtFirstChinese;
    public String unionName;
    public String unionNo;
    private String bankCardNum;
    private String firstStrName;
    private String seconedStrName;
    private boolean manualInput;
    private String bankNameInitial;

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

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

    public String getBankNameSpelling() {
        return bankNameSpelling;
    }

    public void setBankNameSpelling(String bankNameSpelling) {
        this.bankNameSpelling = bankNameSpelling;
    }

    public String getFirstStrName() {
        return firstStrName;
    }

    public void setFirstStrName(String firstStrName) {
        this.firstStrName = firstStrName;
    }

    public String getSeconedStrName() {
        return seconedStrName;
    }

    public void setSeconedStrName(String seconedStrName) {
        this.seconedStrName = seconedStrName;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public boolean isManualInput() {
        return manualInput;
    }

    public void setBankNameInitial(String bankNameInitial) {
        this.bankNameInitial = bankNameInitial;
    }

    public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
        this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
    }

    /**
     * 先按首字母排，再按名称第一个字、第二个字排，使首字母相同的银行挨在一起
     */
    @Override
    public int compareTo(BankModel another) {
        if (firstLetterAtFirstChinese != another.firstLetterAtFirstChinese) {
            return firstLetterAtFirstChinese < another.firstLetterAtFirstChinese ? -1 : 1;
        }
        int result = nullToEmpty(firstStrName).compareTo(nullToEmpty(another.firstStrName));
        if (result != 0) {
            return result;
        }
        return nullToEmpty(seconedStrName).compareTo(nullToEmpty(another.seconedStrName));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
