/*
 * Builds a TradeResponseBodyConverter for any requested type, generic ones included, through the
 * constructor without request parameters. Every response it handles is therefore decoded without
 * the request's key or safe policy.
 */
package com.evlavo.fund.net.converter;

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
    public Converter<InputStream, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        return new TradeResponseBodyConverter<>(type);
    }

}
