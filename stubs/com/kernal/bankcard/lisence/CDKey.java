/*
 * Stand-in for the bank-card OCR SDK's activation key check (com.kernal.bankcard.lisence), which
 * cannot be had: no key is accepted.
 */
package com.kernal.bankcard.lisence;

public class CDKey {
    public boolean checkjhm(String activationCode, String serial, String key) {
        return false;
    }
}
