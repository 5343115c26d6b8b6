/*
 * Lazily created singleton that picks a response converter for a request and runs it on the raw
 * stream. The choice looks up the factories registered on RetrofitHelper's retrofit under fixed
 * keys. Trade-mode requests always use the trade envelope, requests with no type use the string
 * converter, and the rest use the Gson converter.
 */
package com.evlavo.fund.net.parser;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.interfaces.IParser;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

public class ParserFactory implements IParser {
    private static ParserFactory mInstance = null;

    private ParserFactory() {
    }

    public static ParserFactory getInstance() {
        if (mInstance == null) {
            synchronized (ParserFactory.class) {
                if (mInstance == null) {
                    mInstance = new ParserFactory();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Object parser(ReqParams params, InputStream inputStream, Type type) throws WrapException {
        /**
         * get converter
         */
        Map<String, Converter.Factory> mapTypes = RetrofitHelper.getInstance().getRetrofit().getConverterFactories();
        /**
         * 交易网络请求无论返回什么格式都是统一的如下格式如下,
         * Gson解析：{'code':'000','desc':'','body':''}
         * Trade解析：{'code':'000','desc':'','contentType':'2','content':''}
         */
        Converter.Factory converter;
        if (params.isTradeParseMode()) {
            converter = mapTypes.get("TYPE_TRADE");
        } else if (type == null) {
            converter = mapTypes.get("TYPE_STRING");
        } else {
            converter = mapTypes.get("TYPE_GSON");
        }
        // A key missing from the map leaves converter null, so this line throws a
        // NullPointerException. Annotations are passed as null.
        return converter.responseBodyConverter(type, params, null).convert(inputStream);
    }

}
