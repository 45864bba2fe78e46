package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class VisitModle implements java.io.Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String id;
    private String merchantId;
    private String name;
    private String status;
    private String statusVal;
    private String visitTime;
    private String visitTimeFmt;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitTimeFmt() {
        return visitTimeFmt;
    }

    public void setVisitTimeFmt(String visitTimeFmt) {
        this.visitTimeFmt = visitTimeFmt;
    }

    /** 复制一份，用于编辑前保留原值 */
    @Override
    public VisitModle clone() throws CloneNotSupportedException {
        return (VisitModle) super.clone();
    }
}
