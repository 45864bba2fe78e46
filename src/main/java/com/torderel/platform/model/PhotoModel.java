package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one photo slot between Android components as a Parcel. The write order in writeToParcel
 * is the wire format that PhotoModel(Parcel) reads back.
 */
public class PhotoModel implements Parcelable {

    public static final String TAG = "PhotoModel";
    private String title;// 标题
    private String desc;// 描述
    private String photoName;// 照片名称
    private String bmpPath;// 照片的位置
    private int templateThumbNailId;// 缩略图
    private int templatePhotoId;// 示例图
    private boolean isDeleted;// 是否已删除
    private int listPosition;// 所在列表位置
    private PointModel viewPosition;// 在全景图上的位置
    /**
     * statusType is a plain int. These constants are its named values, but setStatusType stores
     * any int without checking.
     */
    public static final int STATUS_NORMAL = 0;// 常态
    public static final int STATUS_RESUMIT = 1;// 打回重拍
    public static final int STATUS_PASS = 2;// 审核通过
    private int statusType;// 照片状态
    private String picSource;// 照片来源
    private boolean isRetake;// 是否重拍，true为重拍图片
    private String remark;//重拍原因

    public PhotoModel() {

    }

    /**
     * 存储每张图的属性
     *
     * @param photoName  照片名称
     * @param title      标题
     * @param desc       描述
     * @param smallId    小图
     * @param bigId      大图
     * @param bmpPath    路径
     * @param viewPos    view 的位置
     * @param listPos    list 的位置
     * @param statusType 当前 状态
     * @param picSource  照片来源
     */
    public PhotoModel(String photoName, String title, String desc, int smallId,
                      int bigId, String bmpPath, PointModel viewPos, int listPos, int statusType, String picSource) {
        // isDeleted, isRetake and remark are not set by this constructor, so they start as false,
        // false and null.
        this.photoName = photoName;
        this.title = title;
        this.desc = desc;

        this.bmpPath = bmpPath;

        this.templateThumbNailId = smallId;
        this.templatePhotoId = bigId;

        this.viewPosition = viewPos;
        this.listPosition = listPos;

        this.statusType = statusType;
        this.picSource = picSource;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, dropping or reordering
     * a field on only one side shifts every later read and yields a corrupted object.
     */
    public PhotoModel(Parcel in) {

        title = in.readString();
        desc = in.readString();

        photoName = in.readString();
        bmpPath = in.readString();

        templateThumbNailId = in.readInt();
        templatePhotoId = in.readInt();

        // Booleans travel as one byte. Any nonzero byte reads as true, matching the 1 or 0
        // written.
        isDeleted = in.readByte() != 0;
        // PointModel's class loader lets the nested Parcelable be resolved. A null viewPosition
        // written by writeParcelable comes back as null.
        viewPosition = in.readParcelable(PointModel.class.getClassLoader());
        listPosition = in.readInt();

        statusType = in.readInt();
        picSource = in.readString();
        isRetake = in.readByte() != 0;
        remark = in.readString();
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return the photoName
     */
    public String getPhotoName() {
        return photoName;
    }

    /**
     * @param photoName the photoName to set
     */
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    /**
     * @return the bmpPath
     */
    public String getBmpPath() {
        return bmpPath;
    }

    /**
     * @param bmpPath the bmpPath to set
     */
    public void setBmpPath(String bmpPath) {
        this.bmpPath = bmpPath;
    }

    /**
     * @return the templateThumbNailId
     */
    public int getTemplateThumbNailId() {
        return templateThumbNailId;
    }

    /**
     * @param templateThumbNailId the templateThumbNailId to set
     */
    public void setTemplateThumbNailId(int templateThumbNailId) {
        this.templateThumbNailId = templateThumbNailId;
    }

    /**
     * @return the templatePhotoId
     */
    public int getTemplatePhotoId() {
        return templatePhotoId;
    }

    /**
     * @param templatePhotoId the templatePhotoId to set
     */
    public void setTemplatePhotoId(int templatePhotoId) {
        this.templatePhotoId = templatePhotoId;
    }

    /**
     * @return the isDeleted
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * @param isDeleted the isDeleted to set
     */
    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * @return the listPosition
     */
    public int getListPosition() {
        return listPosition;
    }

    /**
     * @param listPosition the listPosition to set
     */
    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public PointModel getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(PointModel viewPosition) {
        this.viewPosition = viewPosition;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getPicSource() {
        return picSource;
    }

    public void setPicSource(String picSource) {
        this.picSource = picSource;
    }

    public boolean isRetake() {
        return isRetake;
    }

    public void setRetake(boolean retake) {
        isRetake = retake;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must mirror the reads in PhotoModel(Parcel) field for field. A new field
        // goes at the same position in both places.
        dest.writeString(title);
        dest.writeString(desc);

        dest.writeString(photoName);
        dest.writeString(bmpPath);

        dest.writeInt(templateThumbNailId);
        dest.writeInt(templatePhotoId);

        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeParcelable(viewPosition, 0);
        dest.writeInt(listPosition);

        dest.writeInt(statusType);
        dest.writeString(picSource);

        //重拍相关字段
        dest.writeByte((byte) (isRetake ? 1 : 0));
        dest.writeString(remark);

    }

    /**
     * Android finds this field by reflection when unparcelling. It must stay public static final
     * and keep the name CREATOR.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }

        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }
    };

}
