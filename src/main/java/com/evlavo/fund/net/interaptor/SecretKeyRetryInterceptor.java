/*
 * Retries an encrypted request once when the server reports that the client's security key has
 * expired. intercept passes through any request that is not tagged with ReqParams, is not marked
 * encrypt, or targets a key endpoint. For the rest, it decrypts the response header with
 * TradeDataParser. When isRsaExpired finds an expiry code, a new key is fetched under a lock and
 * the request built by resetParams is sent once more. The lock, the volatile mKeyVersion and
 * DesOpt's shared validity flag make concurrent requests that hit the same expiry share a single
 * key fetch. Key fetches are synchronous, unencrypted HttpCaller calls, capped by a static attempt
 * counter.
 */
package com.evlavo.fund.net.interaptor;

import android.text.TextUtils;

import okio.Buffer;
import okio.BufferedSource;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.parser.TradeDataParser;
import com.evlavo.fund.net.util.Base64Utils;
import com.evlavo.fund.net.util.DHCoder;
import com.evlavo.lib.utils.DbEncryUtil;
import com.evlavo.fund.net.util.DesOpt;
import com.evlavo.fund.net.util.XUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 密钥失效时重新获取密钥并重试请求
 */
public class SecretKeyRetryInterceptor extends AbsParamsInterceptor {

    /**
     * 获取rsa密钥（非dh密钥）
     */
    public static final String SERCURITY_KEY_URL = "key/getsercuritykey.htm";
    /**
     * 获取dh密钥
     */
    public static final String SERCURITY_KEY_DH_URL = "gateway/securitykey.htm";

    /**
     * Attempt counter shared by every instance and both key-fetch methods. It is compared with 3
     * after each failed fetch, and reset to 0 on success or on a fresh expiry.
     */
    private static int mMaxReqSecurityTimes = 3;

    //设置获取密钥的重试计数
    public static void setMaxReqSecurityTimes(int mMaxReqSecurityTimes) {
        SecretKeyRetryInterceptor.mMaxReqSecurityTimes = mMaxReqSecurityTimes;
    }

    /**
     * Monitor that serialises the invalidate-and-refetch sequence, so only one thread refreshes
     * the key at a time.
     */
    private Object object = new Object();

