package com.torderel.platform.model;

import java.util.HashMap;
import java.util.List;

/**
 * 注册（申请成为合伙人）过程中逐步填写的资料：账号、身份、银行卡、照片
 */
public class RegistModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public String bankCardImg;
    public HashMap<String, String> netPictures = new HashMap<>();
    public String oprBeinvitedCode;
    public String password;
    public String phone;
    public HashMap<String, String> pictures = new HashMap<>();
    public String proxyId;
    public String smsToken;
    public String systemName;
    public String verify;
    private String actionImg;
    private String actionImg2;
    private String bankCardId;
    private String bankId;
    private String bankName;
    private String branchId;
    private String branchName;
    private String cardId;
    private String cardwhithManImg;
    private InvitePersonModel invitePersonModel;
    private String legalIdNegativeImg;
    private String legalIdPositiveImg;
    private String regionCode;
    private List<MistakeFieldModel> remark;
    private int systemType;
    private UserBankModel userBankModel = new UserBankModel();
    private String userName;
    private String uuIdRegister;
    private String regionName;

    public String getActionImg() {
        return actionImg;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionImg2() {
        return actionImg2;
    }

    public void setActionImg2(String actionImg2) {
        this.actionImg2 = actionImg2;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardwhithManImg() {
        return cardwhithManImg;
    }

    public void setCardwhithManImg(String cardwhithManImg) {
        this.cardwhithManImg = cardwhithManImg;
    }

    public InvitePersonModel getInvitePersonModel() {
        return invitePersonModel;
    }

    public void setInvitePersonModel(InvitePersonModel invitePersonModel) {
        this.invitePersonModel = invitePersonModel;
    }

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public void setLegalIdNegativeImg(String legalIdNegativeImg) {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public void setLegalIdPositiveImg(String legalIdPositiveImg) {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    public String getOprBeinvitedCode() {
        return oprBeinvitedCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public HashMap<String,String> getPictures() {
        return pictures;
    }

    public void setPictures(HashMap<String,String> pictures) {
        this.pictures = pictures;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public List<MistakeFieldModel> getRemark() {
        return remark;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public UserBankModel getUserBankModel() {
        return userBankModel;
    }

    public void setUserBankModel(UserBankModel userBankModel) {
        this.userBankModel = userBankModel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuIdRegister() {
        return uuIdRegister;
    }

    public void setUuIdRegister(String uuIdRegister) {
        this.uuIdRegister = uuIdRegister;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }
}
