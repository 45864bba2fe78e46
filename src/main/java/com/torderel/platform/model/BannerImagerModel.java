package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class BannerImagerModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String serverDetailUrl;
    private String serverUrl;

    public String getServerDetailUrl() {
        return serverDetailUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
