package com.torderel.wallet.kits.core.modules;

/**
 * Reuses the parent's message format: the module host, then the scheme.
 */
public class NotSupportedAuthorityException extends NotSupportSchemeException {


    public NotSupportedAuthorityException(String hostName, String scheme) {
        super(hostName,scheme);
    }
}
