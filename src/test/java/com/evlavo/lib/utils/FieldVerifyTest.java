/*
 * Checks the field validators with sample values on both sides of each rule. FieldVerifyUtil
 * returns a result with isSuccess and getMsg, while VerifyUtil returns null when a value passes
 * and a message when it fails, so the asserts use assertNull for valid values. Covered are ID
 * numbers, mobile numbers, bank cards, trade and login passwords, verification codes, VIP numbers,
 * names and links.
 */
package com.evlavo.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks of typed fields: ID card, phone, bank card, passwords, codes and names. */
public class FieldVerifyTest {

    @Test
    public void idCardNumbersNeedTheCheckDigitAndARealBirthDate() {
        // The second number ends in an uppercase X check character, which is accepted.
        assertTrue(FieldVerifyUtil.verifyId("110101199003071233").isSuccess());
        assertTrue(FieldVerifyUtil.verifyId("44030419851231002X").isSuccess());
        // With 18 digits required, a lowercase x check character also passes.
        assertNull(VerifyUtil.verifyIDCard("44030419851231002x", true));
        // wrong check digit, 30 February, a date in the future, too short, letters
        assertFalse(FieldVerifyUtil.verifyId("110101199003071234").isSuccess());
        assertFalse(FieldVerifyUtil.verifyId("110101199002301236").isSuccess());
        assertFalse(FieldVerifyUtil.verifyId("110101300001011230").isSuccess());
        assertFalse(FieldVerifyUtil.verifyId("11010119900307123").isSuccess());
        assertFalse(FieldVerifyUtil.verifyId("1101011990030712AB").isSuccess());
        // Empty input gets its own message, the one for a missing value rather than for a bad
        // format.
        assertEquals("身份证号码不能为空", FieldVerifyUtil.verifyId("").getMsg());
        // old 15-digit numbers only when 18 digits are not required
        assertNull(VerifyUtil.verifyIDCard("110101900307123", false));
        assertNotNull(VerifyUtil.verifyIDCard("110101900307123", true));
    }

    @Test
    public void mobileNumbers() {
        // Eleven digits starting with 1 pass. A different first digit, ten digits or a letter
        // fails, and "123" gets the format message.
        assertTrue(FieldVerifyUtil.verifyPhone("13800138000").isSuccess());
        assertFalse(FieldVerifyUtil.verifyPhone("23800138000").isSuccess());
        assertFalse(FieldVerifyUtil.verifyPhone("1380013800").isSuccess());
        assertFalse(FieldVerifyUtil.verifyPhone("1380013800a").isSuccess());
        assertEquals("手机号码格式不正确", FieldVerifyUtil.verifyPhone("123").getMsg());
        // The masked form with four asterisks passes only the mask check, never verifyPhone.
        assertTrue(FieldVerifyUtil.verifyPhoneMask("138****8000").isSuccess());
        assertFalse(FieldVerifyUtil.verifyPhone("138****8000").isSuccess());
        assertNull(VerifyUtil.verifyMobile("13800138000"));
        assertNotNull(VerifyUtil.verifyMobile("110101199003071233"));
    }

    @Test
    public void bankCardsNeedTheLuhnCheck() {
        assertTrue(FieldVerifyUtil.verifyBankCard("6222020200112233446").isSuccess());
        // The number with spaces passes, so grouping spaces are accepted.
        assertTrue(FieldVerifyUtil.verifyBankCard("4111 1111 1111 1111").isSuccess());
        assertFalse(FieldVerifyUtil.verifyBankCard("6222020200112233445").isSuccess());
        assertFalse(FieldVerifyUtil.verifyBankCard("41111111").isSuccess());
        assertFalse(FieldVerifyUtil.verifyBankCard("").isSuccess());
    }

    @Test
    public void passwordsAndCodes() {
        // The basic check wants six digits only.
        assertTrue(FieldVerifyUtil.verifyTradePwd("123456").isSuccess());
        assertFalse(FieldVerifyUtil.verifyTradePwd("12345a").isSuccess());
        assertTrue(FieldVerifyUtil.verifyTradePwdNew("135790").isSuccess());
        // The stricter check also refuses six digits in ascending order, in descending order, or
        // all the same.
        assertFalse(FieldVerifyUtil.verifyTradePwdNew("123456").isSuccess());
        assertFalse(FieldVerifyUtil.verifyTradePwdNew("654321").isSuccess());
        assertFalse(FieldVerifyUtil.verifyTradePwdNew("888888").isSuccess());
        // Six characters mixing letters and digits pass, while digits only or three characters
        // fail.
        assertTrue(FieldVerifyUtil.verifyLoginPwdExt("abc123").isSuccess());
        assertFalse(FieldVerifyUtil.verifyLoginPwdExt("12345678").isSuccess());
        assertFalse(FieldVerifyUtil.verifyLoginPwdExt("ab1").isSuccess());
        assertNull(VerifyUtil.verifyPwdLogin("abcdef", false));
        // The second argument decides whether letters alone are enough: "abcdef" passes with false
        // and fails with true.
        assertNotNull(VerifyUtil.verifyPwdLogin("abcdef", true));
        assertTrue(FieldVerifyUtil.verifyMsgVer("012345").isSuccess());
        assertFalse(FieldVerifyUtil.verifyMsgVer("12345").isSuccess());
        // A number passes only with the full HBVIP prefix.
        assertNull(VerifyUtil.verifyHBVIP("HBVIP0012"));
        assertNotNull(VerifyUtil.verifyHBVIP("VIP0012"));
    }

    @Test
    public void namesAndLinks() {
        // Spaces at both ends are trimmed, and the bullet between the two parts becomes a middle
        // dot.
        assertEquals("买买提·艾力", VerifyUtil.replaceUserNameIllegal(" 买买提•艾力 "));
        assertTrue(FieldVerifyUtil.verifyUserName("买买提.艾力").isSuccess());
        assertFalse(FieldVerifyUtil.verifyUserName("张3").isSuccess());
        // Letters, digits and underscore pass in a nickname, and "!" fails. null again means
        // valid.
        assertNull(FieldVerifyUtil.verifyNickname("小猪_01"));
        assertNotNull(FieldVerifyUtil.verifyNickname("小猪!"));
        assertTrue(FieldVerifyUtil.isURL("https://a.example/x?y=1"));
        assertFalse(FieldVerifyUtil.isURL("储蓄罐"));
        // The result is 1 for the first number and 0 for the second.
        assertEquals(1, SysUtils.isManOrWoMan("110101199003071233"));
        assertEquals(0, SysUtils.isManOrWoMan("44030419851231002X"));
    }
}
