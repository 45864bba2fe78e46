/*
 * Holds one target-progress row: a label, whether a target is set, the finished and target counts,
 * and a percentage. Every field, including the flag and the numbers, is a String kept exactly as
 * set, so callers compare or parse them themselves; nothing here derives percent from the two
 * counts.
 */
package com.torderel.platform.network.model;

public class MyTeamTargetModel {
    private String targetName;//目标字眼
    /**
     * A String, not a boolean, so its true or false meaning depends on the values the server
     * sends.
     */
    private String isSettingTarget;//是否设置目标
    private String finishedCount;//完成量
    private String targetCount;//目标量
    private String percent;//百分比

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getIsSettingTarget() {
        return isSettingTarget;
    }

    public void setIsSettingTarget(String isSettingTarget) {
        this.isSettingTarget = isSettingTarget;
    }

    public String getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(String finishedCount) {
        this.finishedCount = finishedCount;
    }

    public String getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(String targetCount) {
        this.targetCount = targetCount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "MyTeamTargetModel{" +
                "targetName='" + targetName + '\'' +
                ", isSettingTarget='" + isSettingTarget + '\'' +
                ", finishedCount='" + finishedCount + '\'' +
                ", targetCount='" + targetCount + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }
}
