package com.torderel.platform.tclive.logic;

import java.io.Serializable;

/**
 * 直播登录结果：聊天室用的签名
 */
public class LoginLearnMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sig;

    public String getSig() {
        return sig;
    }
}
