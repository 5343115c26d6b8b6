/*
 * Turns a logical method name plus loose arguments into a ReqParams and hands it to the shared
 * HttpRequest, which the constructor wires to an OkhttpRequestProxy. requestNormal and
 * requestTrade fill the same fields from XUtils lookups keyed by the method name and differ only
 * in the trade parse mode flag. Both end in request(), which in debug mode warns about a URL not
 * starting with "http" and then always delegates to HttpRequest.requestStandard. cancelNet passes
 * a tag to HttpRequest for cancellation.
 */
package com.evlavo.fund.net;

import android.text.TextUtils;
import android.util.Log;

import com.evlavo.android.toast.ToastHelper;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.http.HttpRequest;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.XUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class HttpCaller {

    /**
     * Shared instance, created lazily and assigned only inside getInstance.
     */
    private static HttpCaller mInstance;

    /**
     * Each construction, including the first getInstance call, passes a new OkhttpRequestProxy to
     * HttpRequest's init.
     */
    public HttpCaller() {
        HttpRequest.getInstance().init(new OkhttpRequestProxy());
    }

    /**
     * The unlocked null check skips the lock once the instance exists; the second check inside the
     * lock stops a thread that waited on it from building another instance.
     */
    public static HttpCaller getInstance() {
        if (mInstance == null) {
            synchronized (HttpCaller.class) {
                if (mInstance == null) {
                    mInstance = new HttpCaller();
                }
            }
        }

        return mInstance;
    }

    /**
     * The args are folded into a map by XUtils.parseArgsToMap, and methodName is used as the key
     * for the URL, safe policy, encryption, envelope and sign lookups. It is also stored as uriKey
     * and reqTag, so passing the same name to cancelNet targets these requests.
     */
    public ReqResult<ReqNetOpt> requestNormal(String methodName, Type cls, boolean isPost,
                                              CacheMode cacheMode, int handType,
                                              IReqNetFinished reqNetFinished,
                                              Object... args) {

        HashMap<String, Object> params = XUtils.parseArgsToMap(args);
        String realMethodName = XUtils.getUrl(methodName);
        String safePolicy =  XUtils.getSafePolicy(methodName);
        boolean isEncrypt = XUtils.isNeedEncryption(methodName);//是否加密
        String isEnvelope = XUtils.isNeedEnvelope(methodName);
        String isSign = XUtils.isNeedSign(methodName);
        ReqParams reqParams = new ReqParams();
        reqParams.setUrl(realMethodName);
        reqParams.setUriKey(methodName);
        reqParams.setCls(cls);
        reqParams.setPost(isPost);
        // reqTag is the value OkhttpRequestProxy.cancel compares against each call's ReqParams.
        reqParams.setReqTag(methodName);
        // False here and true in requestTrade; this flag is the only difference between the two
        // builders.
        reqParams.setTradeParseMode(false);//设置是否为交易流水账转换模式,对交易请求
        reqParams.setNeedPublicParams(true);
        reqParams.setSafePolicy(safePolicy);
        reqParams.setRequestContentType(RequestContentType.NORMAL);
        reqParams.setEncrypt(isEncrypt);
        reqParams.setCacheMode(cacheMode);
        reqParams.setParams(params);//设置请求参数
        reqParams.setBytes(null);//设置二进制
        reqParams.setHandType(handType);
        reqParams.setReqNetFinished(reqNetFinished);//设置完成回调
        // Taken before dispatch; the proxy copies it into the result's startReqTime and stamps
        // endReqTime when the result is built.
        reqParams.setStartTime(System.currentTimeMillis());//设置请求开始时间
        reqParams.setIsNeedEnvelope(isEnvelope);
        reqParams.setIsNeedSign(isSign);

        return request(reqParams, reqNetFinished);
    }

    /**
     * Same field setup as requestNormal, except that trade parse mode is switched on.
     */
    public ReqResult<ReqNetOpt> requestTrade(String methodName, Type cls, boolean isPost,
                                       CacheMode cacheMode, int handType,
                                       IReqNetFinished reqNetFinished, Object... args) {

        HashMap<String, Object> params = XUtils.parseArgsToMap(args);
        String realMethodName = XUtils.getUrl(methodName);
        String safePolicy = XUtils.getSafePolicy(methodName);
        boolean isEncrypt = XUtils.isNeedEncryption(methodName);//是否加密
        String isEnvelope = XUtils.isNeedEnvelope(methodName);
        String isSign = XUtils.isNeedSign(methodName);
        ReqParams reqParams = new ReqParams();
        reqParams.setUrl(realMethodName);
        reqParams.setUriKey(methodName);
        reqParams.setCls(cls);
        reqParams.setPost(isPost);
        reqParams.setReqTag(methodName);
        reqParams.setTradeParseMode(true);//设置是否为交易流水账转换模式,对交易请求
        reqParams.setNeedPublicParams(true);
        reqParams.setSafePolicy(safePolicy);
        reqParams.setRequestContentType(RequestContentType.NORMAL);
        reqParams.setEncrypt(isEncrypt);
        reqParams.setCacheMode(cacheMode);
        reqParams.setParams(params);//设置请求参数
        reqParams.setBytes(null);//设置二进制
        reqParams.setHandType(handType);
        reqParams.setReqNetFinished(reqNetFinished);//设置完成回调
        reqParams.setStartTime(System.currentTimeMillis());//设置请求开始时间
        reqParams.setIsNeedEnvelope(isEnvelope);
        reqParams.setIsNeedSign(isSign);
        return request(reqParams, reqNetFinished);
    }
    /**
     * The debug check only warns: a non-null URL without the "http" prefix is logged and toasted,
     * and the request is still sent, so the proxy's URL check produces the error result. A null
     * URL skips the warning.
     */
    public ReqResult<ReqNetOpt> request(ReqParams reqParams, IReqNetFinished reqNetFinished) {
        if (RetrofitHelper.getInstance().isDebug()) {
            if (reqParams.getUrl() != null && !reqParams.getUrl().startsWith("http")) {
                d("HttpCaller", "请求url非法" + reqParams.getUrl());
                ToastHelper.getInstance().showToast(RetrofitHelper.getInstance().getContext(), "请求url非法:" + reqParams.getUrl());
            }
        }
        return HttpRequest.getInstance().requestStandard(reqParams, reqNetFinished);
    }

    /**
     * Logs only when RetrofitHelper reports debug mode, so release builds print nothing.
     */
    public void d(String tag, String msg) {
        if (RetrofitHelper.getInstance().isDebug()) {
            Log.d(tag, msg);
        }
    }

    /**
     * The tag should be the method name used when the request was made, since that is what is
     * stored as reqTag.
     */
    public void cancelNet(String tag) {
        HttpRequest.getInstance().cancelRequest(tag);
    }

    private boolean test(String methodName) {
        boolean authTest = TextUtils.equals("3", XUtils.getSafePolicy(methodName));
        if (authTest && XaCaller.initialization) {
            return true;
        }
        return true;
    }
}
