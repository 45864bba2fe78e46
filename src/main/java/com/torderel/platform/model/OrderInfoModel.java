/*
 * Carries the pay info string for an order on top of BaseModel, and can be serialized with Java
 * serialization.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * <p>Title:订单参数对象</p>
 */
public class OrderInfoModel extends BaseModel implements Serializable {

	private static final long serialVersionUID = -5953648468997170525L;
	/**
	 * 支付信息
	 */
	private String payInfo;

	/**
	 * Exposes the fixed serialization id through a static getter.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
