/*
 * Inspects successful form-style responses of framework requests for security-policy error codes
 * and reacts to them. intercept hands the response to buzzErrorType, which buffers and parses the
 * body without consuming it and maps the header code to a retry type. On a policy error, the first
 * error for a given ReqParams starts a CGI URL config refresh through CgiUrlsManager unless one
 * has already succeeded. retryBuzRequest then rebuilds that request from the current config and
 * sends it again. The static refreshed flag and failure counter are shared by all instances, and
 * any response without a policy error resets them.
 */
package com.evlavo.piggy.component;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import okio.Buffer;
import okio.BufferedSource;

import com.evlavo.cgiurls.CgiUrlsManager;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.fund.net.entity.common.normal.NormalRespose;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;
import com.evlavo.fund.net.interaptor.AbsParamsInterceptor;
import com.evlavo.fund.net.parser.CommonDataParser;
import com.evlavo.fund.net.parser.TradeDataParser;
import com.evlavo.fund.net.util.OkhttpRequestBuilderUtils;
import com.evlavo.fund.net.util.XUtils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class BuzzErrorRetryInterceptor extends AbsParamsInterceptor {

    /**
     * Lock for the check-and-update of mRetriedParams and the decision to start a refresh, so both
     * happen as one step across threads.
     */
    private Object object = new Object();

    /**
     * Requests that have already been resent once after a policy error; guarded by object.
     */
    private final Set<ReqParams> mRetriedParams = Collections.newSetFromMap(new WeakHashMap<ReqParams, Boolean>());

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!(request.tag() instanceof ReqParams)) {// 非框架发过来的请求
            return chain.proceed(request);
        }

        final ReqParams reqParams = (ReqParams) request.tag();

        if (reqParams.getRequestContentType() == RequestContentType.BYTES
                || reqParams.getRequestContentType() == RequestContentType.JSON
                || reqParams.getRequestContentType() == RequestContentType.FILE) { // 字节数组、JSON、文件 不解析
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);

        // A non-2xx response is returned as is, without its body being read.
        if (!response.isSuccessful()) {
            return response;
        }

        // buzzErrorType reads from a copy of the buffered body, so the response stays fully
        // readable for the caller whichever type comes back.
        int retryType = buzzErrorType(response, reqParams);
        if (retryType != BUZ_ACS_CGI_PLT && retryType != BUZ_ACS_CGI_RES) {
            // Resets the refresh state on a successful response without a policy error, so a later
            // policy error can start a fresh refresh with its failure count starting at zero.
            setMxReqCgiUpdateTimes(0);
            setCgiRefreshed(false);
        }
        if (retryType == BUZ_ACS_CGI_PLT || retryType == BUZ_ACS_CGI_RES) {
            // 安全策略错误：刷新 CGI 配置后重试
            LogUtils.d("XaCaller4", "cgi config intercept ---- url:" + reqParams.getUrl());
            boolean firstTry;
            // add returns true only if this ReqParams object was not yet in the set; on a second
            // policy error for the same object it is removed and the error response is returned,
            // so a third error would find it absent and resend again.
            synchronized (object) {
                firstTry = mRetriedParams.add(reqParams);
                if (!firstTry) {
                    mRetriedParams.remove(reqParams);
                }
                // Several first errors from different requests arriving before any refresh
                // callback can each start their own refresh, since mCgiRefreshed only turns true
                // in that callback.
                if (firstTry && !mCgiRefreshed) {
                    GlobalApp.getApp().getsF().edit().putBoolean("SF_GRAY_GM_SAFEPOLICY", false).apply();
                    reqUpdateUrls(false);
                }
            }
            // The resend happens right away and does not wait for the refresh callback, so it may
            // still use the old URL config. Its response is returned to the caller in place of the
            // original one.
            if (firstTry) {
                // The original response is closed because the resend replaces it; if the resend
                // throws, the caller gets that exception instead of the original response.
                response.close();
                return retryBuzRequest(reqParams);
            }
        } else if (retryType == BUZ_ACS_CGI_DLG) { // 个人接口国密证书过期弹框
            // The response itself is returned unchanged after the message is sent.
            GuomiCertHelper.sendCertExpiredMessage(reqParams.getUriKey(), reqParams.getSafePolicy());
        }

        return response;
    }

    /**
     * Rebuilds the routing and security fields from the current config for this uriKey, then sends
     * the request again on the client of its safe policy, as HttpCaller does, and returns the
     * response.
     */
    private Response retryBuzRequest(ReqParams reqParams) throws IOException {
        // Routing and security fields are read again from XUtils by uriKey, so a refresh that has
        // already finished is reflected in the resend.
        String uriKey = reqParams.getUriKey();
        reqParams.setUrl(XUtils.getUrl(uriKey));
        reqParams.setSafePolicy(XUtils.getSafePolicy(uriKey));
        reqParams.setEncrypt(XUtils.isNeedEncryption(uriKey));
        reqParams.setStartTime(System.currentTimeMillis());
        reqParams.setIsNeedEnvelope(XUtils.isNeedEnvelope(uriKey));
        reqParams.setIsNeedSign(XUtils.isNeedSign(uriKey));
        Request.Builder builder = OkhttpRequestBuilderUtils.getInstance().createBuilder(reqParams);
        // A null builder becomes an IOException that propagates out of intercept.
        if (builder == null) {
            throw new IOException("请求异常,请稍后再试!");
        }
        OkHttpClient client = XUtils.isGmSafePolicy(reqParams.getSafePolicy())
                ? RetrofitHelper.getInstance().getDefaultGmClient() : RetrofitHelper.getInstance().getDefaultClient();
        return client.newCall(builder.build()).execute();
    }

    /**
     * Any exception while parsing, including the WrapException for a trade response without a
     * header, is caught and yields BUZ_ACS_CGI_FAIL, so an unparsable body is handled like a
     * normal response.
     */
    private int buzzErrorType(Response response, ReqParams reqParams) {
        String safePolicy = reqParams.getSafePolicy();
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = StandardCharsets.UTF_8;

            // OkHttp reports an unknown length as -1, so such bodies are still parsed; only a
            // declared empty body skips parsing and yields FAIL.
            if (contentLength != 0) {
                // Reading from a clone leaves the bytes in the source buffer for the caller to
                // read later.
                String respData = buffer.clone().readString(charset);
                String contentCode = "";
                if (reqParams.isTradeParseMode()) { // 交易解析模式
                    TradeDataParser parser = new TradeDataParser();
                    RespondExpress ri = parser.dealContentCipherType(reqParams.getTempSecurity(), respData, safePolicy);
                    if (ri == null || ri.getHeader() == null) {
                        throw new WrapException("加密接口返回数据不正确", null, 8);
                    }
                    HeaderInfo hi = ri.getHeader();
                    contentCode = hi != null ? hi.getContentCode() : "";
                } else {
                    // Outside trade mode the code is read only when this check on getCls passes;
                    // otherwise contentCode stays empty and the result is FAIL.
                    if (reqParams.getCls() != null && AbsNormalBody.class.isAssignableFrom(reqParams.getCls().getClass())) {
                        NormalRespose nb = new CommonDataParser().parse(respData);
                        contentCode = nb.getHeader().getCode();
                    }
                }
                // For example, a header code of B901 yields BUZ_ACS_CGI_PLT, B1005 yields
                // BUZ_ACS_CGI_RES, and an empty code matches none of the branches.
                if (TextUtils.equals(CODE_ERROR_SAFE_POLICY, contentCode)
                        || TextUtils.equals(CODE_ERROR_THS_SAFE_POLICY, contentCode)) {
                    return BUZ_ACS_CGI_PLT;
                } else if (TextUtils.equals(CODE_ERROR_SAFE_POLICY_FIX, contentCode)
                        || TextUtils.equals(CODE_ERROR_SAFE_POLICY_FIX2, contentCode)) {
                    return BUZ_ACS_CGI_RES;
                } else if (TextUtils.equals(CODE_ERROR_SAFE_POLICY_GM_DLG, contentCode)) { // 个人接口国密证书过期
                    return BUZ_ACS_CGI_DLG;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BUZ_ACS_CGI_FAIL;
    }

    private static final int BUZ_ACS_CGI_PLT = 1;

    private static final int BUZ_ACS_CGI_RES = 2;

    private static final int BUZ_ACS_CGI_DLG = 3; //国密个人证书过期 弹框

    private static final int BUZ_ACS_CGI_FAIL = 0;

    private static final String CODE_ERROR_SAFE_POLICY_FIX = "B1004";

    private static final String CODE_ERROR_SAFE_POLICY_FIX2 = "B1005";

    private static final String CODE_ERROR_SAFE_POLICY_GM_DLG = "B028";

    private static final String CODE_ERROR_SAFE_POLICY = "B029";

    private static final String CODE_ERROR_THS_SAFE_POLICY = "B901";

    /**
     * Static, so shared by every instance; set only by a successful refresh callback and cleared
     * by any response without a policy error.
     */
    private static boolean mCgiRefreshed;
    /**
     * Failure counter for refresh attempts. Starting from 3, a refresh that fails before any reset
     * goes to 4 and is not repeated; after a reset to 0, failures count 1, 2, 3, giving at most
     * three attempts in a row.
     */
    private static int mMaxReqCgiUpdateTimes = 3;

    /**
     * Sets the failure counter mMaxReqCgiUpdateTimes used by reqUpdateUrls.
     */
    public static void setMxReqCgiUpdateTimes(int times) {
        mMaxReqCgiUpdateTimes = times;
    }

    public static void setCgiRefreshed(boolean refreshed) {
        mCgiRefreshed = refreshed;
    }

    /**
     * On success the callback marks the config as refreshed and clears the counter; on failure it
     * counts up and calls this method again while the counter is below 3.
     */
    private void reqUpdateUrls(boolean isGmUser) {
        CgiUrlsManager.getInstance().reqUpdateUrls(isGmUser, false, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                if (success) {
                    setCgiRefreshed(true);
                    setMxReqCgiUpdateTimes(0);
                } else {
                    // The counter is updated here outside the lock on object.
                    mMaxReqCgiUpdateTimes++;
                    if (mMaxReqCgiUpdateTimes < 3) {
                        reqUpdateUrls(isGmUser);
                    }
                }
            }
        });
    }
}
