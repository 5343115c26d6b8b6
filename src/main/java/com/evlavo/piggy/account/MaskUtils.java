/*
 * Masks a string longer than six characters by keeping its first and last three characters and
 * replacing each one between them with '*'.
 */
package com.evlavo.piggy.account;

/**
 * 脱敏工具类
 */
public class MaskUtils {

    /**
     * 长度超过6时保留前后各3位，中间替换为*
     */
    public static String maskMiddle(String customerNumber) {
        // Null counts as length 0 and is returned as null. Strings of six characters or fewer come
        // back unchanged. Example: "1234567890" becomes "123****890".
        int len = customerNumber == null ? 0 : customerNumber.length();

        if (len > 6) {
            StringBuilder sb = new StringBuilder(32);
            for (int i = 0; i < len; i++) {
                if (i < 3 || i >= len - 3) sb.append(customerNumber.charAt(i));
                else sb.append('*');
            }
            customerNumber = sb.toString();
        }

        return customerNumber;
    }
}
