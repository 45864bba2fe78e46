package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class AuditHistoryModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String oprDesc;
    private String oprTime;
    private long id;

    public String getOprDesc() {
        return oprDesc;
    }

    public void setOprDesc(String oprDesc) {
        this.oprDesc = oprDesc;
    }

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
