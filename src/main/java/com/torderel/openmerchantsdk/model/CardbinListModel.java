/*
 * Holds a card-bin list together with its version string, as a serializable holder with plain
 * accessors.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 卡bin集合model
 */
public class CardbinListModel implements Serializable {
    private String version;//卡bin版本号
    private List<CardbinModel> binList;//卡bin model集合

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<CardbinModel> getBinList() {
        return binList;
    }

    public void setBinList(List<CardbinModel> binList) {
        this.binList = binList;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
