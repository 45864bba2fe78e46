package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class UserBankModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bankCardId;
    private String bankId;
    private String bankName;
    private String branchId;
    private String branchName;
    private DetailAreaModel detailAreaModel;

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

    public DetailAreaModel getDetailAreaModel() {
        return detailAreaModel;
    }

    public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
        this.detailAreaModel = detailAreaModel;
    }
}
