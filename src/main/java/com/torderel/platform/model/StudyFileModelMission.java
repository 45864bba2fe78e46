package com.torderel.platform.model;

import zlc.season.rxdownload3.core.Mission;

/**
 * 课程资料文件：服务端返回的文件信息，同时是一个下载任务（url/保存位置由 Mission 持有）
 */
public class StudyFileModelMission extends Mission {

    /** 课程资料 id */
    private int courseId;
    /** 文件名 */
    private String courseName;
    /** 所属课程标题 */
    private String courseTitle;
    /** 下载地址 */
    private String downloadOd;
    /** 文件大小（字节） */
    private long fileSize;
    /** 封面图 */
    private String posterUrl;
    /** 文件类型，1 为视频 */
    private int type;
    /** 本课程已下载的文件个数 */
    private int account;
    private String userId;
    /** 下载记录表（torderel_file_down）里的行 id */
    private int id;
    /** 下载记录的标记 */
    private int flag;
    /** 已下载的字节数 */
    private String currentSize;

    public StudyFileModelMission(String url) {
        super(url);
    }

    /** 没有下载记录时的占位任务 */
    public StudyFileModelMission() {
        super(null);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getDownloadOd() {
        return downloadOd;
    }

    public void setDownloadOd(String downloadOd) {
        this.downloadOd = downloadOd;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }
}
