package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片在全景图上的位置
 */
public class PointModel implements Parcelable {

    private int x;
    private int y;

    public PointModel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    protected PointModel(Parcel in) {
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointModel> CREATOR = new Creator<PointModel>() {
        @Override
        public PointModel createFromParcel(Parcel in) {
            return new PointModel(in);
        }

        @Override
        public PointModel[] newArray(int size) {
            return new PointModel[size];
        }
    };
}
