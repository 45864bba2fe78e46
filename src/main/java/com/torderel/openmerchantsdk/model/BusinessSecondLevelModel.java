package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 业务小分类（mcc）
 */
public class BusinessSecondLevelModel implements Serializable {
	private String id;	//mcc id
	private String groupId;	//所属大分类id
	private String businessName;	//名称
	private String desc;	//行业许可证说明
	private String minCount;	//行业许可证最少张数
	private String maxCount;	//行业许可证最多张数

	public String getId() {
		return id;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getDesc() {
		return desc;
	}

	public String getMinCount() {
		return minCount;
	}

	public String getMaxCount() {
		return maxCount;
	}
}
