/*
 * Routes analytics calls to the Umeng MobclickAgent library, logging each event first, and holds
 * string constants used as keys. The attribute helpers fall back to a plain onEvent when there is
 * nothing to attach: onEventFrom and onEventOrder do so for an empty value, and onEventWithPairs
 * does so for no pairs. loadPromoFlags copies five preference values into static fields of
 * ActiveTaskPopup. The session and page calls pass straight through, and empty page names are
 * dropped.
 */
package com.evlavo.piggy.help;

import android.content.Context;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengHelper {
    
    
    
    
    public static final String TAG = "UmengHelp";
    
    
    public static final String CXGXYXBQ2 = "cxgxyxbq2";
    public static final String CXGCQJH = "cxgcqjh";
    public static final String DCJHWZL = "dcjhwzl";
    public static final String CXGDQXBQ = "cxgdqxbq";
    public static final String CXGQQJH = "cxgqqjh";
    
    public static final String U_WEB_URL = "haodou/inviteFiends.htm";
    
    
    /**
     * Of these keys, loadPromoFlags reads FRESHER_ACTIVIES_CHANNLS, FRESHER_ACTIVIES_FLAG,
     * HUOQIJIA_SHOW_FLAG, HUOQIJ_SHOW_FLAG and FIRST_CARD_FLAG.
     */
    public static final String CXG_HY_RK = "CXG_HY_RK";
    public static final String JGYH = "JGYH";
    public static final String FRESHER_ACTIVIES_FLAG = "FRESHER_ACTIVIES_FLAG";
    public static final String FRESHER_ACTIVIES_CHANNLS = "FRESHER_ACTIVIES_CHANNLS";
    public static final String HUOQIJIA_SHOW_FLAG = "HUOQIJIA_SHOW_FLAG";
    public static final String HUOQIJ_SHOW_FLAG = "HUOQIJ_SHOW_FLAG";
    public static final String FIRST_CARD_FLAG = "FIRST_CARD_FLAG";
    public static final String BIRTHDAY_WISH_NEW = "BIRTHDAY_WISH_NEW";
    public static final String ROBOT_RECORD_FLAG = "ROBOT_RECORD_FLAG";
    public static final String BIRTHDAY_WISH_URL = "BIRTHDAY_WISH_URL";
    public static final String CHQKQSJ_FLAG = "CHQKQSJ_FLAG";
    public static final String PROJECTED_VALUE = "PROJECTED_VALUE";
    public static final String CXG_PHONE_GM = "CXG_PHONE_GM";
    public static final String CXG_COUPON_FLAG = "CXG_COUPON_FLAG";
    public static final String RA_DEPOSIT_IN_PLAN_HEART="RA_DEPOSIT_IN_PLAN_HEART";
    
    public static final String CXGWDXZRK = "CXGWDXZRK";
    public static final String CXGBXFW = "CXGBXFW";
    public static final String CXGJYDT = "CXGJYDT";
    
    public static final String cxg_story_flag = "cxg_story_flag";
    public static final String CXG_YHLC_HOLD_ENTRANCE="CXG_YHLC_HOLD_ENTRANCE";
    
    
    public static final String CXG_FXQ_ZHZX="CXG_FXQ_ZHZX";
    public static final String CXG_YSTC="CXG_YSTC";
    public static final String WXDL="WXDL";
    public static final String QHQKG="QHQKG";
    public static final String GUOM_SWITCH1="GUOM_SWITCH1";
    public static final String GUOM_SWITCH2="GUOM_SWITCH2";
    public static final String gerenyanglaokaiguan="gerenyanglaokaiguan";
    public static final String GRNSS="GRNSS";
    public static final String ZYXX="ZYXX";
    
    
    /**
     * 描述：从偏好设置读取活动相关开关
     */
    public static final void loadPromoFlags() {
        // Each value is read as a string with its own default for a missing key: empty text for
        // the first two, "0" for the two show flags and "1" for FIRST_CARD_FLAG. The fields keep
        // these values until this method runs again, so changed preferences reach ActiveTaskPopup
        // only on the next call.
        AppPiggy context = AppPiggy.getAppPiggy();
        ActiveTaskPopup.promptText = context.getsF().getString(FRESHER_ACTIVIES_CHANNLS, "");
        ActiveTaskPopup.activeSwitch = context.getsF().getString(FRESHER_ACTIVIES_FLAG, "");
        ActiveTaskPopup.scoreDefault = context.getsF().getString(HUOQIJIA_SHOW_FLAG, "0");
        ActiveTaskPopup.scoreRegDefault = context.getsF().getString(HUOQIJ_SHOW_FLAG, "0");
        ActiveTaskPopup.popupEnabledFlag = context.getsF().getString(FIRST_CARD_FLAG, "1");
      
        
    }
    /**
     * 描述：带"from"属性的事件统计
     */
    public static final void onEventFrom(final Context context, final String eventId, final String from) {
        onEventWithKey(context, eventId, "from", from);
    }

    /**
     * 描述：带"order"属性的事件统计
     */
    public static final void onEventOrder(final Context context, final String eventId, final String order) {
        onEventWithKey(context, eventId, "order", order);
    }

    
    private static final void onEventWithKey(final Context context, final String eventId, final String key,
            final String value) {
        // A value that StrUtils.isEmpty accepts, such as "", sends the bare event instead of an
        // attribute with an empty value; for example, onEventFrom(context, id, "") ends in
        // onEvent(context, id).
        if (!StrUtils.isEmpty(value)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            UmengHelper.onEventWithMap(context, eventId, map);
        }else{
            UmengHelper.onEvent(context, eventId);
        }
        
    }
    
    /**
     * 描述：umeng 事件统计
     * 
     * @param context
     * @param eventId
     */
    public static final void onEvent(final Context context, final String eventId) {
        LogUtils.d(TAG, "eventId=" + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 描述：umeng 事件统计
     * 
     * @param context
     * @param eventId
     * @param value
     */
    public static final void onEventWithValue(final Context context, final String eventId, final String value) {
        LogUtils.d(TAG, "eventId=" + eventId + "--value=" + value);
        // The value goes to MobclickAgent as a single string label rather than as an attribute
        // map.
        MobclickAgent.onEvent(context, eventId, value);
    }

    /**
     * 描述：umeng 事件统计
     * 
     * @param context
     * @param eventId
     * @param attr
     */
    public static final void onEventWithMap(final Context context, final String eventId, final HashMap<String, String> attr) {
        LogUtils.d(TAG, "eventId=" + eventId + "--value=" + attr);
        MobclickAgent.onEvent(context, eventId, attr);
    }

    /**
     * 描述：umeng 事件统计
     * 
     * @param context
     * @param eventId
     * @param attrKeysValues
     */
    public static final void onEventWithPairs(final Context context, final String eventId, final String... attrKeysValues) {
        // A null array counts as no pairs and sends the bare event.
        int len = null == attrKeysValues ? 0 : attrKeysValues.length;
        if (0 == len) {
            onEvent(context, eventId);
        } else {
            // A capacity of len / 2 + 1 fits one entry per pair.
            HashMap<String, String> attr = new HashMap<String, String>(len / 2 + 1);
            // Arguments are read as alternating key and value, so ("a", "1", "b", "2") gives {a=1,
            // b=2}, and a repeated key keeps its last value. An odd count makes the last read at i
            // + 1 fall past the end, which throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < len; i += 2) {
                attr.put(attrKeysValues[i], attrKeysValues[i + 1]);
            }
            onEventWithMap(context, eventId, attr);
        }
    }

    /**
     * 描述：用于统计时长
     * 
     * @param context
     */
    public static final void onResume(final Context context) {
        // Umeng measures session time from this call to a matching onPause call for the same
        // screen.
        MobclickAgent.onResume(context);
    }

    /**
     * 描述：用于统计时长
     * 
     * @param context
     */
    public static final void onPause(final Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 描述：页面开始计时
     * 
     * @param pageName
     */
    public static final void onPageStart(String pageName) {
        // The name is logged even when empty, but only a non-empty name starts a page timer.
        LogUtils.d("um--", pageName);
        if (!StrUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }

    }

    public static final void onPageEnd(String pageName) {
        // Pass the same name that was given to onPageStart; an empty name is ignored.
        if (!StrUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }

    }

   

}
