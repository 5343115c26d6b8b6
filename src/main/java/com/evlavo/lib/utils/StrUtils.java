/*
 * Static text helpers used across the library: null-safe emptiness and equality checks that the
 * other utilities call, tidying of numeric strings, Android spans that colour or resize all or
 * part of a text, and conversion between maps and key=value query strings. Number formatting and
 * hex output are handed to TradeUtils and CoderUtils. Null input is treated leniently throughout,
 * giving a fallback, an empty result or null instead of an exception.
 */
package com.evlavo.lib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String helpers: empty checks, fallbacks, spans for amounts and coloured words, query strings.
 */
public class StrUtils {

    /** True for null and "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** Null-safe equality, texts by their characters; two nulls are equal. */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // A String and a StringBuilder with the same characters count as equal here, which
        // Object.equals would not give.
        if (a instanceof CharSequence && b instanceof CharSequence) {
            return a.toString().equals(b.toString());
        }
        return a.equals(b);
    }

    /** The string, or def when it is empty. */
    public static String getStr(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /** The object's text, or def when it is null or empty. */
    public static String objToStr(Object obj, String def) {
        return obj == null || isEmpty(obj.toString()) ? def : obj.toString();
    }

    /** Pads a one-digit number to two digits: "3" gives "03". */
    public static String supplyStr(String str) {
        // Only length one is padded, so "" and null come back unchanged and "12" stays "12".
        if (str != null && str.length() == 1) {
            return "0" + str;
        }
        return str;
    }

    /** Drops the leading zeros of a number: "03" gives "3", "00" gives "0". */
    public static String deletionStr(String str) {
        if (isEmpty(str)) {
            return str;
        }
        int i = 0;
        // Stopping one short of the end keeps the last character: "007" ends with i=2 and gives
        // "7", and "000" keeps "0".
        while (i < str.length() - 1 && str.charAt(i) == '0') {
            i++;
        }
        return str.substring(i);
    }

    /** Formats an amount with two decimals and thousands separators, or def if it is no number. */
    public static String formatMoney(String value, String def) {
        String s = TradeUtils.forAll(value, "#,##0.00", null, null, false);
        // A null from TradeUtils.forAll becomes def.
        return s == null ? def : s;
    }

    /**
     * The whole text with a colour (a colour resource), a size in sp (-1 keeps the size) and bold
     * when asked.
     */
    public static SpannableStringBuilder spannableAll(Context context, CharSequence text, int textSizeSp, int colorRes, boolean bold) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        int len = ssb.length();
        if (len == 0) {
            return ssb;
        }
        // Both 0 and -1 mean no colour; colour, size and bold are each applied on their own.
        if (context != null && colorRes != 0 && colorRes != -1) {
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Any size of 0 or below keeps the text size. The true flag makes the size
        // density-independent pixels.
        if (textSizeSp > 0) {
            ssb.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /** The text with the part [start, end) in the given size in sp. */
    public static SpannableString getAbsoluteSizeSpan(String text, int start, int end, int sizeSp) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        // An empty or out-of-range span is skipped rather than passed to setSpan, so the text
        // comes back unstyled.
        if (start >= 0 && end <= ss.length() && start < end) {
            ss.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * An amount whose decimals (from the point on, and a trailing unit such as "%") are drawn in
     * the smaller size smallSp: "4.56%" shows "4" large and ".56%" small.
     */
    public static CharSequence transAmountEndSmall(String amount, int smallSp) {
        if (isEmpty(amount)) {
            return "--";
        }
        int dot = amount.indexOf('.');
        int start = dot >= 0 ? dot : amount.length();
        // This loop runs only when there is no point. It walks back over trailing non-digits, so
        // "45%" gets start 2 and only "%" is small, while "45" gets start 2, equal to its length,
        // and no span.
        while (dot < 0 && start > 0 && !Character.isDigit(amount.charAt(start - 1))) {
            start--;
        }
        SpannableString ss = new SpannableString(amount);
        if (start < amount.length()) {
            ss.setSpan(new AbsoluteSizeSpan(smallSp, true), start, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /** Sets the view's own text back with its decimals in the smaller size smallSp. */
    public static void transAmountEndSmall(TextView view, int smallSp) {
        if (view != null && view.getText() != null) {
            view.setText(transAmountEndSmall(view.getText().toString(), smallSp));
        }
    }

    /** True if the text holds a Chinese character (GB2312 range of the CJK block). */
    public static boolean hasGB2312(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }
        return false;
    }

    /** How often c stands in str. */
    public static int count(String str, char c) {
        int n = 0;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == c) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Joins the map as key=value pairs with '&', in the map's order; type "1" URL-encodes each
     * value (UTF-8), any other type keeps them as they are.
     */
    public static String concatParams(Map<String, String> params, String type) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value becomes empty; keys are never encoded.
            String v = e.getValue() == null ? "" : e.getValue();
            if ("1".equals(type)) {
                try {
                    // URLEncoder encodes in form style, so a space becomes "+": {a: "x y"} with
                    // type "1" gives "a=x+y". If encoding fails, the raw value is kept.
                    v = URLEncoder.encode(v, "UTF-8");
                } catch (Exception ignore) {
                }
            }
            sb.append(e.getKey()).append('=').append(v);
        }
        return sb.toString();
    }

    /** Splits "a=1&b=2" into an ordered map, with the given pair and key/value separators. */
    public static Map<String, String> transStringToMap(String str, String pairSep, String kvSep) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isEmpty(str)) {
            return map;
        }
        // Pattern.quote makes the separator literal, so "|" or "." split as plain characters.
        // Empty pairs, such as the one in "a=1&&b=2", are skipped.
        for (String pair : str.split(java.util.regex.Pattern.quote(pairSep))) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf(kvSep);
            if (i < 0) {
                map.put(pair, "");
            } else {
                // Only the first kvSep splits a pair, so "a=b=c" maps a to "b=c". A repeated key
                // keeps its first position but takes the last value.
                map.put(pair.substring(0, i), pair.substring(i + kvSep.length()));
            }
        }
        return map;
    }

    /** The MD5 of a file's bytes as 32 lower-case hex digits, or null if it can't be read. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // try-with-resources closes the file on every path, and any failure, including a missing
        // MD5 provider, gives null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return CoderUtils.bytesToHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
