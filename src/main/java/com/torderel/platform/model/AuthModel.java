package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 认证类型（服务端返回的列表项）：type 为类型编号，name 为名称，desc 为说明。
 */
public class AuthModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String name;
    private String desc;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
