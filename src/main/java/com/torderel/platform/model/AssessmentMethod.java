package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class AssessmentMethod implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String assesMethod;
    private String chooseAble;
    private String freeRentExplain;
    private String methodName;
    private String rentCycle;
    private String rentStandard;

    public String getAssesMethod() {
        return assesMethod;
    }

    public void setAssesMethod(String assesMethod) {
        this.assesMethod = assesMethod;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public String getFreeRentExplain() {
        return freeRentExplain;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getRentCycle() {
        return rentCycle;
    }

    public String getRentStandard() {
        return rentStandard;
    }
}
