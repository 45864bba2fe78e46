/*
 * Carries the body of the sensitive check in MerchantSDKService: a string status that can be
 * matched with equals against isSensitive ("1"), and the word list sensword. toString prints both.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;

public class SensitiveModel implements Serializable {

    public static final String isSensitive = "1";

    private List<String> sensword;
    private String status;

    public List<String> getSensword() {
        return sensword;
    }

    public void setSensword(List<String> sensword) {
        this.sensword = sensword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SensitiveModel{" +
                "sensword=" + sensword +
                ", status='" + status + '\'' +
                '}';
    }
}
