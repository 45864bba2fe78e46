package com.torderel.wallet.kits.core.exception;

/**
 * Failure passed to a UriCallback: a kind, a code the page reads as errorCode, and a message.
 */
public class BaseException extends RuntimeException {

    public enum Kind {
        UNEXPECTED,
        CONVERSION,
        BUSINESS
    }

    private final Kind kind;
    private final String code;

    public BaseException(Kind kind, String code, String message) {
        super(message);
        this.kind = kind;
        this.code = code;
    }

    public Kind getKind() {
        return kind;
    }

    public String getCode() {
        return code;
    }
}
