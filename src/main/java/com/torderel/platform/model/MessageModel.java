package com.torderel.platform.model;

import org.json.JSONObject;

/**
 * 消息中心的一条消息，附带所在分页的信息
 */
public class MessageModel implements java.io.Serializable, Comparable<MessageModel> {

    private static final long serialVersionUID = 1L;

    private String addtime;
    private String content;
    private String id;
    private String msgType;
    private String title;
    private String totalElements;
    private String number;
    private String size;
    private String totalPages;

    public MessageModel(JSONObject item) {
        if (item != null) {
            id = item.optString("id");
            title = item.optString("title");
            content = item.optString("content");
            msgType = item.optString("msgType");
            addtime = item.optString("addtime");
        }
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /** 按时间（"yyyy-MM-dd HH:mm:ss"）倒序，新消息在前 */
    @Override
    public int compareTo(MessageModel another) {
        String mine = addtime == null ? "" : addtime;
        String other = another.addtime == null ? "" : another.addtime;
        return other.compareTo(mine);
    }
}
