package com.torderel.platform.model;

import java.util.ArrayList;

/**
 * 审核中/已提交的商户资料（列表和详情），在 MaterialModel 之上多了提交与审核信息
 */
public class AuditMaterialModel extends MaterialModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<HaodaModel> boxSnList;
    private String creditAmount;
    private String merchantNo;
    private String modifyTime;
    private String valid;
    private String submitTime;

    public ArrayList<HaodaModel> getBoxSnList() {
        return boxSnList;
    }

    public void setBoxSnList(ArrayList<HaodaModel> boxSnList) {
        this.boxSnList = boxSnList;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
