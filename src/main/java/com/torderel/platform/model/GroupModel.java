package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class GroupModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String groupName;
    private int id;
    private String memberNum;

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getMemberNum() {
        return memberNum;
    }
}
