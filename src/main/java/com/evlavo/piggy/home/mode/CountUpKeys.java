/*
 * Constants only; the two keys differ only in their final segment.
 */
package com.evlavo.piggy.home.mode;

public class CountUpKeys {
    // 周度综述和粉丝见证 刷新key
    public static final String WEEKLY_KEY = "KEY_BUS_COUNT_UP_DETAIL_WEEKLY";
    public static final String FANS_KEY = "KEY_BUS_COUNT_UP_DETAIL_FANS";

}
