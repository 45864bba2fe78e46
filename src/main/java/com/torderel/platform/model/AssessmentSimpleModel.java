package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租机考核记录列表里的一项
 */
public class AssessmentSimpleModel implements Parcelable {

    /** 机具 SN */
    private String snCode;
    /** 扣款金额 */
    private String debitAmt;

    protected AssessmentSimpleModel(Parcel in) {
        snCode = in.readString();
        debitAmt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snCode);
        dest.writeString(debitAmt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessmentSimpleModel> CREATOR = new Creator<AssessmentSimpleModel>() {
        @Override
        public AssessmentSimpleModel createFromParcel(Parcel in) {
            return new AssessmentSimpleModel(in);
        }

        @Override
        public AssessmentSimpleModel[] newArray(int size) {
            return new AssessmentSimpleModel[size];
        }
    };

    public String getSnCode() {
        return snCode;
    }

    public String getDebitAmt() {
        return debitAmt;
    }
}
