/*
 * Stand-in for the bank-card OCR SDK's recognition settings (com.kernal.bankcard), which cannot be
 * had: the last licence answer.
 */
package com.kernal.bankcard;

public class SettingsHolder {
    public int authCode = -1;
}
