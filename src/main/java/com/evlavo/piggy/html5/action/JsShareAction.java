/*
 * Forwards share requests from page JavaScript to a Handler supplied by the caller. Share content
 * goes out as message 3024 and a share id as message 3025, each with the raw string as obj. Input
 * that is empty is only logged and never reaches the Handler. An id that is the text "undefined"
 * is likewise dropped.
 */
package com.evlavo.piggy.html5.action;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evlavo.lib.utils.StrUtils;

/**
 * 类描述：分享.
 */
public class JsShareAction {

    /**
     * These are the message codes the Handler has to handle: 3024 carries the share content and
     * 3025 carries a share id.
     */
    public static final int HANDLER_SHARE_PLATFORM_WHAT = 3024;
    public static final int HANDLER_SHARE_ANALSIST_WHAT = 3025;

    //===========================================================================
    private Handler mHandler = null;
    private String TAG = "JsShareAction";

    public JsShareAction(Handler handler) {
        mHandler = handler;
    }

    /**
     * 点击分享.
     *
     * @param shareContent shareContent
     */
    @JavascriptInterface
    public void callOnJs(String shareContent) {
        // Empty content is logged and dropped, so the Handler only ever receives non-empty share
        // text.
        if (!StrUtils.isEmpty(shareContent)) {
            Log.d(TAG, shareContent);
            mHandler.obtainMessage(HANDLER_SHARE_PLATFORM_WHAT, shareContent).sendToTarget();
        } else {
            Log.d(TAG, "分享内容为空");
        }
    }

    /**
     * 上报分享id.
     *
     * @param shareId shareId
     */
    @JavascriptInterface
    public void shareIdCall(String shareId) {
        // Log.d throws NullPointerException on a null message, so the id is logged through
        // String.valueOf.
        Log.d(TAG, String.valueOf(shareId));
        // A null id, an empty id or the text "undefined" is not forwarded.
        if (!TextUtils.isEmpty(shareId) && !"undefined".equals(shareId)) {
            mHandler.obtainMessage(HANDLER_SHARE_ANALSIST_WHAT, shareId).sendToTarget();
        }
    }

}
