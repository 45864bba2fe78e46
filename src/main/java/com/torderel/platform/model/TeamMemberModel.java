package com.torderel.platform.model;

import java.util.List;

/**
 * 服务端返回的数据
 */
public class TeamMemberModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> ability;
    private String headImage;
    private String markerterId;
    private String mobile;
    private String name;
    private List<String> sign;

    public List<String> getAbility() {
        return ability;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getMarkerterId() {
        return markerterId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<String> getSign() {
        return sign;
    }
}
