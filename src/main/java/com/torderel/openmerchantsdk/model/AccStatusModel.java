package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 校验开通状态的结果：手机号已注册时带回的已有商户信息
 */
public class AccStatusModel implements Serializable {
	private String a3RegisteFlag;	//是否已注册 0:未注册
	private String proxySettleStatus;	//代理结算状态
	private String merchantId;	//商户编号
	private String merchantContact;	//法人姓名
	private String cardId;	//身份证号
	private String mobile;	//手机号
	private String accoutType;	//账户类型
	private String bankAccName;	//开户名
	private String bankAccout;	//银行卡号
	private String bankName;	//开户行
	private String unionNo;	//支行联行号
	private String unionName;	//支行名称

	public String getA3RegisteFlag() {
		return a3RegisteFlag;
	}

	public String getProxySettleStatus() {
		return proxySettleStatus;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantContact() {
		return merchantContact;
	}

	public String getCardId() {
		return cardId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAccoutType() {
		return accoutType;
	}

	public String getBankAccName() {
		return bankAccName;
	}

	public String getBankAccout() {
		return bankAccout;
	}

	public String getBankName() {
		return bankName;
	}

	public String getUnionNo() {
		return unionNo;
	}

	public String getUnionName() {
		return unionName;
	}
}
