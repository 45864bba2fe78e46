package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class AutoAuditModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String score;

    public String getResultCode() {
        return resultCode;
    }

    public String getScore() {
        return score;
    }
}
