/*
 * A mutable pair of a HeaderInfo and an untyped body. Callers must check and cast the body
 * themselves, since nothing here fixes its type.
 */
package com.evlavo.fund.net.entity.common;

/**
 * 交易接口解出的明文返回：header（响应码/子响应码）与 body
 */
public class RespondExpress {
    private HeaderInfo header;
    private Object body;

    public HeaderInfo getHeader() {
        return header;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
