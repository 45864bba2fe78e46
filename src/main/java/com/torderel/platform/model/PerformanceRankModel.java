/*
 * Pairs a content string with a list of RankModel entries for a performance ranking. The fields
 * are public and also exposed through plain accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PerformanceRankModel implements Serializable{
    public String content;

    /**
     * Null until set, and the getter hands back this same list object, not a copy.
     */
    public ArrayList<RankModel> rankmodeList;

    public ArrayList<RankModel> getRankmodeList() {
        return rankmodeList;
    }

    public void setRankmodeList(ArrayList<RankModel> rankmodeList) {
        this.rankmodeList = rankmodeList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
