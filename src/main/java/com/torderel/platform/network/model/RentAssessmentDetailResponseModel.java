package com.torderel.platform.network.model;

import com.torderel.platform.model.RentAssessmentDetailModel;

import java.io.Serializable;

/**
 * 租机考核记录分页结果
 */
public class RentAssessmentDetailResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private long total;
    private RentAssessmentDetailModel[] list;

    public long getTotal() {
        return total;
    }

    public RentAssessmentDetailModel[] getList() {
        return list;
    }
}
