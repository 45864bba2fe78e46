package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class BadgeInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String serverId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServerId() {
        return serverId;
    }
}
