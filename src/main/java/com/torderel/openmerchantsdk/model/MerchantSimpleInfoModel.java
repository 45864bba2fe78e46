package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 冠名商户列表项
 */
public class MerchantSimpleInfoModel implements Serializable {
	private int id;	//商户id
	private String name;	//商户名称
	private String createTime;	//创建时间

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCreateTime() {
		return createTime;
	}
}
