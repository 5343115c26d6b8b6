/*
 * Supplies a new TradeResponseBodyConverter for each request, carrying its target type and
 * ReqParams. The annotations are ignored, and instances come only from create().
 */
package com.evlavo.fund.net.parser;

import com.evlavo.fund.net.converter.TradeResponseBodyConverter;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.Converter;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class TradeConverterFactory extends Converter.Factory {

    public static TradeConverterFactory create() {
        return new TradeConverterFactory();
    }

    private TradeConverterFactory() {
    }

    @Override
    public Converter<InputStream, ?> responseBodyConverter(Type type, ReqParams reqParams, Annotation[] annotations) {
        return new TradeResponseBodyConverter<>(type, reqParams);
    }
}
