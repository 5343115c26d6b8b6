/*
 * Stand-in for the bank-card OCR SDK's licence file parser (com.kernal.bankcard), which cannot be
 * had: whatever it is given, it yields a licence that refuses.
 */
package com.kernal.bankcard;

public class AuthParser {
    public LicenseInfo parse(String licence) {
        return new LicenseInfo();
    }
}