    /**
     * Counts refresh rounds. A thread compares the value it read before sending with the current
     * value to learn whether another thread refreshed the key while its request was in flight.
     */
    private volatile int mKeyVersion = 0;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        /**
         * 请求tag为ReqParams时处理
         */
        if (request.tag() instanceof ReqParams) {
            /**
             * 参数
             */
            ReqParams params = (ReqParams) request.tag();
            /**
             * 请求地址
             */
            String url = params.getUrl();

            /**
             * 是否为加密请求
             */
            boolean condition = false;
            // Each policy excludes its own key URL, so the key fetch issued below is never
            // intercepted for a retry. An unknown policy or encrypt false goes straight to
            // chain.proceed.
            if (TextUtils.equals("1", params.getSafePolicy())) { //RSA
                if (params.isEncrypt() && !TextUtils.isEmpty(url) && !url.contains(SERCURITY_KEY_URL)) {
                    condition = true;
                }
            } else if (TextUtils.equals("2", params.getSafePolicy())) { //RSA+DH
                if (params.isEncrypt() && !TextUtils.isEmpty(url) && !url.contains(SERCURITY_KEY_DH_URL)) {
                    condition = true;
                }
            }

            if (condition) {
                /**
                 * 请求结果
                 */
                int keyVersion = mKeyVersion;
                Response response = chain.proceed(request);
                // A non-2xx response is returned untouched, because only a successful exchange
                // carries the expiry codes.
                if (response.isSuccessful()) {
                    /**
                     * 检查RSA是否失效
                     */
                    if (isRsaExpired(response, params)) {
                        // Example: A and B both read version 0 and both receive an expiry code. A
                        // enters first, sees 0 == 0, marks the key invalid, fetches a new one and
                        // bumps the version to 1. B then sees 0 != 1, leaves the flag alone, finds
                        // it valid and goes straight to the retry.
                        synchronized (object) {
                            if (keyVersion == mKeyVersion) {
                                DesOpt.setSercurityValid(false);
                                setMaxReqSecurityTimes(0);
                            }
                            // The fetch depends on the flag, not on the version test, so it also
                            // runs when the flag is false for a reason other than this thread's
                            // invalidation.
                            if (!DesOpt.getSecurityValid()) {
                                /**
                                 * 从网络重新获取密钥
                                 */
                                if (TextUtils.equals("2", params.getSafePolicy())) { //RSA+DH
                                    requestRsaDhKey();
                                } else if (TextUtils.equals("1", params.getSafePolicy())) { //RSA
                                    requestRsaKey();
                                }
                                // Bumped even when every fetch attempt failed. In that case the
                                // failure branch also marks the key valid, so waiting threads
                                // retry instead of fetching again.
                                mKeyVersion++;
                            }
                        }
                        /**
                         * 请求服务器
                         */
                        response.close();
                        // The first response is closed and the retried response is returned with
                        // no second expiry check, so a request is retried at most once. The retry
                        // happens whether or not the fetch succeeded.
                        return chain.proceed(resetParams(request, params));
                    } else {
                        return response;
                    }
                } else {
                    return response;
                }
            } else {
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * Buffers the whole body and reads a clone of the buffer, so the body is still readable when
     * the response is returned to the caller. Any read, decrypt or parse failure is printed and
     * yields false, so that response is passed on rather than retried. A match in either field
     * counts: responseCode "0000" with contentCode "B003" returns true.
     */
    private boolean isRsaExpired(Response response, ReqParams params) {
        /**
         * RSA是否失效
         */
        boolean rsaDenc = false;
        /**
         * headerInfo
         */
        HeaderInfo header = null;
        /**
         * 安全策略 RSA or RSA+DH
         */
        String safePolicy = params.getSafePolicy();
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();// source是指正文的输入源，用来去数据的。
            // Without loading the full body first, the clone below could hold only part of the
            // content.
            source.request(Long.MAX_VALUE);// 读取正文数据（放在缓冲区中...）
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            /**
             * 不为空
             */
            if (contentLength != 0) {
                /**
                 * 返回接口数据
                 */
                String content = buffer.clone().readString(charset);
                /**
                 * parser
                 */
                TradeDataParser parser = new TradeDataParser();
                // contentLength is -1 when the length is unknown, which still passes the check
                // above. Only a declared empty body skips parsing and leaves header null.
                RespondExpress respondExpress = parser.dealContentCipherType(params.getTempSecurity(), content, safePolicy);
                // The exception thrown here is caught just below, which makes the method return
                // false.
                if (respondExpress == null || respondExpress.getHeader() == null) {
                    throw new WrapException("加密接口返回数据不正确", null, WrapException.WRAP_FLAG_PARSER_DATA);
                } else {
                    header = respondExpress.getHeader();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (header != null) {
            String code = header.getResponseCode();
            String subCode = header.getContentCode();

            /**
             * 返回码或者子返回码是B004、B9004、B9005、B003代表RSA失效，需要重新获取
             */
            boolean contentCode =  !"B004".equals(subCode) && !"B9004".equals(subCode) && !"B9005".equals(subCode)
                    && !"B003".equals(subCode) && !"B9005".equals(subCode);
            boolean responseCode = !"B004".equals(code) && !"B9004".equals(code) &&  !"B9005".equals(code)
                    && !"B003".equals(code);
            // Both flags are true when no code matches, so negating either one means at least one
            // field carried an expiry code.
            rsaDenc = !contentCode  || !responseCode;
        }
        return rsaDenc;
    }

    /**
     * 请求RSA密钥
     */
    private void requestRsaKey() {
        try {
            String url = XUtils.getUrl("TMS_KEY_GET_SERCURITY_KEY");
            String safePolicy = XUtils.getSafePolicy("TMS_KEY_GET_SERCURITY_KEY");
            HashMap<String, Object> paramsValue = new HashMap<>();
            // The current token from RetrofitHelper's public params is sent as tokenId.
            paramsValue.put("tokenId", RetrofitHelper.getInstance().getPublicParams().get("token"));
            ReqParams params = new ReqParams();
            params.setUrl(url);
            params.setCls(SimpleDto.class);
            params.setPost(false);
            params.setTradeParseMode(true);
            params.setNeedPublicParams(true);
            params.setSafePolicy(safePolicy);
            params.setRequestContentType(null);
            params.setEncrypt(false);
            params.setParams(paramsValue);
            params.setHandType(0);
            // Encryption is off for this request, so this interceptor passes it through without an
            // expiry check.
            ReqResult reqResult = HttpCaller.getInstance().request(params, null);
            // On success, DesOpt.setRsa stores the body text, the shared flag turns valid and the
            // counter resets, before initClientDesKey runs.
            if (reqResult.isSuccess() && reqResult.mData != null) {
                SimpleDto dto = (SimpleDto) reqResult.mData;
                DesOpt.setRsa(dto.getbody());
                DesOpt.setSercurityValid(true);
                setMaxReqSecurityTimes(0);
                DesOpt.initClientDesKey();
            } else {
                // Recursion is bounded by the shared counter: from 0, three failures raise it to
                // 1, 2 and 3 and then stop. The flag is still set to valid at the end, so waiting
                // requests go on to their retry. An exception is only printed; it ends the
                // attempts without counting.
                mMaxReqSecurityTimes += 1;
                if (mMaxReqSecurityTimes < 3) { //最多重试3次
                    requestRsaKey();
                } else {
                    DesOpt.setSercurityValid(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成DH密钥对并请求RSA+DH密钥
     */
    private void requestRsaDhKey() {
        try {
            Map<String, Object> keyMap = DHCoder.initKey();
            String publicKey = Base64Utils.encode(DHCoder.getPublicKey(keyMap));
            String privateKey = Base64Utils.encode(DHCoder.getPrivateKey(keyMap));

            // A new DH key pair is generated on every call, including each recursive retry. Both
            // halves are Base64-encoded and passed through DbEncryUtil.getDES before storage, and
            // apply() puts them in the in-memory preferences at once.
            RetrofitHelper.getInstance().getsF().edit().putString("SF_DH_CLIENT_PUCKER", DbEncryUtil.getDES(publicKey)).apply();
            RetrofitHelper.getInstance().getsF().edit().putString("SF_DH_CLIENT_PIKER", DbEncryUtil.getDES(privateKey)).apply();

            String url = XUtils.getUrl("TMS_GATEWAY_SECURITY_KEY");
            String safePolicy = XUtils.getSafePolicy("TMS_GATEWAY_SECURITY_KEY");
            HashMap<String, Object> paramsValue = new HashMap<>();
            // Only the public key is sent to the server; the private key stays in local storage.
            paramsValue.put("publicKey", publicKey);
            ReqParams params = new ReqParams();
            params.setUrl(url);
            params.setCls(SimpleDto.class);
            params.setPost(false);
            params.setTradeParseMode(true);
            params.setNeedPublicParams(true);
            params.setSafePolicy(safePolicy);
            params.setRequestContentType(null);
            params.setEncrypt(false);
            params.setParams(paramsValue);
            params.setHandType(0);
            ReqResult reqResult = HttpCaller.getInstance().request(params, null);
            // Same success path as requestRsaKey, except that initClientDHKey runs instead of
            // initClientDesKey.
            if (reqResult.isSuccess() && reqResult.mData != null) {
                SimpleDto dto = (SimpleDto) reqResult.mData;
                DesOpt.setRsa(dto.getbody());
                DesOpt.setSercurityValid(true);
                setMaxReqSecurityTimes(0);
                DesOpt.initClientDHKey();
            } else {
                // Same three-attempt bound as requestRsaKey through the shared counter. Each
                // recursive attempt stores a fresh key pair.
                mMaxReqSecurityTimes += 1;
                if (mMaxReqSecurityTimes < 3) { //最多重试3次
                    requestRsaDhKey();
                } else {
                    DesOpt.setSercurityValid(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
