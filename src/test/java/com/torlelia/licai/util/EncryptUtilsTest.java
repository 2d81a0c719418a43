/*
 * Checks that EncryptUtils.encrypt changes its input, that AesUtils.decryptWithDefaultKey turns
 * the result back into it, and that null encrypts to an empty string.
 */
package com.torlelia.licai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {

    @Test
    public void encryptsWithTheDefaultKeyAndNeverGivesNull() {
        String sent = EncryptUtils.encrypt("secret1");
        assertNotEquals("secret1", sent);
        assertEquals("secret1", AesUtils.decryptWithDefaultKey(sent));
        assertEquals("", EncryptUtils.encrypt(null));
    }
}
