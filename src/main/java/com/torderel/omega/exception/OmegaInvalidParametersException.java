package com.torderel.omega.exception;

import java.io.IOException;

/**
 * 服务端以状态码拒绝请求
 */
public class OmegaInvalidParametersException extends IOException {

    public OmegaInvalidParametersException(int code, String message) {
        super(message + "[" + code + "]");
    }
}
