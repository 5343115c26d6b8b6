/*
 * Checks the coding helpers with fixed inputs and exact expected outputs: MD5 digests, hex
 * conversion both ways, Base64 of text including Chinese, query strings split and joined in order,
 * and pinyin of Chinese text.
 */
package com.evlavo.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evlavo.libindexbar.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The encodings data needs: MD5 and hex, Base64 of text, query strings, pinyin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodingTest {

    @Test
    public void digestsAndHexRoundTrip() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CoderUtils.toMD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CoderUtils.toMD5("abc"));
        byte[] data = {0, 1, (byte) 0x7f, (byte) 0x80, (byte) 0xff};
        // Each byte becomes two lowercase digits, with 0x80 and 0xff read unsigned. hexToBytes
        // also accepts uppercase digits.
        assertEquals("00017f80ff", CoderUtils.bytesToHex(data));
        assertArrayEquals(data, CoderUtils.hexToBytes("00017F80FF"));
    }

    @Test
    public void base64OfTextRoundTrips() {
        String text = "储蓄罐 piggy=1&x";
        String enc = Base64Util.encryptBASE64(text);
        assertEquals(text, Base64Util.decryptBASE64(enc));
        // The three bytes of "abc" come out as four Base64 characters, and decoding null returns
        // null without throwing.
        assertEquals("YWJj", Base64Util.encryptBASE64("abc"));
        assertNull(Base64Util.decryptBASE64(null));
    }

    @Test
    public void queryStringsSplitAndJoinInOrder() {
        // Keys keep their order in the input, and "c=" keeps key c with an empty value.
        Map<String, String> map = StrUtils.transStringToMap("b=2&a=x y&c=", "&", "=");
        assertEquals("[b, a, c]", map.keySet().toString());
        assertEquals("b=2&a=x y&c=", StrUtils.concatParams(map, "0"));
        // Flag "1" form-encodes the values, so the space becomes "+"; flag "0" joins them
        // unchanged.
        assertEquals("b=2&a=x+y&c=", StrUtils.concatParams(map, "1"));
        // count counts occurrences of one character, so the single "=" in the link gives 1.
        assertEquals(1, StrUtils.count("https://h/p?token=1", '='));
        assertEquals(true, StrUtils.hasGB2312("ab中"));
    }

    @Test
    public void chineseToPinyin() {
        assertEquals("ZHANGSAN", PinyinUtils.getPinyin("张三"));
        // The ü sound is written as V, and the output is uppercase.
        assertEquals("LV", PinyinUtils.getPinyin("吕"));
        assertEquals("BEI JING SHI 1 HAO", PinyinUtils.getPinyinWithSeparator("北京市1号", " "));
        // Text with no Chinese characters comes back unchanged, case included.
        assertEquals("Lee", PinyinUtils.getPinyin("Lee"));
    }
}
