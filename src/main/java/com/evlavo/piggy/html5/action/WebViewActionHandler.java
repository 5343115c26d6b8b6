/*
 * Turns bridge messages posted by an embedded H5 page into native actions. These include opening
 * activities and fragments, sharing, analytics events, calendar entries, preference writes,
 * navigation-bar and pull-to-refresh changes, back navigation and closing pages. handleMessage
 * switches on Message.what and reads the page's arguments from a ParamsMessage in msg.obj; its
 * params, callback and extra object mean something different for each code. Results go back to the
 * page either by evaluating the callback name in the WebView or through JsResultCallbacks. Title,
 * button, segment and colour changes are forwarded to the WebViewCallback given at construction,
 * and the return value tells the caller whether a callback code applies.
 */
package com.evlavo.piggy.html5.action;

import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.util.RiskLevelUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.bankocr.AtyBankOcrScan;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.ProtocolData;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.datalib.entity.ShareMsgFloat;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.fixedinvestment.FixedTradeInfo;
import com.evlavo.fund.fixedinvestment.FixedTradeItem;
import com.evlavo.fund.fixedinvestment.FragFixTradeDetailNormal;
import com.evlavo.fund.fixedinvestment.FragFixedTradeDetailStop;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.imageloader.ImageLoadManager;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.utils.Base64Util;
import com.evlavo.lib.utils.JsonUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.account.access.TradeAccessChecker;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFinancialPlan;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.aty.AtyYearRateDetail;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragContactUs;
import com.evlavo.piggy.frag.FragCurBankList;
import com.evlavo.piggy.frag.FragPlanDetail;
import com.evlavo.piggy.frag.FragPlanDrawSetting;
import com.evlavo.piggy.frag.FragPlanRobotDetail;
import com.evlavo.piggy.frag.FragPlanRobotSetting;
import com.evlavo.piggy.frag.acctnew.FragAuthPaysign;
import com.evlavo.piggy.frag.acctnew.account.FragAccountActivation;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.Html5Update;
import com.evlavo.piggy.html5.util.H5UrlRouter;
import com.evlavo.piggy.html5.util.Html5JsBridge;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.piggy.util.CalendarUtil;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.share.entity.ShareMsg;
import com.evlavo.piggy.util.IntentLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将H5 Bridge消息分发为原生操作。
 */
public class WebViewActionHandler {

    /**
     * Message codes in the 1000 range that the page can post. handleMessage switches on them and,
     * for a message carrying a non-empty callback, hands the same number back as its result. The
     * numbers are shared with the page script, so changing one breaks pages that send it.
     */
    public static final int MSG_OPEN_LOGIN = 1000;
    public static final int MSG_OPEN_REGISTER = 1001;
    public static final int MSG_OPEN_TRADE_OR_LOGIN = 1002;
    public static final int MSG_OPEN_FORGET_PASSWORD = 1003;
    public static final int MSG_RESERVED_1004 = 1004;
    public static final int MSG_OPEN_FEEDBACK = 1005;
    public static final int MSG_HANDLE_SIGN_PROTOCOL = 1006;
    public static final int MSG_RESERVED_1007 = 1007;
    public static final int MSG_OPEN_BIND_INPUT = 1008;
    public static final int MSG_OPEN_CARD_SUPPORT_LIST = 1009;
    public static final int MSG_OPEN_BIND_CARD = 1010;
    public static final int MSG_OPEN_CARD_LIST = 1011;
    public static final int MSG_RESERVED_1012 = 1012;
    public static final int MSG_OPEN_WEB_PAGE = 1013;
    public static final int MSG_OPEN_WEB_PAGE_TITLED = 1014;
    public static final int MSG_CLOSE_PAGES = 1015;
    public static final int MSG_RESERVED_1016 = 1016;
    public static final int MSG_RESERVED_1017 = 1017;
    public static final int MSG_RESERVED_1018 = 1018;
    public static final int MSG_RESERVED_1019 = 1019;
    public static final int MSG_SHARE_WEB_CONTENT = 1020;
    public static final int MSG_RESERVED_1021 = 1021;
    public static final int MSG_OPEN_FINANCIAL_PLAN_OR_LOGIN = 1022;
    public static final int MSG_OPEN_HOT_FINANCIAL = 1023;
    public static final int MSG_OPEN_ROBOT = 1024;
    public static final int MSG_OPEN_FINANCIAL_PLAN = 1026;
    public static final int MSG_RESERVED_1028 = 1028;
    public static final int MSG_VERIFY_ID_CARD = 1029;
    public static final int MSG_OPEN_CONTACT_US = 1030;
    public static final int MSG_OPEN_IDENTITY_UPLOAD = 1031;
    public static final int MSG_OPEN_NAME_AUTH = 1032;
    public static final int MSG_OPEN_PROPERTY = 1033;
    public static final int MSG_ADD_CALENDAR_REMINDER = 1034;
    public static final int MSG_ADD_CALENDAR_EVENT = 1035;
    public static final int MSG_TRACK_PAGE = 1036;
    public static final int MSG_RESERVED_1037 = 1037;
    public static final int MSG_TRACK_CLICK = 1038;
    public static final int MSG_SHOW_REAL_NAME = 1039;
    public static final int MSG_SHOW_SET_TRADE_PWD = 1040;
    public static final int MSG_OPEN_NATIVE_MODULE = 1041;
    public static final int MSG_CHECK_LOGIN_AND_RUN = 1042;
    public static final int MSG_OPEN_ROBOT_DETAIL = 1043;
    public static final int MSG_SHARE_IMAGE = 1044;
    public static final int MSG_WINDOW_DATA_REFRESH = 1045;
    public static final int MSG_REFRESH_ACCOUNT = 1046;

    /**
     * Codes from 2000 up, dispatched the same way. Most drive the hosting fragment's chrome:
     * title, left and right buttons, segment control, pull-to-refresh and back key. Others cover
     * event counting, sharing, preference writes and app downloads.
     */
    public static final int MSG_OPEN_PALM_FUND = 2000;
    public static final int MSG_DIAL_PHONE = 2001;
    public static final int MSG_ADD_WEB_TITLE = 2002;
    public static final int MSG_SHOW_BACK_BUTTON = 2003;
    public static final int MSG_HIDE_BACK_BUTTON = 2004;
    public static final int MSG_ADD_RIGHT_BUTTONS = 2005;
    public static final int MSG_REMOVE_RIGHT_BUTTONS = 2006;
    public static final int MSG_BEGIN_TICK = 2007;
    public static final int MSG_END_TICK = 2008;
    public static final int MSG_STATISTIC_EVENT_ORDER = 2009;
    public static final int MSG_SHARE_TO_ALL_PLATFORMS = 2010;
    public static final int MSG_SHARE_LINK = 2011;
    public static final int MSG_CHECK_HTML5_UPDATE = 2012;
    public static final int MSG_SAVE_ENCRYPTED_PREF = 2013;
    public static final int MSG_SAVE_PREF = 2014;
    public static final int MSG_ADD_SEGMENT_CONTROL = 2015;
    public static final int MSG_REMOVE_SEGMENT_CONTROL = 2016;
    public static final int MSG_REFRESH_ENABLE = 2017;
    public static final int MSG_REFRESH_STOP = 2018;
    public static final int MSG_REFRESH_DISABLE = 2019;
    public static final int MSG_DOWNLOAD_APK = 2020;
    public static final int MSG_ADD_LEFT_BUTTON = 2021;
    public static final int MSG_REMOVE_LEFT_BUTTONS = 2022;
    public static final int MSG_WEB_BACK = 2023;
    public static final int MSG_BACK_KEY = 2024;
    public static final int MSG_NOTIFY_JS_2025 = 2025;
    public static final int MSG_RESERVED_2026 = 2026;
    public static final int MSG_OPEN_APP_MARKET = 2027;
    public static final int MSG_RELOGIN = 2028;
    public static final int MSG_BACK_HANDLED_BY_H5 = 2029;
    public static final int MSG_LEGACY_JS_CALLBACK = 2030;

    /**
     * moduleId values that openNativeView compares against, each selecting a native screen or
     * action. They are matched exactly, so the page must send the same text.
     */
    private static final String LOGIN_FOR_UNTRADE_ACTION = "TI_LOGIN_FOR_UNTRADE";
    private static final String REGISTER_FOR_UNTRADE_ACTION = "TI_REGISTER_FOR_UNTRADE";
    private static final String NEW_ACTIVE_ACTION = "TI_NEW_ACTIVE";
    private static final String NAV_BACKCOLOR_ACTION = "TI_NAV_BACKCOLOR";
    @Deprecated
    private static final String UPLOAD_IDENDITY_ACTION = "TI_UPLOAD_IDENDITY";
    private static final String FIX_STOPPROFIT_DETAIL_ACTION = "TI_FUND_FIX_STOPPROFIT_DETAIL";
    private static final String FIX_NORMAL_DETAIL_ACTION = "TI_FUND_FIX_NORMAL_DETAIL";
    private static final String CXG_OPEN_OTHERAPP_ACTION = "TI_CXG_OPEN_OTHERAPP";

    /**
     * Fragment that hosts the WebView. It is the launch source for every activity and fragment
     * this handler opens, and the way to reach its activity, back button, options menu and refresh
     * layout.
     */
    private AbsFragWebView webFragment;
    /**
     * WebView whose page posts the messages. Callbacks and result objects are evaluated in it, and
     * handleMessage refuses to work when it or its context is null.
     */
    private WebView webView;
    /**
     * Receiver for changes the handler does not apply itself: title, buttons, segment control and
     * navigation colour. Every use checks it for null first, so it may be left null.
     */
    private H5UrlRouter.WebViewCallback webCallback;
    /**
     * Shared bridge helper for flows that need no message parsing here, such as login, register,
     * card lists, app download and JSON-driven sharing.
     */
    private Html5JsBridge webCommonBridge;

