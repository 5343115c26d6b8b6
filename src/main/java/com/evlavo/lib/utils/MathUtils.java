/*
 * Number helpers: decimal-based arithmetic and rounding for double and float, little-endian
 * conversion between primitives and byte arrays, lenient parsing of strings with a caller default,
 * null-aware BigDecimal comparison and sums, and trimming of formatted decimals. The arithmetic
 * methods pass each value through its decimal string into BigDecimal, so a value such as 0.1 is
 * taken as written. The string parsers catch every exception and return the default instead.
 * Format patterns are the constants at the end.
 */
package com.evlavo.lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathUtils {
    private MathUtils() {
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric, while signs and
        // points do not: "" and "42" give true, "-1" and "1.5" give false, and null gives false.
        if (str != null) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            return isNum.matches();
        }
        return false;
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divDouble(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1; for
        // example, divDouble(10, 3, 2) returns 3.33. A zero divisor makes divide throw
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供(相对)精确的四舍五入。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale only rounds: roundDouble(2.345, 2) gives 2.35,
        // because the decimal string is 2.345 and HALF_UP rounds the trailing 5 up.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // /////////////////////////Float计算//////////////////////

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static float addFloat(Float v1, Float v2) {
        // The arguments are unboxed Float objects and must be non-null; addFloat(0.1f, 0.2f) adds
        // 0.1 and 0.2 as decimals before converting to float.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static float subFloat(Float v1, Float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static float mulFloat(Float v1, Float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }

    /**
     * 提供(相对)精确的除法运算。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static float divFloat(Float v1, Float v2) {
        // Uses DEF_DIV_SCALE, so the quotient keeps ten decimal places before the float
        // conversion.
        return divFloat(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供(相对)精确的除法运算。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static float divFloat(Float v1, Float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 提供(相对)精确的四舍五入。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static float roundFloat(Float v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取一个数组
     *
     * @param length 个数
     * @param Max
     * @return
     */
    public int[] random(int length, int Max) {
        // Fills length slots with distinct values in 1..Max. length must be at least one, and at
        // most Max, or no unused value remains for the loop to finish.
        int[] vec = new int[length];
        vec[0] = (int) (Math.random() * Max) + 1;

        // 重复的数字重新生成，直到与之前的都不相同才前进
        for (int i = 1; i < length; ) {
            vec[i] = (int) (Math.random() * Max) + 1;
            // w counts earlier slots that differ; it reaches i only when the new value is unique,
            // and only then does i advance, otherwise the slot is drawn again.
            int w = 0;
            for (int j = 0; j < i; j++) {
                if (vec[i] != vec[j]) {
                    ++w;
                } else {
                    break;
                }
            }
            if (w == i) {
                ++i;
            }
        }

        return vec;
    }


    /**
     * 转换为byte数组
     *
     * @param i
     * @return
     */
    public static byte[] toBytes(short i) {
        // Little-endian, low byte first: 0x1234 becomes {0x34, 0x12}.
        byte[] oByte = new byte[2];
        int j = i;
        for (int k = 0; k < oByte.length; k++) {
            int l = (j & 0xff);
            byte b = (Integer.valueOf(l).byteValue());
            oByte[k] = b;
            j = j >> 8;
        }
        return oByte;
    }

    /**
     * 转换为short
     *
     * @param bRefArr
     * @return
     */
    public static short toShort(byte[] bRefArr) {
        short iOutcome = 0;
        // Reads in the order toBytes(short) writes, low byte first; needs at least two bytes.
        short iLoop = (short) (bRefArr[0] & 255);
        iOutcome = iLoop;
        int iLoop2 = (short) (bRefArr[1] & 255);
        iOutcome |= iLoop2 << 8;
        return iOutcome;
    }

    //byte 数组与 int 的相互转换
    public static int toInt(byte[] b) {
        // Little-endian over the first four bytes, matching toBytes(int); the masks stop sign
        // extension, so {0x78, 0x56, 0x34, 0x12} gives 0x12345678.
        int i = (b[0] & 0xFF) | (b[1] << 8 & 0xFF00) | (b[2] << 16 & 0xFF0000) | (b[3] << 24 & 0xFFFFFFFF);
        return i;
    }

    public static byte[] toBytes(long n) {
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            b[i] = Long.valueOf(n & 0xff).byteValue();
            n = n >> 8;
        }
        return b;
    }

    public static long toLong(byte[] b) {
        // Each byte is masked before shifting so a negative byte adds no high bits; needs at least
        // eight bytes, low byte first as toBytes(long) writes them.
        return (((long) b[0] & 0xff) << 0) |
                (((long) b[1] & 0xff) << 8) |
                (((long) b[2] & 0xff) << 16) |
                (((long) b[3] & 0xff) << 24) |
                (((long) b[4] & 0xff) << 32) |
                (((long) b[5] & 0xff) << 40) |
                (((long) b[6] & 0xff) << 48) |
                (((long) b[7] & 0xff) << 56);
    }

    /**
     * Returns the label of the largest threshold not above the value. Entries are scanned from the
     * end, so "250000" matches 100000 and gives 十万. Values below 1000, empty input, or text that
     * does not parse give null.
     */
    public static String transformOpIncomeToChinese(String num) {
        String mapKeys[][] = {
                {"千", "1000"},
                {"万", "10000"},
                {"十万", "100000"},
                {"百万", "1000000"},
                {"千万", "10000000"},
                {"亿", "100000000"},
                {"十亿", "1000000000"},
                {"百亿", "10000000000"},
                {"千亿", "100000000000"},
                {" →_→ ", "1000000000000"},
        };
        if (TextUtils.isEmpty(num)) {
            return null;
        }
        try {
            float ii = Float.parseFloat(num);
            for (int i = mapKeys.length - 1; i >= 0; i--) {
                String values = mapKeys[i][0];
                String keys = mapKeys[i][1];
                if (ii >= Float.parseFloat(keys)) {
                    return values;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数字格式化为BigDouble 当出现异常直接忽略
     */
    public static BigDecimal forBig(String str) {
        try {
            // Text StrUtils reports as empty gives zero, and text BigDecimal rejects gives zero
            // through the catch.
            return StrUtils.isEmpty(str) ? BigDecimal.ZERO : new BigDecimal(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    public static int compareBig(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        // Null sorts below any value and two nulls are equal, so compareBig(null, ONE) is -1 and
        // compareBig(ONE, null) is 1.
        int compare = 0;
        if (bigDecimal != null && bigDecimal2 != null) {
            compare = bigDecimal.compareTo(bigDecimal2);
        } else if (bigDecimal == null && bigDecimal2 == null) {
            compare = 0;
        } else if (bigDecimal == null) {
            compare = -1;
        } else {
            compare = 1;
        }
        return compare;
    }

    public static double minOrMax(double d1, double d2, boolean maxOrMin, double def) {
        // def marks a missing value, and when one side equals it the other side is used. For
        // example, minOrMax(5, -1, true, -1) turns d2 into 5 and returns 5; when both equal def,
        // def is returned.
        if (d1 == def) {
            d1 = d2;
        }
        if (d2 == def) {
            d2 = d1;
        }
        if (d1 == d2 && d1 == def) {
            return def;
        }
        return maxOrMin ? Math.max(d1, d2) : Math.min(d1, d2);

    }

    public static BigDecimal minOrMax(BigDecimal d1, BigDecimal d2, boolean maxOrMin) {
        if (d1 == null || d2 == null) {
            // A null side yields the other side, so two nulls give null.
            return d1 == null ? d2 : d1;
        }
        // On a tie big is false, so the max path returns d2 and the min path returns d1.
        boolean big = MathUtils.compareBig(d1, d2) > 0;
        if (maxOrMin) {
            return big ? d1 : d2;
        } else {
            return big ? d2 : d1;
        }
    }

    public static String formatDouble(double value, int retain) {
        if (retain > 0) {
            try {
                // Rounds to retain places, then strips trailing zeros: with retain 2, 1.5 formats
                // to "1.50" and returns "1.5", and 2.0 formats to "2.00" and returns "2". A retain
                // of zero or less returns String.valueOf.
                String format = String.format("%1$." + retain + "f", value);
                // 去掉末尾的0，若只剩小数点则一并去掉
                int end = format.length();
                // Steps end back over trailing '0' characters; if it then stops on the point, the
                // point is dropped too.
                do {
                    end--;
                } while (format.charAt(end) == '0');
                if (format.charAt(end) == '.') {
                    return format.substring(0, end);
                }
                return format.substring(0, end + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(value);
    }

    public static double forValDouble(String sRef, double defDbl) {
        try {
            if (!StrUtils.isEmpty(sRef)) {
                // The grouping pattern lets DecimalFormat accept separators, so "1,234.5" parses
                // to 1234.5; empty text or a parse failure returns defDbl unchanged.
                DecimalFormat df = new DecimalFormat(FOR_AMT_DECIMAL2);
                defDbl = new BigDecimal(df.parse(sRef).toString()).doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defDbl;
    }

    public static float forValF(String sRef, float defaultV) {
        try {
            if (!StrUtils.isEmpty(sRef)) {
                DecimalFormat df = new DecimalFormat(FOR_AMT_DECIMAL2);
                defaultV = new BigDecimal(df.parse(sRef).toString()).floatValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultV;
    }

    public static String formatF(float value, String format) {
        // An empty format falls back to FDECIMAL2, so 1.5f formats as "1.50".
        DecimalFormat df = new DecimalFormat(StrUtils.isEmpty(format) ? FDECIMAL2 : format);
        return df.format(value);
    }

    public static String formatF(float value, int retain) {
        if (retain > 0) {
            try {
                String format = String.format("%1$." + retain + "f", value);
                // 去掉末尾的0，若只剩小数点则一并去掉
                int end = format.length();
                do {
                    end--;
                } while (format.charAt(end) == '0');
                if (format.charAt(end) == '.') {
                    return format.substring(0, end);
                }
                return format.substring(0, end + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(value);
    }

    public static int forValI(String sRef, int def) {
        try {
            if (!TextUtils.isEmpty(sRef)) {
                // Plain parseInt, so "1,000" or "1.5" fail and return def.
                def = Integer.parseInt(sRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static long forValLFormat(String sRef, int def) {
        long val = def;
        try {
            if (!StrUtils.isEmpty(sRef)) {
                DecimalFormat df = new DecimalFormat(FOR_AMT_DECIMAL);
                // longValue drops any fraction that was parsed, so "1,234.9" gives 1234.
                val = new BigDecimal(df.parse(sRef).toString()).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }


    public static BigDecimal addBigDecimals(BigDecimal... bigDecimals) {
        return addBigDecimals(false, bigDecimals);
    }

    /**
     * 执行加操作 参数为空时返回0
     */
    public static BigDecimal addBigDecimals(boolean abs, BigDecimal... bigDecimals) {
        // A null varargs array gives zero, and null elements are skipped; with abs true, (3, -2)
        // sums to 5.
        if (null == bigDecimals) {
            return BigDecimal.ZERO;
        }
        BigDecimal totalAmt = BigDecimal.ZERO;
        for (BigDecimal bigDecimal : bigDecimals) {
            if (null != bigDecimal) {
                totalAmt = totalAmt.add(abs ? bigDecimal.abs() : bigDecimal);
            }
        }
        return totalAmt;
    }

    /**
     * 将一个字符串转换成常用表示
     *
     * @param numStr 数字字符串
     * @param def    默认值
     * @param mul    是否扩大100被
     * @return
     */
    public static String toNumberFormat(String numStr, float def, boolean mul) {
        if (StrUtils.isEmpty(numStr)) {
            return String.valueOf(def);
        }
        try {
            NumberFormat formater = NumberFormat.getInstance();
            // NumberFormat follows the default locale and shows at least two decimals: "0.1234"
            // with mul true becomes 12.34 and formats as "12.34". Empty or unparsable text gives
            // String.valueOf(def).
            formater.setMinimumFractionDigits(2);
            return formater.format(mul ? Double.parseDouble(numStr) * 100.0f : Double.parseDouble(numStr));
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(def);
        }
    }

    public static byte[] toBytes(int num) {
        byte[] b = new byte[4];
        b[0] = (byte) (num & 0xff);
        b[1] = (byte) ((num & 0xff00) >> 8);
        b[2] = (byte) ((num & 0xff0000) >> 16);
        b[3] = (byte) ((num & 0xffffffff) >> 24);
        return b;
    }

    public static final String FDECIMAL4 = "0.0000";
    public static final String FDECIMAL2 = "0.00";
    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;
    /**
     * FOR_AMT_DECIMAL2 is the parse pattern for forValDouble and forValF, and FOR_AMT_DECIMAL is
     * the one for forValLFormat.
     */
    public static final String FOR_AMT_DECIMAL2 = "###,##0.00";
    private static final String FOR_AMT_DECIMAL = "###,##0";
}
