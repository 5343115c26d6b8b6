/*
 * Stand-in for the bank-card OCR SDK's device fingerprint (com.kernal.bankcard.lisence), which
 * cannot be had.
 */
package com.kernal.bankcard.lisence;

public class DeviceFP {
    public String deviceid;
}
