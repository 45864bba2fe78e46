/*
 * Stores five quota values as Strings, two personal and three merchant, with plain accessors and a
 * toString listing all five. MerchantLimitModel extends this class and overrides the three
 * merchant getters and setters. On that subclass, those methods therefore read and write the
 * subclass's own fields, not the ones declared here.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class LimitModel implements Serializable {
    private static final long serialVersionUID = 2593050340253416563L;
    /**
     * Quotas are kept as text with no numeric parsing or range check, so empty or non-numeric
     * values pass through unchanged.
     */
    private String personalDayQuota;
    private String personalEachQuota;
    private String merchantDayQuota;
    private String merchantEachJQuota;
    private String merchantEachDQuota;

    public String getPersonalDayQuota() {
        return personalDayQuota;
    }

    public void setPersonalDayQuota(String personalDayQuota) {
        this.personalDayQuota = personalDayQuota;
    }

    public String getPersonalEachQuota() {
        return personalEachQuota;
    }

    public void setPersonalEachQuota(String personalEachQuota) {
        this.personalEachQuota = personalEachQuota;
    }

    public String getMerchantDayQuota() {
        return merchantDayQuota;
    }

    public void setMerchantDayQuota(String merchantDayQuota) {
        this.merchantDayQuota = merchantDayQuota;
    }

    public String getMerchantEachJQuota() {
        return merchantEachJQuota;
    }

    public void setMerchantEachJQuota(String merchantEachJQuota) {
        this.merchantEachJQuota = merchantEachJQuota;
    }

    public String getMerchantEachDQuota() {
        return merchantEachDQuota;
    }

    public void setMerchantEachDQuota(String merchantEachDQuota) {
        this.merchantEachDQuota = merchantEachDQuota;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters. Subclass overrides of the
        // accessors therefore do not change what this method prints.
        return "LimitModel{" +
                "personalDayQuota='" + personalDayQuota + '\'' +
                ", personalEachQuota='" + personalEachQuota + '\'' +
                ", merchantDayQuota='" + merchantDayQuota + '\'' +
                ", merchantEachJQuota='" + merchantEachJQuota + '\'' +
                ", merchantEachDQuota='" + merchantEachDQuota + '\'' +
                '}';
    }
}
