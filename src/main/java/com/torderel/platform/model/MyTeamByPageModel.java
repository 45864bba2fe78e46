/*
 * Holds a team listing with the leader's name, member count and total page count as Strings, plus
 * a list of TeamMemberModel entries. It repeats a subset of MyTeamModel's fields without extending
 * that class.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class MyTeamByPageModel implements Serializable {

    private static final long serialVersionUID = 3149063748844936006L;
    private String teamLeaderName; //团队长名字
    private String teamMemebersCount; //团队锁包数量

    /**
     * The page count is kept as text, so it must be parsed before use as a number.
     * Integer.parseInt throws NumberFormatException on an empty or null value.
     */
    private String teamTotalPages;//页数

    private List<TeamMemberModel> teamMemebers;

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

    public List<TeamMemberModel> getTeamMemebers() {
        return teamMemebers;
    }

    public void setTeamMemebers(List<TeamMemberModel> teamMemebers) {
        this.teamMemebers = teamMemebers;
    }
}
