/*
 * Converts text to pinyin one character at a time through pinyin4j, using one shared output format
 * that the static block sets up once. getPinyin is getPinyinWithSeparator with an empty separator.
 * The separator rules decide where spacing goes between pinyin and the characters that are copied
 * unchanged.
 */
package com.evlavo.libindexbar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters written in pinyin (upper case, without tones, 'ü' as "V"), for the English
 * forms of names and addresses and for sorting by index letter. Other characters stay as they are.
 */
public class PinyinUtils {
    /**
     * Shared by every call and set up once in the static block below, before any method can use
     * it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The text with each Chinese character as its pinyin, run together: "张三" gives "ZHANGSAN". */
    public static String getPinyin(String text) {
        return getPinyinWithSeparator(text, "");
    }

    /**
     * The text with each Chinese character as its pinyin, and sep between that pinyin and
     * its neighbours: "北京市1号", " " gives "BEI JING SHI 1 HAO".
     */
    public static String getPinyinWithSeparator(String text, String sep) {
        // A null text gives null. sep must not be null, because its length is read as soon as a
        // character needs converting.
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean lastPinyin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String py = toPinyin(c);
            if (py != null) {
                // Pinyin gets a separator before it when the previous character was also pinyin,
                // or when the output already holds text that does not end in sep. For example,
                // "1号" with " " gives "1 HAO".
                if (lastPinyin || (sb.length() > 0 && sep.length() > 0 && !sb.toString().endsWith(sep))) {
                    sb.append(sep);
                }
                sb.append(py);
                lastPinyin = true;
            } else {
                // After pinyin, a non-whitespace character gets a separator first, so "京1" gives
                // "JING 1". Whitespace is copied without one.
                if (lastPinyin && sep.length() > 0 && !Character.isWhitespace(c)) {
                    sb.append(sep);
                }
                sb.append(c);
                lastPinyin = false;
            }
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        // Only U+4E00 to U+9FA5 is converted. Anything else returns null and is copied unchanged,
        // including supplementary characters, which arrive here as surrogate halves.
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A character with several readings yields the first one. No reading, or a format
            // error, yields null, so the character is kept as it is.
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
