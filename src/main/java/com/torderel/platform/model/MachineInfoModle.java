/*
 * Holds four String values for one machine entry, name, salesDate, snNum and settleType, with
 * getters and setters only. Unlike the other models here, it implements no serialization
 * interface.
 */
package com.torderel.platform.model;

public class MachineInfoModle {

    private String name;
    private String salesDate;
    private String snNum;
    private String settleType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }
}
