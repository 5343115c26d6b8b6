package com.evlavo.analytics;

/**
 * 统计上报中各处共用的状态。
 */
public class AnalyticsGlobals {
    /** 本次启动是否经登录进入："1" 是，"0" 否。 */
    public static String loginFlag = "1";
}
