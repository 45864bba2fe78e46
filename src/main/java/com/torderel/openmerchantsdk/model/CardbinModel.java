package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 卡bin
 */
public class CardbinModel implements Serializable {
	private String bankCode;	//银行编码
	private String bankName;	//银行名称
	private String binNum;	//卡bin，多个以;分隔

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBinNum() {
		return binNum;
	}
}
