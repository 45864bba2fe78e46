/*
 * Holds a face-verification result: a serial number string and a passed flag whose values match
 * the two constants.
 */
package com.torderel.openmerchantsdk.model;

/**
 * description: 获取人脸识别验证结果
 */
public class LiveIdentifyModel {
    //等同门店维度的校验结果-通过
    public final static String PASSED_SUCCESS = "0";
    //等同门店维度的校验结果-未通过
    public final static String PASSED_FAILED = "1";
    // 实名人脸识别交易流水号
    private String mpssim;
    // 等同门店维度的校验结果
    private String passed;

    public String getMpssim() {
        return mpssim;
    }

    public void setMpssim(String mpssim) {
        this.mpssim = mpssim;
    }

    /**
     * Compare with PASSED_SUCCESS.equals(...), since passed is null until it is set.
     */
    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }
}
