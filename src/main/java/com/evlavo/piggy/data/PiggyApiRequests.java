/*
 * Builds the app's network requests. Each public static method passes one request to the shared
 * HttpCaller singleton. The request carries an endpoint key constant or a full URL, a response
 * type to parse into, an optional CacheMode, the caller's what code and its IReqNetFinished
 * callback. The request parameters follow as alternating name and value arguments. The class holds
 * no state, so its methods can be called in any order; cgiConfig is the only method that also
 * returns HttpCaller's ReqResult to the caller.
 */
package com.evlavo.piggy.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.datalib.entity.HomeAd;
import com.evlavo.datalib.entity.TextChainBody;
import com.evlavo.datalib.entity.common.GrayFunctionBean;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.common.normal.NormalHeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.entity.ConfigParamsBody;
import com.evlavo.piggy.entity.MessageBoxInfoBody;
import com.evlavo.piggy.entity.UpDateInfo;

import java.lang.reflect.Type;
import java.util.List;

public class PiggyApiRequests {
    /**
     * Endpoint keys passed as the first argument of requestNormal; USER_DATA_GET, USER_DATA_SAVE
     * and CGI_URLS_CONFIG are the ones used by the methods at the end of this class.
     */
    public static final String INDEX_PAGE_LIST = "MAIN_V610C_INDEXPAGECXGLS";
    public static final String ITEM_DISCUSSION_LIST = "MEMBER_ITEMDISCUSSION_LIST";
    public static final String WEEKLY_TOPIC_LIST = "MAIN_WEEKLYTOPICLIST";
    public static final String ITEM_DISCUSSION_ADD = "MEMBER_ITEMDISCUSSION_ADD";
    public static final String ITEM_DISCUSSION_UP = "MEMBER_ITEMDISCUSSION_UP";
    public static final String FANS_COLUMN_LIST = "MAIN_FANSCOLUMNLIST";
    public static final String USER_DATA_GET = "MEMBER_V716Z_GETUSERDATA";
    public static final String USER_DATA_SAVE = "MEMBER_V716Z_SAVEUSERDATA";
    public static final String CGI_URLS_CONFIG = "MAIN_CGIURLSCONFIG";
    /**
     * Private keys can only be reached through the wrapper methods below, so every request to them
     * carries the parameter names those methods fix.
     */
    private static final String ADVERT_LIST = "MAIN_ADVERTLIST53";
    private static final String CONFIG_PARAMS = "MAIN_V754_CONFIGPARAMS";
    private static final String ADD_FEEDBACK = "MAIN_V754_ADDFEEDBACK68";
    private static final String NEWEST_MESSAGE_BOX_LIST = "MEMBER_V754_MESSAGEBOXNEWESTLIST";
    private static final String HISTORY_MESSAGE_BOX_LIST = "MEMBER_V754_MESSAGEBOXHISLIST";
    private static final String CMS_CONF = "MAIN_CMS_CONF";
    private static final String GRAY_FEATURE_LISTS = "MAIN_GRAYSCALE_GET_FEATURE_LISTS";
    private static final String XINGE_BIND = "MEMBER_V754_XINGEBIND";
    private static final String CAUSE_TERMINATION = "USER_CAUSE_TERMINATION_MAIN";
    private static final String HOME_POPUP = "HOMEPAGE_POPUP60_MAIN";
    private static final String CHECK_UPDATE = "MAIN_V650Z_CHECKUPDATE";
    private static final String USER_DIAGNOSIS_DATA = "MAIN_USERDIAGNOSISDATA";

    /**
     * 获取广告图
     *
     * @param hboneNo     用户汇买号
     * @param imageWidth  广告图宽度
     * @param imageHeight 广告图高度
     * @param moduleKey   模块key
     */
    public static void getAdvertList(String hboneNo, String imageWidth, String imageHeight, String moduleKey, int what, IReqNetFinished iReqNetFinished) {
        // The four values go out as name/value pairs after the callback, with no CacheMode given,
        // and the response is parsed into AdvertList.
        HttpCaller.getInstance().requestNormal(ADVERT_LIST, AdvertList.class, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "imageWidth", imageWidth, "imageHeight", imageHeight, "moduleKey", moduleKey);
    }


