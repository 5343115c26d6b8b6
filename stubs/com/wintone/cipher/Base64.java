/*
 * Stand-in for the bank-card OCR SDK's Base64 helper (com.wintone.cipher), which cannot be had:
 * decodes with the platform's Base64.
 */
package com.wintone.cipher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Base64 {
    public String decodeStrFromStr(String source) throws IOException {
        try {
            return new String(android.util.Base64.decode(source, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
