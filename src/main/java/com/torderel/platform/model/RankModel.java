/*
 * Holds one staff member's ranking row, a cumulative transaction amount and merchant count for a
 * month, as a Serializable bean. It is filled either from a JSONObject through the JSONObject
 * constructor or field by field through setters on the no-arg instance. regionName is the only
 * field the JSON constructor never reads, so it stays null there until setRegionName is called.
 */
package com.torderel.platform.model;

import com.torderel.platform.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RankModel implements Serializable {

	private static final long serialVersionUID = -7125390986805689070L;

	private String realName;// 员工姓名
	private String proxyAreaId;// 代理区域ID
	private String regionName; // 区域名称

	private double sumAmount;// 累计交易量
	private long marketStaffId;// 市场员工ID
	private String tranDate;// 统计交易量的月份
	private long merchant;// 累计拓展商户量

	public RankModel() {

	}

	/**
	 * Copies six values by their exact key names via JsonUtil: sumAmount as a double,
	 * marketStaffId and merchant as longs, the rest as strings.
	 */
	public RankModel(JSONObject o) {
		this.realName = JsonUtil.getString(o, "realName");
		this.proxyAreaId = JsonUtil.getString(o, "proxyAreaId");
		this.sumAmount = JsonUtil.getDouble(o, "sumAmount");
		this.marketStaffId = JsonUtil.getLong(o, "marketStaffId");
		this.tranDate = JsonUtil.getString(o, "tranDate");
		this.merchant = JsonUtil.getLong(o, "merchant");
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getProxyAreaId() {
		return proxyAreaId;
	}

	public void setProxyAreaId(String proxyAreaId) {
		this.proxyAreaId = proxyAreaId;
	}

	public double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public long getMarketStaffId() {
		return marketStaffId;
	}

	public void setMarketStaffId(long marketStaffId) {
		this.marketStaffId = marketStaffId;
	}

	public String getTranDate() {
		return tranDate;
	}

	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}

	public long getMerchant() {
		return merchant;
	}

	public void setMerchant(long merchant) {
		this.merchant = merchant;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	@Override
	public String toString() {
		// Labels merchant as merchantCNT in the output, so log searches should use that label.
		return "RankModel [realName=" + realName + ", proxyAreaId="
				+ proxyAreaId + ", sumAmount=" + sumAmount + ", marketStaffId="
				+ marketStaffId + ", tranDate=" + tranDate + ", merchantCNT="
				+ merchant + ", regionName=" + regionName + "]";
	}

}
