package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class CycleRateModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String cyclesID;
    private String cyclesName;
    private String rateId;
    private String rateName;
    private int position;

    public String getCyclesID() {
        return cyclesID;
    }

    public String getCyclesName() {
        return cyclesName;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateName() {
        return rateName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
