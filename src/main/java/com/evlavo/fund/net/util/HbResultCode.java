/*
 * Pairs each certificate check result with its code string, read back through getCode.
 */
package com.evlavo.fund.net.util;

/**
 * 国密证书检查结果码
 */
public enum HbResultCode {
    cert_available("C0000"),
    cert_no_effective("C0001");

    private final String code;

    HbResultCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
