/*
 * Holds four rate and cycle values and can cross Android component boundaries as a Parcelable or
 * go through Java serialization.
 */
package com.torderel.openmerchantsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PayRateBySnModel implements Parcelable,Serializable {

    private String rateName;
    private String rateId;
    private int cyclesID;
    private String cycleName;

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public int getCyclesID() {
        return cyclesID;
    }

    public void setCyclesID(int cyclesID) {
        this.cyclesID = cyclesID;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; reordering or
        // adding a field on only one side shifts every later value, e.g. rateId would be read into
        // rateName.
        dest.writeString(this.rateName);
        dest.writeString(this.rateId);
        dest.writeInt(this.cyclesID);
        dest.writeString(this.cycleName);
    }

    /**
     * This constructor must be declared explicitly, because declaring the Parcel constructor
     * removes Java's implicit no-argument constructor.
     */
    public PayRateBySnModel() {
    }

    protected PayRateBySnModel(Parcel in) {
        this.rateName = in.readString();
        this.rateId = in.readString();
        this.cyclesID = in.readInt();
        this.cycleName = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<PayRateBySnModel> CREATOR = new Parcelable.Creator<PayRateBySnModel>() {
        @Override
        public PayRateBySnModel createFromParcel(Parcel source) {
            return new PayRateBySnModel(source);
        }

        @Override
        public PayRateBySnModel[] newArray(int size) {
            return new PayRateBySnModel[size];
        }
    };
}
