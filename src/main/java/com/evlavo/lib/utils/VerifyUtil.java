/*
 * Checks form input and returns the first message that applies, or null, so a caller can show any
 * non-null result directly. Each check tests emptiness first through StrUtils, so blank input
 * always gets the empty-field message rather than the format one, then trims the value and tries
 * fixed regular expressions and extra rules. Only the ID check adds rules beyond its pattern: a
 * birth date read with a strict date parser and, for 18 characters, a checksum.
 */
package com.evlavo.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks that answer with the message to show, or null when the value is good: mobile numbers,
 * resident ID card numbers, login passwords and HBVIP accounts.
 */
public class VerifyUtil {
    /**
     * Weights and check characters of the 18-digit ID checksum; ID_CHECK is indexed by the
     * weighted sum modulo 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");
    private static final Pattern HBVIP = Pattern.compile("^HBVIP\\d+$");

    /** Null for an 11-digit mobile number starting with 1, else the message. */
    public static String verifyMobile(String mobile) {
        if (StrUtils.isEmpty(mobile)) {
            return "手机号码不能为空";
        }
        return MOBILE.matcher(mobile.trim()).matches() ? null : "手机号码格式不正确";
    }

    /**
     * Null for a good resident ID card number, else the message. An 18-character number needs a
     * real birth date (not in the future) and the ISO 7064 check digit ('X' for 10, either case);
     * an old 15-digit number is taken too unless only18.
     */
    public static String verifyIDCard(String id, boolean only18) {
        if (StrUtils.isEmpty(id)) {
            return "身份证号码不能为空";
        }
        String s = id.trim();
        if (ID18.matcher(s).matches()) {
            // Characters 6 to 13 hold the birth date as yyyyMMdd; a bad date fails before the
            // checksum is computed.
            if (!isBirthday(s.substring(6, 14), "yyyyMMdd")) {
                return "身份证号码有误";
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The first 17 digits times their weights are summed; a sum of 189, for example,
            // leaves 2, which asks for 'X', and the last character is upper-cased so 'x' matches
            // too.
            return ID_CHECK[sum % 11] == Character.toUpperCase(s.charAt(17)) ? null : "身份证号码有误";
        }
        if (!only18 && ID15.matcher(s).matches()) {
            // A 15-digit number holds a yyMMdd date at characters 6 to 11, read as a 1900s year.
            return isBirthday("19" + s.substring(6, 12), "yyyyMMdd") ? null : "身份证号码有误";
        }
        return "身份证号码格式不正确";
    }

    private static boolean isBirthday(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        sdf.setLenient(false);
        try {
            Date d = sdf.parse(date);
            // Beyond parsing, the date may not lie after now and its year must be 1900 or later.
            return d != null && !d.after(new Date()) && Integer.parseInt(date.substring(0, 4)) >= 1900;
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * Null for a login password of 6 to 20 characters without spaces that is not digits only;
     * withLetterAndDigit asks for at least one letter and one digit as well.
     */
    public static String verifyPwdLogin(String pwd, boolean withLetterAndDigit) {
        FieldVerifyUtil.VerifyReslt r = FieldVerifyUtil.verifyLoginPwdExt(pwd);
        if (!r.isSuccess()) {
            return r.getMsg();
        }
        // Runs only after the shared check passes, so that check's message comes first; a digit
        // and an ASCII letter must each appear somewhere.
        if (withLetterAndDigit && !(pwd.matches(".*\\d.*") && pwd.matches(".*[A-Za-z].*"))) {
            return "密码需同时包含字母和数字";
        }
        return null;
    }

    /** Null for an HBVIP account ("HBVIP" and digits), else the message. */
    public static String verifyHBVIP(String id) {
        if (StrUtils.isEmpty(id)) {
            return "用户名不能为空";
        }
        return HBVIP.matcher(id.trim()).matches() ? null : "HBVIP账号格式不正确";
    }

    /**
     * A name as the servers keep it: spaces at the ends dropped, and the dots that stand between
     * the parts of a name ('.', '•', '・', '．') written as the middle dot '·'.
     */
    public static String replaceUserNameIllegal(String name) {
        if (name == null) {
            return null;
        }
        // Each dot character is replaced one for one, so only the trimming changes the length;
        // null passes through.
        return name.trim().replaceAll("[.•・．\\u2027\\u22C5]", "·");
    }
}
