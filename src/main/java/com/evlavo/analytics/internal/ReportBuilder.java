/*
 * Holds the report parameter keys and endpoint constants, and turns a flat map of collected String
 * values into the shape each report uses. toPvParams and toClickParams fill a ReportParams object
 * for page-view and click reports. toAnalyticsMap builds a HashMap in which several keys are
 * renamed. Every converter copies only the keys whose input value is non-null, so absent entries
 * leave the target unset. getAosIdTag formats the current device id taken from DeviceIdManager.
 */
package com.evlavo.analytics.internal;

import android.content.Context;

import com.evlavo.analytics.entity.ReportParams;

import java.util.HashMap;
import java.util.Map;

public class ReportBuilder {
    /**
     * Read only by toClickParams.
     */
    public final static String CLICK = "click";                        //用户点击位置
    /**
     * Ends with a slash, like BASE_URL, so a relative path such as ACTIVE_JSON_PATH can be
     * appended directly.
     */
    public final static String TEST_BASE_URL = "http://www.report-test.example/uac/";

    /**
     * 埋点时自定义统计参数键值ext1
     */
    public final static String EXT1 = "ext1";

    /**
     * 埋点时自定义统计参数键值ext2
     */
    public final static String EXT2 = "ext2";

    /**
     * 埋点时自定义统计参数键值ext3
     */
    public final static String EXT3 = "ext3";
    /**
     * Read only by toClickParams, which stores the value as the request IP.
     */
    public final static String IP = "IP";
    public final static String PRO_ID = "proid";                       //产品id
    /**
     * AGENT, VERSION, RESOLUTION, OUTLET_CODE and TYPE are read only by toAnalyticsMap.
     */
    public final static String AGENT = "agent";                        //渠道号
    public final static String VERSION = "version";                    //系统版本（OS）
    public final static String NETWORK = "network";                    //网络类型
    public final static String DEVICE_ID = "device_id";
    /**
     * Appears in the toAnalyticsMap output as "outletcode", without the underscore.
     */
    public final static String OUTLET_CODE = "outlet_code";
    public final static String TYPE = "type";
    public final static String URL = "url";                            //地址
    public final static String REFER_ID = "referid";
    public final static String REFER = "refer";                        //源访问地址
    public final static String TS = "ts";                              //记录时间(timestamp)
    /**
     * Read by the page-view and click converters, while toAnalyticsMap reads APP_VERSION
     * ("appversion") instead, so the input map needs the key that each path expects.
     */
    public final static String APP_VER = "appver";                     //app版本
    public static final String OTAG = "otag";

    /**
     * Reads proid, guid, uid, pageid, plevel, tag, url, network, ext, fid, ts, appver, androidid
     * and hbDeviceId. Unlike toClickParams, it takes network, ext and fid but no click, IP or ext1
     * to ext3 values. The androidid entry fills setHbAosId and hbDeviceId fills setHbDvId.
     */
    public static ReportParams toPvParams(Map<String, String> map){
        ReportParams params = new ReportParams();
        String value = getParam(map, PRO_ID);
        if (value != null) {
            params.setProid(value);
        }
        value = getParam(map, GUID);
        if (value != null) {
            params.setGuid(value);
        }
        value = getParam(map, UID);
        if (value != null) {
            params.setUid(value);
        }
        value = getParam(map, PAGE_ID);
        if (value != null) {
            params.setPageid(value);
        }
        value = getParam(map, PLEVEL);
        if (value != null) {
            params.setPlevel(value);
        }
        value = getParam(map, TAG);
        if (value != null) {
            params.setTag(value);
        }
        value = getParam(map, URL);
        if (value != null) {
            params.setUrl(value);
        }

        value = getParam(map, NETWORK);
        if (value != null) {
            params.setNetwork(value);
        }

        value = getParam(map, EXT);
        if (value != null) {
            params.setExt(value);
        }
        value = getParam(map, FID);
        if (value != null) {
            params.setFid(value);
        }
        value = getParam(map, TS);
        if (value != null) {
            params.setTs(value);
        }
        value = getParam(map, APP_VER);
        if (value != null) {
            params.setAppver(value);
        }

        value = getParam(map, ANDROID_ID);
        if (value != null) {
            params.setHbAosId(value);
        }

        value = getParam(map, HB_DEVICE_ID);
        if (value != null) {
            params.setHbDvId(value);
        }
        // Logged at debug level, so this dump appears only while HbLogger.enabled is true.
        HbLogger.debug("HbAnalyticsAgent","send pv:"+params.toString());
        return params;
    }

    private static String getParam(Map<String, String> params, String key) {
        // A missing key and a key mapped to null both give null, and callers skip them; an empty
        // string is copied as is. A null map throws NullPointerException here.
        String value = params.get(key);
        return value;
    }

