/*
 * Describes a rented serial number: its code, type, assessment method, method name, status and a
 * chooseAble code, all kept as strings with no checks. It extends BaseModel and adds only plain
 * accessors, and toString prints just the fields declared here.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class SnModel extends BaseModel implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = -6669363636512113637L;
    private String rentSN;
    private String snType;

    /**
     * Spelled assesMethod, so a mapper keyed on field names expects that exact key.
     */
    private String assesMethod;
    private String rentSnStatus;
    private String methodName;
    /**
     * A string code, like the chooseAble field of RentAssessmentDetailModel; compare it with
     * equals, since it may be null.
     */
    private String chooseAble;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getAssesMethod() {
        return assesMethod;
    }

    public void setAssesMethod(String assesMethod) {
        this.assesMethod = assesMethod;
    }

    public String getRentSnStatus() {
        return rentSnStatus;
    }

    public void setRentSnStatus(String rentSnStatus) {
        this.rentSnStatus = rentSnStatus;
    }

    public String getRentSN() {
        return rentSN;
    }

    public void setRentSN(String rentSN) {
        this.rentSN = rentSN;
    }

    public String getSnType() {
        return snType;
    }

    public void setSnType(String snType) {
        this.snType = snType;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    @Override
    public String toString() {
        return "SnModel{" +
                "rentSN='" + rentSN + '\'' +
                ", snType='" + snType + '\'' +
                ", assesMethod='" + assesMethod + '\'' +
                ", rentSnStatus='" + rentSnStatus + '\'' +
                ", methodName='" + methodName + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                '}';
    }
}