    public static void getCmsConf(String defaultConfs, int what, IReqNetFinished iReqNetFinished) {
        // defaultConfs is sent under the parameter name confKey, and the response type is
        // TextChainBody.
        HttpCaller.getInstance().requestNormal(CMS_CONF, TextChainBody.class, false, null, what, iReqNetFinished,
                "confKey", defaultConfs);

    }


    /**
     * 获取首页弹窗
     *
     * @param confKey 弹窗key
     * @param hboneNo 用户汇买号
     */
    public static void getHomePopup(String confKey, String hboneNo, int what, IReqNetFinished iReqNetFinished) {

        // The request carries the string literal popupkey, not the Java parameter name confKey, so
        // renaming the parameter changes nothing on the wire.
        HttpCaller.getInstance().requestNormal(HOME_POPUP, HomeAd.class, false, null, what, iReqNetFinished,
                "popupkey", confKey, "hboneNo", hboneNo);
    }

    /**
     * 上报终止原因
     */
    public static void cancleDt(String hboneNo, String causeTerminationType, String causeTerminationReson, int what, IReqNetFinished iReqNetFinished) {

        // Passes null as the response type, unlike the calls that name an entity class;
        // causeTerminationReson is sent with exactly that spelling.
        HttpCaller.getInstance().requestNormal(CAUSE_TERMINATION, null, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "causeTerminationType", causeTerminationType, "causeTerminationReson", causeTerminationReson);
    }

    /**
     * 配置参数
     */
    public static void getConfigParams(int what, IReqNetFinished iReqNetFinished) {
        // Sends no parameters beyond the endpoint key and parses the response into
        // ConfigParamsBody.
        HttpCaller.getInstance().requestNormal(CONFIG_PARAMS, ConfigParamsBody.class, false, null, what, iReqNetFinished);
    }

    /**
     * 检查更新
     */
    public static void checkUpdate(int what, IReqNetFinished iReqNetFinished) {
        // Like getConfigParams, it sends only the key; the response type is UpDateInfo.
        HttpCaller.getInstance().requestNormal(CHECK_UPDATE, UpDateInfo.class, false, null, what, iReqNetFinished);
    }

    /**
     * 添加问题反馈
     */
    public static void addFeedBack(String phone, String content, int what, IReqNetFinished iReqNetFinished) {
        // This and userDiagnosisData are the only two calls in the class that pass true as the
        // third requestNormal argument; the phone argument travels under the name contactInfo.
        HttpCaller.getInstance().requestNormal(ADD_FEEDBACK, NormalHeaderInfo.class, true, null, what, iReqNetFinished,
                "contactInfo", phone, "content", content);
    }

    /**
     * 信鸽绑定消息
     */
    public static void xingeBindMessage(String pushId, String hboneNo, String systemType, String pruductType,
                                        String channelType, int what, IReqNetFinished iReqNetFinished) {
        // The five values are sent under the names shown, pruductType included with that spelling,
        // and the response parses as CommonDto.
        HttpCaller.getInstance().requestNormal(XINGE_BIND, CommonDto.class, false, null, what, iReqNetFinished,
                "pushId", pushId, "hboneNo", hboneNo, "systemType", systemType,
                "pruductType", pruductType, "channelType", channelType);
    }

    /**
     * 获取最新消息和重要信息
     */
    public static void messageBoxNewestList(String hboneNo, String lastId, String messageType, int what, IReqNetFinished iReqNetFinished) {
        // This and messageBoxHistoryList send the same three parameters and share the
        // MessageBoxInfoBody response type, differing only in endpoint key; lastId is passed
        // through unchanged.
        HttpCaller.getInstance().requestNormal(NEWEST_MESSAGE_BOX_LIST, MessageBoxInfoBody.class, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "lastId", lastId, "messageType", messageType);
    }

    /**
     * 获取历史消息
     */
    public static void messageBoxHistoryList(String hboneNo, String lastId, String messageType, int what, IReqNetFinished iReqNetFinished) {
        // Only the endpoint key differs from messageBoxNewestList.
        HttpCaller.getInstance().requestNormal(HISTORY_MESSAGE_BOX_LIST, MessageBoxInfoBody.class, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "lastId", lastId, "messageType", messageType);
    }

