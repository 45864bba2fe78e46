package com.torderel.platform.network.model;

import com.torderel.platform.model.AuditMaterialModel;

import java.util.List;

/**
 * 商户列表的一页及总数
 */
public class MerchantListModel {

    private List<AuditMaterialModel> modelList;
    private int totalElements;

    public List<AuditMaterialModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<AuditMaterialModel> modelList) {
        this.modelList = modelList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
