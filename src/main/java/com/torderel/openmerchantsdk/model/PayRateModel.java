package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 支付产品费率
 */
public class PayRateModel implements Serializable {
	private String rateName;	//费率
	private String cycleName;	//结算周期
	private String capacity;	//额度
	private String desc;	//说明

	public String getRateName() {
		return rateName;
	}

	public String getCycleName() {
		return cycleName;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getDesc() {
		return desc;
	}
}
