/*
 * Robolectric tests of SharedPrefUtils, the app's preferences wrapper. put stores a value
 * according to its runtime type. putEncrypted and getEncrypted round-trip a string through
 * encryption. writeFile and readFile keep text in a file, with or without encryption. setUp
 * initializes AESUtils with the app before each test, so the encrypted methods always run after
 * it.
 */
package com.evlavo.fund.base.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.security.AESUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The app's preferences: plain values, encrypted values and encrypted files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class SharedPrefUtilsTest {

    @Before
    public void setUp() {
        AESUtils.getInstance().initAES(GlobalApp.getApp());
    }

    @Test
    public void valuesAreStoredByTheirType() {
        SharedPrefUtils.INSTANCE.put("b", true);
        SharedPrefUtils.INSTANCE.put("i", 7);
        SharedPrefUtils.INSTANCE.put("l", 9L);
        SharedPrefUtils.INSTANCE.put("s", "x");
        // An Object matches none of the stored types, so nothing is stored and contains returns
        // false for it below.
        SharedPrefUtils.INSTANCE.put("o", new Object());
        assertTrue(SharedPrefUtils.getInstance().getBoolean("b", false));
        assertEquals(7, SharedPrefUtils.instance.getInt("i", 0));
        assertEquals(9L, SharedPrefUtils.INSTANCE.getLong("l", 0));
        assertEquals("x", SharedPrefUtils.INSTANCE.getString("s", null));
        assertFalse(SharedPrefUtils.INSTANCE.contains("o"));
        SharedPrefUtils.INSTANCE.remove("s");
        assertFalse(SharedPrefUtils.INSTANCE.contains("s"));
        // the same preferences as the holder's
        assertTrue(SharedPrefHolder.getPreferences().getBoolean("b", false));
    }

    @Test
    public void encryptedValuesRoundTripAndAreNotStoredPlain() {
        SharedPrefUtils.INSTANCE.putEncrypted("token", "secret-储蓄罐");
        // Read back as a plain string, the stored value differs from the input, so it was not
        // written as given.
        assertNotEquals("secret-储蓄罐", SharedPrefUtils.INSTANCE.getString("token", null));
        assertEquals("secret-储蓄罐", SharedPrefUtils.INSTANCE.getEncrypted("token"));
        // An empty value is not written: the earlier value remains, as the next line checks.
        SharedPrefUtils.INSTANCE.putEncrypted("token", "");
        assertEquals("secret-储蓄罐", SharedPrefUtils.INSTANCE.getEncrypted("token"));
        // A key that was never written reads as an empty string, not null.
        assertEquals("", SharedPrefUtils.INSTANCE.getEncrypted("missing"));
    }

    @Test
    public void filesRoundTripEncryptedOrPlain() {
        File file = new File(GlobalApp.getApp().getCacheDir(), "cache_test");
        SharedPrefUtils.INSTANCE.writeFile("{\"a\":1}", file, true);
        assertEquals("{\"a\":1}", SharedPrefUtils.INSTANCE.readFile(file, true));
        // Reading the encrypted file without decryption gives different text, which shows that
        // true encrypts the file's contents.
        assertNotEquals("{\"a\":1}", SharedPrefUtils.INSTANCE.readFile(file, false));
        SharedPrefUtils.INSTANCE.writeFile("plain", file, false);
        assertEquals("plain", SharedPrefUtils.INSTANCE.readFile(file, false));
        // A null file gives null rather than an exception.
        assertNull(SharedPrefUtils.INSTANCE.readFile(null, false));
    }
}
