/*
 * Stand-in for the bank-card OCR SDK's licence file reader (com.kernal.bankcard.lisence), which
 * cannot be had: there is no licence file for any device.
 */
package com.kernal.bankcard.lisence;

public final class WintoneLSCOperateTools {
    private WintoneLSCOperateTools() {
    }

    public static WintoneLSCXMLInformation ReadAuthFile(String deviceId) {
        return null;
    }
}
