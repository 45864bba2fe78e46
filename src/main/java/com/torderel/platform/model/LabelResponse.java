/*
 * Stores a list of LabelModel entries together with a maximum selection count and the hint text
 * for that limit. The class only holds these values and enforces no limit on selections.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LabelResponse implements Serializable{

    private static final long serialVersionUID = -8910233471934929607L;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that type. Java
     * serialization of this object succeeds only if every LabelModel in the list is serializable.
     */
    private ArrayList<LabelModel> labelList;
    private int maxSelectedNum;
    private String maxSelectedHint;

    public ArrayList<LabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<LabelModel> labelList) {
        this.labelList = labelList;
    }

    public int getMaxSelectedNum() {
        return maxSelectedNum;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
    }

    public String getMaxSelectedHint() {
        return maxSelectedHint;
    }

    public void setMaxSelectedHint(String maxSelectedHint) {
        this.maxSelectedHint = maxSelectedHint;
    }

}
