package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 服务端数据实体的公共基类
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
