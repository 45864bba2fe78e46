/*
 * Holds a team summary: name, title, leader name, member count, a target flag, the target and the
 * page count, all as Strings, plus a list of TeamMemberModel entries. Fields are stored and
 * returned as given. The list getter hands back the same List instance, so changes made by a
 * caller show up in this object.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class MyTeamModel implements Serializable{

    private static final long serialVersionUID = -650207398688866717L;
    private String teamName; //团队名字
    private String teamTitle; //职位
    private String teamLeaderName; //团队长名字
    private String teamMemebersCount; //团队锁包数量
    /**
     * This flag is a String, not a boolean, so checks on it compare text. Nothing here defines
     * which values mean that a target is set.
     */
    private String isSettingTarget; //是否设定目标
    private String teamTarget; //团队目标
    private String teamTotalPages;//页数

    /**
     * Null until setTeamMemebers is called, so code that iterates the list must handle the null
     * case.
     */
    private List<TeamMemberModel> teamMemebers;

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

    public String getTeamMemebersCount() {
        return teamMemebersCount;
    }

    public void setTeamMemebersCount(String teamMemebersCount) {
        this.teamMemebersCount = teamMemebersCount;
    }

    public String getTeamTotalPages() {
        return teamTotalPages;
    }

    public void setTeamTotalPages(String teamTotalPages) {
        this.teamTotalPages = teamTotalPages;
    }

    public String getIsSettingTarget() {
        return isSettingTarget;
    }

    public void setIsSettingTarget(String isSettingTarget) {
        this.isSettingTarget = isSettingTarget;
    }

    public String getTeamTarget() {
        return teamTarget;
    }

    public void setTeamTarget(String teamTarget) {
        this.teamTarget = teamTarget;
    }

    public List<TeamMemberModel> getTeamMemebers() {
        return teamMemebers;
    }

    public void setTeamMemebers(List<TeamMemberModel> teamMemebers) {
        this.teamMemebers = teamMemebers;
    }
}
