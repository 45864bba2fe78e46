package com.torderel.omega.entity;

/**
 * 出错时服务端返回的状态
 */
public class Status {

    public Integer status_code;
    public String status_message;
}
