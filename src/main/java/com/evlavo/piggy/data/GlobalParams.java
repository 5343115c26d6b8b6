/*
 * Holds app-wide settings: static flags and defaults shared across screens, plus one instance,
 * reached through getInstance, that keeps environment switches (QA mode, caching) and builds
 * slash-terminated URLs from AppConfig. Most URL getters read the config again on each call. The
 * bank image prefix is the exception: it is computed once and then kept.
 */
package com.evlavo.piggy.data;

import android.text.TextUtils;

import com.evlavo.config.AppConfig;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.util.Html5Constants;

public class GlobalParams {

    public  static final int    MODE_RELEASE = 1;
    public  static final int    MODE_PRE     = 2;

    /**
     * 15 * 60 * 1000 = 900000 milliseconds, or fifteen minutes.
     */
    public static final int TIMEOUT_MILLIS = 15 * 60 * 1000;


    public static Boolean hasLoggedIn = false;
    public static String sharePath;
    /** The bind-card button's text a web page asked for. */
    public static String bindCardBtnText;

    public static int sortOrder = 1;


    public static String zeroAmount = "0.00";
    public static String zeroText="0";

    public static Boolean flagDefault=false;

    /**
     * Returns the instance held by the application object rather than building one, so every
     * caller shares the same state.
     */
    public static GlobalParams getInstance(){
        return AppPiggy.getAppPiggy().getGlobalParams();
    }
    private String deviceId;

    private String userId;


    /*start 切换环境使用的参数*/
    private boolean         qaMode;

    private boolean         cacheEnabled;

    private String          bankImageUrl;
    /*end 切换环境使用的参数*/


    private String pushToken;

    private String channelId;



    public GlobalParams(boolean qaMode, boolean cacheEnabled){
        this.qaMode = qaMode;
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isQaMode() {
        return qaMode;
    }

    public void setQaMode(boolean qaMode) {
        this.qaMode = qaMode;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getUserId() {
        // Reads the trade URL from AppConfig again on every call and overwrites the field, so
        // config changes take effect at once.
        userId= AppConfig.getTradeUrl();
        userId = appendSlash(userId);
        return userId;
    }

    public String getBaseUrl(){
        String baseUrl = AppConfig.getH5TradeUrl();
        baseUrl = appendSlash(baseUrl);
        return baseUrl;
    }

    public String getDeviceId() {
        // Like getUserId, reads from AppConfig on each call; here the source is the Hb URL.
        deviceId= AppConfig.getHbUrl();
        deviceId=appendSlash(deviceId);
        return deviceId;
    }

    public String getBankImageUrl() {
        // Cached on first call, so a later setQaMode does not change a value already computed.
        if(bankImageUrl == null){
            if(isQaMode()) {
                bankImageUrl = "http://trade.fundshop-test.example/static/web/images/piggy/banks/";
            }else{
                bankImageUrl = Html5Constants.BANK_ICON_URL_PREFIX;
            }
        }
        return bankImageUrl;
    }

    public String getMedalShareUrl() {
        String medalShareUrl;
        // Unlike the bank prefix, this is recomputed on every call and follows the current QA
        // mode.
        if(isQaMode()){
            medalShareUrl = "http://static.fundshop-qa.example/images/member/medal/medalShare/";
        }else{
            medalShareUrl = "https://static.fundshop.example/images/member/medal/medalShare/";
        }
        return medalShareUrl;
    }
    public static String appendSlash(String url){
        // Null and empty input comes back unchanged; "a/b" becomes "a/b/", while "a/b/" is left as
        // is.
        if(!TextUtils.isEmpty(url) &&!url.endsWith("/")){
            url += "/";
        }
        return url;
    }
    public static String getEnvCode(){
        final String pkg = AppPiggy. getApp().getPackageName();
        String envCode;
        // Release package gives "1", the pre package gives "2", and any other package gives "3".
        if ("evlavo.android.piggy".equals(pkg)) {
            envCode = "1";
        } else if("evlavo.android.piggy.pre".equals(pkg)){
            envCode = "2";
        } else {
            envCode = "3";
        }
        return envCode;
    }
}
