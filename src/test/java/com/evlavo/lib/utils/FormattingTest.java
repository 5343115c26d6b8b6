/*
 * Checks the number, mask and date helpers of TradeUtils, StrUtils, SysUtils and DateUtils against
 * exact expected strings, with no state shared between tests. The date checks depend on the host's
 * default time zone and clock: the Calendar-built label, the birthday checks and the tip checks
 * all start from the current time.
 */
package com.evlavo.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Amount, percent, limit, mask and date formatting as the screens show them. */
public class FormattingTest {

    @Test
    public void amountsRoundHalfUpWithGroupingAndFallBackWhenNoNumber() {
        // Rounding is half-up to two places, so 1234567.885 becomes 1,234,567.89, where half-even
        // would give .88.
        assertEquals("1,234,567.89", TradeUtils.forAmt("1234567.885", null, "--", false));
        // With the last flag true, a positive amount gets a plus sign and a negative one keeps its
        // minus, both padded to two decimals.
        assertEquals("+12.50", TradeUtils.forAmt("12.5", null, "--", true));
        assertEquals("-3.00", TradeUtils.forAmt("-3", null, "--", true));
        // Empty and non-numeric input both give the caller's fallback text instead of a number.
        assertEquals("--", TradeUtils.forAmt("", null, "--", false));
        assertEquals("--", TradeUtils.forAmt("abc", null, "--"));
        assertEquals("1234.50", TradeUtils.forAmt("1234.5", "--", false));
        assertEquals("1,234.50", TradeUtils.forVol("1,234.5", "--", true));
        // An empty value gives the caller's empty (here null), which the caller then replaces.
        assertNull(TradeUtils.forAll(null, "0.0000", null, null, false));
        // Four places, half-up: 2.12345 gives 2.1235.
        assertEquals("2.1235", TradeUtils.forAll("2.12345", "0.0000", null, null, false));
        assertEquals("1,234.50", StrUtils.formatMoney("1234.5", "--"));
        assertEquals("--", StrUtils.formatMoney("x", "--"));
    }

    @Test
    public void percentsLimitsAndNumbers() {
        // The first flag multiplies by 100 and the last appends the sign: 0.035 becomes 3.50%.
        assertEquals("3.50%", TradeUtils.forPercent("0.035", "--", true, 2, true));
        assertEquals("30", TradeUtils.forPercent("0.3", "--", true, 0, false));
        // Without the multiplier, the value is taken as already a percent and rounded half-up:
        // 12.345 gives 12.35%.
        assertEquals("12.35%", TradeUtils.forPercent("12.345", "--", false, 2, true));
        assertEquals("--", TradeUtils.forPercent("", "--", true, 2, true));
        assertEquals("30.00%", TradeUtils.formatToPercent("0.3"));
        assertEquals("%", TradeUtils.formatToPercent(""));
        assertEquals("4.50%", TradeUtils.getRate("4.5"));
        // Ten thousand and up are shown in units of 万 with trailing zeros dropped: 50000 gives 5万
        // and 15000.00 gives 1.5万. A smaller value such as 5000.00 stays a plain 5000.
        assertEquals("5万", TradeUtils.formatLimit("50000"));
        assertEquals("1.5万", TradeUtils.formatLimit("15000.00"));
        assertEquals("5000", TradeUtils.formatLimit("5000.00"));
        assertEquals("--", TradeUtils.formatLimit(null));
        // The fraction is cut, not rounded, so 7.9 gives 7; unparseable input gives the default.
        assertEquals(7, TradeUtils.toInt("7.9", 0));
        assertEquals(3.0, TradeUtils.toDouble("bad", 3), 0);
        assertEquals("12,345", TradeUtils.forValIFormat("12345", 0));
        // The comparison is numeric: 100 is greater than 99.5, although as text 1 sorts before 9.
        assertEquals(1, SysUtils.compareNumber("100", "99.5"));
        assertEquals(0, SysUtils.compareNumber("", "0"));
        // The result is 2 when the first version is newer, 1 when the second is, and 0 when they
        // are equal. A missing part counts as zero, so 6.1.0 equals 6.1.
        assertEquals(2, SysUtils.compareVersionName("6.1.0", "6.0.9"));
        assertEquals(1, SysUtils.compareVersionName("6.1", "6.1.1"));
        assertEquals(0, SysUtils.compareVersionName("6.1.0", "6.1"));
    }