    /**
     * Binds the handler to one fragment and WebView; no method in this class reassigns the fields,
     * so another page host needs its own handler.
     */
    public WebViewActionHandler(AbsFragWebView fragment, WebView webView,
            H5UrlRouter.WebViewCallback webCallback) {
        this.webFragment = fragment;
        this.webView = webView;
        this.webCommonBridge = new Html5JsBridge(fragment, webView, "通用WEB");
        this.webCallback = webCallback;
    }

    /**
     * 处理H5 Bridge Msg消息
     * 
     * @return 需要回调时返回消息码，不需要回调时返回0；WebView不可用时返回-10。
     */
    public int handleMessage(Message msg) {
        // Returns -10 before touching anything when the WebView is gone or has no context, so
        // callers can tell this apart from 0, which means no callback code.
        if (null == webView || null == webView.getContext())
            return -10;

        // Set only by the button-adding cases to force a 0 result even when the message carries a
        // callback.
        boolean isCallbackIgnore = false;
        switch (msg.what) {

            // Cases that return their own code directly skip the final callback test, so they
            // report the code even when msg.obj holds no callback.
            case MSG_OPEN_LOGIN:
                webCommonBridge.openLogin();
                return MSG_OPEN_LOGIN;

            case MSG_OPEN_REGISTER:
                webCommonBridge.openRegister();
                return MSG_OPEN_REGISTER;

            case MSG_OPEN_TRADE_OR_LOGIN:
                // Casts msg.obj unconditionally, so this code requires a ParamsMessage; the false
                // and "1" arguments are passed through to the bridge unchanged.
                webCommonBridge.openTradeOrLogin(false, "1", ((ParamsMessage) msg.obj).getCallback());
                return MSG_OPEN_TRADE_OR_LOGIN;

            case MSG_OPEN_FORGET_PASSWORD:
                webCommonBridge.openForgetPasswordOrLogin();
                return MSG_OPEN_FORGET_PASSWORD;

            case MSG_OPEN_FEEDBACK:
                webCommonBridge.openFeedback();
                return MSG_OPEN_FEEDBACK;
            case MSG_HANDLE_SIGN_PROTOCOL:
                handleProtocol(msg);
                return MSG_HANDLE_SIGN_PROTOCOL;
            case MSG_RESERVED_1007:
                return MSG_RESERVED_1007;
            // Breaks instead of returning, so the result for this code comes from the callback
            // test at the end.
            case MSG_OPEN_BIND_INPUT:
                openBindInput();
                break;
            case MSG_OPEN_CARD_SUPPORT_LIST:
                openCardSupportList(msg);
                return MSG_OPEN_CARD_SUPPORT_LIST;
            case MSG_OPEN_BIND_CARD:
                webCommonBridge.openBindCard();
                return MSG_OPEN_BIND_CARD;
            case MSG_OPEN_CARD_LIST:
                webCommonBridge.openCardList();
                return MSG_OPEN_CARD_LIST;
            case MSG_OPEN_WEB_PAGE:
                // The message code doubles as the request code for the opened page, so non-http
                // targets report back to the fragment under 1013.
                openWebPage(msg, msg.what);
                break;
            case MSG_OPEN_WEB_PAGE_TITLED:
                openWebPageWithTitle(msg, msg.what);
                return msg.what;
            case MSG_CLOSE_PAGES:
                closeAty(msg);
                break;

            case MSG_RESERVED_1016:
                ignorePrivateFundDetail(msg);
                break;
            case MSG_RESERVED_1017:
                ignorePrivateFundOrder(msg);
                break;
            case MSG_RESERVED_1018:
                ignoreSearchFund(msg);
                break;
            case MSG_SHARE_WEB_CONTENT:
                shareContent(msg);
                break;
            case MSG_OPEN_FINANCIAL_PLAN_OR_LOGIN:
                openFinancialPlanOrLogin(msg);
                break;
            case MSG_OPEN_HOT_FINANCIAL:
                openHotFinancial(msg);
                break;
            case MSG_OPEN_ROBOT:
                openRobot(msg);
                break;

            case MSG_OPEN_FINANCIAL_PLAN:
                openFinancialPlan(msg);
                break;
            case MSG_VERIFY_ID_CARD:
                verifyIdCard(msg);
                break;
            case MSG_OPEN_CONTACT_US: // 联系我们
                openContactUsPage(msg);
                break;
            case MSG_OPEN_IDENTITY_UPLOAD: // 身份证上传
                uploadIdentity(msg);
                break;
            case MSG_OPEN_NAME_AUTH: // 实名认证
                AuthNaming(msg);
                break;
            case MSG_OPEN_PROPERTY: // 资产页
                openPropertyPage(msg);
                break;
            case MSG_ADD_CALENDAR_REMINDER:// 添加日历提醒
                addCalendarReminder(msg);
                break;
            case MSG_ADD_CALENDAR_EVENT:
                addCalendarEvent(msg);
                break;
            case MSG_TRACK_PAGE:
                trackPage(msg);
                break;
            case MSG_RESERVED_1037:
                ignoreOtagValue(msg);
                break;
            case MSG_TRACK_CLICK:// 点击事件
                operTrackData(msg);
                break;
            case MSG_SHOW_REAL_NAME:
                showRealName(msg);
                break;
            case MSG_SHOW_SET_TRADE_PWD:
                showSetTradePwd(msg);
                break;
            case MSG_OPEN_NATIVE_MODULE:
                openNativeView(msg);
                break;
            case MSG_CHECK_LOGIN_AND_RUN:
                checkLogin(msg);
                break;
            case MSG_OPEN_ROBOT_DETAIL: // 机器人计划详情
                requestRobotPlanSetting(msg);
                break;
            case MSG_SHARE_IMAGE:// 图片分享
                shareImage(msg);
                break;
            case MSG_WINDOW_DATA_REFRESH: {
                // Stores the callback text as the fragment's defaultText only when params is
                // exactly "WebWindowDataRefresh"; any other params leave it untouched.
                ParamsMessage paramsMsg = (ParamsMessage)msg.obj;
                String url = paramsMsg.getParams();
                String callback = paramsMsg.getCallback();
                if ("WebWindowDataRefresh".equals(url)) {
                    this.webFragment.defaultText = callback;
                }
                break;
            }
            case MSG_REFRESH_ACCOUNT:
                refreshUserAccount(msg);
                break;

            case MSG_OPEN_PALM_FUND:
                openPalmFund(msg);
                break;
            case MSG_DIAL_PHONE:
                openDialPage(msg);
                break;
            case MSG_ADD_WEB_TITLE:
                callWebView(msg, MSG_ADD_WEB_TITLE);
                break;
            case MSG_SHOW_BACK_BUTTON:
                setBackVisible(true);
                break;
            case MSG_HIDE_BACK_BUTTON:
                setBackVisible(false);
                break;
            case MSG_ADD_RIGHT_BUTTONS:
                callWebView(msg, MSG_ADD_RIGHT_BUTTONS);
                // 此消息不返回回调码
                isCallbackIgnore = true;
                break;
            case MSG_REMOVE_RIGHT_BUTTONS:
                // Removal is keyed by the code that added the buttons, so left buttons are removed
                // with MSG_ADD_LEFT_BUTTON and right ones with MSG_ADD_RIGHT_BUTTONS.
                removeRightItems(MSG_ADD_RIGHT_BUTTONS);
                break;
            case MSG_BEGIN_TICK:
                // Begin ticks and ordered events attach the extra object under "order"; only the
                // end tick attaches it under "from".
                bridgeToMobStat(msg, false);
                break;
            case MSG_END_TICK:
                bridgeToMobStat(msg, true);
                break;
            case MSG_STATISTIC_EVENT_ORDER:
                bridgeToMobStat(msg, false);
                break;
            case MSG_SHARE_TO_ALL_PLATFORMS:
                shareToAllPlatforms(msg);
                break;
            case MSG_SHARE_LINK:
                shareLink(msg);
                break;
            case MSG_CHECK_HTML5_UPDATE:// 检测热更新
                html5Update();
                break;
            case MSG_SAVE_ENCRYPTED_PREF:// Base64编码后保存
                savePref(msg, true);
                break;
            case MSG_SAVE_PREF:// 原样保存
                savePref(msg, false);
                break;
            case MSG_ADD_SEGMENT_CONTROL:
                callWebView(msg, MSG_ADD_SEGMENT_CONTROL);
                break;
            case MSG_REMOVE_SEGMENT_CONTROL:
                removeSegmentControl();
                break;
            case MSG_REFRESH_ENABLE:
                refreshControl(1);
                break;
            case MSG_REFRESH_STOP:
                refreshControl(0);
                break;
            case MSG_REFRESH_DISABLE:
                refreshControl(-1);
                break;
            case MSG_DOWNLOAD_APK:
                downloadLatestApp(msg);
                break;
            case MSG_ADD_LEFT_BUTTON:
                callWebView(msg, MSG_ADD_LEFT_BUTTON);
                // 此消息不返回回调码
                isCallbackIgnore = true;
                break;
            case MSG_REMOVE_LEFT_BUTTONS:
                removeRightItems(MSG_ADD_LEFT_BUTTON);
                break;
            case MSG_WEB_BACK:
                webViewBack(msg);
                break;
            case MSG_BACK_KEY:
                webViewKeyBack(msg);
                break;
            case MSG_NOTIFY_JS_2025:
                notifyWebView(msg, MSG_NOTIFY_JS_2025);
                break;
            case MSG_OPEN_APP_MARKET: // 打开应用商店
                toAppMarket(msg);
                break;
            case MSG_RELOGIN:
                webCommonBridge.openLogin();
                break;

            case MSG_LEGACY_JS_CALLBACK:
                evaluateLegacyJs(msg);
                break;
            default:
                break;
		
        }
        // Result for cases that break. It is the message code only when msg.obj is a ParamsMessage
        // with a non-empty callback and isCallbackIgnore is false; otherwise it is 0. Example:
        // MSG_SHARE_LINK with callback "onShared" returns 2011, the same message without a
        // callback returns 0, and MSG_ADD_LEFT_BUTTON returns 0 either way. instanceof is false
        // for null, so it also covers a missing obj.
        return msg.obj != null && msg.obj instanceof ParamsMessage && !isCallbackIgnore
                ? (StrUtils.isEmpty(((ParamsMessage)msg.obj).getCallback()) ? 0 : msg.what) : 0;
	}

