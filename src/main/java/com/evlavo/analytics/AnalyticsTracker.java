/*
 * Forwards the app's analytics calls for activation, page views, sub-page data and clicks to
 * EventTracker one for one. It keeps no state of its own, and each method only renames or reorders
 * arguments.
 */
package com.evlavo.analytics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.internal.ActiveType;

/**
 * 应用侧的统计入口：激活、页面、子页面和点击事件，交给 EventTracker 记录并上报。
 */
public class AnalyticsTracker {

    /** 激活上报，coopId 为渠道号。 */
    public static void reportActive(Context context, ActiveType type, String coopId) {
        EventTracker.trackActivation(context, type, coopId);
    }

    /** 页面显示时按页面配置上报。 */
    public static void trackConversion(PageTrackable page) {
        EventTracker.trackPageResume(page);
    }

    public static void trackPage(Context context, String pageName) {
        EventTracker.trackPage(context, pageName);
    }

    public static void trackPage(Context context, String pageName, String pageId, String extraInfo) {
        EventTracker.trackPageView(context, pageName, pageId, extraInfo);
    }

    /** 对话框和 Fragment：dataKey 为页面名，dataValue 为附加信息。 */
    public static void trackFragment(FragmentActivity activity, TagBuild tag, String dataKey, String dataValue) {
        // EventTracker.trackPageData receives dataValue before dataKey, the reverse of this
        // method's parameters, so keep that mapping if either signature changes.
        EventTracker.trackPageData(activity, tag, dataValue, dataKey);
    }

    /** 点击事件，eventCode 为点击位置，datas 依次为 ext1 到 ext3。 */
    public static void trackEvent(Context context, String eventCode, String... datas) {
        // datas is passed on as the same array, so a call with no extras sends an empty array.
        EventTracker.trackClick(context, eventCode, datas);
    }
}
