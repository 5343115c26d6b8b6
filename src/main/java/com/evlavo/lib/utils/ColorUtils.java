/*
 * Converts colour strings to ARGB ints with fallbacks instead of exceptions, replaces the alpha
 * byte of a colour, and builds random six-digit hex colour strings. The parse methods all wrap
 * Color.parseColor and print and swallow its errors; they differ only in their fallback, white or
 * zero.
 */
package com.evlavo.lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Random;

@SuppressWarnings("all")
public class ColorUtils {

    public static int parseColor(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return Color.parseColor("#ffffff");
        }
        try {
            // A doubled leading hash is cut to one, so "##ff0000" parses as "#ff0000"; otherwise a
            // missing hash is added, so "ff0000" works too.
            if (colors.length() >= 2 && (colors.charAt(0) == '#' && colors.charAt(1) == '#')) {
                colors = colors.substring(1);
                return Color.parseColor(colors);
            }
            return Color.parseColor((colors.charAt(0) != '#' ? "#" : "") + colors);
        } catch (Exception ce) {
            ce.printStackTrace();
            return Color.parseColor("#ffffff");
        }
    }

    public static int getColorWithAlpha(int alpha, int color) {
        // Alpha is clamped to 0..255 and shifted into the top byte, while the RGB bits are kept.
        // The masked colour has a zero top byte, so the addition acts like a bitwise or; for
        // example, alpha 128 with 0xFF112233 gives 0x80112233.
        return (Math.min(255, Math.max(0, alpha)) << 24) + (color & 0x00ffffff);
    }

    /**
     * @param alpha [0-1]
     */
    public static int getColorWithAlphaPercent(float alpha, int color) {
        // Same as above with alpha as a fraction: 0.5 gives (int)127.5 = 127, or 0x7F, and values
        // outside 0..1 are clamped.
        return (Math.min(255, Math.max(0, (int) (255 * alpha))) << 24) + (color & 0x00ffffff);
    }


    public static int parseColor(String colors, String defaultColor2) {
        int defaultColor = Color.WHITE;
        try {
            // A non-empty but unparseable colors value gives white; defaultColor2 is used only
            // when colors is empty.
            if (!TextUtils.isEmpty(colors)) {
                defaultColor = Color.parseColor(colors);
            } else {
                defaultColor = Color.parseColor(defaultColor2);
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        return defaultColor;
    }

    public static int parseColorNoDefault(String colors) {
        // Zero, fully transparent black, is the result for empty or unparseable input.
        int defaultColor = 0;
        try {
            if (!TextUtils.isEmpty(colors)) {
                defaultColor = Color.parseColor(colors);
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        return defaultColor;
    }

    public static String getRanDomColor() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#");
        for (int i = 0; i < 6; i++) {
            stringBuilder.append(getRandomBeen());
        }
        return String.valueOf(stringBuilder);
    }

    public static String getRandomBeen() {
        int been = getRandom(16);
        String result = "";

        // nextInt(16) gives 0..15, and ten and above map to lowercase hex letters, so every call
        // yields exactly one hex digit.
        if (been > 9) {
            switch (been) {
                case 10:
                    result = "a";
                    break;
                case 11:
                    result = "b";
                    break;
                case 12:
                    result = "c";
                    break;
                case 13:
                    result = "d";
                    break;
                case 14:
                    result = "e";
                    break;
                case 15:
                    result = "f";
                    break;
                default:
                    break;
            }
        } else {
            result = String.valueOf(been);
        }
        return result;
    }

    public static int getRandom(int i) {
        Random r = new Random();
        int s = r.nextInt(i);
        return s;
    }
}
