package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 选择的省市区
 */
public class DetailAreaModel implements Serializable {
	private String provCode;
	private String provName;
	private String cityCode;
	private String cityName;
	private String districtCode;
	private String districtName;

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

	/**
	 * 省市区名称连在一起，例如 "浙江省杭州市西湖区"
	 */
	public String getFullName() {
		return (provName == null ? "" : provName) + (cityName == null ? "" : cityName) + (districtName == null ? "" : districtName);
	}

}
