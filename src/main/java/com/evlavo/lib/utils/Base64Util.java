package com.evlavo.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of UTF-8 text (no line breaks) and back. */
public class Base64Util {

    /** The Base64 of text's UTF-8 bytes; null gives null. */
    public static String encryptBASE64(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The UTF-8 text of Base64 data; null or bad data gives null. */
    public static String decryptBASE64(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
