package com.torderel.platform.model;

import java.util.List;

/**
 * 服务端返回的数据
 */
public class AuditInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String actionModel;
    private List<MistakeFieldModel> auditResult;
    private int authType;
    private String bankBranchId;
    private String bankBranchName;
    private String bankCardId;
    private String bankId;
    private String bankModel;
    private String bankName;
    private String cardId;
    private String idCardNoModel;
    private ImagesModel images;
    private String leaveBankMobile;
    private String regionCode;
    private String remark;
    private String userName;

    public String getActionModel() {
        return actionModel;
    }

    public void setActionModel(String actionModel) {
        this.actionModel = actionModel;
    }

    public List<MistakeFieldModel> getAuditResult() {
        return auditResult;
    }

    public int getAuthType() {
        return authType;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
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

    public String getBankModel() {
        return bankModel;
    }

    public void setBankModel(String bankModel) {
        this.bankModel = bankModel;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getIdCardNoModel() {
        return idCardNoModel;
    }

    public void setIdCardNoModel(String idCardNoModel) {
        this.idCardNoModel = idCardNoModel;
    }

    public ImagesModel getImages() {
        return images;
    }

    public String getLeaveBankMobile() {
        return leaveBankMobile;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }
}
