/*
 * Stand-in for the bank-card OCR SDK's online licence request (com.kernal.bankcard), which cannot
 * be had.
 */
package com.kernal.bankcard;

public class AuthRequest {
    public String authKey;
}
