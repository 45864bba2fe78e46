/*
 * Declares RSA padding names and a shared public exponent byte array.
 */
package com.torderel.wallet.kits.util;

public class RSAUtil {

    public enum PADDING {
        NoPadding,
        PKCS1Padding,
    }

    public static final byte[] PUBLIC_EXPONENT = {0x01, 0x00, 0x01};
}
