/*
 * Declares an analytics contract: string keys for event parameters, share event ids, and methods
 * for page lifecycle, custom events, page timing, and fund browse and trade records.
 */
package com.evlavo.lib.interfaces;

import android.content.Context;

import java.util.HashMap;

public interface IAnalytics{
    //==========Key========
    String KEY_PART="part";
    String KEY_CHANNEL="channel";
    String KEY_ACTION="action";
    String KEY_RESULT="result";
    String KEY_STAY_TIME="stay_time";
    String KEY_PAGE_SHOW="page_show";
    String KEY_FROM="from";
    String KEY_TYPE="type";
    String KEY_FOR="for";
    String KEY_SWITCH_NAME="switch_name";
    String KEY_NEWSID="newsid";
    String KEY_TARGET="target";
    String KEY_FUNDCODE = "fundCode";
    String KEY_COUNT="count";
    String KEY_PRODID = "prodid";
    String KEY_ACTID = "actid";
    String KEY_ORDER = "order";
    //ShareInfo
    String SHARE_INFO="SHARE_INFO";
    String SUCCEED_SUBJECT_SHARE_INFO="SUCCEED_SUBJECT_SHARE_INFO";
    //精选专题分享（微信好友）
    String SUBJECT_SHARE_WEIXIN = "SUBJECT_SHARE_WEIXIN";
    //精选专题分享（微信朋友圈）
    String SUBJECT_SHARE_PYQUAN = "SUBJECT_SHARE_PYQUAN";

    void pushLastTrade(String key, String fundCode);

    void popLastTrade(Context context);

    void countBrowseTime(String fundCode, long stayTime);

    void onResume(Context context);

    void onPause(Context context);

    /**
     * Event parameters can be passed as varargs strings, as a key-value map, or left out.
     */
    void onEvent(Context context, String eventid, String... agrs);

    void onEvent(Context context, String eventid, HashMap<String, String> hashMap);

    void onEvent(Context context, String eventid);

    void onPageStart(String eventid);

    void onPageEnd(String eventid);
}
