package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 服务端以状态码拒绝请求
 */
public class OmegaInvalidAcceptHeaderException extends IOException {

    public OmegaInvalidAcceptHeaderException(int code, String message) {
        super(message + "[" + code + "]");
    }
}
