/*
 * Describes one request. The type, channel and handle type are fixed at construction. An optional
 * argument object and public fields for the URL-connection path can be set afterwards.
 */
package com.evlavo.fund.net.entity.http;

import com.evlavo.fund.net.util.UrlUtils;

import java.util.HashMap;

/**
 * 网络请求方式描述：请求通道、通道名称与调用方传入的处理类型（回调时据此区分请求）
 */
public class ReqNetOpt {
    private final int mReqType;
    private final String mChannel;
    private final int mHandleType;
    private Object mArgObj;
    /** For the URL-connection stack: address, raw body, form arguments and flags (16: GET). */
    public String mUrl;
    public byte[] mArgByte;
    public HashMap<String, String> mPostArg;
    public int mFlag;

    public ReqNetOpt(int reqType, String channel, int handleType) {
        mReqType = reqType;
        mChannel = channel;
        mHandleType = handleType;
    }

    public int getReqType() {
        return mReqType;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getHandleType() {
        return mHandleType;
    }

    public Object getArgObj() {
        return mArgObj;
    }

    public void setArgObj(Object argObj) {
        mArgObj = argObj;
    }

    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set in mFlag. For example, mFlag 17 includes flag
        // 16, but flag 0 always counts as set.
        return (mFlag & flag) == flag;
    }

    public HashMap<String, String> getPostArg() {
        return mPostArg;
    }

    /** The address with the form arguments as its query, as a GET sends them. */
    public String getUrlPath() {
        // Built from mUrl and mPostArg on each call, so later changes to either are reflected.
        return UrlUtils.buildUrlRaw(mUrl, UrlUtils.getUrlParams(mPostArg));
    }
}
