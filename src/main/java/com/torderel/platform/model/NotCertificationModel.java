package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class NotCertificationModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String num;

    public String getNum() {
        return num;
    }
}
