package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class MccInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String descr;
    private int id;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
