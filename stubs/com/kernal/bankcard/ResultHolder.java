/*
 * Stand-in for the bank-card OCR SDK's result settings (com.kernal.bankcard), which cannot be had:
 * whether the licence expiry is checked, and against which date.
 */
package com.kernal.bankcard;

public class ResultHolder {
    public boolean expiryCheckEnabled;
    public String currentDate = "";
}
