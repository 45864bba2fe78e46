/*
 * Describes one rented terminal's assessment: its serial code, assessment method, terminal and
 * display status, the dates and amounts for monthly or quarterly assessment, the agent and
 * merchant names, and a list of RentAssessmentPartModel rows. Status values are string codes, and
 * the public constants name them, so callers compare with equals instead of parsing numbers. The
 * object moves between Android components as a Parcelable. writeToParcel writes seventeen strings
 * and then the typed list, and the Parcel constructor reads them back in exactly that order. Both
 * sides must keep that order, which differs from the field declaration order.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RentAssessmentDetailModel implements Parcelable {

    /**
     * Codes for isCheckSelf; compare them with equals, since the field is a String that may be
     * null.
     */
    public static final String IS_CHECK_SELF_YES = "1";
    public static final String IS_CHECK_SELF_NO = "0";

    public static final String FLAG_NOT_CHOOSEABLE = "0";
    public static final String FLAG_IS_CHOOSEABLE = "1";

    public static final String FLAG_NOT_ACHIEVED = "0";
    public static final String FLAG_IS_ACHIEVED = "1";
    //终端状态
    public static final String TERMINAL_STATUS_NEVER_BIND = "0";//从未绑定
    public static final String TERMINAL_STATUS_EXAMINING = "1";//考核中
    public static final String TERMINAL_STATUS_PAUSE = "2";//暂停中
    public static final String TERMINAL_STATUS_EXAMINED = "3";//已考核

    //未推送 0 推送中 1
    public static final String SHOW_STATUS_NOSTART = "0";
    public static final String SHOW_STATUS_NOCHANGE = "1";
    //"考核中, 暂停中, 记录完毕"
    public static final String SHOW_STATUS_STOPPING = "2";
    public static final String SHOW_STATUS_RECORDEND = "3";

    /**
     * Codes 4 and 5 continue the same SHOW_STATUS sequence as 0 to 3, so a single string selects
     * among all six.
     */
    public static final String SHOW_STATUS_NOACHIEVED = "4";
    public static final String SHOW_STATUS_ACHIEVED = "5";
    //考核方式
    public static final String ACCESS_MODE_MONTHLY = "1";//月度考核
    public static final String ACCESS_MODE_QUARTER = "2";//季度考核
    public static final String ACCESS_MODE_NONE = "3";//无考核

    /**
     * Compared as text against the FLAG_*_ACHIEVED codes; null until it is set or read from a
     * parcel.
     */
    private String isAchieved;
    //考核状态
    private String showStatus;
    //snCode是否支持搜索
    private String chooseAble;
    private String snCode;
    //1月度考核 2季度考核 3未开启考核
    private String assessmentMethod;
    //终端状态
    private String termStatus;

    /**
     * 月度考核时的参数
     */
    //考核日期
    private String checkDate;
    //考核开始日期
    private String startDate;
    //考核结束日期
    private String endDate;
    //总考核月数
    private String sumCheckMonth;
    //有偿解绑次数
    private String unbindNum;
    //距离偿还租金
    private String debitSum;
    //考核日金额
    private String checkDateAmt;

    /**
     * 季度考核时的参数
     */
    //本季度考核发放时间
    private String sendOutTime;

    //平台代理商名称
    private String username;
    private String mchtName;

    // 是否是待审核的终端: 0不是 1是('待审核')
    private String isCheckSelf;

    /**
     * Parceled as a typed list of RentAssessmentPartModel: a null list is written as a negative
     * length and read back as null, while an empty list comes back empty.
     */
    private List<RentAssessmentPartModel> checkList;

    /**
     * Reads fields in the exact order writeToParcel writes them; a new field's read and write must
     * go in at the same position in both, or every later value shifts into the wrong field.
     */
    protected RentAssessmentDetailModel(Parcel in) {
        isAchieved = in.readString();
        snCode = in.readString();
        assessmentMethod = in.readString();
        termStatus = in.readString();
        checkDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        sumCheckMonth = in.readString();
        unbindNum = in.readString();
        debitSum = in.readString();
        checkDateAmt = in.readString();
        sendOutTime = in.readString();
        chooseAble = in.readString();
        username = in.readString();
        mchtName = in.readString();
        isCheckSelf = in.readString();
        showStatus = in.readString();
        // Uses the part model's CREATOR to rebuild each element, so that class's read order must
        // also match its own writeToParcel.
        checkList = in.createTypedArrayList(RentAssessmentPartModel.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named as it is.
     */
    public static final Creator<RentAssessmentDetailModel> CREATOR = new Creator<RentAssessmentDetailModel>() {
        @Override
        public RentAssessmentDetailModel createFromParcel(Parcel in) {
            return new RentAssessmentDetailModel(in);
        }

        @Override
        public RentAssessmentDetailModel[] newArray(int size) {
            // Returns an array of nulls, sized for the caller to fill.
            return new RentAssessmentDetailModel[size];
        }
    };

    public String getIsAchieved() {
        return isAchieved;
    }

    public void setIsAchieved(String isAchieved) {
        this.isAchieved = isAchieved;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getAssessmentMethod() {
        return assessmentMethod;
    }

    public void setAssessmentMethod(String assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    public String getTermStatus() {
        return termStatus;
    }

    public void setTermStatus(String termStatus) {
        this.termStatus = termStatus;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSumCheckMonth() {
        return sumCheckMonth;
    }

    public void setSumCheckMonth(String sumCheckMonth) {
        this.sumCheckMonth = sumCheckMonth;
    }

    public String getUnbindNum() {
        return unbindNum;
    }

    public void setUnbindNum(String unbindNum) {
        this.unbindNum = unbindNum;
    }

    public String getDebitSum() {
        return debitSum;
    }

    public void setDebitSum(String debitSum) {
        this.debitSum = debitSum;
    }

    public String getCheckDateAmt() {
        return checkDateAmt;
    }

    public void setCheckDateAmt(String checkDateAmt) {
        this.checkDateAmt = checkDateAmt;
    }

    public String getSendOutTime() {
        return sendOutTime;
    }

    public void setSendOutTime(String sendOutTime) {
        this.sendOutTime = sendOutTime;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMchtName() {
        return mchtName;
    }

    public void setMchtName(String mchtName) {
        this.mchtName = mchtName;
    }

    public String getIsCheckSelf() {
        return isCheckSelf;
    }

    public void setIsCheckSelf(String isCheckSelf) {
        this.isCheckSelf = isCheckSelf;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this model.
     */
    public List<RentAssessmentPartModel> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<RentAssessmentPartModel> checkList) {
        this.checkList = checkList;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; showStatus is declared second
        // but written seventeenth, so the declaration order is no guide.
        dest.writeString(isAchieved);
        dest.writeString(snCode);
        dest.writeString(assessmentMethod);
        dest.writeString(termStatus);
        dest.writeString(checkDate);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(sumCheckMonth);
        dest.writeString(unbindNum);
        dest.writeString(debitSum);
        dest.writeString(checkDateAmt);
        dest.writeString(sendOutTime);
        dest.writeString(chooseAble);
        dest.writeString(username);
        dest.writeString(mchtName);
        dest.writeString(isCheckSelf);
        dest.writeString(showStatus);
        // Writes a length prefix, then each element through RentAssessmentPartModel.writeToParcel.
        dest.writeTypedList(checkList);
    }

    @Override
    public String toString() {
        // checkList is printed through List.toString, which calls each part's toString, so the
        // text grows with the list.
        return "RentAssessmentDetailModel{" +
                "isAchieved='" + isAchieved + '\'' +
                ", snCode='" + snCode + '\'' +
                ", assessmentMethod='" + assessmentMethod + '\'' +
                ", termStatus='" + termStatus + '\'' +
                ", checkDate='" + checkDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", sumCheckMonth='" + sumCheckMonth + '\'' +
                ", unbindNum='" + unbindNum + '\'' +
                ", debitSum='" + debitSum + '\'' +
                ", checkDateAmt='" + checkDateAmt + '\'' +
                ", sendOutTime='" + sendOutTime + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                ", username='" + username + '\'' +
                ", mchtName='" + mchtName + '\'' +
                ", isCheckSelf='" + isCheckSelf + '\'' +
                ", showStatus='" + showStatus + '\'' +
                ", checkList=" + checkList +
                '}';
    }

}
