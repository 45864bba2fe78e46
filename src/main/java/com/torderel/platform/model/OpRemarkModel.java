package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商机的一条备注
 */
public class OpRemarkModel implements Parcelable {

    private String id;
    private String remark;
    private String createTime;

    protected OpRemarkModel(Parcel in) {
        id = in.readString();
        remark = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(remark);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpRemarkModel> CREATOR = new Creator<OpRemarkModel>() {
        @Override
        public OpRemarkModel createFromParcel(Parcel in) {
            return new OpRemarkModel(in);
        }

        @Override
        public OpRemarkModel[] newArray(int size) {
            return new OpRemarkModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
