package com.torderel.platform.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 某一商户级别的收款限额：日限额和各收款方式的单笔限额
 */
public class AmountRateModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String level;
    private String dayQuota;
    private List<Quota> eachQuota;

    public String getLevel() {
        return level;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public List<Quota> getEachQuota() {
        return eachQuota;
    }

    /**
     * 单笔限额
     */
    public static class Quota implements Serializable {

        private static final long serialVersionUID = 1L;
        private String method;
        private String quota;

        public String getMethod() {
            return method;
        }

        public String getQuota() {
            return quota;
        }
    }
}
