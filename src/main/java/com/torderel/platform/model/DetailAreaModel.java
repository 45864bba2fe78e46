package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class DetailAreaModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String latitude;
    private String longitude;
    private String provCode;
    private String provName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /** 省市区名称连在一起，缺的部分跳过 */
    public String getFullName() {
        return (provName == null ? "" : provName) + (cityName == null ? "" : cityName) + (districtName == null ? "" : districtName);
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }
}
