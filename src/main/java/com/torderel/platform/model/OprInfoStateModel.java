/*
 * Holds the merchant-information state reply, with a first-level serviceState, a second-level
 * oprState and a flag for whether to show the bind-phone prompt, all kept as strings. The
 * OPRINFOSTATE_ constants give the string codes for these states, from "0" to "14". The class
 * itself never compares or checks the state values; any string can be stored.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 商户信息状态返回的service_state
 * 
 */
public class OprInfoStateModel implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable after the class changes compatibly.
	 */
	public static final long serialVersionUID = 5767333606922885521L;
	/**
	 * 1.7状态
	 * 
	 */
	public static final String OPRINFOSTATE_NORMAL = "0";
	/**
	 * 未活体
	 */
	public static final String OPRINFOSTATE_NO_LIVENESS = "1";
	/**
	 * 审核中
	 */
	public static final String OPRINFOSTATE_AUDIT_ING = "2";
	/**
	 * 审核拒绝
	 */
	public static final String OPRINFOSTATE_AUDIT_REJECT = "3";
	/**
	 * 多K代理范围为空
	 */
	public static final String OPRINFOSTATE_AGENTSCOPE = "4";
	/**
	 * 默认开通1.7后的情形，且用户多卡
	 */
	public static final String OPRINFOSTATE_ADD_BANKCARD = "5";
	/**
	 * 1.7升级2.0
	 */
	public static final String OPRINFOSTATE_1_CHANGE_2 = "6";
	/**
	 * 二维码费率渠道订正前商户
	 */
	public static final String OPRINFOSTATE_R2 = "7";
	/**
	 * 商户信息重填
	 */
	public static final String OPRINFOSTATE_RENEW = "9";
	/**
	 * 商生审核中
	 */
	public static final String OPRINFOSTATE_BUSSI_AUDIT_ING = "10";

	/**
	 * 商生审核拒绝
	 */
	public static final String OPRINFOSTATE_BUSSI_AUDIT_REJECT = "11";
	// 重新填写认证资料
	public static final String OPRINFOSTATE_BUSSI_NO_AUDIT = "12";
	/**
	 * 入网协议升级
	 */
	public static final String OPRINFOSTATE_AGREEMENT_OLD = "13";
	/**
	 * 商生审核通过
	 */
	public static final String OPRINFOSTATE_BUSSI_PASS = "14";

	/**
	 * 一级状态
	 */
	private String serviceState;
	/**
	 * 二级状态
	 */
	private String oprState;

	/**
	 * 是否绑定手机弹框标识
	 * */
	private String firstAlertFlag;

	/**
	 * @return serviceState
	 */
	public String getServiceState() {
		// Returns whatever was stored, with no check that it matches one of the OPRINFOSTATE_
		// codes.
		return serviceState;
	}

	/**
	 * @param serviceState
	 *            要设置的 serviceState
	 */
	public void setServiceState(String serviceState) {
		this.serviceState = serviceState;
	}

	/**
	 * @return oprState
	 */
	public String getOprState() {
		return oprState;
	}

	/**
	 * @param oprState
	 *            要设置的 oprState
	 */
	public void setOprState(String oprState) {
		this.oprState = oprState;
	}

	/**
	 * @return firstAlertFlag
	 */
	public String getFirstAlertFlag() {
		return firstAlertFlag;
	}

	/**
	 * @param firstAlertFlag
	 *            要设置的 firstAlertFlag
	 */
	public void setFirstAlertFlag(String firstAlertFlag) {
		this.firstAlertFlag = firstAlertFlag;
	}

	/**
	 * Quotes each value. A null field prints as 'null' inside the quotes, so it cannot be told
	 * apart from the literal text "null".
	 */
	@Override
	public String toString() {
		return "OprInfoStateModel{" + "serviceState='" + serviceState + '\''
				+ ", oprState='" + oprState + '\'' + ", firstAlertFlag='"
				+ firstAlertFlag + '\'' + '}';
	}
}
