/*
 * Holds a personal daily quota and a per-transaction quota as strings, overriding LimitModel's
 * accessors for them.
 */
package com.torderel.platform.model;

/**
* 个人限额model
*/
public class PersonalLimitModel extends LimitModel{
    
    /**
     * Private to this subclass. Calls through a LimitModel reference reach this field through the
     * overriding accessors.
     */
    private String personalDayQuota;
    
    private String personalEachQuota;
    
    @Override
    public String getPersonalDayQuota() {
        return personalDayQuota;
    }

    @Override
    public void setPersonalDayQuota(String personalDayQuota) {
        this.personalDayQuota = personalDayQuota;
    }

    @Override
    public String getPersonalEachQuota() {
        return personalEachQuota;
    }

    @Override
    public void setPersonalEachQuota(String personalEachQuota) {
        this.personalEachQuota = personalEachQuota;
    }
}
