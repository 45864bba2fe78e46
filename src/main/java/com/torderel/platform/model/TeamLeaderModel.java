/*
 * Serializable holder for one team's name, title, leader name and mobile number, with a plain
 * getter and setter per field and no logic or validation.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class TeamLeaderModel implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3536212837561324070L;

    private String teamName;
    private String teamTitle;
    private String teamLeaderName;
    private String mobile;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
