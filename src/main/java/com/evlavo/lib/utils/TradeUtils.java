/*
 * Turns numeric text into display strings and back. Every formatter and parser reads its input
 * through toBig, which trims it, drops commas and gives null for null, blank or unparsable text,
 * so "1,234.5" and " 1234.5 " read the same and anything else falls to the caller's fallback.
 * Output goes through format, which fixes US symbols and half-up rounding, so results use ',' and
 * '.' whatever the device locale. The masking helpers share mask, and the number readers (toInt,
 * toFloat and their aliases) share toBig, so all of them accept the same strings.
 */
package com.evlavo.lib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * Formatting of amounts, shares, percents and masked numbers for display, and lenient parsing of
 * the numbers that answers carry as text. Values are rounded half up; a value that is empty or no
 * number gives the caller's fallback.
 */
public class TradeUtils {
    private static final String AMT_PATTERN = "#,##0.00";
    private static final Random RANDOM = new Random();

    /**
     * Null means no number: null, blank after trimming, or text BigDecimal rejects. Commas are
     * removed anywhere in the string, not only as thousands separators, so "1,2" reads as 12;
     * BigDecimal also takes exponents, so "1e3" reads as 1000.
     */
    private static BigDecimal toBig(String val) {
        if (val == null) {
            return null;
        }
        String s = val.trim().replace(",", "");
        if (s.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Builds a new DecimalFormat on each call, so calls from different threads share no formatter.
     * Half-up rounding works on the exact BigDecimal: 2.345 with "0.00" gives "2.35" and -2.345
     * gives "-2.35".
     */
    private static String format(BigDecimal v, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(v);
    }

    /**
     * Formats val with the DecimalFormat pattern; a positive value gets a "+" when showPositive.
     * An empty or non-numeric val gives empty. The result is also set on tv when tv is given.
     */
    public static String forAll(String val, String pattern, TextView tv, String empty, boolean showPositive) {
        BigDecimal v = toBig(val);
        String s;
        if (v == null) {
            s = empty;
        } else {
            s = format(v, pattern);
            // Zero and negatives get no "+"; a negative keeps the pattern's "-", so "-5" gives
            // "-5.00" even with showPositive.
            if (showPositive && v.signum() > 0) {
                s = "+" + s;
            }
        }
        // The fallback is set on tv as well, so a view never keeps the text of an earlier value.
        if (tv != null) {
            tv.setText(s);
        }
        return s;
    }

    /** An amount with two decimals and thousands separators, e.g. "1,234.50". */
    public static String forAmt(String val, TextView tv, String empty, boolean showPositive) {
        return forAll(val, AMT_PATTERN, tv, empty, showPositive);
    }

    public static String forAmt(String val, TextView tv, String empty) {
        return forAmt(val, tv, empty, false);
    }

    /** An amount with two decimals; thousands separators only when grouping. */
    public static String forAmt(String val, String empty, boolean grouping) {
        // Without grouping, "1234.5" gives "1234.50"; with it, "1,234.50".
        return forAll(val, grouping ? AMT_PATTERN : "0.00", null, empty, false);
    }

    /** A share volume with two decimals; thousands separators only when grouping. */
    public static String forVol(String val, String empty, boolean grouping) {
        return forAll(val, grouping ? AMT_PATTERN : "0.00", null, empty, false);
    }

    /**
     * A percent with scale decimals: a fraction ("0.035") is multiplied by 100 when multiply,
     * and "%" follows when withSign. "0.035", true, 2, true gives "3.50%".
     */
    public static String forPercent(String val, String empty, boolean multiply, int scale, boolean withSign) {
        BigDecimal v = toBig(val);
        if (v == null) {
            return empty;
        }
        if (multiply) {
            v = v.multiply(BigDecimal.valueOf(100));
        }
        // A negative scale counts as 0. toPlainString keeps tiny values out of exponent form:
        // "0.00000001", false, 8 gives "0.00000001", not "1E-8".
        String s = v.setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
        return withSign ? s + "%" : s;
    }

    /** A fraction as a percent with two decimals: "0.3" gives "30.00%"; empty gives "%". */
    public static String formatToPercent(String val) {
        BigDecimal v = toBig(val);
        if (v == null) {
            // An empty value gives the bare "%", unlike getRate, which gives "--".
            return "%";
        }
        return v.multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** A rate given in percent with two decimals and "%", or "--" when there is none. */
    public static String getRate(String val) {
        BigDecimal v = toBig(val);
        // The value is taken as already in percent and is not multiplied: "3.456" gives "3.46%".
        return v == null ? "--" : v.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** A rate in percent as getRate, with the decimals and the "%" drawn in the size smallSp. */
    public static CharSequence getYieldEndSmall(String val, int smallSp) {
        String rate = getRate(val);
        // getRate always adds two decimals, so only "--" has no dot, and it is returned plain.
        int dot = rate.indexOf('.');
        if (dot < 0) {
            return rate;
        }
        SpannableString ss = new SpannableString(rate);
        // The span starts at the dot: for "3.46%" the "3" keeps the view's size and ".46%" is
        // drawn at smallSp density-independent pixels (the true flag).
        ss.setSpan(new AbsoluteSizeSpan(smallSp, true), dot, rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * A trade limit in yuan for text such as "单笔限额5万元": whole ten-thousands as "N万",
     * otherwise the amount without trailing zeros; an empty limit gives "--".
     */
    public static String formatLimit(String val) {
        BigDecimal v = toBig(val);
        if (v == null) {
            return "--";
        }
        BigDecimal wan = BigDecimal.valueOf(10000);
        // Any amount of at least 10000 is shown in 万, whole or not: 50000 gives "5万", 15000 gives
        // "1.5万", and 9999.50 gives "9999.5". Dividing by 10000 always ends, so divide with no
        // scale never throws here.
        if (v.compareTo(wan) >= 0) {
            return v.divide(wan).stripTrailingZeros().toPlainString() + "万";
        }
        return v.stripTrailingZeros().toPlainString();
    }

    private static String mask(String val, int head, int tail) {
        if (val == null) {
            return "";
        }
        // A string no longer than head + tail comes back unmasked, e.g. "12345" with 3 and 4.
        if (val.length() <= head + tail) {
            return val;
        }
        StringBuilder sb = new StringBuilder(val.substring(0, head));
        // Each hidden character becomes one '*', so the length is kept: "13812345678" with 3 and 4
        // gives "138****5678".
        for (int i = head; i < val.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(val.substring(val.length() - tail)).toString();
    }

    /** The first 3 and the last 4 characters, the rest as '*' (ID and card numbers). */
    public static String for3X4(String val) {
        return mask(val, 3, 4);
    }

    /** The first 4 and the last 4 characters, the rest as '*'. */
    public static String for4X4(String val) {
        return mask(val, 4, 4);
    }

    /** All but the last 4 characters as '*'. */
    public static String forXX4(String val) {
        return mask(val, 0, 4);
    }

    /** A bank card for display: "**** **** **** 1234" (only the last 4 digits). */
    public static String formatViewBankCard(String val) {
        if (StrUtils.isEmpty(val)) {
            return "";
        }
        // The four masked groups are fixed whatever the real length; a value of 4 or fewer
        // characters is shown whole after them.
        String tail = val.length() > 4 ? val.substring(val.length() - 4) : val;
        return "**** **** **** " + tail;
    }

    /** Null-safe comparison; null counts as zero. */
    public static int compareBig(BigDecimal a, BigDecimal b) {
        // compareTo ignores scale, so 1.0 and 1.00 compare equal, and null equals 0.
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b);
    }

    /** A request id: the time (or the given time when it is not 0) and 6 random digits. */
    public static String createProductId(long time) {
        long t = time != 0 ? time : System.currentTimeMillis();
        // The random part is zero-padded to six digits, so 42 becomes "000042" and the id is
        // always the millisecond time followed by exactly six digits.
        return t + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }

    public static double toDouble(String val, double def) {
        BigDecimal v = toBig(val);
        return v == null ? def : v.doubleValue();
    }

    public static float toFloat(String val, float def) {
        BigDecimal v = toBig(val);
        // floatValue keeps only float precision, and values beyond float range become infinity.
        return v == null ? def : v.floatValue();
    }

    /** The integer part of val, or def. */
    public static int toInt(String val, int def) {
        BigDecimal v = toBig(val);
        // intValue drops the fraction toward zero ("-3.7" gives -3) and keeps only the low 32 bits
        // of a value outside the int range.
        return v == null ? def : v.intValue();
    }

    public static int forValI(String val, int def) {
        return toInt(val, def);
    }

    public static float forValF(String val, float def) {
        return toFloat(val, def);
    }

    /**
     * def is widened from float to double before use.
     */
    public static double forValDouble(String val, float def) {
        return toDouble(val, def);
    }

    public static float parseValFloat(String val, float def) {
        return toFloat(val, def);
    }

    public static float toNumberFormat(String val, float def) {
        return toFloat(val, def);
    }

    /** An integer with thousands separators, e.g. "12,345"; def when val is no number. */
    public static String forValIFormat(String val, int def) {
        BigDecimal v = toBig(val);
        // The value is rounded half up, not cut: "12345.6" gives "12,346"; the fallback def goes
        // through the same formatting.
        return format(v == null ? BigDecimal.valueOf(def) : v, "#,##0");
    }
}
