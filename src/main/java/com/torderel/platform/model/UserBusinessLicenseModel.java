/*
 * Carries one business license record, its id, audit status, image URL, business name, license
 * number, audit time and audit description, between Android components as a Parcelable.
 * writeToParcel writes the seven fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so both lists must change together.
 * The STATUS_BUSINESS_LICENSE_ constants name the status values 1 to 3.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBusinessLicenseModel implements Parcelable {

    public static final int STATUS_BUSINESS_LICENSE_PASSED = 1;    //已通过
    public static final int STATUS_BUSINESS_LICENSE_AUDITING = 2;  //审核中
    public static final int STATUS_BUSINESS_LICENSE_FAILURE = 3;   //审核失败

    private long id;
    private int licNoAuditingStatus;
    /**
     * Gson reads and writes this field under the JSON key businessLicImg rather than under the
     * field name.
     */
    @SerializedName("businessLicImg")
    private String businessLicImgUrl;
    private String businessName;
    private String businessLicNo;
    private String auditTime;
    private String auditDesc;

    /**
     * Reads in exactly writeToParcel's order: a long, an int, then five strings. If writeToParcel
     * gained a string before auditTime and this constructor did not, it would read that string as
     * auditTime and the real audit time as auditDesc.
     */
    protected UserBusinessLicenseModel(Parcel parcel) {
        id = parcel.readLong();
        licNoAuditingStatus = parcel.readInt();
        businessLicImgUrl = parcel.readString();
        businessName = parcel.readString();
        businessLicNo = parcel.readString();
        auditTime = parcel.readString();
        auditDesc = parcel.readString();
    }

    /**
     * Leaves id and status at 0 and all five strings null.
     */
    public UserBusinessLicenseModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLicNoAuditingStatus() {
        return licNoAuditingStatus;
    }

    public void setLicNoAuditingStatus(int licNoAuditingStatus) {
        this.licNoAuditingStatus = licNoAuditingStatus;
    }

    public String getBusinessLicImgUrl() {
        return businessLicImgUrl;
    }

    public void setBusinessLicImgUrl(String businessLicImgUrl) {
        this.businessLicImgUrl = businessLicImgUrl;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLicNo() {
        return businessLicNo;
    }

    public void setBusinessLicNo(String businessLicNo) {
        this.businessLicNo = businessLicNo;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    @Override
    public String toString() {
        return "UserBusinessLicenseModel{" +
                "id=" + id +
                ", licNoAuditingStatus=" + licNoAuditingStatus +
                ", businessLicImgUrl='" + businessLicImgUrl + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLicNo='" + businessLicNo + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", auditDesc='" + auditDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<UserBusinessLicenseModel> CREATOR = new Creator<UserBusinessLicenseModel>() {
        @Override
        public UserBusinessLicenseModel createFromParcel(Parcel parcel) {
            return new UserBusinessLicenseModel(parcel);
        }

        @Override
        public UserBusinessLicenseModel[] newArray(int i) {
            return new UserBusinessLicenseModel[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not consulted; the write order here defines the layout the Parcel
        // constructor expects.
        parcel.writeLong(id);
        parcel.writeInt(licNoAuditingStatus);
        parcel.writeString(businessLicImgUrl);
        parcel.writeString(businessName);
        parcel.writeString(businessLicNo);
        parcel.writeString(auditTime);
        parcel.writeString(auditDesc);
    }
}
