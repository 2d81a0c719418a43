/*
 * Exercises ACache through the app context: keys never stored read as null, or false for booleans.
 * A value put with a third argument expires after that many seconds, as the 1.1-second sleep
 * against a lifetime of 1 shows, while one put without it outlives the sleep. A UserModel is
 * stored whole and read back as an object.
 */
package com.torlelia.licai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlelia.licai.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    private final ACache cache = ACache.get(RuntimeEnvironment.getApplication());

    @Test
    public void absentKeysReadAsNothingAndFalse() {
        assertFalse(cache.getAsBoolean("HOMEREFRESH"));
        assertNull(cache.getAsString("USER_TOKEN"));
        assertNull(cache.getAsObject("USER_MODEL"));
        assertNull(cache.getAsBinary("GESTURE_PASSWORD"));
        // A stored false reads the same as an absent key, so getAsBoolean cannot tell the two
        // apart.
        cache.put("GESTURE_OPEN", false);
        assertFalse(cache.getAsBoolean("GESTURE_OPEN"));
    }

    @Test
    public void valuesLiveUntilTheirLifetimeEnds() throws InterruptedException {
        cache.put("HOMEREFRESH", true, 1);
        cache.put("USER_TOKEN", "token", 1);
        cache.put("GUIDE_TREASURE_3", "2");
        assertTrue(cache.getAsBoolean("HOMEREFRESH"));
        assertEquals("token", cache.getAsString("USER_TOKEN"));
        Thread.sleep(1100);
        assertFalse(cache.getAsBoolean("HOMEREFRESH"));
        assertNull(cache.getAsString("USER_TOKEN"));
        // A second handle from ACache.get still finds the value, so the value is not held only by
        // the cache field.
        assertEquals("2", ACache.get(RuntimeEnvironment.getApplication()).getAsString("GUIDE_TREASURE_3"));
    }

    @Test
    public void keepsTheUserModelForAutoLogin() {
        UserModel user = new UserModel();
        user.setUserMobile("13812345678");
        // The password is kept in its encrypted form, so the read-back check compares ciphertexts,
        // not plain text.
        user.setUserPassword(EncryptUtils.encrypt("secret1"));
        cache.put("USER_MODEL", user, 604800);
        UserModel read = (UserModel) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("USER_MODEL");
        assertEquals("13812345678", read.getUserMobile());
        assertEquals(user.getUserPassword(), read.getUserPassword());
    }
}
