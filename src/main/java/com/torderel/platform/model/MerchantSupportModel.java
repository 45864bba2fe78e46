/*
 * Holds one result set of merchant support entries: a total count, a list of
 * MerchantSupportDetailModel entries, and three String codes for merchant categories.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 挽回商户列表Model
 */
public class MerchantSupportModel implements Serializable{
    public static final String MCHT_REBACK = "1";   //挽回商户
    public static final String MCHT_ACTIVE = "2";   //活跃商户
    public static final String MCHT_WAIT_OPEN = "3";   //待开通商户

    /**
     * Nothing ties total to list.size(), because each is set independently through its own setter.
     */
    private long total;
    private ArrayList<MerchantSupportDetailModel> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public ArrayList<MerchantSupportDetailModel> getList() {
        return list;
    }

    public void setList(ArrayList<MerchantSupportDetailModel> list) {
        this.list = list;
    }
}
