package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class InvitePersonModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String name;
    private String systemType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getSystemType() {
        return systemType;
    }
}
