package com.torderel.platform.model;

import java.util.List;

/**
 * 服务端返回的数据
 */
public class GroupItemModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List<GroupModel> list;
    private boolean hasMember;

    public List<GroupModel> getList() {
        return list;
    }

    public boolean isHasMember() {
        return hasMember;
    }
}
