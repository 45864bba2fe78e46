package com.torderel.platform.tclive.logic;

import java.io.Serializable;

/**
 * 直播标签
 */
public class LiveLabel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
