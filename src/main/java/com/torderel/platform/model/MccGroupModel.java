/*
 * Pairs an int userSource with a list of MccInfoModel entries. Both are stored and returned as
 * given, so the list is null until it is set, and callers share the same ArrayList instance.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MccGroupModel implements Serializable{
    private static final long serialVersionUID = 2086715801252994310L;
    private int userSource;
    private ArrayList<MccInfoModel> dataList;
    
    public int getUserSource() {
		return userSource;
	}
	public void setUserSource(int userSource) {
		this.userSource = userSource;
	}

    public ArrayList<MccInfoModel> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MccInfoModel> dataList) {
        this.dataList = dataList;
    }
}