    /**
     * 上传用户诊断数据
     */
    public static void userDiagnosisData(int what, IReqNetFinished iReqNetFinished,
                                         String phone, String version, String hasCrashLog,
                                         String dataBytes, String hboneNo, String diagnosisdata) {
        // Forces CacheMode.ONLY_REQUEST_NETWORK and stamps the request with the time this method
        // runs, formatted as yyyy-MM-dd HH:mm:ss. version is sent as systemVersion, and a fixed
        // source value follows the caller's fields.
        HttpCaller.getInstance().requestNormal(USER_DIAGNOSIS_DATA, null, true, CacheMode.ONLY_REQUEST_NETWORK, what, iReqNetFinished,
                "phone", phone, "systemVersion", version, "hasCrashLog", hasCrashLog,
                "dataBytes", dataBytes, "date", DateUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                "hboneNo", hboneNo, "diagnosisdata", diagnosisdata, "source", "cxg");
    }

    /**
     * 获取灰度功能列表
     * <p>
     * osVer
     * h5Ver
     * tokenId
     * phoneNo
     * hboneNo
     * from
     */
    public static void requestGray(String osVer, String h5Ver, String tokenId, String phoneNo, String hboneNo, String from,
                                   int what, IReqNetFinished iReqNetFinished) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the body as
        // a List of GrayFunctionBean; a plain List.class would lose the element type.
        Type type = new TypeToken<List<GrayFunctionBean>>() {
        }.getType();

        // Uses the requestNormal variant that takes a reflect Type instead of a Class, and sends
        // the six values under the names in the javadoc order.
        HttpCaller.getInstance().requestNormal(GRAY_FEATURE_LISTS, type, false, null, what, iReqNetFinished,
                "osVer", osVer, "h5Ver", h5Ver, "tokenId", tokenId, "phoneNo", phoneNo, "hboneNo", hboneNo, "from", from);
    }

    /**
     * Fetches the CGI URL configuration from a target chosen by build type. Unlike the other
     * methods, it hands HttpCaller's ReqResult back to the caller in addition to firing the
     * callback.
     */
    public static ReqResult<ReqNetOpt> cgiConfig(String channel, String configVersion, int what, IReqNetFinished iReqNetFinished) {
        String realUrl;
        // Debug or test builds read the base path from the CgiUrlsCache preferences under
        // cgi_urls_path, falling back to the built-in default, then append the fixed json path; a
        // stored base ending in /cgi therefore gives /cgi/main/cgiurlsconfig.json.
        if (TextUtils.equals("debug", com.evlavo.config.AppConfig.getBuildType()) || com.evlavo.config.AppConfig.isHbTestBuild()) {
            realUrl = CgiUrlsCache.getInstance().getPrefs().getString("cgi_urls_path", "http://cgi-test.example/cgi") + "/main/cgiurlsconfig.json";
        } else {
            // Other builds join AppConfig's host URL with the same path through UrlUtils.buildUrl.
            realUrl = UrlUtils.buildUrl(com.evlavo.config.AppConfig.getHbUrl(), "/main/cgiurlsconfig.json");
            if (com.evlavo.config.AppConfig.isDebugMode()) {//已配置该接口时使用其key，否则使用完整地址
                realUrl = CgiUrls.getUrlEntry(CGI_URLS_CONFIG) != null ? CGI_URLS_CONFIG : realUrl;
            }
        }
        // type carries the channel, startDate carries configVersion, and clientType is a fixed
        // literal.
        ReqResult<ReqNetOpt> result = HttpCaller.getInstance().requestNormal(realUrl, CommonDto.class, false, null, what, iReqNetFinished,
                "type", channel, "clientType", "1", "startDate", configVersion);
        return result;
    }

    //查询用户设置数据
    public static void getSetInfoFailReason(String hboneNo, int what, IReqNetFinished iReqNetFinished) {
        // Sends the same fixed dataType literal as saveUserSet, which ties the read and the save
        // to one data type; the response parses as UserSetData.
        HttpCaller.getInstance().requestNormal(USER_DATA_GET, UserSetData.class, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "dataType", "cxggxhtj");
    }

    //保存用户设置数据
    public static void saveUserSet(String hboneNo, String value, int what, IReqNetFinished iReqNetFinished) {
        // The value string is sent as given under the name data, and the response parses as
        // CommonDto.
        HttpCaller.getInstance().requestNormal(USER_DATA_SAVE, CommonDto.class, false, null, what, iReqNetFinished,
                "hboneNo", hboneNo, "dataType", "cxggxhtj", "data", value);
    }
}
