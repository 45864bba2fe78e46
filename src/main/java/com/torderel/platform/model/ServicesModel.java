package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class ServicesModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bubbleName;
    private String image;
    private String markImage;
    private String newOrderImg;
    private String serverId;
    private String serviceCode;
    private String serviceUrl;
    private String subtitled;
    private String threeAppFlag;
    private String title;

    public String getBubbleName() {
        return bubbleName;
    }

    public void setBubbleName(String bubbleName) {
        this.bubbleName = bubbleName;
    }

    public String getImage() {
        return image;
    }

    public String getMarkImage() {
        return markImage;
    }

    public String getNewOrderImg() {
        return newOrderImg;
    }

    public void setNewOrderImg(String newOrderImg) {
        this.newOrderImg = newOrderImg;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getSubtitled() {
        return subtitled;
    }

    public String getThreeAppFlag() {
        return threeAppFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
