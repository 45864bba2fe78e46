package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class TeamCareModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String headImage;
    private String imgCol;
    private String lastName;
    private String merchantId;
    private String notifyContent;
    private String notifyTime;
    private int notifyType;
    private String oprId;
    private String userBirthday;
    private String userName;

    public String getHeadImage() {
        return headImage;
    }

    public String getImgCol() {
        return imgCol;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getOprId() {
        return oprId;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserName() {
        return userName;
    }
}
