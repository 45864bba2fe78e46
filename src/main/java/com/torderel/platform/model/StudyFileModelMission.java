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

    public StudyFileModelMission(String url) {
        super(url);
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDownloadOd() {
        return downloadOd;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getType() {
        return type;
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
}
