package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class AchievementInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String aliImage;
    private String aliInfo;
    private String show;

    public String getAliImage() {
        return aliImage;
    }

    public String getAliInfo() {
        return aliInfo;
    }

    public String getShow() {
        return show;
    }
}
