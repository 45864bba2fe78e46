/*
 * Carries one bank's code, names and display strings, and orders banks through compareTo. Sorting
 * looks first at firstLetterAtFirstChinese, then firstStrName, then secondStrName, so those three
 * must be filled before a list of banks is sorted.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * Implements raw Comparable, so compareTo accepts any object and treats a non-BankModel as equal.
 */
public class BankModel implements Serializable, Comparable {

    // 银行代码
    private String bankCode;
    // 银行名称
    private String bankName;
    // 银行名称首字母
    private String bankNameInitial;
    // 银行名称全拼
    private String bankNameSpelling;
    // 营销排序
    private String marketActivitySort;
    // 第一行显示字符
    private String firstStrName;
    // 第二行显示字符
    private String secondStrName;
    // 首个汉字的第一个字符
    public char firstLetterAtFirstChinese;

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

    public String getBankNameInitial() {
        return bankNameInitial;
    }

    public void setBankNameInitial(String bankNameInitial) {
        this.bankNameInitial = bankNameInitial;
    }

    public String getBankNameSpelling() {
        return bankNameSpelling;
    }

    public void setBankNameSpelling(String bankNameSpelling) {
        this.bankNameSpelling = bankNameSpelling;
    }

    /**
     * Stored as a String and not consulted by compareTo.
     */
    public String getMarketActivitySort() {
        return marketActivitySort;
    }

    public void setMarketActivitySort(String marketActivitySort) {
        this.marketActivitySort = marketActivitySort;
    }

    public String getFirstStrName() {
        return firstStrName;
    }

    public void setFirstStrName(String firstStrName) {
        this.firstStrName = firstStrName;
    }

    public String getSecondStrName() {
        return secondStrName;
    }

    public void setSecondStrName(String secondStrName) {
        this.secondStrName = secondStrName;
    }

    public char getFirstLetterAtFirstChinese() {
        return firstLetterAtFirstChinese;
    }

    public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
        this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
    }

    /**
     * Compares the first letters as char values, so the order follows Unicode code points; 'B'
     * against 'Z' returns -1 without reading the names.
     */
    @Override
    public int compareTo(Object another) {
        //根据拼音排序
        if( another instanceof  BankModel ) {
            if( getFirstLetterAtFirstChinese() > ((BankModel) another).getFirstLetterAtFirstChinese() ) {
                return 1;
            } else if( getFirstLetterAtFirstChinese() < ((BankModel) another).getFirstLetterAtFirstChinese() ) {
                return -1;
            }
            else {
                //如果首汉字第一个字符相同则再比较第一行显示的汉字拼音
               if( getFirstStrName().compareTo(((BankModel) another).getFirstStrName()) > 0 ){
                   // Reached when the first letters tie and firstStrName sorts later by
                   // String.compareTo; a null firstStrName on either side throws
                   // NullPointerException.
                   return 1;
               }
                else if( getFirstStrName().compareTo(((BankModel) another).getFirstStrName()) < 0 ) {
                   return -1;
               }
               else{
                   //如果第一行显示的汉字拼音也相同
                   if( getSecondStrName().compareTo(((BankModel) another).getSecondStrName()) > 0 ){
                       return 1;
                   }
                   else if( getSecondStrName().compareTo(((BankModel) another).getSecondStrName()) < 0 ) {
                       return -1;
                   }
                   else{
                       // Returns 0 only when the first letter and both names are all equal; for
                       // example, 'Z', "ab", "c" against 'Z', "ab", "d" stops one step earlier
                       // with -1.
                       return 0;
                   }
               }
            }
        }
        else{
            // Any other type, including null, compares as equal rather than throwing.
            return 0;
        }
    }
}
