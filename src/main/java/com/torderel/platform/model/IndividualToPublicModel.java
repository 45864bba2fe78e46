package com.torderel.platform.model;

import java.util.ArrayList;

/**
 * 服务端返回的数据
 */
public class IndividualToPublicModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<AuditResultModel> auditResult;
    private String bankAccout;
    private String bankCardImage;
    private String bankCode;
    private String bankName;
    private String bankRegionCode;
    private String bankRegionName;
    private int blPerpetualFlag;
    private String blValidDate;
    private String businessLicenseImage;
    private String businessLicenseNo;
    private String businessName;
    private String businessSite;
    private String corporateType;
    private String openPermitImage;
    private String remark;
    private String transAppImage;
    private String unionName;
    private String unionNo;

    public ArrayList<AuditResultModel> getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(ArrayList<AuditResultModel> auditResult) {
        this.auditResult = auditResult;
    }

    public String getBankAccout() {
        return bankAccout;
    }

    public void setBankAccout(String bankAccout) {
        this.bankAccout = bankAccout;
    }

    public String getBankCardImage() {
        return bankCardImage;
    }

    public void setBankCardImage(String bankCardImage) {
        this.bankCardImage = bankCardImage;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public String getBankRegionName() {
        return bankRegionName;
    }

    public void setBankRegionName(String bankRegionName) {
        this.bankRegionName = bankRegionName;
    }

    public int getBlPerpetualFlag() {
        return blPerpetualFlag;
    }

    public void setBlPerpetualFlag(int blPerpetualFlag) {
        this.blPerpetualFlag = blPerpetualFlag;
    }

    public String getBlValidDate() {
        return blValidDate;
    }

    public void setBlValidDate(String blValidDate) {
        this.blValidDate = blValidDate;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessSite() {
        return businessSite;
    }

    public void setBusinessSite(String businessSite) {
        this.businessSite = businessSite;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }

    public String getOpenPermitImage() {
        return openPermitImage;
    }

    public void setOpenPermitImage(String openPermitImage) {
        this.openPermitImage = openPermitImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTransAppImage() {
        return transAppImage;
    }

    public void setTransAppImage(String transAppImage) {
        this.transAppImage = transAppImage;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public void setUnionNo(String unionNo) {
        this.unionNo = unionNo;
    }
}
