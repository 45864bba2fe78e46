/*
 * Exception for a module that cannot handle a scheme; its message names the host module and the
 * rejected scheme.
 */
package com.torderel.wallet.kits.core.modules;

import com.torderel.wallet.kits.core.exception.BaseException;

@Deprecated
public class NotSupportSchemeException extends BaseException {
    public NotSupportSchemeException(String hostName, String scheme) {
        super(Kind.UNEXPECTED, "", hostName + " module : " +
                "not support " + scheme + "!");
    }
}
