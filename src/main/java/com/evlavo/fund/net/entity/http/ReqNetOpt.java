package com.evlavo.fund.net.entity.http;

/**
 * 网络请求方式描述：请求通道、通道名称与调用方传入的处理类型（回调时据此区分请求）
 */
public class ReqNetOpt {
    private final int mReqType;
    private final String mChannel;
    private final int mHandleType;
    private Object mArgObj;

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
}
