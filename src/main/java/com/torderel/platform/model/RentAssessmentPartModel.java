/*
 * Holds one period's row in a terminal assessment: a check month, the amount for the check date,
 * an achieved code and a debit amount, all as strings. It is built either through the
 * four-argument constructor or from a Parcel. RentAssessmentDetailModel rebuilds its checkList
 * elements through this class's CREATOR, so the read and write order here decides whether list
 * elements come back intact.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RentAssessmentPartModel implements Parcelable {

    private String checkMonth;
    private String checkDateAmt;
    private String isAchieved;
    private String debitAmt;


    /**
     * Takes values in field order with no checks, and any argument may be null.
     */
    public RentAssessmentPartModel(String checkMonth, String checkDateAmt, String isAchieved, String debitAmt) {
        this.checkMonth = checkMonth;
        this.checkDateAmt = checkDateAmt;
        this.isAchieved = isAchieved;
        this.debitAmt = debitAmt;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; reordering one side alone
     * shifts every value into the wrong field.
     */
    protected RentAssessmentPartModel(Parcel in) {
        checkMonth = in.readString();
        checkDateAmt = in.readString();
        isAchieved = in.readString();
        debitAmt = in.readString();
    }

    /**
     * Used by createTypedArrayList in the detail model to rebuild each element.
     */
    public static final Creator<RentAssessmentPartModel> CREATOR = new Creator<RentAssessmentPartModel>() {
        @Override
        public RentAssessmentPartModel createFromParcel(Parcel in) {
            return new RentAssessmentPartModel(in);
        }

        @Override
        public RentAssessmentPartModel[] newArray(int size) {
            return new RentAssessmentPartModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkMonth);
        dest.writeString(checkDateAmt);
        dest.writeString(isAchieved);
        dest.writeString(debitAmt);
    }


    public String getCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(String checkMonth) {
        this.checkMonth = checkMonth;
    }

    public String getCheckDateAmt() {
        return checkDateAmt;
    }

    public void setCheckDateAmt(String checkDateAmt) {
        this.checkDateAmt = checkDateAmt;
    }

    public String getIsAchieved() {
        return isAchieved;
    }

    public void setIsAchieved(String isAchieved) {
        this.isAchieved = isAchieved;
    }

    public String getDebitAmt() {
        return debitAmt;
    }

    public void setDebitAmt(String debitAmt) {
        this.debitAmt = debitAmt;
    }

    @Override
    public String toString() {
        return "RentAssessmentPartModel{" +
                "checkMonth='" + checkMonth + '\'' +
                ", checkDateAmt='" + checkDateAmt + '\'' +
                ", isAchieved='" + isAchieved + '\'' +
                ", debitAmt='" + debitAmt + '\'' +
                '}';
    }
}
