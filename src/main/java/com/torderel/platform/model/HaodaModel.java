/*
 * Holds four String values for one binding entry, boxSn, settlementRate, bindDate and
 * settlementInterval. Each has a plain getter and setter, and toString prints all four.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * changing members then makes older serialized copies unreadable.
 */
public class HaodaModel implements Serializable {

    private String boxSn;
    private String settlementRate;
    private String bindDate;
    private String settlementInterval;

    public String getBoxSn() {
        return boxSn;
    }

    public void setBoxSn(String boxSn) {
        this.boxSn = boxSn;
    }

    public String getSettlementRate() {
        return settlementRate;
    }

    public void setSettlementRate(String settlementRate) {
        this.settlementRate = settlementRate;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getSettlementInterval() {
        return settlementInterval;
    }

    public void setSettlementInterval(String settlementInterval) {
        this.settlementInterval = settlementInterval;
    }

    @Override
    public String toString() {
        return "HaodaModel{" +
                "boxSn='" + boxSn + '\'' +
                ", settlementRate='" + settlementRate + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", settlementInterval='" + settlementInterval + '\'' +
                '}';
    }
}
