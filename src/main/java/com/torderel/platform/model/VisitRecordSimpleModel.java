package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class VisitRecordSimpleModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String accessContent;
    private String accessDate;
    private String accessDateFmt;
    private String accessName;
    private String accessValue;
    private String customId;
    private String id;
    private String name;

    public String getAccessContent() {
        return accessContent;
    }

    public void setAccessContent(String accessContent) {
        this.accessContent = accessContent;
    }

    public String getAccessDate() {
        return accessDate;
    }

    public void setAccessDate(String accessDate) {
        this.accessDate = accessDate;
    }

    public String getAccessDateFmt() {
        return accessDateFmt;
    }

    public String getAccessName() {
        return accessName;
    }

    public String getAccessValue() {
        return accessValue;
    }

    public void setAccessValue(String accessValue) {
        this.accessValue = accessValue;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
