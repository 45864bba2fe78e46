package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 服务端以状态码拒绝请求
 */
public class OmegaNotFoundException extends IOException {

    public OmegaNotFoundException(int code, String message) {
        super(message + "[" + code + "]");
    }
}
