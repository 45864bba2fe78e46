/*
 * Holds a consensword string, a sensword string array and the IS_SENS_WORD code "1", with plain
 * accessors and no checks.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class SensWordModel implements Serializable {

    private static final long serialVersionUID = -458362653574002594L;
    //    1 已存在敏感知识点
    public static final String IS_SENS_WORD = "1";

    private String consensword;

    private String[] sensword;

    public String getConsensword() {
        return consensword;
    }

    public void setConsensword(String consensword) {
        this.consensword = consensword;
    }

    public String[] getSensword() {
        // Returns the stored array itself, so writes to its elements change this model.
        return sensword;
    }

    public void setSensword(String[] sensword) {
        this.sensword = sensword;
    }
}
