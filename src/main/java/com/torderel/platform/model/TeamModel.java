/*
 * Serializable holder for one team's id, name, title, leader contact, member count and two groups
 * of target, done and percent figures, with a plain getter and setter per field. Every figure is
 * kept as a String exactly as supplied, so callers must parse it before doing arithmetic. Nothing
 * here derives a percent from its target and done values or checks that the three agree.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class TeamModel implements Serializable{

    private static final long serialVersionUID = -8522062337004077807L;

    private String teamId;
    private String teamName;
    private String teamTitle;
    private String leaderName;
    private String leaderPhone;
    /**
     * The ep and tur groups mirror each other: each has a target, a done value and a percent, and
     * each of the six is set independently through its own setter.
     */
    private String epTarget;
    private String epDone;
    private String epPercent;
    private String turTarget;
    private String turDone;
    private String turPercent;
    private String memberNum;//成员数

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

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

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone = leaderPhone;
    }

    /**
     * Returned as a String, so a count such as "12" needs parsing before use; it stays null until
     * setMemberNum is called.
     */
    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getEpTarget() {
        return epTarget;
    }

    public void setEpTarget(String epTarget) {
        this.epTarget = epTarget;
    }

    public String getEpDone() {
        return epDone;
    }

    public void setEpDone(String epDone) {
        this.epDone = epDone;
    }

    public String getEpPercent() {
        return epPercent;
    }

    public void setEpPercent(String epPercent) {
        this.epPercent = epPercent;
    }

    public String getTurTarget() {
        return turTarget;
    }

    public void setTurTarget(String turTarget) {
        this.turTarget = turTarget;
    }

    public String getTurDone() {
        return turDone;
    }

    public void setTurDone(String turDone) {
        this.turDone = turDone;
    }

    public String getTurPercent() {
        return turPercent;
    }

    public void setTurPercent(String turPercent) {
        this.turPercent = turPercent;
    }
}
