package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 客户概要：聊天列表条目点击时回传的数据
 */
public class CustomerSampleModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
