/*
 * Hands the raw response body, decoded as a string with the platform default charset, to a
 * caller-supplied parser, and caches the unparsed bytes unchanged.
 */
package com.evlavo.lib.net;

import com.android.volley.a.e;
import com.android.volley.n;

/**
 * 直接获取返回字符串并交由自定义解析的请求
 * @hide
 */
public class CommRequest extends com.android.volley.a.a_2 {
    public static final int GROUP = 3;

    private TradeRequest.ICustomParse mCustomParse;

    public CommRequest(e paramsPack, n.a_2 callBack, TradeRequest.ICustomParse parser) {
        super(paramsPack, callBack);
        this.mCustomParse = parser;
    }

    @Override
    public final Object parseData(byte[] data, boolean isSimpleCache) throws Exception {
        // A null body yields null without calling the parser; otherwise the parser gets null as
        // its first argument and the whole body as text.
        if (data != null) {
            return mCustomParse.parse(null, new String(data));
        } else {
            return null;
        }
    }

    @Override
    public int getGroup() {
        return GROUP;
    }

    @Override
    public byte[] objToCache(Object paramObject, byte[] src) {
        return src;
    }

}
