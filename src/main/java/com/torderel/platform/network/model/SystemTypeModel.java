/*
 * Holds a single system-defined type value, the user-distribution string; it is Serializable, and
 * toString prints that one field in quotes.
 */
package com.torderel.platform.network.model;

import java.io.Serializable;

/**
 * 类描述：系统内置类型标录Model
 *
 */
public class SystemTypeModel implements Serializable {
    private static final long serialVersionUID = 4042716771349754711L;

    /**
     * 用户分布
     */
    private String userDistribution;

    public String getUserDistribution() {
        return userDistribution;
    }

    public void setUserDistribution(String userDistribution) {
        this.userDistribution = userDistribution;
    }

    @Override
    public String toString() {
        return "SystemTypeModel{" +
                "userDistribution='" + userDistribution + '\'' +
                '}';
    }
}
