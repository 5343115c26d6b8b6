/*
 * Thin aliases over LinkParser's three parts, plus a two-way type split.
 */
package com.evlavo.piggy.push;

/**
 * 活动广告的跳转链接，格式同 LinkParser；这里只分网页（CommonWap）和其他。
 */
public class PushLinkParser {

    public enum LinkType {
        CommonWap, Other
    }

    public static String getTypeParam(String link) {
        return LinkParser.extractKey(link);
    }

    public static String getLinkUrl(String link) {
        return LinkParser.extractParam(link);
    }

    public static String getWebType(String link) {
        return LinkParser.extractExtra(link);
    }

    public static LinkType parseType(String key) {
        // An empty or null key gets null from getDirectiveType and so lands in Other, as does
        // every directive except WAP.
        return LinkParser.getDirectiveType(key) == LinkParser.DirectiveType.CommonWap ? LinkType.CommonWap : LinkType.Other;
    }
}
