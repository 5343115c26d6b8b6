/*
 * Stand-in for the bank-card OCR SDK's licence file content (com.kernal.bankcard.lisence), which
 * cannot be had.
 */
package com.kernal.bankcard.lisence;

public class WintoneLSCXMLInformation {
    public String anoString;
    public String snoString;
    public String deviceIdString;
}
