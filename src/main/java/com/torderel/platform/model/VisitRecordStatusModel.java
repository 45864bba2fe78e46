/*
 * Serializable holder for one name/value pair of strings and a checked flag, read and written only
 * through plain getters and setters.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class VisitRecordStatusModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable when the class is
     * recompiled with compatible fields.
     */
    private static final long serialVersionUID = -3780403142000215484L;
    private String accessName;
    private String accessValue;
    /**
     * Starts false until setCheck is called.
     */
    private boolean check;

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public String getAccessValue() {
        return accessValue;
    }

    public void setAccessValue(String accessValue) {
        this.accessValue = accessValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
