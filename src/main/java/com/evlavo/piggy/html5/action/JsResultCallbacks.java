/*
 * Builds the result that a page's JavaScript callback receives once a native action started from
 * the page has finished. handleResultCallback reads the callback name from the ParamsMessage in
 * the Handler message and maps the outcome to CODE_SUCCESS or CODE_FAILED. For a bank-card scan it
 * also adds the scanned number, then passes everything to sendResultToJs. sendResultToJs wraps an
 * "error" map (code plus description) and a "data" map into one object. It serializes that object
 * with Gson and evaluates the named callback in the WebView.
 */
package com.evlavo.piggy.html5.action;

import android.content.Intent;
import android.os.Message;
import android.webkit.WebView;

import com.google.gson.GsonUtils;
import com.evlavo.lib.utils.JsonUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类描述：js调用本地方法接口中用到的result回调。
 */
public class JsResultCallbacks {

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 参数解析失败
     */
    public static final int CODE_PARAM_ERROR = 1;
    /**
     * 参数异常
     */
    public static final int CODE_PARAM_INVALID = 2;
    /**
     * 操作失败
     */
    public static final int CODE_FAILED = 3;
    /**
     * 取消
     */
    public static final int CODE_CANCELLED = 4;

    /**
     * 回调结果
     *
     * @param isSuccess bool
     * @param msg       Msg
     * @param wv        WebView
     * @param data      页面返回的数据
     */
    public static void handleResultCallback(boolean isSuccess, Message msg, WebView wv, Object data) {
        LogUtils.d("H5", "handleResultCallback invoked");
        HashMap<String, Object> values = new HashMap<String, Object>();
        // Only a ParamsMessage carries a callback name, so a message without one sends nothing
        // back to the page.
        if (msg.obj != null && msg.obj instanceof ParamsMessage) {
            ParamsMessage pm = (ParamsMessage) msg.obj;
            String cb = pm.getCallback();
            int errorCode = isSuccess ? CODE_SUCCESS : CODE_FAILED;
            // The description stays null here, so sendResultToJs supplies the default text for the
            // chosen code.
            String errorDesc = null;
            // Only the native-module message can add data. Its params JSON must have moduleId
            // "TI_BANKCARD_SCAN", the action must have succeeded, and the result must be an
            // Intent. Then the Intent's "scan_result" extra is sent as bankCardNum.
            if (msg.what == WebViewActionHandler.MSG_OPEN_NATIVE_MODULE) {
                JSONObject arg = JsonUtils.getObject(pm.getParams());
                if (null != arg) {
                    String fType = JsonUtils.getString(arg, "moduleId");
                    if (StrUtils.equals("TI_BANKCARD_SCAN", fType) && isSuccess && data instanceof Intent) {
                        values.put("bankCardNum", ((Intent) data).getStringExtra("scan_result"));
                    }
                }
            }
            LogUtils.d("H5", "handleResultCallback, callJsFunc invoked, code: " + errorCode + ", cb: " + cb);
            sendResultToJs(errorCode, errorDesc, cb, wv, values);
        }
    }

    /**
     * 功能描述：将结果回调给js.
     *
     * @param errorCode   错误码。0:成功，1:参数解析失败 2: 参数异常 3: 操作失败(默认) 4:用户取消
     * @param description 描述信息
     * @param callback    回调函数
     * @param wv          wv
     */
    public static void sendResultToJs(int errorCode, String description, String callback, WebView wv,
                                      HashMap<String, Object> data) {
        try {
            HashMap<String, Object> ans = new HashMap<String, Object>();
            HashMap<String, String> error = new HashMap<String, String>();

            error.put("errorCode", String.valueOf(errorCode));
            // A null description falls back to a fixed text for each code. For example, code 3
            // becomes "操作失败" and code 4 becomes "用户取消". CODE_PARAM_INVALID (2) has no branch of
            // its own and ends in the last one.
            if (errorCode == CODE_SUCCESS) {
                error.put("errorDesc", "操作成功");
            } else if (errorCode == CODE_FAILED) {
                error.put("errorDesc", description == null ? "操作失败" : description);
            } else if (errorCode == CODE_CANCELLED) {
                error.put("errorDesc", description == null ? "用户取消" : description);
            } else if (errorCode == CODE_PARAM_ERROR) {
                error.put("errorDesc", description == null ? " 参数解析失败" : description);
            } else {
                error.put("errorDesc", description == null ? " --" : description);
            }
            ans.put("error", error);
            // An empty or missing data map is stored as null instead of an empty map.
            ans.put("data", data == null || data.size() == 0 ? null : data);
            WebViewUtils.evaluateJs(wv, callback, GsonUtils.toJson(ans));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
