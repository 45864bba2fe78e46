package com.torderel.platform.tclive.logic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播列表的一页
 */
public class LiveInfoMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<LiveInfo> data;

    public ArrayList<LiveInfo> getData() {
        return data;
    }

    public void setData(ArrayList<LiveInfo> data) {
        this.data = data;
    }
}
