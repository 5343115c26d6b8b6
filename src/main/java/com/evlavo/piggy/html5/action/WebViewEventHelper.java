/*
 * Keeps a registry that maps page event names to JavaScript callbacks. The registry is a map
 * stored under KEY_WEBVIEW_EVENT inside AppPiggy's app-wide map. setEvent registers or removes the
 * callback for an event, and getEvent reads it back. The fire methods evaluate a registered
 * callback in the WebView and then unregister it, so each registration fires at most once. Load
 * and appear callbacks run one second later on the app handler. A back-click callback runs at
 * once.
 */
package com.evlavo.piggy.html5.action;

import android.app.Activity;
import android.webkit.WebView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：web页面通知，L<->H通过web事件来通知页面。.
 */
public class WebViewEventHelper {
    public static final String KEY_WEBVIEW_EVENT = "KEY_WEBVIEW_EVENT";

    public static final String EVENT_DATA_REFRESH = "WebWindowDataRefresh";
    private static final String EVENT_WINDOW_DID_LOAD = "WebWindowDidLoaded";
    private static final String EVENT_BACK_CLICKED = "WebViewBackClicked";
    private static final String EVENT_WINDOW_DID_APPEAR = "WebWindowDidAppear";

    /**
     * Synchronized so that two first registrations cannot both create and store a separate nested
     * map. The nested map is created lazily on first use.
     */
    public static synchronized void setEvent(String event, String eventCb, boolean isOpen) {
        Map<String, Object> param = AppPiggy.getAppPiggy().getMapObj();
        Object obj = param.get(KEY_WEBVIEW_EVENT);
        Map<String, String> p = null;
        if (obj == null) {
            p = new HashMap<String, String>();
            param.put(KEY_WEBVIEW_EVENT, p);
        } else {
            p = (Map<String, String>) obj;
        }
        if (isOpen) {
            // When isOpen is true, the callback is stored and replaces any earlier one for the
            // same event. When it is false, the event's entry is removed.
            p.put(event, eventCb);
        } else {
            p.remove(event);
        }
    }

    /**
     * Returns null when no event map exists yet or when nothing is registered for the event.
     */
    public static String getEvent(String event) {
        Map<String, Object> param = AppPiggy.getAppPiggy().getMapObj();
        Object obj = param.get(KEY_WEBVIEW_EVENT);
        if (obj != null) {
            return ((Map<String, String>) obj).get(event);
        }
        return null;
    }

    /**
     * Always returns false. The callback is looked up when the delayed task runs, not when it is
     * scheduled. So a callback registered within that one second still fires.
     */
    public static boolean fireWindowDidLoad(Activity context, final WebView webView) {
        AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 回调只触发一次，触发后即移除
                String cb = getEvent(EVENT_WINDOW_DID_LOAD);
                if (!StrUtils.isEmpty(cb)) {
                    WebViewUtils.evaluateJs(webView, cb);
                    setEvent(EVENT_WINDOW_DID_LOAD, null, false);
                }
            }
        }, 1000L);
        return false;

    }

    /**
     * Returns true only when a registered back callback was evaluated and removed. Without a
     * registration it returns false and does nothing.
     */
    public static boolean fireBackClicked(Activity context, final WebView webView) {
        String cb = getEvent(EVENT_BACK_CLICKED);
        if (!StrUtils.isEmpty(cb)) {
            WebViewUtils.evaluateJs(webView, cb);
            setEvent(EVENT_BACK_CLICKED, null, false);
            return true;
        }
        return false;
    }

    /**
     * Works the same way as fireWindowDidLoad, but for the appear event, and it also always
     * returns false.
     */
    public static boolean fireWindowDidAppear(Activity context, final WebView webView) {
        AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 回调只触发一次，触发后即移除
                String cb = getEvent(EVENT_WINDOW_DID_APPEAR);
                if (!StrUtils.isEmpty(cb)) {
                    WebViewUtils.evaluateJs(webView, cb);
                    setEvent(EVENT_WINDOW_DID_APPEAR, null, false);
                }
            }
        }, 1000L);
        return false;

    }
}
