/*
 * Carries the data of a living-identity check between Android components: mobile, usernm, certseq,
 * a key field, ptyacct, ptycd, a test flag, a double score and an image path. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order and types. Android rebuilds instances from a Parcel through CREATOR.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LivingIdentityModel implements Parcelable {
    private String mobile;
    private String usernm;
    private String certseq;
    /**
     * Gson reads and writes this field under the JSON key sessionKey. Renaming the Java field
     * leaves the JSON key unchanged.
     */
    @SerializedName("sessionKey")
    private String encrykey;
    private String ptyacct;
    private String ptycd;
    /**
     * This boolean is sent through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isTest;
    private double scores;
    private String imagePath;

    public LivingIdentityModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: six strings, one byte, one double,
     * then one string. Changing the order on only one side shifts every later read, so fields come
     * back with the wrong values.
     */
    protected LivingIdentityModel(Parcel in) {
        mobile = in.readString();
        usernm = in.readString();
        certseq = in.readString();
        encrykey = in.readString();
        ptyacct = in.readString();
        ptycd = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        isTest = in.readByte() != 0;
        scores = in.readDouble();
        imagePath = in.readString();
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR, which recreates single
     * instances and arrays during unparcelling.
     */
    public static final Creator<LivingIdentityModel> CREATOR = new Creator<LivingIdentityModel>() {
        @Override
        public LivingIdentityModel createFromParcel(Parcel in) {
            return new LivingIdentityModel(in);
        }

        @Override
        public LivingIdentityModel[] newArray(int size) {
            return new LivingIdentityModel[size];
        }
    };

    public String getUsernm() {
        return usernm;
    }

    public void setUsernm(String usernm) {
        this.usernm = usernm;
    }

    public String getCertseq() {
        return certseq;
    }

    public void setCertseq(String certseq) {
        this.certseq = certseq;
    }

    public String getEncrykey() {
        return encrykey;
    }

    public void setEncrykey(String encrykey) {
        this.encrykey = encrykey;
    }

    public String getPtyacct() {
        return ptyacct;
    }

    public void setPtyacct(String ptyacct) {
        this.ptyacct = ptyacct;
    }

    public String getPtycd() {
        return ptycd;
    }

    public void setPtycd(String ptycd) {
        this.ptycd = ptycd;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getScores() {
        return scores;
    }

    public void setScores(double scores) {
        this.scores = scores;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(usernm);
        dest.writeString(certseq);
        dest.writeString(encrykey);
        dest.writeString(ptyacct);
        dest.writeString(ptycd);
        dest.writeByte((byte) (isTest ? 1 : 0));
        dest.writeDouble(scores);
        dest.writeString(imagePath);
    }

    @Override
    public String toString() {
        return "LivingIdentityModel{" +
                "mobile='" + mobile + '\'' +
                ", usernm='" + usernm + '\'' +
                ", certseq='" + certseq + '\'' +
                ", encrykey='" + encrykey + '\'' +
                ", ptyacct='" + ptyacct + '\'' +
                ", ptycd='" + ptycd + '\'' +
                ", isTest=" + isTest +
                ", scores=" + scores +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
