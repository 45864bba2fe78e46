package com.torderel.platform.util;

import com.torderel.testing.AppBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The remembered login password is stored encrypted and read back as typed. */
public class PasswordCipherTest extends AppBase {

    @Test
    public void roundTripAndDamagedText() {
        PasswordCipher cipher = new PasswordCipher();
        String stored = cipher.encrypt("a123456");
        assertNotEquals("a123456", stored);
        assertEquals("a123456", new PasswordCipher().decrypt(stored));
        assertNull(cipher.decrypt(""));
        assertNull(cipher.decrypt("bm90IGEgY2lwaGVy"));
    }
}
