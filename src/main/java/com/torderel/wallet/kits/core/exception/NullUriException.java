/*
 * Exception raised for a null URI, marked as an unexpected kind.
 */
package com.torderel.wallet.kits.core.exception;

public class NullUriException extends BaseException {
    public NullUriException() {
        super(Kind.UNEXPECTED, "", "uri is null");
    }
}
