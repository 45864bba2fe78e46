package com.torderel.wallet.kits.core.modules;

/**
 * Reuses the parent's message format, with schemeName filling the host slot.
 */
public class NotSupportedAuthorityException extends NotSupportSchemeException {


    public NotSupportedAuthorityException(String schemeName, String str) {
        super(schemeName,str);
    }
}
