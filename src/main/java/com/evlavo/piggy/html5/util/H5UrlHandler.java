/*
 * Decides whether a web view URL is handled natively. Links ending in ".apk" or containing
 * "action=openOrDownloadApp" are opened with an ACTION_VIEW intent. Every other URL goes to
 * H5UrlRouter, which reports commands back through onCommand. An optional delegate always gets the
 * first chance, and this handler acts only when the delegate declines. Commands are forwarded to a
 * per-handler Html5JsBridge, and release drops the fragment, web view, delegate and callback
 * references, so interception must not run after it.
 */
package com.evlavo.piggy.html5.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.base.AbsPiggyFrag;

import java.util.HashMap;
import java.util.Map;

/**
 * 特定url的处理
 */
public class H5UrlHandler implements H5UrlRouter.UrlActionListener{
    /**
     * Set apart from construction and null until setCallback is called; only the "navigtionBar"
     * command reads it.
     */
    private H5UrlRouter.WebViewCallback callback;

    public void setCallback(H5UrlRouter.WebViewCallback callback) {
        this.callback = callback;
    }

    WebView webView;
    AbsPiggyFrag fragment;
    H5UrlRouter.UrlActionListener delegate;
    Html5JsBridge jsBridge;

    public H5UrlHandler(AbsFragWebView fragWebView, WebView webView, H5UrlRouter.UrlActionListener delegate, String h5ModuleId) {
        this.webView = webView;
        this.fragment = fragWebView;
        this.delegate = delegate;
        // The bridge is created once per handler and is not cleared by release.
        jsBridge = new Html5JsBridge(fragWebView, webView, h5ModuleId);
    }

