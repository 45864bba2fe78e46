/*
 * Holds a bank card number, the bank and branch names and ids, and three string switches for the
 * redesigned bank, ID-card and next-step modules. Every accessor overrides one from AuditInfoModel
 * and reads or writes a field declared here. Code that holds an AuditInfoModel reference therefore
 * reaches this class's storage rather than the parent's. All values are plain strings, passed
 * through without checks.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class Regist2BackModel extends AuditInfoModel implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1842020932616550395L;
    private String bankCardId;//银行卡
    private String bankName;//开户银行名
    private String bankId;//开户银行
    private String bankBranchId;// 开户行ID
    private String bankBranchName;// 开户行
    private String bankModel;//银行模块改版0：显示银行卡下一个页面内容
    private String idCardNoModel;//身份证模块改版0：显示姓名下一个页面内容
    private String actionModel;//唯一下一步模块改版0：不做任何处理

    /**
     * Both the getter and the setter are overridden so that reads and writes hit the same field;
     * overriding only one could split a value between this class and AuditInfoModel.
     */
    @Override
    public String getBankCardId() {
        return bankCardId;
    }

    @Override
    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String getBankId() {
        return bankId;
    }

    @Override
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    @Override
    public String getBankBranchId() {
        return bankBranchId;
    }

    @Override
    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    @Override
    public String getBankBranchName() {
        return bankBranchName;
    }

    @Override
    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    @Override
    public String getActionModel() {
        return actionModel;
    }

    @Override
    public void setActionModel(String actionModel) {
        this.actionModel = actionModel;
    }

    @Override
    public String getIdCardNoModel() {
        return idCardNoModel;
    }

    @Override
    public void setIdCardNoModel(String idCardNoModel) {
        this.idCardNoModel = idCardNoModel;
    }

    @Override
    public String getBankModel() {
        return bankModel;
    }

    @Override
    public void setBankModel(String bankModel) {
        this.bankModel = bankModel;
    }

    @Override
    public String toString() {
        // Prints only the fields declared here, not those inherited from AuditInfoModel.
        return "Regist2BackModel{" +
                "bankCardId='" + bankCardId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankBranchId='" + bankBranchId + '\'' +
                ", bankBranchName='" + bankBranchName + '\'' +
                ", bankModel='" + bankModel + '\'' +
                ", idCardNoModel='" + idCardNoModel + '\'' +
                ", actionModel='" + actionModel + '\'' +
                '}';
    }
}
