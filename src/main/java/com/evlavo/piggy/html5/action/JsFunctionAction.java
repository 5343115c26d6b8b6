/*
 * Exposes native functions to the page inside a WebView through a JavaScript bridge, where each
 * method annotated with @JavascriptInterface is callable from script. Query methods answer
 * synchronously by reading app state, cached user data and shared preferences and returning a
 * string, usually a JSON object built with GsonUtils. Command methods instead pack their arguments
 * into a ParamsMessage and post a WebViewActionHandler message code to the supplied Handler, so
 * the real work runs later on that handler's looper. Bridge calls arrive on a WebView background
 * thread rather than the main thread, which is why work is handed to the handler.
 */
package com.evlavo.piggy.html5.action;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.GsonUtils;
import com.evlavo.config.AppConfig;
import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.lib.utils.Base64Util;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.NetworkUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.html5.util.MsgCrypto;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.HashMap;
import java.util.Objects;

public class JsFunctionAction {
    /**
     * Used only by addRefreshControl to run the page's refresh script.
     */
    private WebView mWebview;
    /**
     * Receives every message posted by this bridge; only sendBackAlwaysHandledByH5 checks it for
     * null, so the other command methods need a non-null handler.
     */
    private Handler mHandler = null;
    private String TAG = "JsFunctionAction";

    public JsFunctionAction(Handler mHandler, WebView webview) {
        this.mHandler = mHandler;
        this.mWebview = webview;
    }

    /**
     * Sends the message with no obj when params is null, so a handler case that reads obj must be
     * reached with a non-null ParamsMessage.
     */
    private void sendToTarget(int what, ParamsMessage params) {
        if (params != null) {
            mHandler.obtainMessage(what, params).sendToTarget();
        } else {
            mHandler.obtainMessage(what).sendToTarget();
        }
    }

    /**
     * The message carries no obj only when both strings are null; a call with a null params but a
     * non-null callback still wraps both in a ParamsMessage.
     */
    private void sendToTarget(int what, String params, String callback) {
        if (params == null && callback == null) {
            mHandler.obtainMessage(what).sendToTarget();
        } else {
            mHandler.obtainMessage(what, new ParamsMessage(params, callback)).sendToTarget();
        }
    }

    @JavascriptInterface
    public String encryptInfoForRequest() {
        // The first array element goes out as encMsg and the second as signMsg, so the array must
        // hold at least two entries.
        String[] encMsg = MsgCrypto.encryptAndSign();
        String encMsg0 = encMsg[0];
        String encMsg1 = encMsg[1];
        HashMap<String, String> encAndSign = new HashMap<>();
        encAndSign.put("encMsg", encMsg0);
        encAndSign.put("signMsg", encMsg1);
        LogUtils.d(TAG, "encryptInfoForRequest encMsg:" + encMsg0);
        return GsonUtils.toJson(encAndSign);

    }

    @JavascriptInterface
    public String jsParam() {
        LogUtils.d(TAG, "jsParam ");
        // Serializes the whole map from necessaryPublicData, so the page receives every key added
        // there plus whatever getMapJSParams already held.
        return GsonUtils.toJson(necessaryPublicData());
    }

    @JavascriptInterface
    public String jsParamValueForKey(String key) {
        // Returns null when the key is absent or maps to null, and otherwise the value's toString;
        // for example "isLogin" yields "1" when a user is logged in and "0" otherwise.
        return Objects.toString(necessaryPublicData().get(key), null);
    }

