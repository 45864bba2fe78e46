package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class IdModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String birthDate;
    private String cardIdAdd;
    private String cardIdOCR;
    private String gender;
    private String name;
    private String periodValidity;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCardIdAdd() {
        return cardIdAdd;
    }

    public void setCardIdAdd(String cardIdAdd) {
        this.cardIdAdd = cardIdAdd;
    }

    public String getCardIdOCR() {
        return cardIdOCR;
    }

    public void setCardIdOCR(String cardIdOCR) {
        this.cardIdOCR = cardIdOCR;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriodValidity() {
        return periodValidity;
    }

    public void setPeriodValidity(String periodValidity) {
        this.periodValidity = periodValidity;
    }
}