    /**
     * Renames five keys on the way: uid becomes "custno", outlet_code becomes "outletcode",
     * androidid becomes "hbAosId", hbDeviceId becomes "hbDvId" and imei becomes "hbIeId". The
     * other nine keys it reads keep their names. For example, {"uid":"42","agent":"a1"} yields
     * {"custno":"42","agent":"a1"}. The values stay Strings despite the Object type.
     */
    public static HashMap<String, Object> toAnalyticsMap(Map<String, String> sValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String value = getParam(sValues, AGENT);
        if (value != null) {
            map.put(AGENT, value);
        }
        value = getParam(sValues, PRO_ID);
        if (value != null) {
            map.put(PRO_ID, value);
        }
        value = getParam(sValues, UID);
        if (value != null) {
            map.put("custno", value);
        }
        value = getParam(sValues, RESOLUTION);
        if (value != null) {
            map.put(RESOLUTION, value);
        }
        value = getParam(sValues, VERSION);
        if (value != null) {
            map.put(VERSION, value);
        }
        value = getParam(sValues, NETWORK);
        if (value != null) {
            map.put(NETWORK, value);
        }
        value = getParam(sValues, EXT);
        if (value != null) {
            map.put(EXT, value);
        }
        value = getParam(sValues, OUTLET_CODE);
        if (value != null) {
            map.put("outletcode", value);
        }
        value = getParam(sValues, TYPE);
        if (value != null) {
            map.put(TYPE, value);
        }

        value = getParam(sValues, APP_VERSION);
        if (value != null) {
            map.put(APP_VERSION, value);
        }

        value = getParam(sValues, ANDROID_ID);
        if (value != null) {
            map.put("hbAosId", value);
        }

        value = getParam(sValues, HB_DEVICE_ID);
        if (value != null) {
            map.put("hbDvId", value);
        }

        value = getParam(sValues, IMEI);
        if (value != null) {
            map.put("hbIeId", value);
        }

        value = getParam(sValues, GUID);
        if (value != null) {
            map.put(GUID, value);
        }
        return map;
    }

    /**
     * Shares most keys with toPvParams but adds click, IP (stored through setReqIp) and ext1 to
     * ext3, and leaves out network, ext and fid.
     */
    public static ReportParams toClickParams(Map<String, String> map) {
        ReportParams params = new ReportParams();
        String value =  getParam(map, PRO_ID);
        if (value != null) {
            params.setProid(value);
        }
        value =  getParam(map, GUID);
        if (value != null) {
            params.setGuid(value);
        }
        value =  getParam(map, UID);
        if (value != null) {
            params.setUid(value);
        }
        value =  getParam(map, PAGE_ID);
        if (value != null) {
            params.setPageid(value);
        }
        value =  getParam(map, PLEVEL);
        if (value != null) {
            params.setPlevel(value);
        }
        value =  getParam(map, CLICK);
        if (value != null) {
            params.setClick(value);
        }
        value =  getParam(map, TAG);
        if (value != null) {
            params.setTag(value);
        }
        value =  getParam(map, URL);
        if (value != null) {
            params.setUrl(value);
        }
        value =  getParam(map, IP);
        if (value != null) {
            params.setReqIp(value);
        }
        value =  getParam(map, EXT1);
        if (value != null) {
            params.setExt1(value);
        }
        value =  getParam(map, EXT2);
        if (value != null) {
            params.setExt2(value);
        }
        value =  getParam(map, EXT3);
        if (value != null) {
            params.setExt3(value);
        }
        value =  getParam(map, TS);
        if (value != null) {
            params.setTs(value);
        }
        value =  getParam(map, APP_VER);
        if (value != null) {
            params.setAppver(value);
        }
        value =  getParam(map, ANDROID_ID);
        if (value != null) {
            params.setHbAosId(value);
        }
        value =  getParam(map, HB_DEVICE_ID);
        if (value != null) {
            params.setHbDvId(value);
        }
        HbLogger.debug("HbAnalyticsAgent","send click:"+params.toString());
        return params;
    }

    public final static String BASE_URL = "https://www.report.example/uac/";

    //相对路径
    public final static String ACTIVE_JSON_PATH = "appactvjson.do";
    public final static String PAGE_VIEW_JSON_PATH = "apppvjson.do";
    public final static String CLICK_JSON_PATH = "appclickjson.do";


    //上报服务器参数
    public static final String ANDROID_ID = "androidid";
    public static final String GUID = "guid";
    public static final String UID = "uid";                            //客户号
    public static final String PAGE_ID = "pageid";                     //页面id
    public static final String PLEVEL = "plevel";                      //页面层级
    public static final String TAG = "tag";                            //标记信息
    public static final String RESOLUTION = "resolution";              //手机屏幕分辨率
    public static final String EXT = "ext";                            //平台基础信息
    /**
     * Holds the value that all three converters send as hbDvId.
     */
    public static final String HB_DEVICE_ID = "hbDeviceId";

    public static final String PID = "pid";                            //平台指定编号
    public static final String FID = "fid";                            //程序id

    /**
     * Read only by toAnalyticsMap, which sends it as "hbIeId".
     */
    public static final String IMEI = "imei";
    public static final String APP_VERSION = "appversion";     //app版本

    /**
     * Calls DeviceIdManager.getDeviceId, so the first call in a process may generate and store an
     * id and notify its listener; an id of "abc-1" gives "hbAosId:abc-1|".
     */
    public static String getAosIdTag(Context context){
        String aosId = DeviceIdManager.getDeviceId(context);
        return "hbAosId:" + aosId + "|";
    }

}
