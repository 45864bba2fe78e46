package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 支行信息
 */
public class BankBranchModel implements Serializable {
	private String unionNo;	//联行号
	private String unionName;	//支行名称

	public String getUnionNo() {
		return unionNo;
	}

	public String getUnionName() {
		return unionName;
	}
}
