/*
 * Holds six String image values for a verification record: both sides of a legal ID,
 * cardwhithManImg, two action images and a bank card image. Each has a getter and setter with no
 * checks, and toString prints all six in declaration order. It is Serializable, so the whole set
 * can be passed as one object.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class ImagesModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies loadable after compatible edits. Changing
     * it breaks deserialization of earlier copies.
     */
    private static final long serialVersionUID = 1000602125075723949L;
    /**
     * Every image field starts as null. Callers must handle an image that was never set, because
     * the getters return the field as is.
     */
    private String legalIdNegativeImg;
    private String legalIdPositiveImg;
    private String cardwhithManImg;
    private String actionImg;
    private String actionImg2;
    private String bankCardImg;

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public void setLegalIdNegativeImg(String legalIdNegativeImg) {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public void setLegalIdPositiveImg(String legalIdPositiveImg) {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    public String getCardwhithManImg() {
        return cardwhithManImg;
    }

    public void setCardwhithManImg(String cardwhithManImg) {
        this.cardwhithManImg = cardwhithManImg;
    }

    public String getActionImg() {
        return actionImg;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionImg2() {
        return actionImg2;
    }

    public void setActionImg2(String actionImg2) {
        this.actionImg2 = actionImg2;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A missing image shows as 'null' because
        // concatenating a null String gives the text null.
        return "ImagesModel{" +
                "legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
                ", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
                ", cardwhithManImg='" + cardwhithManImg + '\'' +
                ", actionImg='" + actionImg + '\'' +
                ", actionImg2='" + actionImg2 + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                '}';
    }
}
