/*
 * Detects expired-key replies on successful trade requests and resends such requests once with
 * rebuilt parameters. The body is read from a buffered copy and checked for any of three expiry
 * codes. On a match, the encryption key is fetched again under a lock and the request is rebuilt
 * by retryRequest through OkhttpParamsUtil's Sercurity variants. The static flags mSercurityValid
 * and mMaxReqSecurityTimes are shared between intercept and requestRsaKey. They let a waiting
 * thread skip a second fetch, and they cap the number of fetch attempts.
 */
package com.evlavo.fund.net.interaptor;

import android.text.TextUtils;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.parser.TradeDataParser;
import com.evlavo.fund.net.util.DesOpt;
import com.evlavo.fund.net.util.OkhttpParamsUtil;
import com.evlavo.fund.net.util.UrlUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 更新 获取加密信息，有则不获取
 */

public class SercurityKeyInteraptor implements Interceptor {

    /**
     * 是否获取过加密串
     **/
    private static boolean mSercurityValid = false;

    /**
     * 失败重新获取，最大3次
     **/
    private static int mMaxReqSecurityTimes = 3;

    /**
     * Relative path of the key endpoint. requestRsaKey joins it to the default trade server URL,
     * and intercept matches it as a substring so replies from the key endpoint are never
     * inspected.
     */
    public static final String SERCURITY_KEY_URL = "key/getsercuritykey.htm";


    public static void setSercurityValid(boolean sercurityValid) {
        mSercurityValid = sercurityValid;
    }

    public static void setMaxReqSecurityTimes(int maxReqSecurityTimes) {
        mMaxReqSecurityTimes = maxReqSecurityTimes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is always sent first and inspected afterwards, so non-2xx responses are
        // returned untouched.
        Response response = chain.proceed(request);

        if (response.isSuccessful()) {
            String url = request.getOriginUrl();
            // Only trade requests with a non-empty original URL outside the key endpoint qualify.
            boolean isLoginAgain = request.isTrade() && !TextUtils.isEmpty(url) && !url.contains(SERCURITY_KEY_URL);
            if (isLoginAgain) {
                //解析返回值
                //判断是否是RSA过期，
                // Both flags are reset only when an expiry code is seen, so a thread that finds the
                // key already refreshed under the lock skips requesting it again.
                if (isRsaExpired(response)) {
                    setSercurityValid(false);
                    // Setting the counter to 0 gives requestRsaKey a fresh budget of three
                    // attempts.
                    setMaxReqSecurityTimes(0);
                    // lock is an instance field, so fetches are serialised only among threads
                    // sharing this interceptor instance.
                    synchronized (lock) {
                        if (!mSercurityValid) {
                            //重新请求加密串
                            requestRsaKey();
                        }
                    }
                    // The first response is closed and the retry result replaces it; it is
                    // returned unchecked, so a second expiry code reaches the caller as is.
                    response.body().close();
                    response = chain.proceed(retryRequest(request).build());
                }
            }
        }

        return response;
    }

    /**
     * Rebuilds from newBuilder so the old request's other settings carry over, then regenerates
     * URL or form body with a new trace id. A GET goes to urlGetSercurity because it needs no
     * body; a POST goes to urlPostSercurity.
     */
    private Request.Builder retryRequest(Request oldeRequest) {
        Request.Builder builder = oldeRequest.newBuilder();
        try {
            if (!HttpMethod.requiresRequestBody(oldeRequest.method())) {
                builder = OkhttpParamsUtil.urlGetSercurity(builder, oldeRequest.getOriginUrl(), oldeRequest.originParams(), oldeRequest.isEncrypt());
            } else {
                builder = OkhttpParamsUtil.urlPostSercurity(builder, oldeRequest.getOriginUrl(), oldeRequest.originParams(), oldeRequest.isEncrypt());
            }
        } catch (Exception e) {
            // If rebuilding throws, the builder from newBuilder is still returned, and that
            // request is resent.
            e.printStackTrace();
        }


        return builder;
    }

    /**
     * 文档返回码“B004”、"B9005”、"B003"，通知客户端重新下载加密文件，继续既有的交易
     */
    private boolean isRsaExpired(Response resp) {
        HeaderInfo headerInfo = null;
        try {
            ResponseBody responseBody = resp.body();
            long contentLength = responseBody.contentLength();

            BufferedSource source = responseBody.source();
            // Buffering the whole body and reading a clone leaves the original bytes unread, so
            // the caller can still consume the returned response.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");

            // An unknown length (-1) is still parsed; only a body reported as empty is skipped.
            if (contentLength != 0) {
                String bodyString = buffer.clone().readString(charset);
                RespondExpress respondExpress = new TradeDataParser().parse(bodyString);

                if (respondExpress != null && respondExpress.getHeader() != null) {
                    headerInfo = respondExpress.getHeader();
                } else {
                    // The throw is caught just below, so an unparseable body leaves headerInfo
                    // null and counts as not expired.
                    throw new WrapException("加密接口返回数据不正确", null, 8);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (headerInfo != null) {
            String responseCode = headerInfo.getResponseCode();
            String contentCode = headerInfo.getContentCode();
            // A match in either header field is enough. For example, contentCode "B003" returns
            // true whatever responseCode holds.
            boolean isContentCode = "B004".equals(contentCode) || "B9005".equals(contentCode) || "B003".equals(contentCode);
            boolean isRespondCode = "B004".equals(responseCode) || "B9005".equals(responseCode) || "B003".equals(responseCode);
            if (isContentCode || isRespondCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求加密串
     */
    private void requestRsaKey() {
        String url = UrlUtils.buildUrl(RetrofitHelper.getInstance().getDefaultTradeServerUrl(), SERCURITY_KEY_URL);
        try {
            // The current token from DesOpt is passed under the name tokenId.
            SimpleDto simpleDto = (SimpleDto) HttpCaller.getInstance().requestTrade(url, SimpleDto.class, false, null, 0, null, "tokenId", DesOpt.getToken());
            if (simpleDto != null) {
                // On success the response body is stored through DesOpt.setRsa, the key is marked
                // valid and the counter is cleared.
                DesOpt.setRsa(simpleDto.getbody());
                setSercurityValid(true);
                setMaxReqSecurityTimes(0);
            } else {
                // A null result increments the counter and recurses while it stays below 3.
                // Starting from 0, this allows three calls in total: counts 1 and 2 retry, count 3
                // stops. An exception ends the attempts at once.
                mMaxReqSecurityTimes++;
                if (mMaxReqSecurityTimes < 3) {
                    requestRsaKey();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object lock = new Object();
}
