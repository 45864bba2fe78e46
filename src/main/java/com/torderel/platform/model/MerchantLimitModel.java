/*
 * Extends LimitModel with a merchantEachQuota field and redeclares the three inherited merchant
 * quota fields. It overrides their getters and setters to use these new fields. LimitModel's
 * fields of the same names are separate variables, so values set through this class never reach
 * them.
 */
package com.torderel.platform.model;

public class MerchantLimitModel extends LimitModel{

    /**
     * This field hides LimitModel's field of the same name. Only the overridden accessors below
     * reach it.
     */
    private String merchantDayQuota;
    private String merchantEachQuota;
    private String merchantEachJQuota;
    private String merchantEachDQuota;

    @Override
    public String getMerchantDayQuota() {
        return merchantDayQuota;
    }

    @Override
    public void setMerchantDayQuota(String merchantDayQuota) {
        this.merchantDayQuota = merchantDayQuota;
    }

    public String getMerchantEachQuota() {
        return merchantEachQuota;
    }

    public void setMerchantEachQuota(String merchantEachQuota) {
        this.merchantEachQuota = merchantEachQuota;
    }

    @Override
    public String getMerchantEachJQuota() {
        return merchantEachJQuota;
    }

    @Override
    public void setMerchantEachJQuota(String merchantEachJQuota) {
        this.merchantEachJQuota = merchantEachJQuota;
    }

    @Override
    public String getMerchantEachDQuota() {
        return merchantEachDQuota;
    }

    @Override
    public void setMerchantEachDQuota(String merchantEachDQuota) {
        this.merchantEachDQuota = merchantEachDQuota;
    }

    @Override
    public String toString() {
        // Overrides the parent's toString and lists only the four merchant fields. The personal
        // quotas inherited from LimitModel are left out of the output.
        return "MerchantLimitModel{" +
                "merchantDayQuota='" + merchantDayQuota + '\'' +
                ", merchantEachQuota='" + merchantEachQuota + '\'' +
                ", merchantEachJQuota='" + merchantEachJQuota + '\'' +
                ", merchantEachDQuota='" + merchantEachDQuota + '\'' +
                '}';
    }
}
