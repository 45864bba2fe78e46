/*
 * Carries a merchant list as two lists of AuditMaterialModel, one for merchants awaiting or past
 * audit and one for those sent back, each with its own total. Gson fills it through the
 * @SerializedName keys, so the JSON names auditingAndAuditedList and auditingAndAuditedTotal land
 * in the shorter fields auditList and auditTotal.
 */
package com.torderel.platform.network.model;

import com.google.gson.annotations.SerializedName;
import com.torderel.platform.model.AuditMaterialModel;

import java.util.List;

public class FirstMerchantListModel {
    //需要审核和已审核
    @SerializedName("auditingAndAuditedList")
    private List<AuditMaterialModel> auditList;
    @SerializedName("rejectList")
    private List<AuditMaterialModel> rejectList;
    //打回修改的商户总数
    @SerializedName("rejectTotal")
    private int rejectTotal;
    //需要审核和已审核的总数
    @SerializedName("auditingAndAuditedTotal")
    private int auditTotal;

    public List<AuditMaterialModel> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditMaterialModel> auditList) {
        this.auditList = auditList;
    }

    public List<AuditMaterialModel> getRejectList() {
        return rejectList;
    }

    public void setRejectList(List<AuditMaterialModel> rejectList) {
        this.rejectList = rejectList;
    }

    /**
     * Nothing here ties a total to its list's size; each total is just the number the response
     * carries.
     */
    public int getRejectTotal() {
        return rejectTotal;
    }

    public void setRejectTotal(int rejectTotal) {
        this.rejectTotal = rejectTotal;
    }

    public int getAuditTotal() {
        return auditTotal;
    }

    public void setAuditTotal(int auditTotal) {
        this.auditTotal = auditTotal;
    }
}
