// Stand-in for SenseTime's IDCard result: the side and the fields read off an ID card (here: typed on
// the stand-in scan screen).
package com.sensetime.idcard;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCard implements Parcelable {

    public enum Side {
        FRONT, BACK
    }

    private final Side side;
    private final String strName;
    private final String strSex;
    private final String strDate;
    private final String strAddress;
    private final String strID;
    private final String strValidity;

    public IDCard(Side side, String strName, String strSex, String strDate, String strAddress, String strID,
                  String strValidity) {
        this.side = side;
        this.strName = strName;
        this.strSex = strSex;
        this.strDate = strDate;
        this.strAddress = strAddress;
        this.strID = strID;
        this.strValidity = strValidity;
    }

    public Side getSide() {
        return side;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrSex() {
        return strSex;
    }

    /** The birth date as printed. */
    public String getStrDate() {
        return strDate;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getStrID() {
        return strID;
    }

    public String getStrValidity() {
        return strValidity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(side.name());
        dest.writeString(strName);
        dest.writeString(strSex);
        dest.writeString(strDate);
        dest.writeString(strAddress);
        dest.writeString(strID);
        dest.writeString(strValidity);
    }

    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            return new IDCard(Side.valueOf(in.readString()), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };
}
