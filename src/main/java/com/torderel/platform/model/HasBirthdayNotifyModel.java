package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class HasBirthdayNotifyModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String is_have;

    public String getIs_have() {
        return is_have;
    }
}