    /**
     * Puts a fixed set of entries into the map obtained from getMapJSParams and returns that same
     * map; HashMap.put overwrites any existing entry with the same key, so these values win over
     * earlier ones.
     */
    private static HashMap<String, Object> necessaryPublicData() {
        HashMap<String, Object> map = AppPiggy.getAppPiggy().getMapJSParams();
        map.put("productId", AppPiggy.getApp().getMapStr().get("productId"));
        map.put("channelId", AppConfig.getChannelId());
        map.put("coopId", AppConfig.getCoopId());
        map.put("corpId", AppConfig.getCorpId());
        map.put("hbproduct", "2");
        map.put("umFlag", WebViewUtils.getUmengFlag());
        map.put("html5version", Html5FileUtil.getVersion());
        map.put("loadstamp", AbsFragWebView.initTime);
        map.put("appVersion", SysUtils.getVersionName(AppPiggy.getApp()));
        map.put("isLogin", UserHelper.isLoggedIn() ? "1" : "0");
        // Falls back to "0" when the stored user state is empty, so the page never sees an empty
        // userState.
        map.put("userState", !StrUtils.isEmpty(AccountStatus.getUserState()) ? AccountStatus.getUserState() : "0");
        // An empty customer number is normalized to "", so uniqueKey is present even for users who
        // are not logged in.
        map.put("uniqueKey", StrUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()) ? "" : AppPiggy.getAppPiggy().getCustNo());
        map.put("deviceId", DeviceIdManager.getDeviceId(AppPiggy.getAppPiggy()));
        map.put("actionId", AppConfig.getActionId());
        map.put("iVer", AppPiggy.getApp().getsF().getString("SFfirstIVer", ""));
        map.put("parPhoneModel", AppPiggy.getApp().getsF().getString("SFfirstParPhoneModel", ""));
        map.put("subPhoneModel", AppPiggy.getApp().getsF().getString("SFfirstSubPhoneModel", ""));
        // token and tokenId are both filled from the same preference, so they always hold equal
        // values.
        map.put("token", AppPiggy.getApp().getsF().getString("SFfirstUUid", ""));
        map.put("tokenId", AppPiggy.getApp().getsF().getString("SFfirstUUid", ""));
        map.put("version", AppPiggy.getApp().getsF().getString("SFfirstVersion-1", ""));
        map.put("webInitTime", AppPiggy.getApp().getsF().getString("SF_Webview_InitTime", ""));
        return map;
    }

    @JavascriptInterface
    public String customerInfo() {
        LogUtils.d(TAG, "customerInfo ");
        HashMap<String, String> map = new HashMap<>();
        boolean isLogin = UserHelper.isLoggedIn();
        // The preference flag defaults to false, so needGesture is "0" until the flag is stored as
        // true.
        boolean notHasGesture = AppPiggy.getAppPiggy().getsF().getBoolean("SFPatternFlag", false);
        String isLoginTag = (isLogin ? "1" : "0");
        String needGestureFlag = (notHasGesture ? "1" : "0");
        String riskLevel = "";
        // riskLevel stays "" unless the user is logged in and cached user info exists; both
        // conditions are checked before the field is dereferenced.
        if (isLogin && PiggyDataCache.getInstance().getUserInfo() != null) {
            riskLevel = PiggyDataCache.getInstance().getUserInfo().riskLevel;
        }
        map.put("isLogin", isLoginTag);
        map.put("needGesture", needGestureFlag);
        map.put("riskLevel", riskLevel);
        return GsonUtils.toJson(map);
    }

    @JavascriptInterface
    public void addUserValueAndKey(String value, String key) {
        LogUtils.d(TAG, "addUserValueAndKey ");
        // The value goes in the main slot and the key in the extra slot, and the handler must read
        // them in that order.
        ParamsMessage params = new ParamsMessage(value, null);
        params.setExtraObj(key);
        sendToTarget(WebViewActionHandler.MSG_SAVE_ENCRYPTED_PREF, params);
    }

    @JavascriptInterface
    public String userValueForKey(String key) {
        LogUtils.d(TAG, "userValueForKey ");
        // Reads the raw stored string and Base64-decodes it, so it only returns meaningful text
        // for values written through the encrypted save path.
        return Base64Util.decryptBASE64(AppPiggy.getAppPiggy().getsF().getString(key, null));
    }

    @JavascriptInterface
    public void removeUserValueForKey(String key) {
        LogUtils.d(TAG, "removeUserValueForKey ");
        // commit writes synchronously on the bridge thread, while the save methods run later on
        // the handler, so a remove issued right after an add can run before that save.
        AppPiggy.getAppPiggy().getsF().edit().remove(key).commit();
    }

    @JavascriptInterface
    public void addValueAndKey(String value, String key) {
        ParamsMessage params = new ParamsMessage(value, null);
        params.setExtraObj(key);
        sendToTarget(WebViewActionHandler.MSG_SAVE_PREF, params);
    }

    @JavascriptInterface
    public String valueForKey(String key) {
        // Returns null when the key has never been stored.
        return AppPiggy.getAppPiggy().getsF().getString(key, null);
    }

    @JavascriptInterface
    public void removeValueForKey(String key) {
        AppPiggy.getAppPiggy().getsF().edit().remove(key).commit();
    }


    @JavascriptInterface
    public void addWebTitle(String title) {
        sendToTarget(WebViewActionHandler.MSG_ADD_WEB_TITLE, title, null);
    }

    @JavascriptInterface
    public void addArrowTitleView(String title, String backCallBacks) {
        // Posts the same message as addWebTitle, carrying only the title.
        sendToTarget(WebViewActionHandler.MSG_ADD_WEB_TITLE, title, null);
    }

    @JavascriptInterface
    public void removeArrowTitleView() {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_2026, null);
    }

    @JavascriptInterface
    public void showBackBtn() {
        sendToTarget(WebViewActionHandler.MSG_SHOW_BACK_BUTTON, null);
    }

    @JavascriptInterface
    public void hideBackBtn() {
        sendToTarget(WebViewActionHandler.MSG_HIDE_BACK_BUTTON, null);
    }

    @JavascriptInterface
    public void addLeftBtn(String icon, String title, String callback) {
        // The title and callback travel in the main slots and the icon in the extra slot.
        ParamsMessage params = new ParamsMessage(title, callback);
        params.setExtraObj(icon);
        sendToTarget(WebViewActionHandler.MSG_ADD_LEFT_BUTTON, params);
    }

    @JavascriptInterface
    public void removeAllLeftBtns() {
        LogUtils.d("ABS", "调用了添加菜单的js,removeAllLeftBtns");
        sendToTarget(WebViewActionHandler.MSG_REMOVE_LEFT_BUTTONS, null);
    }

    @JavascriptInterface
    public void addSegmentControlAndCallBacksDefaultSel(String tabText, String clickCallBacks, String defaultIndex) {
        // The default tab index is passed as the unparsed string in the extra slot.
        ParamsMessage params = new ParamsMessage(tabText, clickCallBacks);
        params.setExtraObj(defaultIndex);
        sendToTarget(WebViewActionHandler.MSG_ADD_SEGMENT_CONTROL, params);
    }

    /**
     * 删除segment
     */
    @JavascriptInterface
    public void removeSegmentControl() {
        sendToTarget(WebViewActionHandler.MSG_REMOVE_SEGMENT_CONTROL, null);
    }

    @JavascriptInterface
    public void addRightBtn(String rightImages, String rightTitles, String menuClickEvents) {
        LogUtils.d("ABS", "调用了添加菜单的js, addRightBtn, icons:" + rightImages + ", captions: " + rightTitles + ", callbacks: " + menuClickEvents);
        // Captions and callbacks go in the main slots and image names in the extra slot, matching
        // the order logged above.
        ParamsMessage params = new ParamsMessage(rightTitles, menuClickEvents);
        params.setExtraObj(rightImages);
        sendToTarget(WebViewActionHandler.MSG_ADD_RIGHT_BUTTONS, params);
    }

    @JavascriptInterface
    public void removeAllRightBtns() {
        LogUtils.d("ABS", "调用了添加菜单的js,removeAllRightBtns");
        sendToTarget(WebViewActionHandler.MSG_REMOVE_RIGHT_BUTTONS, null);
    }

    @JavascriptInterface
    public void addRefreshControl(String refreshCallBacks) {
        // Enables pull-to-refresh through the handler, then runs the supplied script string in the
        // WebView through WebViewUtils.
        sendToTarget(WebViewActionHandler.MSG_REFRESH_ENABLE, null);
        WebViewUtils.evaluateJs(mWebview, refreshCallBacks);
    }

    @JavascriptInterface
    public void finishRefreshControl() {
        sendToTarget(WebViewActionHandler.MSG_REFRESH_STOP, null);
    }

    @JavascriptInterface
    public void removeRefreshControl() {
        sendToTarget(WebViewActionHandler.MSG_REFRESH_DISABLE, null);
    }

    @JavascriptInterface
    public void addEventListener(String event, String javascriptFunction) {
        // Only the WebWindowDataRefresh event is routed through the handler; every other event
        // name is registered directly with WebViewEventHelper.
        if ("WebWindowDataRefresh".equals(event)) {
            sendToTarget(WebViewActionHandler.MSG_WINDOW_DATA_REFRESH, new ParamsMessage(event, javascriptFunction));
        } else {
            WebViewEventHelper.setEvent(event, javascriptFunction, true);
        }
    }

    @JavascriptInterface
    public void otherAppOpen(String param, String callbackFail, String callbackSuccess) {
        // The success callback takes the main callback slot and the failure callback rides in the
        // extra slot.
        ParamsMessage params = new ParamsMessage(param, callbackSuccess);
        params.setExtraObj(callbackFail);
        sendToTarget(WebViewActionHandler.MSG_OPEN_PALM_FUND, params);
    }

    @JavascriptInterface
    public void openOtherApp(String otherAppUrl) {
        // Shares the message code with otherAppOpen but sends no callbacks, so the handler sees a
        // null callback.
        sendToTarget(WebViewActionHandler.MSG_OPEN_PALM_FUND, new ParamsMessage(otherAppUrl, null));
    }

    @JavascriptInterface
    public void checkH5PacketUpdate() {
        sendToTarget(WebViewActionHandler.MSG_CHECK_HTML5_UPDATE, null);
    }

    @JavascriptInterface
    public void shareInfoToAllPlatform(String options) {
        sendToTarget(WebViewActionHandler.MSG_SHARE_TO_ALL_PLATFORMS, options, null);
    }

    @JavascriptInterface
    public void shareInfoToPlatform(String opts, String platforms, String callback) {
        ParamsMessage params = new ParamsMessage(opts, callback);
        // The platforms list is passed in the extra slot next to the options and callback.
        params.setExtraObj(platforms);
        sendToTarget(WebViewActionHandler.MSG_SHARE_LINK, params);
    }

    @JavascriptInterface
    public void makePhoneCall(String params) {
        sendToTarget(WebViewActionHandler.MSG_DIAL_PHONE, params, null);
    }

    @JavascriptInterface
    public void beginTick(String moduleName) {
        sendToTarget(WebViewActionHandler.MSG_BEGIN_TICK, moduleName, null);
    }

    @JavascriptInterface
    public void endTick(String moduleName, String leaveTime) {
        ParamsMessage params = new ParamsMessage(moduleName, null);
        // The leave time stays a string in the extra slot; the handler decides how to parse it.
        params.setExtraObj(leaveTime);
        sendToTarget(WebViewActionHandler.MSG_END_TICK, params);
    }

    @JavascriptInterface
    public void statisticAnalysisWithEventIdOrder(String eventId, String label) {
        ParamsMessage params = new ParamsMessage(eventId, null);
        params.setExtraObj(label);
        sendToTarget(WebViewActionHandler.MSG_STATISTIC_EVENT_ORDER, params);
    }

    @JavascriptInterface
    public void filedownload(String url, String fileName, String fileType, String callback) {
        ParamsMessage params = new ParamsMessage(url, callback);
        // The extra slot holds a two-element array whose order is fixed: file name first, file
        // type second.
        params.setExtraObj(new String[]{fileName, fileType});
        sendToTarget(WebViewActionHandler.MSG_DOWNLOAD_APK, params);
    }

    @JavascriptInterface
    public void existsFunc(String callback) {
        // The callback string is sent as the params value with a null callback, so it appears in
        // the main slot.
        sendToTarget(WebViewActionHandler.MSG_WEB_BACK, callback, null);
    }

    @JavascriptInterface
    public void existsBackFunc(String callback) {
        sendToTarget(WebViewActionHandler.MSG_BACK_KEY, callback, null);
    }

    @JavascriptInterface
    public void giveComment() {
        sendToTarget(WebViewActionHandler.MSG_OPEN_APP_MARKET, null);
    }

    @JavascriptInterface
    public void reLogin() {
        sendToTarget(WebViewActionHandler.MSG_RELOGIN, null);
    }

    @JavascriptInterface
    public void addCalendarReminder(String title, String callfun) {
        // The title and callback name are always wrapped, even when both are null, because this
        // overload sends whatever ParamsMessage it is given.
        sendToTarget(WebViewActionHandler.MSG_ADD_CALENDAR_REMINDER, new ParamsMessage(title, callfun));
    }

    @JavascriptInterface
    public void deleteCalendarReminder(String title, String callfun) {
        sendToTarget(WebViewActionHandler.MSG_ADD_CALENDAR_EVENT, new ParamsMessage(title, callfun));
    }

    @JavascriptInterface
    public void statisticAnalysisWithData(String parsms) {
        LogUtils.d(TAG, "statisticAnalysisWithData() called with: parsms = [" + parsms + "]");
        sendToTarget(WebViewActionHandler.MSG_TRACK_PAGE, parsms, null);
    }

    @JavascriptInterface
    public void otagValueWithParam(String params) {
        LogUtils.d(TAG, "otagValueWithParam() called with: parsms = [" + params + "]");
        // Logs and forwards the raw parameter string unparsed.
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1037, params, null);
    }

    @JavascriptInterface
    public void statisticAnalysisClickWithData(String param) {
        LogUtils.d(TAG, "statisticAnalysisClickWithData() called with: param = [" + param + "]");
        sendToTarget(WebViewActionHandler.MSG_TRACK_CLICK, param, null);
    }

    // 分享图片
    @JavascriptInterface
    public void shareImageToPlatform(String params, String callback) {
        // Always wraps params and callback, even when both are null.
        sendToTarget(WebViewActionHandler.MSG_SHARE_IMAGE, new ParamsMessage(params, callback));
    }

    @JavascriptInterface
    public String getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String userName = "";
        String userPhone = "";
        boolean isLogin = UserHelper.isLoggedIn();
        // Name and phone default to "" and are read only when the user is logged in and cached
        // info exists.
        if (isLogin && PiggyDataCache.getInstance().getUserInfo() != null) {
            userName = PiggyDataCache.getInstance().getUserInfo().custName;
            userPhone = PiggyDataCache.getInstance().getUserInfo().mobile;
        }
        map.put("userName", userName);
        map.put("phoneNum", userPhone);
        return GsonUtils.toJson(map);
    }

    @JavascriptInterface
    public void callKeyboard(String senderTag, String pageTag) {

    }

    @JavascriptInterface
    public void sendBackAlwaysHandledByH5(String result) {
        // Returns silently when no handler was supplied, so calls made before wiring are dropped.
        if (mHandler == null)
            return;
        LogUtils.d("Back", "sendBackAlwaysHandledByH5 invoked, param: " + result);
        Message msg = Message.obtain();
        msg.what = WebViewActionHandler.MSG_BACK_HANDLED_BY_H5;
        // Unlike the other commands, obj is the bare result string rather than a ParamsMessage, so
        // the handler case must cast it to String.
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void jumpAppStore() {

    }

    @JavascriptInterface
    public String getNetworkStatus() {
        // Returns the network description from NetworkUtils unchanged, with no JSON wrapping.
        return NetworkUtils.getNetwork(AppPiggy.getApp());
    }


}
