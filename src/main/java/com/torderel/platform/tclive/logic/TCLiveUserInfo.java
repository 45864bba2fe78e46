package com.torderel.platform.tclive.logic;

import java.io.Serializable;

/**
 * 主播信息，随 TCLiveInfo 一起序列化
 */
public class TCLiveUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
