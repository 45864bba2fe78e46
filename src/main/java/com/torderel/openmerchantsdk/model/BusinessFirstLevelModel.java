package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 业务大分类
 */
public class BusinessFirstLevelModel implements Serializable {
	private String id;
	private int groupId;	//分类id
	private String grpBusName;	//分类名称

	public String getId() {
		return id;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGrpBusName() {
		return grpBusName;
	}
}
