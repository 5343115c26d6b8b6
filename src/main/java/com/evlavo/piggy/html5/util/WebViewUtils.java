/*
 * Configures Android WebViews that host the app's HTML5 pages and carries calls both ways between
 * native code and page JavaScript. A WebView gets its settings and JavaScript bridge objects once;
 * URLs are then rewritten before loading, with freshly built encrypted user parameters appended
 * and the hbappusr marker removed. Native-to-page calls go through evaluateJs, which quotes and
 * escapes each argument, and calls to optional page functions first pass through
 * checkGlobalFunctionDefined, which fetches a helper script on an IO thread and asks the page on
 * the main thread. Cookie syncing shares static state: a cached parameter map, a request counter
 * that clears session cookies on first use, and a reload retry counter. The rest parses query
 * strings and nav-bar JSON and maps offline-package file URLs to remote ones when the local page
 * can't be used.
 */
package com.evlavo.piggy.html5.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.fund.logupload.CrashLogReporter;
import com.evlavo.h5.h5config.Html5ConfigurationToAppStorage;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.h5.h5config.ZipResConfigUtil;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.action.BooleanValueCallback;
import com.evlavo.piggy.html5.action.JsFunctionAction;
import com.evlavo.piggy.html5.action.JsPushModuleAction;
import com.evlavo.piggy.html5.action.JsShareAction;
import com.evlavo.piggy.util.AccountUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All members are static; the mutable static fields (requestCounter, cachedParamsMap,
 * cookieRetryCount) are shared by every WebView in the process and are read and written without
 * synchronization.
 */
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    public static final String GET_SHARE_ID_FUNC = "getShareId";
    public static final String APP_DOWN_RELOAD_FUNC = "appDownReload";
    public static final String SET_APP_NAV_TITLE_FUNC = "setAppNavTitle";
    public static final String APP_NAVIGATION_BACK_FUNC = "appNavigationBack";
    public static final String ON_PAGE_GO_BACK_FUNC = "onPageGoBack";
    public static final String SHARE_INFO_FUNC = "shareInfo";
    public static final String SHARE_CALLBACK_FUNC = "shareCallback";
    public static final String CORP_ID_KEY = "corpId";
    public static final String HB_PRODUCT_KEY = "hbproduct";
    public static final String UM_FLAG_KEY = "umFlag";
    public static final String DQ_SHOW_KEY = "dqshow";
    public static final String HTML5_VERSION_KEY = "html5version";
    public static final String PRODUCT_ID_KEY = "productId";
    /**
     * Evaluates to {"hbproduct":2}, the same product marker that initH5Environment writes onto
     * window and navigator.
     */
    public static final String HB_PRODUCT_JSON = "{\"" + HB_PRODUCT_KEY + "\":2}";
    public static final String NCP_INTERFACE = "ncp";
    public static final String CALL_ON_JS_KEY = "callOnJs";
    public static final String APP_VERSION_KEY = "appVersion";

    public static final String PRODUCT_CODE = "0002";
    public static final String EVLAVO_DOMAIN = "evlavo.com";
    public static final String HTTP_SCHEME = "http";
    public static final String FILE_SCHEME = "file";
    public static final String HTTP_PREFIX = HTTP_SCHEME + "://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String APK_SUFFIX = "apk";

    public static final String OPEN_OR_DOWNLOAD_APP_ACTION = "action=openOrDownloadApp";
    public static final String HELP_CENTER_PAGE = "helpcenter.html";

    public static final String HB_SCHEME = "hb";
    public static final String CALLBACK_PARAM = "cb";
    public static final String ENC_MSG_UNENCODE_PARAM = "encMsgUnEncode";
    public static final String EVLAVO_SCHEME = "evlavo";
    public static final String SIGN_MSG_PARAM = "signMsg";
    public static final String ENC_MSG_PARAM = "encMsg";
    public static final String HB_APP_USER_PARAM = "hbappusr";
    public static final String PARAMS_PARAM = "params";
    public static final String NEW_WEB_VIEW_PARAM = "newWebView";
    public static final String ACTIVITY_WEB_PARAM = "activityWeb";
    public static final String ORDER_PARAM = "order";
    public static final String FROM_PARAM = "from";
    public static final String HB_FROM_PAGE_PARAM = "hbFromPage";
    public static final String HB_PRESS_ORDER_PARAM = "hbPressOrder";
    public static final String HB_PAGE_EVENT_ID_PARAM = "hbPageEventID";
    public static final String HB_PRESS_EVENT_ID_PARAM = "hbPressEventID";
    public static final String ENC_MSG_FIELD = "encMsg";
    public static final String SIGN_MSG_FIELD = "signMsg";

    private static final String ASSET_PAGE_REGEX = "^file:[\\/]{2}.*wapapp[\\/]asset[\\/].*\\.html.*";
    private static final String CXG_PAGE_REGEX = "^file:[\\/]{2}.*wapapp[\\/]cxg[\\/].*\\.html.*";
    private static final String SMASSET_PAGE_REGEX = "^file:[\\/]{2}.*wapapp[\\/]smasset[\\/].*\\.html.*";
    private static final String NF_FUND_PAGE_REGEX = "^file:[\\/]{2}.*wapapp[\\/]nf-fund[\\/].*\\.html.*";
    private static final String NF_PIGGY_PAGE_REGEX = "^file:[\\/]{2}.*wapapp[\\/]nf-piggy[\\/].*\\.html.*";

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void configureWebSettings(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否支持JavaScript
        webSettings.setAllowFileAccess(true);  //设置允许访问文件数据 --file支持
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);//隐藏自带的缩放控件
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);//防止文字大小变更
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Appends the suffix from getUserAgentSuffix to the WebView's default agent, so pages can
        // tell the app and its version from the agent string.
        String userAgent = webSettings.getUserAgentString();
        userAgent += getUserAgentSuffix();
        webSettings.setUserAgentString(userAgent);
        //启用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用DOM数据库和APP缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // getDir creates or reuses private app directories, so WebView databases and app cache
        // stay inside the app's own storage.
        String databasePath = GlobalApp.getApp().getDir("database", Context.MODE_PRIVATE).getPath();
        String appCachePath = GlobalApp.getApp().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setAppCachePath(appCachePath);
        // 8 * 1024 * 1024 = 8388608 bytes, an 8 MiB app-cache limit.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setTextZoom(100);//防止文字大小变更

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);//允许通过file url加载的Javascript访问其他file url
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//5.0 默认是禁止混合内容
        }
        // Software rendering applies only from API 11 up to API 21, because the upper bound is
        // LOLLIPOP_MR1 (22), excluded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 关闭硬件加速
        }
        // Remote debugging is turned on only for debuggable builds on API 19 and up; release
        // builds keep it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ((GlobalApp.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Registers three bridge objects under the names ncp, functionAction and pushModuleAction.
     * Injected scripts elsewhere call window.ncp.shareIdCall and
     * window.functionAction.existsBackFunc, so these names must stay in step with those scripts
     * and with removeJsInterfaces.
     */
    public static void addJsInterfaces(WebView webView, Handler mHandler) {
        webView.addJavascriptInterface(new JsShareAction(mHandler), NCP_INTERFACE);
        webView.addJavascriptInterface(new JsFunctionAction(mHandler,webView), "functionAction");
        webView.addJavascriptInterface(new JsPushModuleAction(mHandler), "pushModuleAction");
    }

    public static void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface(NCP_INTERFACE);
        webView.removeJavascriptInterface("functionAction");
        webView.removeJavascriptInterface("pushModuleAction");

    }

    public static void callOnPageGoBack(WebView mWebView) {
        callJsFunction(mWebView,ON_PAGE_GO_BACK_FUNC);
    }

    /**
     * Produces a leading space, a fixed app token and a slash, followed by the version name from
     * SysUtils, so it can be appended straight onto an existing agent string.
     */
    public static String getUserAgentSuffix() {
        StringBuilder userAgent = new StringBuilder();
        userAgent.append(" EvlavoPiggy/");
        userAgent.append(SysUtils.getVersionName(AppPiggy.getAppPiggy()));
        return userAgent.toString();
    }

    public static void loadUrl(WebView webView, String url) {
        int net = SysUtils.getNetType(GlobalApp.getApp());
        if (net < 1) {
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        } else if (isHbAppUserUrl(url)) {
            url += "&" + buildEncryptedParams(true, true, null);
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        }
        if (!StrUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        LogUtils.d("load url:" + url);
    }

    public static void goBackLoadUrl(WebView webView, String url) {
        int net = SysUtils.getNetType(GlobalApp.getApp());
        if (net < 1) {
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        } else if (isSignedUrl(url)) {
            int pos = url.indexOf("?");
            if (pos != -1) {
                url = url.substring(0, pos + 1);
            }
            url += "&" + buildEncryptedParams(true, true, null);
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        }
        webView.loadUrl(url);
        LogUtils.d("GoBack load url:" + url);
    }

    /** Back by the history list: returns to the page before in the WebView history. */
    public static void goBackHistory(WebView webView) {
        webView.goBack();
    }

    /** Runs a script the way WebViews before 4.4 take it, as a javascript: URL. */
    public static void loadJsCompat(WebView webView, String js) {
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Sends the encrypted parameters as a JSON string, with extraInfo under "params", to the
     * page's appDownReload. Nothing is sent unless the page reports progress 100. If building the
     * parameters fails, the argument stays null, and escapeJsString turns that into the text
     * 'null'.
     */
    public static void callAppDownReload(WebView webView, String extraInfo) {
        String hbAppUserParams = null;
        try {
            hbAppUserParams = buildEncryptedParams(false, true, extraInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView.getProgress() == 100) {
            callJsWithArgsIfTrue(webView,APP_DOWN_RELOAD_FUNC, hbAppUserParams);
        }
    }

    public static void callSetAppNavTitle(WebView mWebView) {
        callJsFunction(mWebView,SET_APP_NAV_TITLE_FUNC);
    }

    public static void callAppNavigationBack(WebView webView) {
        // Unlike the other call* helpers, this calls appNavigationBack directly, without first
        // checking that the page defines it.
        evaluateJs(webView,APP_NAVIGATION_BACK_FUNC);
    }

    public static void callOnWindowDidLoaded(WebView webView) {
        callJsFunction(webView,"onWindowDidLoaded");
    }

    /**
     * Runs func with no arguments only after checkGlobalFunctionDefined confirms it, so a page
     * without the function gets no call. The check is asynchronous, so the call happens later on
     * the main thread, not before this method returns.
     */
    private static void callJsFunction(WebView webView,String func) {
        checkGlobalFunctionDefined(webView,func, isDefined -> callJsIfTrue(webView,func, isDefined
        ));
    }

    private static void callJsIfTrue(WebView webView,String func, Boolean isExistsFunction) {
        if (isExistsFunction) {
            evaluateJs(webView,func);
        }
    }

    /**
     * Like callJsFunction but forwards args; each argument is quoted and escaped later by
     * evaluateJs.
     */
    private static void callJsWithArgsIfTrue(WebView webView,String func, String... args) {
        checkGlobalFunctionDefined(webView,func, isExists -> evalJsWhenTrue(webView,func, args,isExists));
    }

    private static void evalJsWhenTrue(WebView webView,String funcName, String[] args, Boolean isDefined) {
        if (isDefined) {//防止未定义函数而崩溃
            evaluateJs(webView,funcName, args);
        }
    }

    //mark---分享信息
    public static void callShareInfo(WebView mWebView) {
        // The single argument is the JSON of a two-entry map whose keys equal their values (ncp
        // and callOnJs). The key order follows HashMap iteration and is not fixed.
        Map<String, String> param = new HashMap<>();
        //客户端交互类型
        param.put(NCP_INTERFACE, NCP_INTERFACE);
        //客户端交互方式 callOnJs
        param.put(CALL_ON_JS_KEY, CALL_ON_JS_KEY);
        callJsWithArgsIfTrue(mWebView,SHARE_INFO_FUNC, GsonUtils.toJson(param));
    }

    public static void callShareCallback(WebView webView,String rId,boolean isSuccess){
        // Example: rId "r1" and failure give shareCallback('r1','fail'). No definition check is
        // made first.
        evaluateJs(webView,SHARE_CALLBACK_FUNC,rId,isSuccess?"success":"fail");
    }

    public static void initH5Environment(WebView webView) {
        // The two javascript: URLs set hbproduct to 2 on window and navigator; the env flag goes
        // to localStorage and is skipped if the env code is empty.
        webView.loadUrl("javascript:window." + HB_PRODUCT_KEY + "=2");
        webView.loadUrl("javascript:navigator." + HB_PRODUCT_KEY + "=2");
        setLocalStorageItem(webView,"hbEnvFlag", GlobalParams.getEnvCode());
    }

    /**
     * Returns silently on a null WebView or an empty key or value, so no entry is ever written
     * with an empty value.
     */
    public static void setLocalStorageItem(WebView webView,String key, String value) {
        if (webView == null) {
            return;
        }
        if (StrUtils.isEmpty(key) || StrUtils.isEmpty(value)) {
            return;
        }
        evaluateJs(webView,"localStorage.setItem", key, value);
    }

    /**
     * Builds "javascript:name('a','b')" with every argument single-quoted and escaped, so all
     * values reach JavaScript as strings. Example: ("shareCallback", "r1", "fail") gives
     * javascript:shareCallback('r1','fail'). On API 19 and up evaluateJavascript is used, where
     * the javascript: prefix parses as a statement label and does no harm; a no-argument call on
     * exactly API 19 and anything below 19 go through loadUrl instead.
     */
    public static void evaluateJs(WebView webView,String funcName, String... args) {
        if (webView == null || TextUtils.isEmpty(funcName)) {
            return;
        }
        StringBuilder paramString = new StringBuilder();
        if (null != args && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                paramString.append("'").append(escapeJsString(args[i])).append("'");
                paramString.append(",");
            }
            // Removes the trailing comma left by the loop, so 'a','b', becomes 'a','b'.
            paramString.deleteCharAt(paramString.length() - 1);
        }
        String script = "javascript:" + funcName + "(" + paramString.toString() + ")";
        LogUtils.d("hburi", script);

        if (StrUtils.isEmpty(script) || null == webView) return;
        if (SysUtils.getApiVersion() >= 19) {
            if ((SysUtils.getApiVersion() == 19) && (args == null || args.length == 0)) {
                webView.loadUrl(script);
                LogUtils.d("WebView", "load javascript: " + script);
            } else {
                webView.evaluateJavascript(script, null);
                LogUtils.d("WebView", "load javascript: " + script);
            }
        } else {
            webView.loadUrl(script);
            LogUtils.d("WebView", "load javascript: " + script);
        }
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '%': sb.append("\\u0025"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void checkGlobalFunctionDefined(WebView webView,String functionName, BooleanValueCallback callback) {
        String path = ParserUriZipResource.getUrlWithKey("ONLY_FOR_APP");
        LogUtils.d("isH5GlobalFunctionDefined", path + "---->path");
        if (isFileUrl(path) && !new File(path.substring(7)).exists()) {
            callback.onReceiveValue(true);//无离线包时直接视为已定义
            return;
        }

        // The observer is raw, so onSuccess receives Object and casts it back to the String
        // produced by fetchRemoteJs.
        Single.just(path).subscribeOn(Schedulers.io()).flatMap(hbOriUri -> fetchRemoteJs(hbOriUri)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            public void handleWholeJs(String js) {
                // Injects the whole fetched script first, so isH5GlobalFunctionDefined exists
                // before the check below calls it.
                webView.loadUrl("javascript:" + js);
                LogUtils.d("isH5GlobalFunctionDefined", "----wholeJS= " + js);
                String checkDefinedFun = "javascript:isH5GlobalFunctionDefined('" + functionName + "')";
                // 调用页面方法
                if (SysUtils.getApiVersion() >= 19) {//4.4兼容
                    // evaluateJavascript returns the result JSON-encoded, so a boolean true
                    // arrives as "true" and counts, while a string "true" arrives quoted and
                    // counts as false.
                    webView.evaluateJavascript(checkDefinedFun,responseText -> notifyFunctionDefined(functionName,callback,responseText));
                } else {
                    webView.loadUrl(checkDefinedFun);
                    // Below API 19 loadUrl returns no result, so the function is assumed to exist.
                    callback.onReceiveValue(true);//4.4以下无法取得返回值，视为已定义
                }
                if (disposable != null) {
                    disposable.dispose();
                }
            }

            private void notifyFunctionDefined(String functionName,BooleanValueCallback callback,String ret) {
                LogUtils.d("isH5GlobalFunctionDefined", functionName + "===" + ret);
                callback.onReceiveValue(!TextUtils.isEmpty(ret) && TextUtils.equals("true", ret));
            }

            @Override
            public void onSuccess(Object js) {
                handleWholeJs((String) js);
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null) {
                    disposable.dispose();
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the whole resource in 1 KB chunks until read returns 0 or -1; URL.openStream serves
     * both file: and http(s) locations. The bytes are decoded with the platform default charset.
     * Any IOException propagates out of flatMap and reaches onError.
     */
    private static SingleSource<String> fetchRemoteJs(String hbOriUri) throws Exception {
        InputStream is = new URL(hbOriUri).openStream();
        byte[] buf = new byte[1024];
        int offset = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((offset = is.read(buf)) > 0) {
            baos.write(buf, 0, offset);
        }
        return Single.just(baos.toString());
    }

    /**
     * Once getShareId is confirmed, a function of that name whose body is encryParams is defined
     * and called at once, replacing the page's own version.
     */
    public static void requestShareId(WebView webView,String encryParams) {
        checkGlobalFunctionDefined(webView,GET_SHARE_ID_FUNC, isDefined -> invokeGetShareId(webView,encryParams,isDefined));
    }

    private static void invokeGetShareId(WebView webView,String encryParams,Boolean isDefined) {
        if (isDefined) {
            injectJsFunction(webView,GET_SHARE_ID_FUNC, encryParams);
        }
    }

    /**
     * Builds "javascript:function f(){body} f();", which defines (or redefines) a global function
     * and runs it immediately. The body is inserted unescaped, so it must already be valid
     * JavaScript. Nothing happens for a null WebView or one without a context.
     */
    public static void injectJsFunction(WebView webView,String funName, String callShareIdJs) {
        if (webView != null && webView.getContext() != null) {
            String callFunc = " " + funName + "();";
            String injectionJs = "javascript:function " + funName + "(){" + callShareIdJs + "}" + callFunc;
            LogUtils.d("WebViewUtils", "injectionJs:" + injectionJs);
            if (SysUtils.getApiVersion() >= 19) {
                webView.evaluateJavascript(injectionJs,null);
            } else {
                webView.loadUrl(injectionJs);
            }
        }
    }

    public static void injectExistsFunctionCheck(WebView webView,String functionName, String interfaceName) {
        // The answer comes back asynchronously through the bridge object, as
        // window.<interfaceName>.existsFunc('1') or ('0'), not as a return value; interfaceName
        // must name a registered interface.
        String function = String.format("if (typeof %1$s == 'function') {window.%2$s.existsFunc('1');}else{window.%2$s.existsFunc('0');}",functionName,interfaceName);
        injectJsFunction(webView,"isExitsFunction",function);
    }

    //检查是否支持返回
    public static void checkBackFunctionExists(WebView webView) {
        // Reports a two-character flag string to functionAction.existsBackFunc: the first
        // character covers onPageGoBack and the second appNavigationBack. For example, "10" means
        // only onPageGoBack is defined.
        String func = "isExitsBackFunction";
        //windows功能,第一个参数时返回箭头是否被实现,第二个参数是右上角事件是否被实现
        String function = "var haveOnPageGoBack=\"0\";"
                + "var haveAppNavigationBack=\"0\";"
                + "if(typeof onPageGoBack=='function'){haveOnPageGoBack=\"1\"}"
                + "if(typeof appNavigationBack=='function'){haveAppNavigationBack=\"1\"}"
                + String.format("window.%1$s.existsBackFunc(haveOnPageGoBack+haveAppNavigationBack)","functionAction");
        injectJsFunction(webView,func,function);
    }

    //mark---判断url
    public static boolean isEvlavoScheme(String url) {
        // Prefix checks only; any URL starting with "evlavo" or "hb" counts as an app scheme, and
        // http URLs never match because they start with "ht".
        return !TextUtils.isEmpty(url) && (url.startsWith(EVLAVO_SCHEME) || url.startsWith(HB_SCHEME));
    }

    //用户信息url
    public static boolean isHbAppUserUrl(String url) {
        // Parameter names are matched as substrings anywhere in the URL. Because the prefix test
        // is "http", https URLs also qualify. A URL carrying hbappusr that is already signed is
        // left to isSignedUrl instead.
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME) && url.contains(HB_APP_USER_PARAM) && !url.contains(SIGN_MSG_PARAM) && !url.contains(ENC_MSG_PARAM);
    }

    public static boolean isSignedUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME) && (url.contains(SIGN_MSG_PARAM) || url.contains(ENC_MSG_PARAM));
    }

    /**
     * Runs the same rewrite as loadUrl but returns the URL instead of loading it, for callers that
     * load through other paths.
     */
    public static String appendAppUserParams(String url) {
        int net = SysUtils.getNetType(GlobalApp.getApp());
        if (net < 1) {
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        } else if (isHbAppUserUrl(url)) {
            url += "&" + buildEncryptedParams(true, true, null);
            url = removeQueryParam(url, HB_APP_USER_PARAM);
        }
        return url;
    }

    public static boolean isHttpOrFileUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(HTTP_SCHEME) || url.startsWith(FILE_SCHEME));
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME);
    }

    public static boolean isNewWebViewUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME) && url.contains(NEW_WEB_VIEW_PARAM);
    }

    public static boolean isActivityWebUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME) && url.contains(ACTIVITY_WEB_PARAM);
    }

    /**
     * The suffix test is case-insensitive and has no dot, so ".../app.APK" matches, as does any
     * URL whose text ends in "apk".
     */
    public static boolean isApkOrActionUrl(String url) {
        return !TextUtils.isEmpty(url)
                && (url.toLowerCase().endsWith(APK_SUFFIX)
                || url.contains(OPEN_OR_DOWNLOAD_APP_ACTION));
    }

    //需要参数全包含 activityWeb
    public static boolean isActivityWebUrlStrict(String url) {
        // Performs exactly the same test as isActivityWebUrl.
        return !TextUtils.isEmpty(url) && url.startsWith(HTTP_SCHEME) && url.contains(ACTIVITY_WEB_PARAM);
    }


    public static String removeQueryParam(String url, String paramName) {
        try {
            if (StrUtils.isEmpty(url) || StrUtils.isEmpty(paramName) || !url.contains(paramName))
                return url;
            int startIndex = url.indexOf("?");
            int endIndex = 0;
            boolean onlyHbAppUserParam = StrUtils.count(url, '=') == 1;
            if (onlyHbAppUserParam) {
                endIndex = url.length();
            } else {
                startIndex = url.indexOf(paramName + "=");
                String followUrl = url.substring(startIndex, url.length());
                int index = followUrl.indexOf("&");
                if (index == -1) {
                    endIndex = url.length();
                    startIndex--;
                } else {
                    endIndex = index + startIndex + 1;
                }
            }
            url = url.substring(0, startIndex) + url.substring(endIndex, url.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    //mark---webview 请求时 cookie同步问题
    public static void clearSessionCookie() {
        LogUtils.d("clearSessionCookie");
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Counts WebView requests for the process. The first call to nextWebViewReqId clears session
     * cookies, so ids start at 1 and later calls only increment.
     */
    public static int requestCounter = 0;
    public static int nextWebViewReqId() {
        //第一次调用清除Cookies
        if (requestCounter == 0) {
            clearSessionCookie();
        }
        requestCounter++;
        LogUtils.d("webviewReqId==" + requestCounter);
        return requestCounter;
    }

    //mark---友盟推广
    public static String getUmengFlag() {
        // Returns "1" only when the stored ACTIVIES_FLAG value is exactly "1"; a missing or any
        // other value gives "0".
        String activitiesFlag = GlobalApp.getApp().getsF().getString("ACTIVIES_FLAG", "");
        String umengFlag = "1".equals(activitiesFlag)?"1":"0";
        LogUtils.d("WebViewUtils UmengFlag", umengFlag);
        return umengFlag;
    }

    //mark---解析url参数
    public static Map<String, String> parseWebParams(String url) {
        Map<String, String> queryParamsMap = null;
        try {
            int queryPos = url.indexOf("?");
            boolean endWithQuery = queryPos == url.length() - 1;
            if (-1 == queryPos || endWithQuery) {
                url = url.substring(url.indexOf("://") + 3, url.length());
            } else {
                String whiteUrl = url.substring(url.indexOf("://") + 3, queryPos);
                String queryParams = url.substring(queryPos + 1, url.length());
                queryParamsMap = parseQueryParams(queryParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("parse web params error");
        }
        return queryParamsMap;
    }
    private static Map<String, String> parseQueryParams(String queryParams) {
        Map<String, String> params = new HashMap<>();
        // split drops trailing empty strings, so only inputs made entirely of '&' give length 0
        // and a null result. Pairs without '=' are skipped, only values are decoded, and a
        // repeated key keeps its last value.
        String[] queryArray = queryParams.split("&");
        if (queryArray.length == 0) {
            return null;
        }
        for (String query : queryArray) {
            int pos = query.indexOf("=");
            if (pos != -1) {
                String key = query.substring(0, pos);
                String value = query.substring(pos + 1, query.length());
                params.put(key, Uri.decode(value));
            }
        }
        return params;
    }

    /**
     * These three getters return null for a null map or a missing key, so callers need not check
     * the map first.
     */
    public static String getCallbackParam(Map<String, String> params) {
        return (null != params && params.containsKey(CALLBACK_PARAM)) ? params.get(CALLBACK_PARAM) : null;
    }

    public static String getEncMsgUnEncodeParam(Map<String, String> params) {
        return (null != params && params.containsKey(ENC_MSG_UNENCODE_PARAM)) ? params.get(ENC_MSG_UNENCODE_PARAM) : null;
    }

    public static String getParamsValue(Map<String, String> params) {
        return (null != params && params.containsKey(PARAMS_PARAM)) ? params.get(PARAMS_PARAM) : null;
    }


    /**
     * Joins entries as key=value pairs separated by '&', with no encoding and in HashMap order. A
     * null value is written as the text "null". An empty or null map gives "".
     */
    public static String mapToQueryString(HashMap<String,String> map) throws Exception {
        if (map == null||map.isEmpty()) {
            return "" ;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator =map.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, String> entry =iterator.next();
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }

    /**
     * The first flag picks the output form: urlQuery true gives a key=value query string for URLs,
     * and false gives JSON that may also carry extra params. The second flag URL-encodes only
     * encMsg; signMsg and the other fields are placed raw. Both encMsg and signMsg come from the
     * same MsgCrypto base message. If building the query string fails, "" is returned, and loadUrl
     * still appends "&" before it.
     */
    public static String buildEncryptedParams(boolean urlQuery, boolean urlEncoded, String params) {
        String version = AppPiggy.getAppPiggy().getsF().getString("SF_CURHTML5_VERSION", "");
        String encMsg = MsgCrypto.getEncMsgBase();//加密之前的内容
        String encryptedStr = MsgCrypto.encrypt(encMsg);
        String signStr = MsgCrypto.sign(encMsg);
        String corpId=AppConfig.getCorpId();
        String umFlag=ActiveTaskPopup.isActiveOpen()?"1":"0";
        String showFlag= AccountUtils.isAmountVisible()?"1":"0";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(ENC_MSG_FIELD, encryptedStr);
        map.put(SIGN_MSG_FIELD, signStr);
        map.put(CORP_ID_KEY, corpId);
        map.put(HB_PRODUCT_KEY, "2");
        map.put(UM_FLAG_KEY, umFlag);
        map.put(DQ_SHOW_KEY, showFlag);
        map.put(HTML5_VERSION_KEY,version);
        map.put(PRODUCT_ID_KEY,AppPiggy.getApp().getMapStr().get(PRODUCT_ID_KEY));
        if (urlEncoded) {
            try {
                encryptedStr = URLEncoder.encode(encryptedStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            map.put(ENC_MSG_FIELD,encryptedStr);
        }
        if (urlQuery) {
            try {
                return mapToQueryString(map);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            if (!StrUtils.isEmpty(params)) {
                map.put(PARAMS_PARAM,params);
            }
            return GsonUtils.toJson(map);
        }
    }

    /**
     * Round-trips the map through JSON into a WebNavBar. rightItems arrives as a JSON string and
     * is parsed again into a list stored with setRightItemsObj. If that second parse fails, the
     * bar is still returned, without the list; if the first fails, null is returned.
     */
    public static WebNavBar toNavBar(Map<String, String> params) {
        WebNavBar webNavBar = null;
        try {
            webNavBar = GsonUtils.toObj(GsonUtils.toJson(params), WebNavBar.class);
            if (webNavBar != null && webNavBar.getRightItems() != null) {
                ArrayList<WebNavBar.RightItems> rightItemsArray = GsonUtils.toObj(webNavBar.getRightItems()
                        , new TypeToken<ArrayList<WebNavBar.RightItems>>() {
                }.getType());
                webNavBar.setRightItemsObj(rightItemsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("导航参数有误！");
        }
        return webNavBar;
    }

    /**
     * Same two-step parse as toNavBar, but starting from a JSON string.
     */
    public static WebNavBar parseNavBar(String navStyleJson) {
        WebNavBar webNavBar = null;
        try {
            webNavBar = GsonUtils.toObj(navStyleJson, WebNavBar.class);
            if (webNavBar != null && webNavBar.getRightItems() != null) {
                ArrayList<WebNavBar.RightItems> rightItemsArray = GsonUtils.toObj(webNavBar.getRightItems(), new TypeToken<ArrayList<WebNavBar.RightItems>>() {
                }.getType());
                webNavBar.setRightItemsObj(rightItemsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("导航参数有误！");
        }
        return webNavBar;
    }

    /**
     * Does nothing unless hbPageEventID is present. hbFromPage and hbPressOrder are renamed to
     * from and order. The same map is then sent with the page event id and, if present, the press
     * event id, so one call can report two events.
     */
    public static void reportPageEvent(Context context,Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(params.get(HB_PAGE_EVENT_ID_PARAM))) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        String from = params.get(HB_FROM_PAGE_PARAM);
        if (!StrUtils.isEmpty(from)) {
            paramsMap.put(FROM_PARAM, from);
        }
        String order = params.get(HB_PRESS_ORDER_PARAM);
        if (!StrUtils.isEmpty(order)) {
            paramsMap.put(ORDER_PARAM, order);
        }
        String pageEventId = params.get(HB_PAGE_EVENT_ID_PARAM);
        String pressEventId = params.get(HB_PRESS_EVENT_ID_PARAM);

        if (!StrUtils.isEmpty(pageEventId)) {//页面打点
            UmengHelper.onEventWithMap(context, pageEventId, paramsMap);
        }
        if (!StrUtils.isEmpty(pressEventId)) {//按钮事件打点
            UmengHelper.onEventWithMap(context, pressEventId, paramsMap);
        }
    }

    public static String getHostFromUrl(String url) {
        if (StrUtils.isEmpty(url)) return null;
        String host = null;
        String baseUrl = getBaseUrl(url);
        if (StrUtils.isEmpty(baseUrl)) return null;
        try {
            URI uri = URI.create(baseUrl);
            host = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    public static String getBaseUrl(String url) {
        int pos1 = 0;
        String domainUrl = "";
        try {
            if (url.startsWith(HTTP_PREFIX)) {
                pos1 = HTTP_PREFIX.length();
            } else if (url.startsWith(HTTPS_PREFIX)) {
                pos1 = HTTPS_PREFIX.length();
            }
            String temp = url.substring(pos1, url.length());
            int pos2 = temp.indexOf("/");
            int endPos = pos2 + pos1 + 1;
            domainUrl = StrUtils.isEmpty(url) ? "" : url.substring(0, endPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(domainUrl) ? Html5Constants.CONFIG_DEFAULT_VALUE : domainUrl;
    }
    /**
     * Works on a copy, so the caller's map is untouched. The copy gains appVersion from the
     * "version" entry (null if absent), and each entry is written as a separate name=value cookie
     * on the domain. createInstance must come before the getInstance calls.
     */
    private static void setCookiesForDomain(Context context, Map<String, String> params, String domain) {
        if (params == null || params.isEmpty() || StrUtils.isEmpty(domain)) return;
        LogUtils.d("WebViewUtils", "set Cookie domain==" + domain);
        Map<String, String> cookieParams = new HashMap<>(params);
        cookieParams.put(APP_VERSION_KEY, params.get("version"));
        CookieSyncManager.createInstance(AppPiggy.getAppPiggy()).sync();
        Iterator<Map.Entry<String, String>> itor = cookieParams.entrySet().iterator();
        CookieManager cookieManager = CookieManager.getInstance();
        Map.Entry<String, String> entry = null;
        while (itor.hasNext()) {
            entry = itor.next();
            cookieManager.setCookie(domain, entry.getKey() + "=" + entry.getValue());
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns "" for a null context or empty domain; otherwise it returns whatever CookieManager
     * has for that host.
     */
    private static String getCookieForDomain(Context context, String domain) {
        String cookieStr = "";
        if (context == null || StrUtils.isEmpty(domain)) return cookieStr;
        LogUtils.d("WebViewUtils", "getCookie doMain=" + domain);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieStr = cookieManager.getCookie(domain);
        return cookieStr;
    }

    /**
     * Built from a clone of the app's shared map on the first syncCookies call, with tradeUrlHtml5
     * set to the current user id. It is not rebuilt afterwards, so later changes to that map or
     * user are not reflected.
     */
    private static HashMap<String, String> cachedParamsMap;
    public static void syncCookies(Context context, String url) {

        if (context == null || StrUtils.isEmpty(url)) return;

        // Syncing runs when the cache setting is on or when the URL contains EVLAVO_DOMAIN.
        if (shouldSkipCookieSync(url)) {
            return;
        }

        String hostStr = getHostFromUrl(url);
        String cookie = getCookieForDomain(context, hostStr);
        if (cachedParamsMap == null) {
            cachedParamsMap = (HashMap<String, String>) AppPiggy.getAppPiggy().getMapStr().clone();
            cachedParamsMap.put("tradeUrlHtml5", GlobalParams.getInstance().getUserId());
        }
        // Writes cookies until the host's cookie string contains channelId, so once that name is
        // present the cookies are not rewritten.
        if (StrUtils.isEmpty(cookie) || !cookie.contains("channelId")) {//cookie中还没有channelId时写入
            setCookiesForDomain(context, cachedParamsMap, hostStr);
        }
    }

    /**
     * Skips only when both hold: the cache setting is off and the URL lacks EVLAVO_DOMAIN.
     */
    private static boolean shouldSkipCookieSync(String url) {
        return !GlobalParams.getInstance().isCacheEnabled()&& !url.contains(WebViewUtils.EVLAVO_DOMAIN);
    }

    /**
     * Shared by all WebViews and never reset, so over the whole process at most 4 pages are
     * reloaded for missing cookies.
     */
    private static int cookieRetryCount= 0;
    /**
     * Called when a page finishes. If the host has no cookies yet, they are synced and the page
     * reloaded, which fires this method again; the shared counter stops that loop after 4 reloads.
     */
    public static void onPageFinishedSyncCookie(Context context,WebView webView,String url){
        String cookie = "";
        String hostStr = getHostFromUrl(url);
        if (cookieRetryCount < 4) {//cookie为空时重新同步,最多4次
            cookie = getCookieForDomain(context, hostStr);
            if(StrUtils.isEmpty(cookie)){
                syncCookies(context, url);
                WebViewUtils.loadUrl(webView, url);
                cookieRetryCount++;
            }
        }
        LogUtils.d("WebViewUtils", "onPageFinished cookie times:"+cookieRetryCount+" cookie: " + cookie);
    }


    /**
     * Joins with exactly one slash. "/a/" with "/b" gives "/a/b", and "/a" with "b" also gives
     * "/a/b". When exactly one side has a slash the strings are concatenated as they are. A null
     * path returns rootPath unchanged.
     */
    public static String joinUrlPath(String rootPath, String path) {
        String format = "/";
        if (path == null) {
            return rootPath;
        }

        boolean rootEndWithFlag = rootPath.endsWith(format);
        boolean pathStartWithFlag = path.startsWith(format);
        if (rootEndWithFlag && pathStartWithFlag) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
            return rootPath + path;
        }else if (!rootEndWithFlag && !pathStartWithFlag) {
            return rootPath + "/" + path;
        } else {
            return rootPath + path;
        }
    }
    public static String getCxgLocalUrl(String url) {
        String rootPath = ZipResConfigUtil.getCxgRootDir(AppPiggy.getApp());
        url = joinUrlPath(rootPath, url);
        url = "file://" + url;
        return url;
    }

    public static boolean isFileUrl(String path) {
        if (StrUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("file:");
    }

    //json对象转为 key,value,key,value... 数组
    public static String[] jsonToKeyValueArray(String json) {
        try {
            Map<String, Object> map = (Map<String, Object>) GsonUtils.toObj(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            String[] keyValues = new String[map.size() * 2];
            int index = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                keyValues[index] = entry.getKey();
                keyValues[index + 1] = entry.getValue() == null ? null : String.valueOf(entry.getValue());
                index += 2;
            }
            return keyValues;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getShareId is sent to requestShareIdFromJs; every other name gets a plain no-argument call,
     * with no definition check.
     */
    public static void callJsByName(WebView webView,String funcName) {
        if (StrUtils.isEmpty(funcName)) {
            return;
        }
        if (StrUtils.equals(funcName, GET_SHARE_ID_FUNC)) {
            requestShareIdFromJs(webView);
        } else {
            evaluateJs(webView,funcName);
        }
    }

    /**
     * If the page defines getShareId, it is replaced by a function that hands id to the ncp
     * bridge's shareIdCall, and that function is run immediately.
     */
    public static void requestShareIdFromJs(WebView webView) {
        checkGlobalFunctionDefined(webView,GET_SHARE_ID_FUNC, new BooleanValueCallback() {
            @Override
            public void onReceiveValue(Boolean isDefined) {
                if (isDefined) {
                    String callShareIdJs = "window.ncp.shareIdCall(id)";
                    WebViewUtils.injectJsFunction(webView,WebViewUtils.GET_SHARE_ID_FUNC, callShareIdJs);
                }
            }
        });
    }

    /**
     * clearCache(true) also deletes disk-cached files; cookies and localStorage are not touched
     * here.
     */
    public static void clearWebViewData(WebView webView) {
        if (webView != null) {
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
        }
    }

    public static String resolveLocalH5Url(String localUrl) {
        if (!isFileUrl(localUrl)) {
            return localUrl;
        }
        String remoteUrl;
        int endPos = localUrl.indexOf(".html");
        if (endPos != -1) {
            File file = new File(localUrl.substring(7, endPos + 5));
            boolean fileNotFound = !file.exists();
            boolean resolveByRemote = GlobalApp.getApp()
                    .getsF()
                    .getBoolean("SF_GRAY_FUNC_FOR_H5_FORCE_REMOTE", false);
            boolean needRemoteUrl = fileNotFound || resolveByRemote;
            if (!needRemoteUrl) {
                return localUrl;
            }
            boolean isOnlyForAppUrl = false;
            Map<String, String> configMap = Html5ConfigurationToAppStorage.getAndSetHostConfigure();
            if (localUrl.matches(ASSET_PAGE_REGEX)) {
                remoteUrl = localUrl.replaceAll("file:[\\/]{2}.*wapapp[\\/]asset[\\/]", configMap != null && !TextUtils.isEmpty(configMap.get("h511")) ? configMap.get("h511") : AppConfig.getTradeUrl().replace("cgi", "newwap"));
                isOnlyForAppUrl = true;
            } else if (localUrl.matches(CXG_PAGE_REGEX)) {
                remoteUrl = localUrl.replaceAll("file:[\\/]{2}.*wapapp[\\/]cxg[\\/]", configMap != null && !TextUtils.isEmpty(configMap.get("h512")) ? configMap.get("h512") : AppConfig.getTradeUrl().replace("cgi", "newpig"));
                isOnlyForAppUrl = true;
            } else if (localUrl.matches(SMASSET_PAGE_REGEX)) {
                remoteUrl = localUrl.replaceAll("file:[\\/]{2}.*wapapp[\\/]smasset[\\/]", configMap != null && !TextUtils.isEmpty(configMap.get("h513")) ? configMap.get("h513") : AppConfig.getTradeUrl().replace("cgi", "tstatic/smasset"));
                isOnlyForAppUrl = true;
            } else if (localUrl.matches(NF_FUND_PAGE_REGEX)) {
                // Both nf-fund and nf-piggy pages use the h515 entry and the same fallback, so
                // they resolve to one remote base.
                remoteUrl = localUrl.replaceAll("file:[\\/]{2}.*wapapp[\\/]nf-fund[\\/]", configMap != null && !TextUtils.isEmpty(configMap.get("h515")) ? configMap.get("h515") : AppConfig.getTradeUrl().replace("cgi", "nf-newpig"));
                isOnlyForAppUrl = true;
            } else if (localUrl.matches(NF_PIGGY_PAGE_REGEX)) {
                remoteUrl = localUrl.replaceAll("file:[\\/]{2}.*wapapp[\\/]nf-piggy[\\/]", configMap != null && !TextUtils.isEmpty(configMap.get("h515")) ? configMap.get("h515") : AppConfig.getTradeUrl().replace("cgi", "nf-newpig"));
                isOnlyForAppUrl = true;
            } else {
                // Matching no folder pattern leaves the URL unchanged; this case is logged as
                // having no remote page available.
                remoteUrl = localUrl;
            }
            if (isOnlyForAppUrl) {
                CrashLogReporter.getInstance().reportLogInfo(null, "h5_page_load", "本地页面不存在，远程可用",
                        "native h5 page not found, auto use remote http url page, " + localUrl + " , can not load, auto open url--> " + remoteUrl);
            } else {
                CrashLogReporter.getInstance().reportLogInfo(null, "h5_page_load", "本地页面不存在，远程不可用",
                        " native h5 page not found ,original url:" + localUrl);
            }
        } else {
            return localUrl;
        }
        return remoteUrl;
    }

    public static String appendQueryString(String url, String queryString) {
        if (!StrUtils.isEmpty(queryString) && queryString.startsWith("?")) {
            queryString = queryString.substring(1);
        }
        if (!StrUtils.isEmpty(url)) {
            if (!url.contains("?#")) {
                if (!StrUtils.isEmpty(queryString)) {
                    if (url.endsWith("?")) {
                        url += queryString;
                    } else if (url.contains("?")) {
                        url += "&" + queryString;
                    } else {
                        url += "?" + queryString;
                    }
                }
            } else {
                String[] arr = url.split("\\?#");
                String param = "";
                if (arr != null && arr.length > 0) {
                    param = arr[arr.length - 1];
                }
                if (!StrUtils.isEmpty(queryString)) {
                    if (param.endsWith("?")) {
                        url += queryString;
                    } else if (param.contains("?")) {
                        url += "&" + queryString;
                    } else {
                        url += "?" + queryString;
                    }
                }
            }
        }
        return url;
    }

    /**
     * Returns the constant {"hbproduct":2}.
     */
    public static String getHbProductJson() {
        return HB_PRODUCT_JSON;
    }
}
