/*
 * Splits a link string on $ into at most three parts and maps the first part to a DirectiveType.
 * The many get, parse and extract methods are aliases over three accessors: part 0 is the
 * directive, part 1 the parameter and part 2 the extra.
 */
package com.evlavo.piggy.push;

import android.text.TextUtils;

/**
 * 推送、广告和 H5 的跳转指令：“指令$参数$附加”，如 “WAP$https://...$L”、“HOME”、“LC$https://...$1”。
 * 指令决定打开哪个界面（见 DirectiveType），参数多为链接或编号，附加随指令而定（网页的标题或打开方式 L：本地页）。
 */
public class LinkParser {
    /**
     * Used in a regex after a backslash, because $ alone is an end-of-input anchor.
     */
    private static final String SEPARATOR = "$";

    /** 指令及其在链接中的写法。 */
    public enum DirectiveType {
        News("XW"), Opinion("GD"), Interview("FT"), CommonWap("WAP"), Trust("XT"), Trade("JY"), Fund("JJ"),
        Update("GX"), TabHome("HOME"), TabRobot("ROBOT"), TabProperty("PROPERTY"), TabMy("MY"),
        TabSelection("SELECTION"), TabService("SERVICE"), SaveCur("SAVE"), DrawCur("DRAW"),
        CONTACT("CONTACT"), SUGGEST("SUGGEST"), UPLOADID("UPLOADID"), INFORMATION("INFORMATION"), LC("LC"),
        /**
         * Other has no code, so no key ever matches it by comparison; it is only returned as the
         * fallback.
         */
        SAVEPLAN("SAVEPLAN"), KLC("KLC"), MZHTXQ("MZHTXQ"), Other(null);

        private final String code;

        DirectiveType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** 主界面的标签页和交易直达页（IT_DEEP）。 */
    public enum DeepKey {
        PIG, SELECTION, SERVICE, MY, SAVE, DRAW, CONTACT, SUGGEST, UPLOADID, INFORMATION, LC
    }

    /** AtyTradeDeep 认得的直达页。 */
    public enum DeepType {
        SAVE, DRAW, CONTACT, SUGGEST, UPLOADID, INFORMATION, LC
    }

    /** 推送消息的渠道：LC（理财提醒）的消息正文作为页面标题带过去。 */
    public enum ChannelType {
        LC
    }

    private static String part(String code, int index) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // Limit 3 keeps any further $ inside the third part and keeps trailing empty parts:
        // A$B$C$D gives C$D as extra, WAP$url$ gives an empty extra, and HOME has no parameter or
        // extra, so both of those give null.
        String[] parts = code.split("\\" + SEPARATOR, 3);
        return index < parts.length ? parts[index] : null;
    }

    public static String extractKey(String code) {
        return part(code, 0);
    }

    public static String extractParam(String code) {
        return part(code, 1);
    }

    public static String extractExtra(String code) {
        return part(code, 2);
    }

    public static String getChannel(String code) {
        // String.valueOf turns a missing key into the text null, so unlike extractKey this never
        // returns null.
        return String.valueOf(extractKey(code));
    }

    public static String getDirective(String link) {
        return extractKey(link);
    }

    public static String parseDirective(String link) {
        return extractKey(link);
    }

    public static String parseType(String link) {
        return extractKey(link);
    }

    public static String getLinkUrl(String link) {
        return extractParam(link);
    }

    public static String parseContent(String link) {
        return extractParam(link);
    }

    public static String parseUrl(String link) {
        return extractParam(link);
    }

    public static String getLocalFlag(String link) {
        return extractExtra(link);
    }

    public static String parseOpenMode(String link) {
        return extractExtra(link);
    }

    /**
     * 指令名转为指令；空的给 null，认不得的给 Other。
     */
    public static DirectiveType getDirectiveType(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (DirectiveType type : DirectiveType.values()) {
            // Matching is exact and case-sensitive: wap gives Other, not CommonWap.
            if (key.equals(type.code)) {
                return type;
            }
        }
        return DirectiveType.Other;
    }

    public static DirectiveType toDirectiveType(String key) {
        return getDirectiveType(key);
    }
}
