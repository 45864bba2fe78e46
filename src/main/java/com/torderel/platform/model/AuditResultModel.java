package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class AuditResultModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String field;
    private String status;
    private String errorCode;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
