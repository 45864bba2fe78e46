package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class MistakeFieldModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String field;
    private String status;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getStatus() {
        return status;
    }
}
