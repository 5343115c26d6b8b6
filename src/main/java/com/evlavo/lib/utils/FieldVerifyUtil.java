package com.evlavo.lib.utils;

import java.util.regex.Pattern;

/**
 * Checks of the fields that users type (phone, ID card, bank card, passwords, codes, names).
 * Each check returns a {@link VerifyReslt} with the message to show when it fails.
 */
public class FieldVerifyUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PHONE_MASK = Pattern.compile("^1[\\d*]{10}$");
    private static final Pattern DIGITS_6 = Pattern.compile("^\\d{6}$");
    private static final Pattern ALL_DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·\\s]{2,30}$");
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE);

    /** The outcome of a check: the message to show on failure, and whether it passed. */
    public static class VerifyReslt {
        private final String msg;
        private final boolean success;

        public VerifyReslt(String msg, boolean success) {
            this.msg = msg;
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    private static VerifyReslt ok() {
        return new VerifyReslt(null, true);
    }

    private static VerifyReslt fail(String msg) {
        return new VerifyReslt(msg, false);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static VerifyReslt verifyPhone(String phone) {
        if (StrUtils.isEmpty(phone)) {
            return fail("手机号码不能为空");
        }
        return PHONE.matcher(phone.trim()).matches() ? ok() : fail("手机号码格式不正确");
    }

    /** Only the length of a mobile number: 11 characters. */
    public static VerifyReslt verifyPhoneLength(String phone) {
        if (StrUtils.isEmpty(phone)) {
            return fail("手机号码不能为空");
        }
        return phone.trim().length() == 11 ? ok() : fail("手机号码格式不正确");
    }

    /** A mobile number that may be shown masked, such as "138****1234". */
    public static VerifyReslt verifyPhoneMask(String phone) {
        if (StrUtils.isEmpty(phone)) {
            return fail("手机号码不能为空");
        }
        return PHONE_MASK.matcher(phone.trim()).matches() ? ok() : fail("手机号码格式不正确");
    }

    /** A resident ID card number (18 characters with a valid check digit and birth date). */
    public static VerifyReslt verifyId(String id) {
        String msg = VerifyUtil.verifyIDCard(id, true);
        return msg == null ? ok() : fail(msg);
    }

    /** A bank card number: 12 to 19 digits (spaces allowed) with a valid Luhn check digit. */
    public static VerifyReslt verifyBankCard(String card) {
        if (StrUtils.isEmpty(card)) {
            return fail("银行卡号不能为空");
        }
        String s = card.replace(" ", "");
        if (!ALL_DIGITS.matcher(s).matches() || s.length() < 12 || s.length() > 19) {
            return fail("银行卡号格式不正确");
        }
        int sum = 0;
        boolean twice = false;
        for (int i = s.length() - 1; i >= 0; i--) {
            int d = s.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0 ? ok() : fail("银行卡号格式不正确");
    }

    /** A trade password: 6 digits. */
    public static VerifyReslt verifyTradePwd(String pwd) {
        if (StrUtils.isEmpty(pwd)) {
            return fail("交易密码不能为空");
        }
        return DIGITS_6.matcher(pwd).matches() ? ok() : fail("交易密码应为6位数字");
    }

    /** A new trade password: 6 digits, neither all the same nor running up or down by one. */
    public static VerifyReslt verifyTradePwdNew(String pwd) {
        VerifyReslt r = verifyTradePwd(pwd);
        if (!r.isSuccess()) {
            return r;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pwd.length(); i++) {
            int diff = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= diff == 0;
            up &= diff == 1;
            down &= diff == -1;
        }
        if (same || up || down) {
            return fail("交易密码不能为连续数字或重复数字");
        }
        return ok();
    }

    private static VerifyReslt loginPwd(String pwd, int min, int max) {
        if (StrUtils.isEmpty(pwd)) {
            return fail("登录密码不能为空");
        }
        if (pwd.length() < min || pwd.length() > max || pwd.contains(" ")) {
            return fail("密码格式错误，需要" + min + "-" + max + "位非纯数字组合");
        }
        if (ALL_DIGITS.matcher(pwd).matches()) {
            return fail("密码格式错误，需要" + min + "-" + max + "位非纯数字组合");
        }
        return ok();
    }

    /** A login password: 6 to 20 characters without spaces, not digits only. */
    public static VerifyReslt verifyLoginPwdExt(String pwd) {
        return loginPwd(pwd, 6, 20);
    }

    /** A new login password: as {@link #verifyLoginPwdExt}. */
    public static VerifyReslt verifyLoginPwdNew(String pwd) {
        return loginPwd(pwd, 6, 20);
    }

    /** A login password typed in a visible field: as {@link #verifyLoginPwdExt}. */
    public static VerifyReslt verifyLoginPwdVisiable(String pwd) {
        return loginPwd(pwd, 6, 20);
    }

    /** An SMS verification code: 6 digits. */
    public static VerifyReslt verifyMsgVer(String code) {
        if (StrUtils.isEmpty(code)) {
            return fail("验证码不能为空");
        }
        return DIGITS_6.matcher(code.trim()).matches() ? ok() : fail("验证码错误");
    }

    /** A real name: 2 to 30 Chinese or Latin letters, '·' and spaces. */
    public static VerifyReslt verifyUserName(String name) {
        if (StrUtils.isEmpty(name) || name.trim().isEmpty()) {
            return fail("姓名不能为空");
        }
        return USER_NAME.matcher(replaceUserNameIllegal(name)).matches() ? ok() : fail("姓名格式不正确");
    }

    /**
     * A nickname: 1 to 16 Chinese characters, letters, digits or '_'; null when good, else the
     * message.
     */
    public static String verifyNickname(String name) {
        if (StrUtils.isEmpty(name)) {
            return "昵称不能为空";
        }
        return NICKNAME.matcher(name).matches() ? null : "昵称为1-16位中文、字母、数字或下划线";
    }

    /** A login name: a mobile number or an ID card number. */
    public static VerifyReslt verifyLoginName(String name) {
        if (StrUtils.isEmpty(name)) {
            return fail("用户名不能为空");
        }
        if (verifyPhone(name).isSuccess() || verifyId(name).isSuccess()) {
            return ok();
        }
        return fail("请输入正确的手机号或身份证号");
    }

    /** See {@link VerifyUtil#replaceUserNameIllegal}. */
    public static String replaceUserNameIllegal(String name) {
        return VerifyUtil.replaceUserNameIllegal(name);
    }

    /** True for an http, https or ftp address. */
    public static boolean isURL(String s) {
        return s != null && URL.matcher(s.trim()).matches();
    }
}
