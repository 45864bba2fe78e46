/*
 * Holds two String values, normalScore and mpssim, with accessors and a toString. Nothing converts
 * either value to a number.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class LiveIndentifyModel implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized copies survive compatible edits to the class.
     */
    private static final long serialVersionUID = 6811395070074077969L;

    private String normalScore;
    private String mpssim;

    public String getNormalScore() {
        return normalScore;
    }

    public void setNormalScore(String normalScore) {
        this.normalScore = normalScore;
    }

    public String getMpssim() {
        return mpssim;
    }

    public void setMpssim(String mpssim) {
        this.mpssim = mpssim;
    }

    @Override
    public String toString() {
        return "LiveIndentifyModel{" +
                "normalScore='" + normalScore + '\'' +
                ", mpssim='" + mpssim + '\'' +
                '}';
    }
}
