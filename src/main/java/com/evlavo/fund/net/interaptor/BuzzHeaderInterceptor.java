/*
 * Adds an authVer header to requests tagged with ReqParams, derived from the safe policy and the
 * envelope and sign flags. It also adds merchantId and accessId unless trade parse mode is on.
 * Untagged requests pass through without new headers.
 */
package com.evlavo.fund.net.interaptor;

import android.text.TextUtils;

import com.evlavo.fund.net.http.ReqParams;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class BuzzHeaderInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        if (originRequest.tag() instanceof ReqParams) {
            ReqParams reqParams = (ReqParams) originRequest.tag();
            String mSafePolicy = reqParams.getSafePolicy();  //获取请求参数安全策略
            String isNeedEnvelope = reqParams.getIsNeedEnvelope();//是否需要进行单向数字信封运算
            String isNeedSign = reqParams.getIsNeedSign();//是否需要签名
            String extType = reqParams.getExtType();//标识h5 请求含融合底座参数

            // Policy "3" with an empty extType gives "3.0". Policy "3" with extType set gives
            // "3.0" only if the envelope or sign flag is "1", and "1.0" otherwise. Policy "2"
            // gives "2.0", and anything else, including null, keeps "1.0". addHeader appends
            // rather than replacing an existing header.
            String authVer = "1.0";
            if (TextUtils.equals("3", mSafePolicy)) {
                if (TextUtils.isEmpty(extType)) {
                    authVer = "3.0";
                } else {
                    authVer =
                                    (TextUtils.equals("1", isNeedEnvelope) || TextUtils.equals("1", isNeedSign)) ? "3.0"
                                                    : "1.0"; //仅1为需要加密即国密
                }
            } else if (TextUtils.equals("2", mSafePolicy)) {
                authVer = "2.0";
            }
            builder.addHeader("authVer", authVer);
            if (!reqParams.isTradeParseMode()) {
                builder.addHeader("merchantId", "fundmerchant");//渠道
                builder.addHeader("accessId", "1"); //接入渠道ID，app 传1
            }
        }
        return chain.proceed(builder.build());
    }
}
