/*
 * Holds one group merchant's identity, contact and business details as a serializable bean with a
 * getter and setter for each field. Nothing is validated or converted; every value is stored as
 * given.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMerchantModel implements Serializable {

	/**
	 * Only these four fields are declared before the accessors; the rest, with their descriptions,
	 * come after setBrandMchtName.
	 */
	private String userName;
	private String cardId;
	private String mobile;
	private String busScope;
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBusinessRegionName() {
		return businessRegionName;
	}

	public void setBusinessRegionName(String businessRegionName) {
		this.businessRegionName = businessRegionName;
	}

	/**
	 * The registration time is kept as an unparsed String.
	 */
	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getMerchantNO() {
		return merchantNO;
	}

	public void setMerchantNO(String merchantNO) {
		this.merchantNO = merchantNO;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getSettleCycles() {
		return settleCycles;
	}

	public void setSettleCycles(String settleCycles) {
		this.settleCycles = settleCycles;
	}

	public String getBusScope() {
		return busScope;
	}

	public void setBusScope(String busScope) {
		this.busScope = busScope;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this model too; null
	 * until setBoxSn is called.
	 */
	public ArrayList<String> getBoxSn() {
		return boxSn;
	}

	/**
	 * Keeps the given list by reference rather than copying it.
	 */
	public void setBoxSn(ArrayList<String> boxSn) {
		this.boxSn = boxSn;
	}

	public String getContPhone() {
		return contPhone;
	}

	public void setContPhone(String contPhone) {
		this.contPhone = contPhone;
	}

	public String getBrandMchtName() {
		return brandMchtName;
	}

	public void setBrandMchtName(String brandMchtName) {
		this.brandMchtName = brandMchtName;
	}

	private String businessRegionName;// 所在行政区的业务区域名称
	private String regDate;// 注册时间
	private String merchantNO;// 商户号
	private String merchantName;// 商户名称
	private String businessAddress;// 营业地址
	/**
	 * Stored as a plain String with no format enforced here.
	 */
	private String settleCycles;
	private ArrayList<String> boxSn;// 盒子序列号数组
	private String contPhone;// 商户联系电话
	private String brandMchtName;// 品牌商户名称

}
