package com.torderel.platform.model;

/**
 * 当月目标完成情况实体类 目标： private String target; 完成率： private String tarpent;
 * private String pent;
 *
 */
public class PreMonthModle {
	/**
	 * All three values are kept as Strings exactly as set; no parsing or range checks happen here.
	 */
	private String target;
	private String tarpent;
	private String pent;

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarpent() {
		return tarpent;
	}

	public void setTarpent(String tarpent) {
		this.tarpent = tarpent;
	}

	public String getPent() {
		return pent;
	}

	public void setPent(String pent) {
		this.pent = pent;
	}

}