    private void evaluateLegacyJs(Message msg) {
        // evaluateJavascript exists only from API 19. On older releases this path feeds params to
        // loadJsCompat; on 19 and later it does nothing.
        if (SysUtils.getApiVersion() < 19) {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            if (paramsMsg != null) {
                String params = paramsMsg.getParams();
                WebViewUtils.loadJsCompat(webView, params);
            }
        }
    }

    public void toAppMarket(Message msg) {
        try {
            // Opens the store listing for this app's own package. Any failure, including a
            // detached fragment, is swallowed, so the page gets no signal.
            MarketUtils.launchAppMarket(webFragment.getActivity(), webFragment.getActivity().getPackageName());
        } catch (Exception e) {
        }
    }

    public void verifyIdCard(Message msg) {
        // msg and its obj may both be null; the scan then still starts, but no function name is
        // handed on.
        String jsFunction = null;
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            jsFunction = paramsMsg.getParams();
        }
        AbsFragWebView fragment = this.webFragment;
        if (fragment != null) {
            final String function = jsFunction;
            // The false argument is passed through unchanged. The consumer runs when the scan flow
            // reports back, and only a true result evaluates the page function named in params,
            // not the message callback.
            IdCardScanHelper.startIdCardUpload(fragment.getActivity(), false, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    if (success) {
                        WebViewUtils.evaluateJs(webView, function);
                    }
                }
            });
        }
    }

    public void uploadIdentity(Message msg) {
        try {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            JSONObject object = JsonUtils.getObject(paramsMsg.getParams());
            if (object != null) {
                // identityUpload "1" opens name authentication in AtyFrag with request code 32.
                // Any other value runs the ID card scan of verifyIdCard.
                if ("1".equals(JsonUtils.getString(object, "identityUpload"))) {
                    String name = FragNameAuth.class.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_FRAG_NAME", name);
                    IntentLauncher.launchFromObject(webFragment, AtyFrag.class, bundle, true, 32, null);
                } else {
                    verifyIdCard(msg);
                }
            }
            // The callback is evaluated right after launching, not when the user finishes, and it
            // runs even when params yield no object. Any exception, such as a bad cast, is
            // swallowed.
            if (paramsMsg != null) {
                WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
            }
        } catch (Exception e) {
        }
    }

    public void addCalendarReminder(Message msg) {
        try {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            String params = paramsMsg.getParams();
            String callback = paramsMsg.getCallback();
            JSONObject object = JsonUtils.getObject(params);
            if (object != null) {
                String title = JsonUtils.getString(object, "title");
                String content = JsonUtils.getString(object, "content");
                String startDate = JsonUtils.getString(object, "startDate");
                String endDate = JsonUtils.getString(object, "endDate");
                String reminderMinute = JsonUtils.getString(object, "reminderMinute");
                String url = JsonUtils.getString(object, "url");
                // reminderMinute must be an integer string. A parse failure or any other exception
                // lands in the empty catch, so the page then receives neither a success nor a
                // failure result. A fixed prompt is appended to the content before it reaches the
                // calendar.
                if (CalendarUtil.addReminder(webFragment.getActivity(), title,
                        content + " 点击图标进入", startDate, endDate, Integer.parseInt(reminderMinute), url)) {
                    JsResultCallbacks.sendResultToJs(JsResultCallbacks.CODE_SUCCESS, null, callback, webView, null);
                } else {
                    JsResultCallbacks.sendResultToJs(JsResultCallbacks.CODE_FAILED, null, callback, webView, null);
                }
            }
        } catch (Exception e) {
        }
    }

    public void addCalendarEvent(Message msg) {
        try {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            String params = paramsMsg.getParams();
            String callback = paramsMsg.getCallback();
            JSONObject object = JsonUtils.getObject(params);
            if (object != null) {
                String title = JsonUtils.getString(object, "title");
                String startDate = JsonUtils.getString(object, "startDate");
                JsonUtils.getString(object, "endDate");
                // Reports success whenever params parse into an object, without checking what
                // addEvent did; only title and start date reach the calendar.
                CalendarUtil.addEvent(webFragment.getActivity(), title, startDate);
                JsResultCallbacks.sendResultToJs(JsResultCallbacks.CODE_SUCCESS, null, callback, webView, null);
            }
        } catch (Exception e) {
        }
    }

    public void shareImage(Message msg) {
        try {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            JSONObject object = JsonUtils.getObject(paramsMsg.getParams());
            if (object != null) {
                String url = JsonUtils.getString(object, "url");
                String platform = JsonUtils.getString(object, "platform");
                // Both url and platform must be non-empty; otherwise nothing is shared and no
                // callback runs.
                if (!StrUtils.isEmpty(url) && !StrUtils.isEmpty(platform)) {
                    ImageLoadHelper.loadBitmap(url, new ImageLoadManager.ImageLoadListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null) {
                                // platform is the share helper's own name for a platform,
                                // converted by the helper to its numeric type. The callback is
                                // evaluated only after a non-null bitmap arrives, so a failed load
                                // stays silent toward the page.
                                int platType = Integer.parseInt(
                                        AppPiggy.getAppPiggy().getShareHelper().getPlatType(platform));
                                AppPiggy.getAppPiggy().getShareHelper()
                                        .share(webFragment.getActivity(), platType, "", "", "", bitmap, null, "webVeiw");
                                WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    private void trackPage(Message msg) {
        ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            if (params != null) {
                try {
                    JSONObject object = new JSONObject(params);
                    // Each key is optional at parse time; a missing key gives null rather than an
                    // exception.
                    String pLevel = object.has("plevel") ? object.getString("plevel") : null;
                    String fId = object.has("fId") ? object.getString("fId") : null;
                    String pageId = object.has("pageId") ? object.getString("pageId") : null;
                    String hTag = object.has("hTag") ? object.getString("hTag") : null;
                    // Only plevel and pageId are required; fId and hTag may be null. The
                    // instanceof test works as a null check because the field is already declared
                    // as AbsFragWebView.
                    if (!StrUtils.isEmpty(pLevel) && !StrUtils.isEmpty(pageId) && webFragment instanceof AbsFragWebView) {
                        TagBuild tag = new TagBuild(pLevel, null, pageId, hTag);
                        // Passes the WebView's current URL along with fId.
                        AnalyticsHelper.trackFragment(webFragment.getActivity(), tag, fId, webView.getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void checkLogin(Message msg) {
        Object paramsMsg = msg.obj;
        // The settings launch is handed to TradeAccessChecker as its action, so the screen opens
        // only through the checker. msg.obj is read before the check, so the lambda holds the
        // ParamsMessage itself rather than the Message.
        new TradeAccessChecker(() -> openRobotPlanSetting(paramsMsg)).check(webFragment, 0);
    }

    private void openRobotPlanSetting(Object paramsMsg) {
        try {
            // snapshotInfo is JSON deserialised into RatioConfigItemInfo, and protocolNum is
            // wrapped in a bare RobotUserRatioProduct. Both travel to FragPlanRobotSetting, opened
            // in AtyFrag with request code 100. Any parse or cast error is swallowed and nothing
            // opens.
            JSONObject object = JsonUtils.getObject(((ParamsMessage) paramsMsg).getParams());
            if (object != null) {
                String protocolNum = JsonUtils.getString(object, "protocolNum");
                String snapshotInfo = JsonUtils.getString(object, "snapshotInfo");
                RobotUserRatioProduct product = new RobotUserRatioProduct();
                product.setProtocolNo(protocolNum);
                RatioConfigItemInfo info = GsonUtils.toObj(snapshotInfo, RatioConfigItemInfo.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("IT_ENTITY", info);
                bundle.putParcelable("IT_TNTENT_TEMP", product);
                bundle.putString("IT_FRAG_NAME", FragPlanRobotSetting.class.getName());
                bundle.putBoolean("IT_ID", true);
                IntentLauncher.launchFromObject(webFragment, AtyFrag.class, bundle, true, 100, null);
            }
        } catch (Exception e) {
        }
    }

    public void requestRobotPlanSetting(Message msg) {
        try {
            // Builds the same bundle as openRobotPlanSetting plus planId wrapped in UpPlanInfo
            // under IT_BEAN. It opens FragPlanRobotDetail instead and runs without the
            // trade-access check.
            JSONObject object = JsonUtils.getObject(((ParamsMessage) msg.obj).getParams());
            if (object != null) {
                String protocolNum = JsonUtils.getString(object, "protocolNum");
                String snapshotInfo = JsonUtils.getString(object, "snapshotInfo");
                String planId = JsonUtils.getString(object, "planId");
                RobotUserRatioProduct product = new RobotUserRatioProduct();
                product.setProtocolNo(protocolNum);
                RatioConfigItemInfo info = GsonUtils.toObj(snapshotInfo, RatioConfigItemInfo.class);
                UpPlanInfo planInfo = new UpPlanInfo();
                planInfo.setPlanId(planId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("IT_ENTITY", info);
                bundle.putParcelable("IT_TNTENT_TEMP", product);
                bundle.putBoolean("IT_ID", true);
                bundle.putParcelable("IT_BEAN", planInfo);
                bundle.putString("IT_FRAG_NAME", FragPlanRobotDetail.class.getName());
                IntentLauncher.launchFromObject(webFragment, AtyFrag.class, bundle, true, 100, null);
            }
        } catch (Exception e) {
        }
    }

    private void operTrackData(Message msg) {
        // Only clickId matters. A missing, empty or unparsable value records nothing, and JSON
        // errors are printed rather than thrown.
        if (msg.obj == null) {
            return;
        }
        String params = ((ParamsMessage) msg.obj).getParams();
        if (!StrUtils.isEmpty(params)) {
            String clickId = null;
            JSONObject object;
            try {
                object = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
            if (object != null) {
                try {
                    if (object.has("clickId")) {
                        clickId = object.getString("clickId");
                    }
                    if (!StrUtils.isEmpty(clickId)) {
                        AnalyticsHelper.trackEvent(AppPiggy.getApp(), clickId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showRealName(Message msg) {
        // Logged-out users go to login and the page callback is not evaluated. checkAccountGate
        // gets false here and true in showSetTradePwd; that flag is the only difference between
        // the two methods.
        if (UserHelper.isLoggedIn()) {
            try {
                ParamsMessage paramsMsg;
                if (msg != null) {
                    paramsMsg = (ParamsMessage) msg.obj;
                } else {
                    paramsMsg = null;
                }
                RiskLevelUtils.checkAccountGate(webFragment, 1, false);
                if (paramsMsg != null) {
                    // The callback runs straight after the gate call, so it does not tell the page
                    // whether the user completed the step.
                    WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
                }
            } catch (Exception e) {
            }
        } else {
            toLogin();
        }
    }

    private void showSetTradePwd(Message msg) {
        if (UserHelper.isLoggedIn()) {
            try {
                ParamsMessage paramsMsg;
                if (msg != null) {
                    paramsMsg = (ParamsMessage) msg.obj;
                } else {
                    paramsMsg = null;
                }
                RiskLevelUtils.checkAccountGate(webFragment, 1, true);
                if (paramsMsg != null) {
                    WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
                }
            } catch (Exception e) {
            }
        } else {
            toLogin();
        }
    }

    private void openNativeView(Message msg) {
        ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
        // msg.obj must be a ParamsMessage. params is a JSON object: moduleId picks the branch, and
        // its "params" field, itself JSON text, is parsed into paramsObj when present.
        JSONObject object = JsonUtils.getObject(paramsMsg.getParams());
        if (object != null) {
            String moduleId = JsonUtils.getString(object, "moduleId");
            if (!StrUtils.isEmpty(moduleId)) {
                String moduleParams = JsonUtils.getString(object, "params");
                JSONObject paramsObj;
                if (!GsonUtils.isNullJson(moduleParams)) {
                    paramsObj = JsonUtils.getObject(moduleParams);
                } else {
                    paramsObj = null;
                }
                // Branches that also require paramsObj do nothing when it is null, because no
                // later branch matches the same moduleId. Here type "1" or "2" selects that
                // IT_TYPE; "0", a missing value or anything else falls back to 0.
                if (StrUtils.equals("TI_PIGGY_CURRENT_PROFIT", moduleId) && paramsObj != null) {
                    String type = JsonUtils.getString(paramsObj, "type");
                    Bundle bundle = new Bundle();
                    if (StrUtils.equals("0", type)) {
                        bundle.putInt("IT_TYPE", 0);
                    } else if (StrUtils.equals("1", type)) {
                        bundle.putInt("IT_TYPE", 1);
                    } else if (StrUtils.equals("2", type)) {
                        bundle.putInt("IT_TYPE", 2);
                    } else {
                        bundle.putInt("IT_TYPE", 0);
                    }
                    IntentLauncher.startFromObject(webFragment, AtyYearRateDetail.class, bundle, 0);
                } else if (StrUtils.equals("TI_PIGGY_CURRENT_DETAIL", moduleId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_FRAG_NAME", FragCurBankList.class.getName());
                    IntentLauncher.startFromObject(webFragment, AtyFrag.class, bundle, 0);
                } else if (StrUtils.equals("TI_DRAW_PLAN_SET", moduleId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_FRAG_NAME", FragPlanDrawSetting.class.getName());
                    IntentLauncher.startFromObject(webFragment, AtyFrag.class, bundle, 0);
                } else if (StrUtils.equals("TI_WAGE_PLAN_DETAIL", moduleId) && paramsObj != null) {
                    String planId = JsonUtils.getString(paramsObj, "planId");
                    JsonUtils.getString(paramsObj, "planType");
                    // Only a non-empty planId opens the plan detail, passed under IT_ID.
                    if (!StrUtils.isEmpty(planId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("IT_FRAG_NAME", FragPlanDetail.class.getName());
                        bundle.putString("IT_ID", planId);
                        IntentLauncher.startFromObject(webFragment, AtyFrag.class, bundle, 0);
                    }
                } else if (StrUtils.equals("TI_PIGGY_INVSET_HOME", moduleId)) {
                    // Raw module params are committed to preferences under
                    // SF_Invset_Home_urlParams before the switch; the service tab branch stores
                    // nothing. Both launch AtyMain with INTENT_TAB and their tab index, then
                    // broadcast the same bundle through Receiver with code 0.
                    if (!GsonUtils.isNullJson(moduleParams)) {
                        AppPiggy.getApp().getsF().edit().putString("SF_Invset_Home_urlParams", moduleParams).commit();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_TYPE", "INTENT_TAB");
                    bundle.putInt("TARGET_TAB", 1);
                    new Intent().putExtras(bundle);
                    IntentLauncher.startFromObject(webFragment, AtyMain.class, bundle, null);
                    Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0, bundle);
                } else if (StrUtils.equals("TI_PIGGY_SERVICE_HOME", moduleId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_TYPE", "INTENT_TAB");
                    bundle.putInt("TARGET_TAB", 2);
                    new Intent().putExtras(bundle);
                    IntentLauncher.startFromObject(webFragment, AtyMain.class, bundle, null);
                    Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0, bundle);
                } else if (StrUtils.equals("TI_OPEN_OTHER_APP", moduleId) && paramsObj != null) {
                    openOtherApp(paramsObj, webFragment);
                } else if (StrUtils.equals("TI_COPY_TEXT", moduleId) && paramsObj != null) {
                    String text = JsonUtils.getString(paramsObj, "text");
                    if (StrUtils.isEmpty(text)) {
                        LogUtils.d("TI_COPY_TEXT", "text is empty!");
                    } else {
                        SysUtils.copyText(webFragment.getActivity(), text);
                    }
                } else if (StrUtils.equals("TI_BANKCARD_UPGRADE", moduleId) && paramsObj != null) {
                    // Copies the page's card fields into a CustCard and hands it to
                    // CustCardUtils.buildBundle with mode 4, where handleProtocol uses 3.
                    CustCard card = new CustCard();
                    card.setCustBankId(JsonUtils.getString(paramsObj, "custBankId"));
                    card.setBankCode(JsonUtils.getString(paramsObj, "bankCode"));
                    card.setBankName(JsonUtils.getString(paramsObj, "bankName"));
                    card.setBankAcct(JsonUtils.getString(paramsObj, "bankAcct"));
                    card.setLimitPerTime(JsonUtils.getString(paramsObj, "limitPerTime"));
                    card.setLimitPerDay(JsonUtils.getString(paramsObj, "limitPerDay"));
                    Bundle bundle = CustCardUtils.buildBundle(4, card);
                    IntentLauncher.startFromObject(webFragment, AtyBindInput.class, bundle, null);
                } else if (StrUtils.equals("TI_NEW_ADD_BANKCARD", moduleId)) {
                    String channel;
                    // btnText is written to the global GlobalParams.bindCardBtnText, which
                    // openCardSupportList also writes, so the last writer wins. Without params the
                    // channel is empty and the global keeps its previous value.
                    if (paramsObj != null) {
                        String btnText = JsonUtils.getString(paramsObj, "btnText");
                        channel = JsonUtils.getString(paramsObj, "channel");
                        GlobalParams.bindCardBtnText = btnText;
                    } else {
                        channel = "";
                    }
                    addBankCard(channel);
                } else if (StrUtils.equals("TI_BANKCARD_SCAN", moduleId)) {
                    openBankCardScan();
                } else if (StrUtils.equals(LOGIN_FOR_UNTRADE_ACTION, moduleId)) {
                    loginForUntrade(webFragment);
                } else if (StrUtils.equals(REGISTER_FOR_UNTRADE_ACTION, moduleId)) {
                    registerForUntrade(webFragment);
                } else if (StrUtils.equals(NEW_ACTIVE_ACTION, moduleId)) {
                    newActive(webFragment);
                } else if (StrUtils.equals(NAV_BACKCOLOR_ACTION, moduleId)) {
                    // The colour text goes unchanged to WebViewCallback.onPageEvent; missing
                    // params do nothing.
                    if (paramsObj != null) {
                        setNavBackColor(JsonUtils.getString(paramsObj, "backColor"));
                    }
                } else if (StrUtils.equals(UPLOAD_IDENDITY_ACTION, moduleId)) {
                    updateIdentity(msg);
                } else if (StrUtils.equals(FIX_STOPPROFIT_DETAIL_ACTION, moduleId)) {
                    // Both fixed-plan branches use the message code 1041 as request code. The
                    // stop-profit branch first queries the plan list. The normal branch opens
                    // directly with type 0, so neither the type-2 overrides nor the type-1 flag
                    // apply.
                    openFixedStopDetail(webFragment, paramsObj, msg.what);
                } else if (StrUtils.equals(FIX_NORMAL_DETAIL_ACTION, moduleId)) {
                    openFixedNormalDetail(webFragment, paramsObj, 0, msg.what);
                } else if (StrUtils.equals(CXG_OPEN_OTHERAPP_ACTION, moduleId)) {
                    // Unlike TI_OPEN_OTHER_APP, this branch reports back to the page through the
                    // callback and falls back to loading a download URL.
                    launchOtherApp(paramsObj, paramsMsg.getCallback());
                }
            }
        }
    }

    private void openOtherApp(JSONObject object, Fragment fragment) {
        if (object == null) {
            LogUtils.d("openOtherApp", "paramsJsonObj is null");
            return;
        }
        // Keys are read in the order schemURL, copy, appName, promptMsg, and getString throws on a
        // missing key. One absent key therefore leaves itself and every later key empty. Example:
        // without "copy", schemeUrl is set but appName and promptMsg stay "", so a failed open
        // shows no message.
        String schemeUrl = "";
        String copyText = "";
        String appName = "";
        String promptMsg = "";
        try {
            schemeUrl = object.getString("schemURL");
            copyText = object.getString("copy");
            appName = object.getString("appName");
            promptMsg = object.getString("promptMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("openOtherApp", "paramsJsonObj parse failed");
        }
        // Copying happens before any open attempt and even when the scheme is empty, confirmed
        // with a pop message.
        if (!StrUtils.isEmpty(copyText)) {
            SysUtils.copyText(AppPiggy.getApp(), copyText);
            LogUtils.pop("复制成功");
        }
        if (!StrUtils.isEmpty(schemeUrl)) {
            // For this one fixed package, the analytics event records whether it was already
            // installed before the open attempt.
            if ("evlavo.android.palmfund".equals(schemeUrl)) {
                HashMap<String, String> map = new HashMap<>();
                if (MarketUtils.isAppInstalled(AppPiggy.getAppPiggy(), "evlavo.android.palmfund")) {
                    map.put("order", "打开掌上理财");
                    UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", map);
                } else {
                    map.put("order", "下载掌上理财");
                    UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", map);
                }
            }
            if (fragment.getActivity() == null) {
                LogUtils.pop("打开失败");
                return;
            }
            // schemeUrl serves both as the package to check and as the open target. When
            // installed, SysUtils.openApp decides the result and MarketUtils.openApp is still
            // called afterwards. When not installed nothing opens, and only promptMsg or the
            // "<appName> not installed" message shows.
            boolean installed = SysUtils.checkAPK(schemeUrl, fragment.getActivity());
            boolean opened = false;
            if (installed) {
                opened = SysUtils.openApp(schemeUrl, fragment.getActivity());
                MarketUtils.openApp(schemeUrl, fragment.getActivity(), false, TempTools.getFundPkgName(),
                        "evlavo.android.palmfund");
            }
            if (!opened) {
                if (!StrUtils.isEmpty(promptMsg)) {
                    LogUtils.pop(promptMsg);
                } else if (!StrUtils.isEmpty(appName)) {
                    LogUtils.pop(appName + "未安装");
                }
            }
        }
    }

    /**
     * @param type 为2时使用参数中的协议号与产品代码；为1时标记为计划定投
     */
    public void openFixedNormalDetail(Fragment fragment, JSONObject object, int type, int requestCode) {
        // type comes from the caller; openNativeView passes 0. With type 2, protocolNo is set and
        // a non-empty productCode replaces fundCode. isTerminate "1" always opens the stop detail,
        // so the type-1 isSche flag only reaches the normal detail. Example: isTerminate "0" with
        // type 1 gives isSche "1" and FragFixTradeDetailNormal.
        if (object != null) {
            String fundCode = JsonUtils.getString(object, "fundCode");
            String acctPlanId = JsonUtils.getString(object, "acctPlanId");
            String acctPlanNo = JsonUtils.getString(object, "acctPlanNo");
            String scheType = JsonUtils.getString(object, "scheType");
            String isTerminate = JsonUtils.getString(object, "isTerminate");
            FixedTradeItem item = new FixedTradeItem(fundCode, acctPlanId, acctPlanNo, scheType);
            if (type == 2) {
                String protocolNo = JsonUtils.getString(object, "protocolNo");
                String productCode = JsonUtils.getString(object, "productCode");
                item.protocolNo = protocolNo;
                if (!StrUtils.isEmpty(productCode)) {
                    item.fundCode = productCode;
                }
            }
            if (StrUtils.equals(isTerminate, "1")) {
                launchStopDetail(fragment, item, requestCode);
            } else {
                if (type == 1) {
                    item.isSche = "1";
                }
                launchNormalDetail(fragment, item, requestCode);
            }
        }
    }

    public void openFixedStopDetail(Fragment fragment, JSONObject object, int requestCode) {
        // Unlike the normal variant, this one needs a network query. It fetches the customer's
        // plan list with "1" and continues in onFixedTradeListResult, so the screen opens
        // asynchronously and only if the query succeeds.
        if (object != null) {
            String acctPlanId = JsonUtils.getString(object, "acctPlanId");
            String scheType = JsonUtils.getString(object, "scheType");
            String isTerminate = JsonUtils.getString(object, "isTerminate");
            TmsApi.queryFixedTradeList(UserHelper.getCustNo(), "1",
                    result -> onFixedTradeListResult(acctPlanId, scheType, isTerminate, fragment, requestCode, result));
        }
    }

    private void onFixedTradeListResult(String acctPlanId, String scheType, String isTerminate, Fragment fragment,
            int requestCode, ReqResult result) {
        // A failure, a null result or null data ends silently. The item is built from the plan id,
        // the tag found in the fetched list and scheType. Only isTerminate "1" opens anything;
        // other values do nothing after the query.
        if (result != null && result.isSuccess()) {
            if (result.mData == null) {
                return;
            }
            FixedTradeInfo info = (FixedTradeInfo) result.mData;
            FixedTradeItem item = new FixedTradeItem(acctPlanId, findTagFlag(info, acctPlanId), scheType);
            if (StrUtils.equals(isTerminate, "1")) {
                launchStopDetail(fragment, item, requestCode);
            }
        }
    }

    private static void launchStopDetail(Fragment fragment, FixedTradeItem item, int requestCode) {
        // Both launchers wrap the item under IT_ENTITY with the same title and pass on the
        // caller's request code.
        IntentLauncher.startFragmentFromFragment(FragFixedTradeDetailStop.class, fragment, IntentLauncher.buildBundle("定投合约", "IT_ENTITY", item), requestCode);
    }

    private static void launchNormalDetail(Fragment fragment, FixedTradeItem item, int requestCode) {
        IntentLauncher.startFragmentFromFragment(FragFixTradeDetailNormal.class, fragment, IntentLauncher.buildBundle("定投合约", "IT_ENTITY", item), requestCode);
    }

    /**
     * 在进行中和已终止的定投计划里查找对应计划的标签
     */
    private String findTagFlag(FixedTradeInfo info, String acctPlanId) {
        // Searches running plans before ended ones and returns the first matching tagFlag. An id
        // found in neither list gives "", not null.
        if (info.getIngPlanList() != null) {
            for (FixedTradeItem item : info.getIngPlanList()) {
                if (StrUtils.equals(acctPlanId, item.acctPlanId)) {
                    return item.tagFlag;
                }
            }
        }
        if (info.getEndPlanList() != null) {
            for (FixedTradeItem item : info.getEndPlanList()) {
                if (StrUtils.equals(acctPlanId, item.acctPlanId)) {
                    return item.tagFlag;
                }
            }
        }
        return "";
    }

    public void updateIdentity(Message msg) {
        // Queues a user-info refresh with argument "1" before starting the ID card flow, so the
        // refresh is requested whatever the scan result.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        verifyIdCard(msg);
    }

    private void loginForUntrade(Fragment fragment) {
        // The untrade login and register entries pass IT_FROM_TRADE false with request code 1,
        // whereas toLogin passes true.
        IntentLauncher.launchFromObject(fragment, AtyLogin.class, IntentLauncher.buildBundle("", "IT_FROM_TRADE", false), true, 1, null);
    }

    private void registerForUntrade(Fragment fragment) {
        IntentLauncher.launchFromObject(fragment, AtyRegister.class, IntentLauncher.buildBundle("", "IT_FROM_TRADE", false), true, 1, null);
    }

    private void newActive(Fragment fragment) {
        IntentLauncher.launchFromObject(fragment, AtyFrag.class, IntentLauncher.buildBundle("", "IT_FRAG_NAME", FragAccountActivation.class.getName()), true, 1, null);
    }

    private void setNavBackColor(String backColor) {
        H5UrlRouter.WebViewCallback callback = this.webCallback;
        if (callback != null) {
            callback.onPageEvent(backColor);
        }
    }

    private void openBankCardScan() {
        // Camera permission gates the OCR scan; denial shows the app's permission dialog instead.
        PermissionHelper.requestCameraPermission(webFragment, list -> onCameraGranted(list), list -> onCameraDenied(list));
    }

    private void onCameraGranted(List list) {
        // The scan result comes back to the hosting fragment under request code 100, with devCode
        // passed to the scanner as an extra.
        Intent intent = new Intent(webFragment.getActivity(), AtyBankOcrScan.class);
        intent.putExtra("devCode", "YOUR_OCR_DEV_CODE");
        webFragment.startActivityForResult(intent, 100);
    }

    private void onCameraDenied(List list) {
        TempTools.showCameraPermissDialog(webFragment.getActivity());
    }

    private void addBankCard(String channel) {
        // NavInfo(0, 16) and funcType 1 are passed through to AtyBindInput. The page's channel
        // travels as IT_ID, and IT_FROM marks a web origin.
        NavInfo navInfo = new NavInfo(0, 16);
        Bundle bundle = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        bundle.putParcelable("IT_BEAN", bindInfo);
        bundle.putString("IT_FROM", "web页面");
        bundle.putString("IT_ID", channel);
        IntentLauncher.launchFromObject(webFragment, AtyBindInput.class, bundle, true, 1, null);
    }

    private void openContactUsPage(Message msg) {
        try {
            ParamsMessage paramsMsg;
            if (msg != null) {
                paramsMsg = (ParamsMessage) msg.obj;
            } else {
                paramsMsg = null;
            }
            NavInfo navInfo = new NavInfo(0, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelable("IT_NAV_INFO", navInfo);
            bundle.putString("IT_FRAG_NAME", FragContactUs.class.getName());
            // Opened with request code 1. The callback is evaluated immediately after the launch,
            // and any exception, including a bad cast of msg.obj, is swallowed.
            IntentLauncher.launchFromObject(webFragment, AtyFrag.class, bundle, true, 1, null);
            if (paramsMsg != null) {
                WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
            }
        } catch (Exception e) {
        }
    }

    private void AuthNaming(Message msg) {
        // Opens name authentication only when checkAccountState returns false; on true nothing
        // opens and the callback is not evaluated.
        if (!RiskLevelUtils.checkAccountState(webFragment, 1, true, false)) {
            try {
                ParamsMessage paramsMsg;
                if (msg != null) {
                    paramsMsg = (ParamsMessage) msg.obj;
                } else {
                    paramsMsg = null;
                }
                NavInfo navInfo = new NavInfo(0, 0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("IT_NAV_INFO", navInfo);
                bundle.putString("IT_FRAG_NAME", FragNameAuth.class.getName());
                IntentLauncher.launchFromObject(webFragment, AtyFrag.class, bundle, true, 1, null);
                if (paramsMsg != null) {
                    WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
                }
            } catch (Exception e) {
            }
        }
    }

    private void shareContent(Message msg) {
        try {
            ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
            if (paramsMsg != null) {
                String callback = paramsMsg.getCallback();
                // params must be a JSON array of ShareMsgFloat entries. Each entry becomes a
                // ShareMsg whose content is the link url and whose platform type comes from
                // getPlatType, so "pyq" gives "2". A null list shares nothing.
                ArrayList<ShareMsgFloat> floats = (ArrayList<ShareMsgFloat>) GsonUtils.toObj(paramsMsg.getParams(),
                        new TypeToken<List<ShareMsgFloat>>() {}.getType());
                List<ShareMsg> shareMsgs = new ArrayList<>();
                if (floats != null) {
                    for (ShareMsgFloat smf : floats) {
                        ShareMsg shareMsg = new ShareMsg();
                        shareMsg.setShareTitle(smf.getTitle());
                        shareMsg.setShareContent(smf.getLinkurl());
                        shareMsg.setShareDesc(smf.getDesc());
                        shareMsg.setShareIcon(smf.getIcon());
                        shareMsg.setPlatType(getPlatType(smf.getPlatform()));
                        shareMsgs.add(shareMsg);
                    }
                    AppPiggy.getAppPiggy().getShareHelper()
                            .shareWebContent(webFragment.getActivity(), 0, shareMsgs, new IShareActionListener() {
                        // One map serves the whole share call and is filled with the platform name
                        // before each result. onCancel reports nothing, so the page hears only
                        // success or error. Errors also go to the share helper's own error
                        // handling.
                        HashMap<String, Object> resultMap = new HashMap<>();

                        @Override
                        public void onSuccess(int platType, Object... args) {
                            resultMap.put("platform", AppPiggy.getAppPiggy().getShareHelper().getPlatName(platType));
                            JsResultCallbacks.sendResultToJs(JsResultCallbacks.CODE_SUCCESS, null, callback, webView, resultMap);
                        }

                        @Override
                        public void onError(int platType) {
                            resultMap.put("platform", AppPiggy.getAppPiggy().getShareHelper().getPlatName(platType));
                            JsResultCallbacks.sendResultToJs(JsResultCallbacks.CODE_FAILED, null, callback, webView, resultMap);
                            AppPiggy.getAppPiggy().getShareHelper().onShareError(webFragment.getActivity(), platType);
                        }

                        @Override
                        public void onCancel(int platType) {
                        }
                    }, false);
                }
            }
        } catch (Exception e) {
            LogUtils.d("WebShare", e.getMessage());
        }
    }

    private void openWebPage(Message msg, int requestCode) {
        // navBarStyle stays "0" when extraObj is missing or not JSON, and becomes "1" when the
        // JSON lacks the key. Only "2" hides the nav bar, so both defaults show it.
        String navBarStyle = "0";
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            String extraObj = (String) paramsMsg.getExtraObj();
            String backBtnHidden = "0";
            try {
                JSONObject object = new JSONObject(extraObj);
                if (object.has("backbtnhidden")) {
                    backBtnHidden = object.getString("backbtnhidden");
                } else {
                    backBtnHidden = "0";
                }
                navBarStyle = object.has("navBarStyle") ? object.getString("navBarStyle") : "1";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // backbtnhidden "1" hides the back button on the current page before the new page
            // opens.
            if ("1".equals(backBtnHidden)) {
                setBackVisible(false);
            }
            boolean showNavBar = !"2".equals(navBarStyle);
            if (!StrUtils.isEmpty(params)) {
                // http or file URLs open with request code 100. Other params are resolved to a
                // local URL with getCxgLocalUrl and use the caller's code. Empty params open
                // nothing, though the back button may already be hidden.
                if (WebViewUtils.isHttpOrFileUrl(params)) {
                    IntentLauncher.openWebViewPage(webFragment, null, params, showNavBar, 100);
                } else {
                    String url = WebViewUtils.getCxgLocalUrl(params);
                    IntentLauncher.openWebViewPage(webFragment, null, url, showNavBar, requestCode);
                }
            }
        }
    }

    private void openWebPageWithTitle(Message msg, int requestCode) {
        String title = "";
        String navBarStyle = "0";
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            String extraObj = (String) paramsMsg.getExtraObj();
            String backBtnHidden = "0";
            try {
                JSONObject object = new JSONObject(extraObj);
                if (object.has("title")) {
                    title = object.getString("title");
                }
                if (object.has("backbtnhidden")) {
                    backBtnHidden = object.getString("backbtnhidden");
                } else {
                    backBtnHidden = "0";
                }
                navBarStyle = object.has("navBarStyle") ? object.getString("navBarStyle") : "1";
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("1".equals(backBtnHidden)) {
                setBackVisible(false);
            }
            // handleMessage always passes MSG_OPEN_WEB_PAGE_TITLED, so this test holds there.
            // Unlike openWebPage, params are opened as given, without local-URL resolution, and
            // the title is "" when extraObj has none.
            if (requestCode == MSG_OPEN_WEB_PAGE_TITLED) {
                boolean showNavBar = !"2".equals(navBarStyle);
                IntentLauncher.openWebViewPage(webFragment, title, params, showNavBar, requestCode);
            }
        }
    }

    private void openPalmFund(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            try {
                // params is the target handed to MarketUtils.openApp; for one fixed package it
                // also records whether that package is installed.
                if ("evlavo.android.palmfund".equals(params)) {
                    HashMap<String, String> map = new HashMap<>();
                    if (MarketUtils.isAppInstalled(AppPiggy.getAppPiggy(), "evlavo.android.palmfund")) {
                        map.put("order", "打开掌上理财");
                        UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", map);
                    } else {
                        map.put("order", "下载掌上理财");
                        UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", map);
                    }
                }
                String extraObj = (String) paramsMsg.getExtraObj();
                if (extraObj != null) {
                    JSONObject object = new JSONObject(extraObj);
                    String data = "";
                    String action = object.has("action") ? object.getString("action") : "";
                    if (object.has("data")) {
                        data = object.getString("data");
                    }
                    // An extraObj with action "copy" copies its data field before opening, and a
                    // missing data field copies "". All errors are printed and swallowed.
                    if ("copy".equals(action) && webView != null) {
                        SysUtils.copyText(AppPiggy.getApp(), data);
                    }
                }
                MarketUtils.openApp(params, webFragment.getActivity(), false, TempTools.getFundPkgName(),
                        "evlavo.android.palmfund");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openFinancialPlanOrLogin(Message msg) {
        // This method, openHotFinancial and openRobot ignore the message content and delegate
        // straight to the shared bridge.
        webCommonBridge.openFinancialPlan();
    }

    public void openHotFinancial(Message msg) {
        webCommonBridge.openHotFinancial();
    }

    public void openRobot(Message msg) {
        webCommonBridge.openRobot();
    }

    public void openPropertyPage(Message msg) {
        try {
            ParamsMessage paramsMsg;
            if (msg != null) {
                paramsMsg = (ParamsMessage) msg.obj;
            } else {
                paramsMsg = null;
            }
            // Opens the property screen without a bundle and with false and -1, then evaluates the
            // callback right away.
            IntentLauncher.launchFromObject(webFragment, AtyProperty.class, null, false, -1, null);
            if (paramsMsg != null) {
                WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
            }
        } catch (Exception e) {
        }
    }

    public void openFinancialPlan(Message msg) {
        // type stays "0" only when no object could be read; an object without "type" yields
        // whatever JsonUtils.getString returns.
        String type = "0";
        if (msg != null) {
            try {
                ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
                if (paramsMsg != null) {
                    JSONObject object = JsonUtils.getObject(paramsMsg.getParams());
                    if (object != null) {
                        type = JsonUtils.getString(object, "type");
                    }
                }
            } catch (Exception e) {
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("IT_TYPE", type);
        IntentLauncher.launchFromObject(webFragment, AtyFinancialPlan.class, bundle, false, -1, null);
    }

    public void openBindInput() {
        if (UserHelper.isLoggedIn()) {
            // Logged-in users reach bind input only when checkAccountState returns false. 296
            // serves both as the nav type in the bundle and as the request code.
            if (!RiskLevelUtils.checkAccountState(webFragment, 1, true, true)) {
                Bundle bundle = buildNavBundle(296);
                IntentLauncher.launchFromObject(webFragment, AtyBindInput.class, bundle, true, 296, null);
            }
        } else {
            toLogin();
        }
    }

    public void openCardSupportList(Message msg) {
        if (UserHelper.isLoggedIn()) {
            if (!RiskLevelUtils.checkAccountState(webFragment, 1, true, true)) {
                try {
                    // btnText is stored globally before the card list opens. A bad or missing
                    // msg.obj is swallowed, and the list then does not open.
                    JSONObject object = JsonUtils.getObject(((ParamsMessage) msg.obj).getParams());
                    if (object != null) {
                        GlobalParams.bindCardBtnText = JsonUtils.getString(object, "btnText");
                    }
                    IntentLauncher.launchFromObject(webFragment, AtyCardList.class, null, false, 0, null);
                } catch (Exception e) {
                }
            }
        } else {
            toLogin();
        }
    }

    public void toLogin() {
        // Login opened from a web page: IT_FROM "web", IT_FROM_TRADE true, NavInfo(0, 2) and
        // request code 1.
        NavInfo navInfo = new NavInfo(0, 2);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", "web");
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.launchFromObject(webFragment, AtyLogin.class, bundle, true, 1, null);
    }

    private void closeAty(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        String params;
        if (paramsMsg != null) {
            params = paramsMsg.getParams();
            if (!StrUtils.isEmpty(params)) {
                // backdepth "999" returns to the main screen and a positive number closes that
                // many screens. Anything else, including a missing or unparsable value, closes
                // none here.
                boolean backToMain = false;
                int backDepth;
                try {
                    JSONObject object = new JSONObject(params);
                    // animated 参数读取后未使用
                    "0".equals(object.has("animated") ? object.getString("animated") : "");
                    String depth;
                    if (object.has("backdepth")) {
                        depth = object.getString("backdepth");
                    } else {
                        depth = "";
                    }
                    // 999 表示回到首页
                    backToMain = "999".equals(depth);
                    if (!backToMain) {
                        backDepth = MathUtils.forValI(depth, 0);
                    } else {
                        backDepth = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    backDepth = 0;
                }
                if (backToMain) {
                    if (webFragment.getActivity() != null) {
                        Intent intent = new Intent(webFragment.getActivity(), AtyMain.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing AtyMain forward and
                        // finishes everything above it instead of creating a new instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        webFragment.getActivity().startActivity(intent);
                    }
                } else if (backDepth > 0) {
                    if (backDepth > 1) {
                        // Always leaves one tracked activity: with backdepth 3 and five tracked
                        // activities, count is min(3, 4) = 3. The loop stops early at an activity
                        // that is not an AbsAty or is AtyMain, so the main screen is never
                        // finished here. Each closed activity is removed from AtyMgr so the next
                        // peek returns another one.
                        int count = Math.min(backDepth, AtyMgr.getAtys().size() - 1);
                        for (int i = 0; i < count; i++) {
                            Activity activity = AtyMgr.getAtys().peek();
                            if (!(activity instanceof AbsAty) || activity instanceof AtyMain) {
                                break;
                            }
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            AtyMgr.getAtys().remove(activity);
                        }
                    } else {
                        // backdepth 1 finishes only the hosting activity, with RESULT_OK.
                        Activity activity = webFragment.getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                }
            }
        } else {
            params = null;
        }
        // Runs after any depth handling, so the hosting activity is always finished when it still
        // exists, returning params under IT_ENTITY. With {"riskLevel":"3"} it first refreshes risk
        // info and finishes in the network callback. With {"openAccountStatus":"0"} it finishes
        // with RESULT_CANCELED and no data. Otherwise a selectFiscalResidentStatus value is added
        // as IT_STATUS and it finishes with RESULT_OK.
        if (webFragment.getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("IT_ENTITY", params);
            if (!StrUtils.isEmpty(getJsonValue(params, "riskLevel"))) {
                TmsApi.refreshRiskInfo(UserHelper.getCustNo(), "", 1, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // The fragment may be detached by the time the refresh returns, so its
                        // activity is looked up again before use.
                        if (webFragment != null && webFragment.getActivity() != null) {
                            webFragment.getActivity().setResult(Activity.RESULT_OK, buildIntent(bundle));
                            webFragment.getActivity().finish();
                        }
                    }
                });
            } else {
                String openAccountStatus = getJsonValue(params, "openAccountStatus");
                if (!StrUtils.isEmpty(openAccountStatus) && StrUtils.equals("0", openAccountStatus)) {
                    webFragment.getActivity().setResult(Activity.RESULT_CANCELED, null);
                    webFragment.getActivity().finish();
                    return;
                }
                String residentStatus = getJsonValue(params, "selectFiscalResidentStatus");
                if (!StrUtils.isEmpty(residentStatus)) {
                    bundle.putString("IT_STATUS", residentStatus);
                }
                webFragment.getActivity().setResult(Activity.RESULT_OK, buildIntent(bundle));
                webFragment.getActivity().finish();
            }
        }
    }

    private void refreshUserAccount(Message msg) {
        ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            // Queues user-info and customer-card refreshes unless openAccountStatus is exactly
            // "0"; empty params or a detached fragment skip both.
            if (!StrUtils.isEmpty(params) && webFragment.getActivity() != null) {
                String openAccountStatus = getJsonValue(params, "openAccountStatus");
                if (!(!StrUtils.isEmpty(openAccountStatus) && StrUtils.equals("0", openAccountStatus))) {
                    AppPiggy.getAppPiggy().getServiceMger()
                            .addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
                    AppPiggy.getAppPiggy().getServiceMger()
                            .addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
                }
            }
        }
    }

    public String getJsonValue(String json, String key) {
        // Returns the key's value as text, or null for empty input, a missing key or unparsable
        // JSON. Callers test the result with StrUtils.isEmpty, so null and "" act alike.
        if (StrUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String value;
            if (object.has(key)) {
                value = object.getString(key);
            } else {
                value = null;
            }
            if (value != null) {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Intent buildIntent(Bundle bundle) {
        // A null bundle gives a null Intent, which setResult accepts as no result data.
        if (bundle != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            return intent;
        }
        return null;
    }

    private void handleProtocol(Message msg) {
        ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            if (StrUtils.isEmpty(params)) {
                return;
            }
            ProtocolData data = null;
            try {
                // Any deserialisation error leaves data null, which ends handling with a log line
                // and no callback.
                data = GsonUtils.toObj(params, ProtocolData.class);
            } catch (Exception e) {
            }
            if (data == null) {
                LogUtils.d("handleSignProtocol", "handleSignProtocol--》参数错误");
                return;
            }
            CustCard card = new CustCard();
            card.setCustBankId(data.getCustBankId());
            card.setBankCode(data.getBankCode());
            card.setBankAcct(data.getBankAcct());
            card.setBankName(data.getBankName());
            card.setSpNumber(data.getSpNumber());
            Bundle bundle = CustCardUtils.buildBundle(3, card);
            // onlyShow "1" opens the read-only authorization page in FragAuthPaysign with no
            // callback. Any other value opens editable bind input with request code 1 and
            // evaluates the callback right away. IT_FROM holds a string in the editable case and a
            // boolean false in the read-only one.
            boolean editable = !StrUtils.equals("1", data.getOnlyShow());
            if (editable) {
                bundle.putString("IT_FROM", "web页面");
                IntentLauncher.launchFromObject(webFragment, AtyBindInput.class, bundle, true, 1, null);
                WebViewUtils.evaluateJs(webView, paramsMsg.getCallback());
            } else {
                bundle.putBoolean("IT_TYPE", editable);
                bundle.putBoolean("IT_FROM", false);
                bundle.putString("IT_NAME", "《银行自动转账授权书》");
                bundle.putString("IT_FRAG_NAME", FragAuthPaysign.class.getName());
                IntentLauncher.startFromObject(webFragment, AtyFrag.class, bundle, 0);
            }
        }
    }

    private void openDialPage(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            // ACTION_DIAL only fills the dialer with the number, so no call permission is
            // involved; params follow "tel:" as given. NEW_TASK starts the dialer in its own task.
            // The fragment must still have an activity here.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + params));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webFragment.getActivity().startActivity(intent);
        }
    }

    private void setBackVisible(boolean visible) {
        AbsFragWebView fragment = this.webFragment;
        if (fragment != null) {
            fragment.showBackButton(visible);
        }
    }

    private void callWebView(Message msg, int what) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            // Forwards the whole ParamsMessage and code to onParamsMessage with true;
            // notifyWebView does the same through onParamsMessageReset. Without a ParamsMessage or
            // a callback object nothing happens.
            H5UrlRouter.WebViewCallback callback = this.webCallback;
            if (callback != null) {
                callback.onParamsMessage(paramsMsg, what, true);
            }
        }
    }

    private void notifyWebView(Message msg, int what) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            H5UrlRouter.WebViewCallback callback = this.webCallback;
            if (callback != null) {
                callback.onParamsMessageReset(paramsMsg, what, true);
            }
        }
    }

    private void notifyLoadingStarted() {
        H5UrlRouter.WebViewCallback callback = this.webCallback;
        if (callback != null) {
            callback.onLoadingChanged(true);
        }
    }

    private void removeSegmentControl() {
        H5UrlRouter.WebViewCallback callback = this.webCallback;
        if (callback != null) {
            callback.onSegmentControlRemoved(true);
        }
    }

    private void removeRightItems(int actionCode) {
        AbsFragWebView fragment = this.webFragment;
        // The instanceof test works as a null check, and the options menu is refreshed right after
        // the removal.
        if (fragment instanceof AbsFragWebView) {
            fragment.removeRightItems(actionCode);
            this.webFragment.refreshOptionsMenu();
        }
    }

    private void bridgeToMobStat(Message msg, boolean isFrom) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        // params is the event id and extraObj a single attribute value. Empty params send no
        // event; an empty extraObj sends the event with an empty map.
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            String extraObj = (String) paramsMsg.getExtraObj();
            HashMap<String, String> map = new HashMap<>();
            if (!StrUtils.isEmpty(extraObj)) {
                if (isFrom) {
                    map.put("from", extraObj);
                } else {
                    map.put("order", extraObj);
                }
            }
            if (!StrUtils.isEmpty(params)) {
                UmengHelper.onEventWithMap(webFragment.getActivity(), params, map);
            }
        }
    }

    private void shareToAllPlatforms(Message msg) {
        ParamsMessage paramsMsg = (ParamsMessage) msg.obj;
        if (paramsMsg != null) {
            // params is JSON handed whole to the bridge, and no callback is evaluated here.
            webCommonBridge.shareFromJson(paramsMsg.getParams());
        }
    }

    private void shareLink(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            // params is the platform name for the share helper and must map to an integer type,
            // since that parseInt sits outside the try. Title, desc and link come from extraObj;
            // an unparsable extraObj leaves them empty and the icon as "". The callback is
            // evaluated right after share is called, not on completion.
            if (StrUtils.isEmpty(params)) {
                return;
            }
            String callback = paramsMsg.getCallback();
            String extraObj = (String) paramsMsg.getExtraObj();
            String title = "";
            String desc = "";
            String linkUrl = "";
            Object icon = "";
            try {
                JSONObject object = new JSONObject(extraObj);
                if (object.has("title")) {
                    title = object.getString("title");
                } else {
                    title = "";
                }
                if (object.has("desc")) {
                    desc = object.getString("desc");
                } else {
                    desc = "";
                }
                if (object.has("linkurl")) {
                    linkUrl = object.getString("linkurl");
                } else {
                    linkUrl = "";
                }
                String iconUrl = object.has("icon") ? object.getString("icon") : "";
                // 没有图标时使用应用图标
                icon = StrUtils.isEmpty(iconUrl) ? com.evlavo.api.R.drawable.ic_launcher : iconUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int platType = Integer.parseInt(AppPiggy.getAppPiggy().getShareHelper().getPlatType(params));
            AppPiggy.getAppPiggy().getShareHelper()
                    .share(webFragment.getActivity(), platType, title, desc, linkUrl, icon, null, "webVeiw");
            WebViewUtils.evaluateJs(webView, callback);
        }
    }

    private void html5Update() {
        // Queues the current local H5 bundle version, or "1.0.0" when none is recorded, to the
        // service manager with argument "1"; the check itself runs there, not here.
        String version = Html5FileUtil.getVersion();
        if (version == null) {
            version = "1.0.0";
        }
        LogUtils.d(Html5Update.TAG, "start check version:" + version);
        String[] args = {"1"};
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean("com.evlavo.piggy.html5update", version, args));
    }

    private void savePref(Message msg, boolean encode) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            String key = (String) paramsMsg.getExtraObj();
            // extraObj is the preference key and params the value, Base64 encoded first when
            // encode is true, then committed through the app's shared preferences.
            String value = encode ? Base64Util.encryptBASE64(params) : params;
            GlobalApp.getApp().getsF().edit().putString(key, value).commit();
        }
    }

    /**
     * @param state 1 启用下拉刷新，-1 禁用下拉刷新，其他值结束刷新
     */
    private void refreshControl(int state) {
        // The instanceof test works as a null check. Any state other than 1 or -1, such as 0, only
        // ends the spinner and leaves pulling enabled or disabled as it was.
        AbsFragWebView fragment = this.webFragment;
        if (fragment instanceof AbsFragWebView) {
            SwipeRefreshLayout layout = fragment.getRefreshLayout();
            if (state == 1) {
                layout.setEnabled(true);
            } else if (state == -1) {
                layout.setEnabled(false);
            } else {
                layout.setRefreshing(false);
            }
        }
    }

    private void downloadLatestApp(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            // params is the download URL, and the callback slot carries the autoOpen value rather
            // than a JS function; both go to the bridge in one map.
            String callback = paramsMsg.getCallback();
            String[] extras = (String[]) paramsMsg.getExtraObj();
            HashMap<String, String> map = new HashMap<>();
            map.put("downloadUrl", params);
            map.put("autoOpen", callback);
            webCommonBridge.downloadApp(map);
        }
    }

    private void webViewBack(Message msg) {
        ParamsMessage paramsMsg;
        if (msg != null) {
            paramsMsg = (ParamsMessage) msg.obj;
        } else {
            paramsMsg = null;
        }
        if (paramsMsg != null) {
            String params = paramsMsg.getParams();
            // params "1" hands back handling to the page's onPageGoBack. Otherwise the WebView
            // goes back in history mode, marking the fragment as going back, or plainly. With no
            // history the activity finishes, and a missing ParamsMessage finishes it at once.
            if (!StrUtils.isEmpty(params) && "1".equals(params)) {
                WebViewUtils.evaluateJs(webView, "onPageGoBack");
            } else {
                AbsFragWebView fragment = this.webFragment;
                if (fragment instanceof AbsFragWebView) {
                    if (webView.canGoBack()) {
                        if (this.webFragment.isHistoryBack()) {
                            WebViewUtils.goBackHistory(webView);
                            this.webFragment.setGoingBack(true);
                        } else {
                            webView.goBack();
                        }
                    } else if (this.webFragment.getActivity() != null) {
                        this.webFragment.getActivity().finish();
                    }
                } else if (fragment.getActivity() != null) {
                    this.webFragment.getActivity().finish();
                }
            }
        } else if (this.webFragment.getActivity() != null) {
            this.webFragment.getActivity().finish();
        }
    }

    /**
     * 参数第一位为1时交给页面处理返回，第二位为1时按历史记录返回
     */
    private void webViewKeyBack(Message msg) {
        // Worked cases: "10" and "11" call the page's go-back, and "01" uses history back when
        // possible. "00" and the single character "1" fall to plain goBack. With no history, every
        // case except a leading '1' finishes the activity. Empty params do nothing.
        if (msg.obj != null && msg.obj instanceof ParamsMessage && webView != null && webFragment != null) {
            String params = ((ParamsMessage) msg.obj).getParams();
            if (StrUtils.isEmpty(params)) {
                return;
            }
            boolean oldBack = true;
            boolean newBack = false;
            if (params.length() > 1) {
                newBack = params.charAt(0) == '1';
                if (params.charAt(1) != '1') {
                    oldBack = false;
                }
            } else {
                oldBack = false;
            }
            LogUtils.d("newBack0-->" + newBack + "--oldBack-->" + oldBack);
            if (newBack) {
                WebViewUtils.callOnPageGoBack(webView);
            } else if (oldBack && webView.canGoBack()) {
                WebViewUtils.goBackHistory(webView);
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else if (webFragment.getActivity() != null) {
                webFragment.getActivity().finish();
            }
        }
    }

    /**
     * 分享平台简称转换为平台类型
     */
    protected String getPlatType(String platform) {
        // Maps the page's short names to the string type codes set on each ShareMsg: "qq_zone"
        // gives "6", and an unknown or null name gives "0".
        if (StrUtils.equals("wx", platform)) {
            return "1";
        }
        if (StrUtils.equals("pyq", platform)) {
            return "2";
        }
        if (StrUtils.equals("wb", platform)) {
            return "3";
        }
        if (StrUtils.equals("dx", platform)) {
            return "4";
        }
        if (StrUtils.equals("qq", platform)) {
            return "5";
        }
        if (StrUtils.equals("qq_zone", platform)) {
            return "6";
        }
        return "0";
    }

    private Bundle buildNavBundle(int navType) {
        Bundle bundle = new Bundle();
        // NavInfo built from the given nav type and 0; here it is used only for bind input.
        bundle.putParcelable("IT_NAV_INFO", new NavInfo(navType, 0));
        return bundle;
    }

    private void launchOtherApp(JSONObject object, String callback) {
        // appOpenUrl is matched with resolveActivity and flag 65536
        // (PackageManager.MATCH_DEFAULT_ONLY), so only activities accepting the default category
        // count. A detached fragment, no match or a failing start all report openStatus "0" and
        // then load appDownUrl in this WebView.
        String appOpenUrl = JsonUtils.getString(object, "appOpenUrl");
        String appDownUrl = JsonUtils.getString(object, "appDownUrl");
        FragmentActivity activity = webFragment.getActivity();
        if (activity == null) {
            launchAppResult(false, callback);
            loadDownUrl(appDownUrl);
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(appOpenUrl));
        if (activity.getPackageManager().resolveActivity(intent, 65536) != null) {
            LogUtils.d("prepareLaunchApp can launch");
            try {
                activity.startActivity(intent);
                launchAppResult(true, callback);
            } catch (Exception e) {
                e.printStackTrace();
                launchAppResult(false, callback);
                loadDownUrl(appDownUrl);
            }
        } else {
            launchAppResult(false, callback);
            loadDownUrl(appDownUrl);
        }
    }

    private void launchAppResult(boolean success, String callback) {
        LogUtils.d("launchAppResult " + success);
        HashMap<String, Object> map = new HashMap<>(2);
        // The result map carries openStatus "1" or "0" alongside the success or failure code, and
        // is sent with the page's callback.
        map.put("openStatus", String.valueOf(success ? 1 : 0));
        JsResultCallbacks.sendResultToJs(success ? JsResultCallbacks.CODE_SUCCESS : JsResultCallbacks.CODE_FAILED, null, callback, webView, map);
    }

    private void loadDownUrl(String url) {
        // A missing URL or WebView only pops a debug message.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            LogUtils.popDebug("参数不完整");
        }
    }

    private void ignorePrivateFundDetail(Message msg) {
    }

    private void ignorePrivateFundOrder(Message msg) {
    }

    private void ignoreSearchFund(Message msg) {
    }

    private void ignoreOtagValue(Message msg) {
    }

    /**
     * 平台类型转换为分享平台简称
     */
    protected String getPlatName(int platType) {
        // Reverse of getPlatType for the ints 1 to 6; any other value yields "0".
        if (1 == platType) {
            return "wx";
        }
        if (2 == platType) {
            return "pyq";
        }
        if (3 == platType) {
            return "wb";
        }
        if (4 == platType) {
            return "dx";
        }
        if (5 == platType) {
            return "qq";
        }
        if (6 == platType) {
            return "qq_zone";
        }
        return "0";
    }
}
