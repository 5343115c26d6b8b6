/*
 * Process-wide static key-value store that every caller shares through four static methods. put
 * stores or replaces a value, get reads it and leaves it in place, and take reads it once and
 * removes it. clear empties the map and sets it to null, so get and take return null until the
 * next put creates a fresh map. A null result means either that there is no entry or that a null
 * was stored.
 */
package com.evlavo.piggy.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The key constants below are only names for entries in the shared map. Any string works as a key,
 * and equal strings address the same entry.
 */
public class DataCache {

    /*
     * 栏目缓存
     */
    public final static String  NEW_USER_TASK_KEY           = "KEY_GM_NEW_USER_TASK";
    public final static String  NEW_USER_TASK_REMOTE_KEY    = "KEY_GM_NEW_USER_TASK_REMOTE";
    public final static String  FUND_MANAGER_KEY            = "KEY_FUND_MANAGER";
    /*
     * 组合缓存
     */
    public final static String  CREATE_GROUP_LIST_KEY       = "KEY_CRAEATE_GROUP_LIST_DATA";
    public final static String  CREATE_GROUP_DETAILS_INFO_KEY       = "KEY_CRAEATE_GROUP_DETAILS_INDO_DATA";
    public final static String  MY_GROUP_DETAILS_INFO_KEY       = "KEY_MY_GROUP_DETAILS_INDO_DATA";


    /*
     * 主页缓存
     */
    public final static String  HOME_PAGE_FUND_DATA_KEY     = "KEY_HOME_PAGE_FUND_DATA_8";
    public final static String  HOME_PAGE_FUND_DATA_REMOTE_KEY     = "KEY_HOME_PAGE_FUND_DATA_REMOTE";
    public final static String  GM_HOME_FIND_CACHE_KEY      = "KEY_GM_HOME_FIND_CACHE";

    // 首页缓存的证券经理信息KEY
    public final static String  HOME_PAGE_SM_DATA_KEY       = "KEY_HOME_PAGE_SM_DATA";

    /*
     * 测一测+基金报价 缓存
     */
    // 基金统计数据缓存
    public final static String  CHART_PROVIDER_DATA_KEY     = "KEY_CHART_PROVIDERDATA";
    // 缓存 基金数据，用于基金PK
    public final static String  CHART_PROVIDER_DATA_FOR_PK  = "KEY_CHART_PROVIDERDATA_FOR_PK";
    // 基金测一测，统计标签的缓存
    public final static String  CHART_SM_TAB_ENABLES_KEY    = "KEY_CHART_SM_TAB_ENABLES";

    public final static String  MEMORY_CACHE_KEY            = "KEY_MEMORY_CACHE";


    /************************************************
     * chart
     ************************************************/
    // 测一测 首页表格数据
    public final static String  SM_CHART_SETTINGS_DATA_KEY  = "KEY_SM_CHART_SETTINGS_DATA";
    public final static String  SM_CHART_DIANOSE_DATA_KEY   = "KEY_SM_CHART_DIANOSE_DATA";
    public final static String  SM_CHART_BROKER_DATA_KEY    = "KEY_SM_CHART_BROKER_DATA";
    // 基金PK 首页数据
    public final static String  SM_PK_RISK_LAND_DATA_KEY    = "KEY_SM_PK_RISK_LAND_DATA";

    // 基金组合 收益总图
    public final static String  SM_COMB_INCOME_DETAILS_KEY  = "KEY_SM_COMB_INCOME_DETAILS";

    /********************************************
     * 基金报价
     ********************************************/
    // 添加提醒 提醒说明
    public final static String  GM_REMIND_SETTING_DATA_KEY  = "KEY_GM_REMIND_SETTING_DATA";

    public final static String  SM_COMBINE_AREA_INCOME_DATA_ONE        = "KEY_SM_COMBINE_AREA_INCOME_DATA_ONE";

    public final static String  SM_COMBINE_AREA_INCOME_DATA_TWO        = "KEY_SM_COMBINE_AREA_INCOME_DATA_TWO";

    public final static String  GM_FUND_DETAIL_VALUE_DATA_PROVIDER         = "KEY_GM_FUND_DETAIL_VALUE_DATA_PROVIDER";

    // 基金详情-六个月数据与基准数据 用于基金报价-详情
    public final static String  GM_FUND_DETAIL_VALUE_DATA        = "KEY_GM_FUND_DETAIL_VALUE_DATA";

    // 基金详情-基本数据 用于基金报价-列表
    public final static String  GM_FUND_DETAIL_VALUE        = "KEY_GM_FUND_DETAIL_VALUE";


    // 基金搜索 全部基金
    public final static String  GM_FUND_OPTIONAL_ALL        = "KEY_GM_FUND_OPTIONAL_ALL";

    // 组合搜索 全部组合
    public final static String  GM_GROUP_OPTIONAL_ALL       = "KEY_GM_GROUP_OPTIONAL_ALL";

    /********************************************
     * atyaction
     ********************************************/
    // 滑页 首页数据
    public final static String  ATY_SLIDING_KEY             = "KEY_ATY_SLIDING";

    /**
     * Shared by all callers, and null only between clear and the next put.
     */
    private static Map<String, Object>  cache = new HashMap<>();

    /**
     * Recreates the map if clear dropped it, then overwrites any earlier value under the same key.
     */
    public static void put(String key,Object obj){
        if (cache==null) {
            cache=new HashMap<>();
        }
        cache.put(key,obj);
    }

    /**
     * One-shot hand-off: after put(K, x), the first take(K) gives x and a second take(K) gives
     * null unless put ran in between.
     */
    public static Object take(String key) {
        if (cache!=null&&cache.containsKey(key)) {
            return cache.remove(key);
        }
        return null;
    }

    /**
     * Reads without removing, so repeated reads return the same object.
     */
    public static Object get(String key) {
        if (cache==null) {
            return null;
        }
        return cache.get(key);
    }

    /**
     * Nulling the map, not just emptying it, is what makes put rebuild it lazily.
     */
    public static void clear(){
        if (cache!=null) {
            cache.clear();
            cache=null;
        }
    }

}
