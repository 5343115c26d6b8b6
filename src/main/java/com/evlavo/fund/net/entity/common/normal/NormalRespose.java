/*
 * A mutable pair of a NormalHeaderInfo and an untyped body. Users must test the body's type before
 * casting it.
 */
package com.evlavo.fund.net.entity.common.normal;

/**
 * 普通接口返回：返回头与 body（JSONObject、JSONArray 或字符串）
 */
public class NormalRespose {
    private NormalHeaderInfo header;
    private Object body;

    public NormalHeaderInfo getHeader() {
        return header;
    }

    public void setHeader(NormalHeaderInfo header) {
        this.header = header;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
