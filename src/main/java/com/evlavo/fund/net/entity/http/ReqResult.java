/*
 * The outcome of one request, holding the request option of type T. It carries either data or an
 * error, plus the url, parameters, method, three timestamps and a cache flag, all filled through
 * setters.
 */
package com.evlavo.fund.net.entity.http;

import com.evlavo.fund.net.error.WrapException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一次网络请求的结果：成功时 mData 为解析后的实体，失败时 mErr 为错误；另记录请求地址、参数与耗时
 */
public class ReqResult<T> implements Serializable {
    public final T mReqOpt;
    /**
     * These fields are public and not final, so mData and mErr can also be assigned directly,
     * bypassing the setters.
     */
    public Object mData;
    public WrapException mErr;

    private String mRequestUrl;
    private HashMap<String, Object> mReqParams;
    private String mMethod;
    /**
     * The class stores these timestamps but computes no durations, so their unit is whatever
     * callers store.
     */
    private long mStartReqTime;
    private long mRealStartTime;
    private long mEndReqTime;
    private boolean mOkhttpCache;

    public ReqResult(T reqOpt) {
        mReqOpt = reqOpt;
    }

    /**
     * 无错误即为成功，数据可以为空（如无返回体的请求）
     */
    public boolean isSuccess() {
        // Success depends only on mErr: a result with both data and an error counts as a failure.
        return mErr == null;
    }

    /**
     * 结果是否取自本地缓存
     */
    public boolean isResultFromCache() {
        // False unless setOkhttpCache(true) was called.
        return mOkhttpCache;
    }

    public void setData(Object data) {
        mData = data;
    }

    public void setErr(WrapException err) {
        mErr = err;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

    public HashMap<String, Object> getReqParams() {
        return mReqParams;
    }

    public void setReqParams(HashMap<String, Object> reqParams) {
        mReqParams = reqParams;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public long getStartReqTime() {
        return mStartReqTime;
    }

    public void setStartReqTime(long startReqTime) {
        mStartReqTime = startReqTime;
    }

    public long getRealStartTime() {
        return mRealStartTime;
    }

    public void setRealStartTime(long realStartTime) {
        mRealStartTime = realStartTime;
    }

    public long getEndReqTime() {
        return mEndReqTime;
    }

    public void setEndReqTime(long endReqTime) {
        mEndReqTime = endReqTime;
    }

    public void setOkhttpCache(boolean okhttpCache) {
        mOkhttpCache = okhttpCache;
    }
}