    @Test
    public void masksKeepOnlyTheGivenEnds() {
        // An 18-character ID keeps its first 3 and last 4 characters with 11 stars between, so its
        // length is unchanged.
        assertEquals("110***********123X", TradeUtils.for3X4("11010119900307123X"));
        assertEquals("*******0000", TradeUtils.forXX4("13800000000"));
        assertEquals("6222********1234", TradeUtils.for4X4("6222000011111234"));
        assertEquals("**** **** **** 1234", TradeUtils.formatViewBankCard("6222000011111234"));
        // Input too short to mask comes back unchanged.
        assertEquals("abc", TradeUtils.for3X4("abc"));
        // A single digit is padded to two, and the leading zero is stripped again later, though 00
        // keeps one 0.
        assertEquals("03", StrUtils.supplyStr("3"));
        assertEquals("3", StrUtils.deletionStr("03"));
        assertEquals("0", StrUtils.deletionStr("00"));
    }

    @Test
    public void datesAreReformattedBetweenPatterns() {
        assertEquals("2024-01-05", DateUtils.timeFormat("20240105", "yyyyMMdd", "yyyy-MM-dd"));
        // The single-letter pattern drops the leading zeros of month and day.
        assertEquals("2024-1-5", DateUtils.timeFormat("20240105", "yyyyMMdd", "yyyy-M-d"));
        // A value that does not parse stays as it is.
        assertEquals("2024-01", DateUtils.timeFormat("2024-01", "yyyyMMdd", "yyyy-MM-dd"));
        assertEquals("(周五)", DateUtils.getWeek("2024-1-5"));
        // An unparseable date gives 0, so any real date compares as later.
        assertEquals(0, DateUtils.getTimeFormatLong("not a date", "yyyy-MM-dd"));
        assertTrue(DateUtils.getTimeFormatLong("2024-01-06", "yyyy-MM-dd") > DateUtils.getTimeFormatLong("2024-01-05", "yyyy-MM-dd"));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JANUARY, 5, 15, 30);
        String label = DateUtils.timeFormat(c.getTimeInMillis(), null);
        // In the label 01-05  15:30, the first space is at index 5 and the colon at index 9, so
        // characters 7 and 8 give the hour 15.
        assertEquals("01-05  15:30", label);
        // FragHome reads the hour from two characters past the first space.
        assertEquals("15", label.substring(label.indexOf(" ") + 2, label.indexOf(":")));
    }

    @Test
    public void birthdaysAndOnceADayTips() {
        // Month and day come from characters 10 to 13 of the ID (0307) and are shown without
        // leading zeros.
        assertEquals("3月7日", DateUtils.getBirthdayStr("11010119900307123X"));
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String mmdd = today.substring(5, 7) + today.substring(8, 10);
        assertTrue(DateUtils.checkBirthdayByIdNum("1101011990" + mmdd + "123X", today));
        assertTrue(DateUtils.checkBirthdayByIdNum("1101011990" + mmdd + "123X", null));
        // Only month and day are compared, whatever the year: 03-08 misses the 1990 ID and 03-07
        // matches it.
        assertFalse(DateUtils.checkBirthdayByIdNum("11010119900307123X", "2024-03-08 10:00:00"));
        assertTrue(DateUtils.checkBirthdayByIdNum("11010119900307123X", "2024-03-07 10:00:00"));
        // A tip last shown at time 0, or two days ago, is due again; one shown just now is not.
        assertTrue(DateUtils.shouldShowTip(0));
        assertFalse(DateUtils.shouldShowTip(System.currentTimeMillis()));
        assertTrue(DateUtils.shouldShowTip(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));
        // These two stamps are 1,800,000 ms (30 minutes) apart; the pair below is 86,400,000 ms
        // apart, one full day.
        assertTrue(DateUtils.isSameDay("1704456000000", "1704457800000"));
        assertFalse(DateUtils.isSameDay("1704456000000", "1704542400000"));
    }
}
