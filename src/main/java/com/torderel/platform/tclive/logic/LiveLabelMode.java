/*
 * A serializable holder for a list of LiveLabel entries, accessed through a plain getter and
 * setter. The list is null until setData is called.
 */
package com.torderel.platform.tclive.logic;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveLabelMode implements Serializable {

    private static final long serialVersionUID = -2367761533828707047L;


    private ArrayList<LiveLabel> data;

    public ArrayList<LiveLabel> getData() {
        return data;
    }

    public void setData(ArrayList<LiveLabel> data) {
        this.data = data;
    }

}
