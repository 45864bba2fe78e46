/*
 * Describes a system user of an agent account: name, agent id, admin flag, mobile number and
 * ID-card number, read from JSON by Gson. Two derived getters return masked forms of the mobile
 * and ID-card number for display, or "无" when the value is missing.
 */
package com.torderel.platform.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torderel.platform.util.StringUtils;

import java.io.Serializable;

/**
 * 系统用户
 */
public class SystemUserModel implements Serializable {

    private static final long serialVersionUID = 2737339135372519997L;
    /**
     * 系统用户名称
     */
    private String userName;
    /**
     * 代理商ID
     */
    private int proxyId;
    /**
     * 代理商主用户标志
     */
    private String proxyAdminFlag;
    /**
     * 系统用户手机号
     */
    private String mobile;
    /**
     * 系统用户身份证号
     */
    @SerializedName("cardId")
    private String idCard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProxyId() {
        return proxyId;
    }

    public void setProxyId(int proxyId) {
        this.proxyId = proxyId;
    }

    public String getProxyAdminFlag() {
        return proxyAdminFlag;
    }

    public void setProxyAdminFlag(String proxyAdminFlag) {
        this.proxyAdminFlag = proxyAdminFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Filled from the JSON key cardId because of the SerializedName annotation, not from a key
     * named idCard.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * 掩码身份证号
     */
    public String getMaskIdCard() {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives the placeholder, and
        // StringUtils.maskIdCard only ever sees a non-empty string.
        return TextUtils.isEmpty(idCard) ? "无" : StringUtils.maskIdCard(idCard);
    }

    /**
     * 掩码手机号
     */
    public String getMaskMobile() {
        // Follows the same rule as the ID card: null or empty gives the placeholder, otherwise
        // StringUtils.maskMobile formats the number.
        return TextUtils.isEmpty(mobile) ? "无" : StringUtils.maskMobile(mobile);
    }

    @Override
    public String toString() {
        // Prints mobile and idCard as stored, not in the masked forms the getMask methods return.
        return "SystemUserModel{" +
                "userName='" + userName + '\'' +
                ", proxyId=" + proxyId +
                ", proxyAdminFlag='" + proxyAdminFlag + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idCard='" + idCard + '\'' +
                '}';
    }
}
