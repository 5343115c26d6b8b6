/*
 * Trims text and cuts it to maxLength, ending it with "..."; for example, "abcdefghij" with
 * maxLength 8 becomes "abcde...", eight characters in all.
 */
package com.evlavo.fund.fixedinvestment;

import com.evlavo.lib.utils.StrUtils;

class TextEllipsisUtil {

    static String ellipsize(String text, int maxLength, String replaceIfEmpty) {
        if (StrUtils.isEmpty(text)) {
            return replaceIfEmpty != null ? replaceIfEmpty : text;
        }
        // 最后拼上3个点
        String dest = text.trim();
        // A maxLength of 3 or less disables cutting, so the trimmed text comes back whole.
        if (maxLength > 3 && dest.length() > maxLength) {
            dest = dest.substring(0, maxLength - 3) + "...";
        }
        return dest;
    }
}