    public boolean shouldOverrideUrl(String url) {
        //主要是处理url 为apk地址
        if (url.toLowerCase().endsWith(".apk")
                || url.contains("action=openOrDownloadApp")) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            return (this.delegate != null && this.delegate.onUriIntercepted(uri, scheme))
                    || onUriIntercepted(uri, scheme);
        }
        // For other URLs the router runs with the delegate first, and with this handler only if
        // that returns false.
        return (this.delegate != null && H5UrlRouter.handleUrl(this.delegate, url))
                || H5UrlRouter.handleUrl(this, url);
    }

    public void release() {
        this.fragment = null;
        this.webView = null;
        this.delegate = null;
        this.callback = null;
    }

    @Override
    public boolean onUriIntercepted(Uri uri, String protocol) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Starts the viewer only when SysUtils reports that the intent can be handled, and
        // otherwise returns false. The fragment must still be set, which means this must run
        // before release.
        if (SysUtils.intentSafe(this.fragment.getActivity(), intent)) {
            this.fragment.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onCommand(String command, HashMap<String, String> params, String callbackFlag) {
        // Command names are matched exactly, and an unknown command is ignored with no callback.
        // Most branches call params.get without a null check, so they need a non-null map.
        if ("share".equals(command)) {
            // The presence of a "params" entry selects the callback-based share; a null map falls
            // to the single-page share.
            if (params != null && params.containsKey("params")) {
                jsBridge.shareWebContentWithCallback(params, callbackFlag);
            } else {
                jsBridge.shareSingleWeb(params, callbackFlag);
            }
        } else if("shareXing".equals(command)) {
            jsBridge.shareMsgList(params);
        } else if ("fundDetail".equals(command)) {//基金详情
            //TODO 预留接口
            jsBridge.onUnsupportedWithFlag(false, params.get("id"));
        } else if ("trustDetail".equals(command)) {//信托产品详情
            //TODO 预留接口
            jsBridge.onUnsupportedWithFlag(true, params.get("id"));
        } else if ("trade".equals(command)) {
            jsBridge.handleTradeAction(params);
        } else if ("news".equals(command) || "newsList".equals(command)) {
            //TODO 预留接口
            jsBridge.onUnsupportedMultiplePair(params.get("type"), params.get("id"));
        } else if ("login".equals(command)) {
            // Passes both whether "needRegister" is present and its value, so an absent key and a
            // key with a null value can be told apart.
            jsBridge.openTradeOrLogin(params.containsKey("needRegister"),
                    params.get("needRegister"), callbackFlag);
        } else if ("register".equals(command)) {
            jsBridge.openRegister();
        } else if ("bindCard".equals(command)) {
            jsBridge.openBindCard();
        } else if ("navigtionBar".equals(command)) {
            // Navigation bar changes go through the callback from setCallback, which may still be
            // null here.
            jsBridge.dispatchNavBarFromMap(callback, params);
        } else if ("userinfo".equals(command)) { //回调用户信息
            jsBridge.sendCallbackWithParams(callbackFlag, params.get("params"));
        } else if ("queryUserinfo".equals(command)) {
            jsBridge.requestNetData(params, callbackFlag);
        } else if ("searchFund".equals(command)) {
            //TODO 预留接口--搜索
            jsBridge.onUnsupportedMultipleData(params.get("type"));
        } else if ("jumpPage".equals(command)) {
            jsBridge.openIntent(params.get("cmd"));
        } else if ("forgetTradePassword".equals(command)) {
            jsBridge.openForgetPasswordOrLogin();
        } else if ("tradePassword".equals(command)) {
            jsBridge.showTradePasswordInput(false, false);
        } else if ("backAppView".equals(command)) {
            jsBridge.closeActivity();
        } else if ("smallDownload".equals(command)) {
            jsBridge.openSystemViewUrl(params.get("androidPackage"), params.get("androidDownloadUrl"));
        } else if ("authenticationBankCard".equals(command)) {
            jsBridge.openCardList();
        } else if ("appDownReloadOver".equals(command)) {// 大包下载完成
            jsBridge.refreshWeb();
        } else if ("updateNativeInfo".equals(command)) {
            // update user info
            jsBridge.requestUserInfoAndCards();
        } else if ("contacts".equals(command)) {
            // 获取手机通讯录
            //TODO 预留接口
            jsBridge.onUnsupportedAction();
        } else if ("jumpFinance".equals(command)) {
            jsBridge.openHotFinancialWithMap(params);
        } else if ("openApp".equals(command)) {// 打开app应用
            // "openApp" and "openThirdApp" share one path, and the map is passed as a raw Map.
            jsBridge.openThirdAppAndCopy((Map) params);
        } else if("openThirdApp".equals(command)) {//打开app应用
            jsBridge.openThirdAppAndCopy((Map) params);
        } else if ("review".equals(command)) {
            //TODO 预留接口
            jsBridge.onUnsupportedCommand();
        } else if ("opinionFeedback".equals(command)) {
            // 意见反馈
            jsBridge.openFeedback();
        } else if ("helpcenter".equals(command)) {
            // S端打开帮助中心
            jsBridge.onUnsupportedWithParams( params.get("id"));
        } else if ("getAppInfor".equals(command)) {
            jsBridge.callbackAppInfo(callbackFlag);
        } else if ("commonwap".equals(command)) {
            jsBridge.checkNeedLogin(params);

        } else if ("download".equals(command)) {
            // 保险回调下载
            jsBridge.downloadApp(params);
        } else if ("localView".equals(command)) {
            //本地原生页面
            jsBridge.openLocalView(params);
        } else if ("jumpFound".equals(command)) {
            jsBridge.openHotFinancial();
        } else if ("shareSimple".equals(command)) {
            jsBridge.shareSimpleInfo(params);
        } else if ("jumpFinancialPlan".equals(command)) {
            // 理财规划面板
            jsBridge.openFinancialPlan();
        }else if("notifyCheckH5Update".equals(command)){
            // Only the callback flag is passed; no params are read.
            jsBridge.checkH5Update(callbackFlag);
        }
    }
}
