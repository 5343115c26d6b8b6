/*
 * Stand-in for the Xiaomi push SDK's result codes (com.xiaomi.mipush.sdk).
 */
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
    public static final long SUCCESS = 0;
    public static final long ERROR_INVALID_PAYLOAD = 70000001;

    private ErrorCode() {
    }
}
