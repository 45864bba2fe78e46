/*
 * Holds the detail shown for one partner: team id, name and title, leader name and phone, member
 * count, and the monthly performance and transaction goals with the amount done and the percent
 * done. Every value is a String, so no arithmetic, range or format is applied in this class. The
 * fields are public, so callers can go around the getters and setters, which only read and assign.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/** 
* 用于合伙人管理-合伙人详情的model
*/
public class PartnerModel implements Serializable {
	/**
	 * 团队id
	 */
	public String teamId;
	 /**
	  * 合伙人名称
	  */
	public String teamName;
	/**
	 * 职位
	 */
	public String teamTitle;
	/**
	 * 上级领导姓名
	 */
	public String leadeName;
	/**
	 * 上级领导手机号
	 */
	public String leaderPhone;
	/**
	 *合伙人团队人数
	 */
	public String memberNum;
	/**
	 * 每月业绩（目标）
	 */
	public String epTarget;
	/**
	 * 完成业绩（金额）
	 */
	public String epDone;
	/**
	 * 完成业绩（百分比）
	 */
	public String epPercent;
	/**
	 *每月交易目标（目标）
	 */
	public String turTarget;
	/**
	 * 完成交易目标（金额）
	 */
	public String turDone;
	/**
	 * 完成交易目标（百分比）
	 */
	public String turPercent;
	/**
	 * The fields are public, so these accessors and direct field access reach the same values,
	 * with no validation.
	 */
	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getTeamTitle() {
		return teamTitle;
	}
	public void setTeamTitle(String teamTitle) {
		this.teamTitle = teamTitle;
	}
	/**
	 * Accessor for the leader name field, named after the field leadeName as it stands.
	 */
	public String getLeadeName() {
		return leadeName;
	}
	public void setLeadeName(String leadeName) {
		this.leadeName = leadeName;
	}
	public String getLeaderPhone() {
		return leaderPhone;
	}
	public void setLeaderPhone(String leaderPhone) {
		this.leaderPhone = leaderPhone;
	}
	public String getMemberNum() {
		return memberNum;
	}
	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}
	public String getEpTarget() {
		return epTarget;
	}
	public void setEpTarget(String epTarget) {
		this.epTarget = epTarget;
	}
	public String getEpDone() {
		return epDone;
	}
	public void setEpDone(String epDone) {
		this.epDone = epDone;
	}
	/**
	 * The percent is kept as the text received; nothing here computes it from epDone and epTarget.
	 */
	public String getEpPercent() {
		return epPercent;
	}
	public void setEpPercent(String epPercent) {
		this.epPercent = epPercent;
	}
	public String getTurTarget() {
		return turTarget;
	}
	public void setTurTarget(String turTarget) {
		this.turTarget = turTarget;
	}
	public String getTurDone() {
		return turDone;
	}
	public void setTurDone(String turDone) {
		this.turDone = turDone;
	}
	/**
	 * Like epPercent, this is stored text and is not derived from turDone and turTarget.
	 */
	public String getTurPercent() {
		return turPercent;
	}
	public void setTurPercent(String turPercent) {
		this.turPercent = turPercent;
	}
}
