/*
 * Holds a study status code and a URL string, with STATE_ABNORMAL and STATE_NORMAL naming the two
 * status codes.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class StudyAuthModel implements Serializable {

    //    异常 1 正常 2
    public static final String STATE_ABNORMAL = "1";
    public static final String STATE_NORMAL = "2";

    private String studyStatus;

    private String studyAdressUrl;

    public String getStudyStatus() {
        // Null until set; compare it with the STATE_ constants using equals.
        return studyStatus;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public String getStudyAdressUrl() {
        return studyAdressUrl;
    }

    public void setStudyAdressUrl(String studyAdressUrl) {
        this.studyAdressUrl = studyAdressUrl;
    }
}
