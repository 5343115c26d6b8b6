/*
 * Builds signing strings of the form ";token;id;custNo" and turns them into Base64 RSA and Base64
 * MD5 signatures. The token comes from the app's global string map. A null customer number becomes
 * empty, so a logged-out source ends with ";".
 */
package com.evlavo.piggy.html5.util;

import android.util.Base64;

import com.evlavo.fund.net.util.DesOpt;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.CoderUtils;
import com.evlavo.piggy.data.UserHelper;

/**
 * Description :认证参数
 */
public class AuthRequest {
    /**
     * Serializes signatures() so that one request id and both of its signatures come from the same
     * source string.
     */
    private static Object LOCK = new Object();

    public static String getToken() {
        return GlobalApp.getApp().getMapStr().get("token");
    }

    public static String buildNextIdSource() {
        String custNo = UserHelper.getCustNo();
        String safeCustNo = (custNo == null) ? "" : custNo;
        // Unlike buildCounterSource, this takes its id from WebViewUtils.nextWebViewReqId rather
        // than reading requestCounter.
        int requestNext = WebViewUtils.nextWebViewReqId();
        return ";" + getToken() + ";" + requestNext + ";" + safeCustNo;
    }

    public static String buildCounterSource() {
        String custNo = UserHelper.getCustNo();
        String safeCustNo = (custNo == null) ? "" : custNo;
        return ";" + getToken() + ";" + WebViewUtils.requestCounter + ";" + safeCustNo;
    }

    /**
     * 基于当前请求计数生成RSA签名
     *
     * @return String
     */
    public static String rsaCounterSignature() {
        String source = buildCounterSource();
        return encryptRsa(source);
    }

    public static String[] signatures() {
        synchronized (LOCK) {
            String source = buildNextIdSource();
            return new String[]{encryptRsa(source), md5Base64(source)};
        }
    }

    /**
     * 基于当前请求计数生成MD5签名
     *
     * @return String
     */
    public static String md5CounterSignature() {
        String source = buildCounterSource();
        return md5Base64(source);
    }

    public static String encryptRsa(String source) {
        byte[] target = DesOpt.entryRsa(source);
        // A null RSA result is passed on as null rather than encoded.
        if (target != null) {
            return new String(Base64.encode(target, Base64.NO_WRAP));
        }
        return null;
    }

    public static String md5Base64(String source) {
        // Encodes the characters of the MD5 string returned by CoderUtils, not a raw digest.
        return new String(Base64.encode(
                CoderUtils.toMD5(source).getBytes(), Base64.NO_WRAP));
    }


}
