/*
 * Checks DesCipher on the host: a value survives an encrypt and decrypt round trip with the same
 * key, and a five-character key makes encrypt throw a RuntimeException.
 */
package com.calrovia.android.authorization.biz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.valnenex.app.oldman.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The device authorization cache stores "mac__time" encrypted with DesCipher and reads it back. */
@RunWith(HostRunner.class)
public class DesCipherTest {

    @Test
    public void cacheValueSurvivesEncryptAndDecrypt() {
        String value = "A4:C1:38:00:11:22__1700000000000";
        String stored = DesCipher.encrypt("authorization-cache", value);
        // The stored form has to differ from the plain value, so it cannot simply pass the value
        // through.
        assertNotEquals(value, stored);
        assertEquals(value, DesCipher.decrypt("authorization-cache", stored));
    }

    @Test
    public void shortKeyIsRefused() {
        // Any RuntimeException subclass passes this check.
        assertThrows(RuntimeException.class, () -> DesCipher.encrypt("short", "x"));
    }
}
