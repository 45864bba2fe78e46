package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class LabelModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String labelColor;
    private String labelId;
    private String labelName;

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
