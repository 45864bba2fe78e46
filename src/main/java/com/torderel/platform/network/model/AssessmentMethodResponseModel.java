package com.torderel.platform.network.model;

import com.torderel.platform.model.AssessmentMethod;

import java.io.Serializable;

/**
 * 考核方式列表及说明
 */
public class AssessmentMethodResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String remark;
    private AssessmentMethod[] methodList;

    public String getRemark() {
        return remark;
    }

    public AssessmentMethod[] getMethodList() {
        return methodList;
    }
}
