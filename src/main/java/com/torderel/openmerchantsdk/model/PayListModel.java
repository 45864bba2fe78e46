package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 支付产品
 */
public class PayListModel implements Serializable {
	private String payId;
	private String payCode;
	private String payName;

	public String getPayId() {
		return payId;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getPayName() {
		return payName;
	}
}
