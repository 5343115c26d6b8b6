/*
 * Stand-in for the bank-card OCR SDK's device serial maker (com.kernal.bankcard), which cannot be
 * had: a serial made from the version and the device's identifiers.
 */
package com.kernal.bankcard;

public class LicenseSigner {
    public String createSerial(String version, String deviceId, String androidId, String simSerial) {
        return Integer.toHexString((version + deviceId + androidId + simSerial).hashCode()).toUpperCase();
    }
}
