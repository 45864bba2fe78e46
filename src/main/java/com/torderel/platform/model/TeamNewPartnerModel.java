package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class TeamNewPartnerModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
    private String flagVal;
    private String img;
    private String imgCol;
    private String lastName;
    private String name;
    private String oprId;
    private String registeredDate;

    public String getFlag() {
        return flag;
    }

    public String getFlagVal() {
        return flagVal;
    }

    public String getImg() {
        return img;
    }

    public String getImgCol() {
        return imgCol;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getOprId() {
        return oprId;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }
}
