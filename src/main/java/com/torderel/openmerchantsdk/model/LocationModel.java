package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 坐标点对应的省市区
 */
public class LocationModel implements Serializable {
	private String provName;
	private String cityName;
	private String districtCode;
	private String districtName;

	public String getProvName() {
		return provName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}
}
