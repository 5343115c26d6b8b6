/*
 * Supplies converters that turn an InputStream body into the requested type. A plain Class is also
 * passed on as the raw class so the converter can detect AbsNormalBody envelopes, while generic
 * types pass with a null raw class.
 */
package com.evlavo.fund.net.converter;

import com.evlavo.fund.net.interfaces.Converter;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }
    private GsonConverterFactory() {
    }

    @Override
    public Converter<InputStream, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        Class<?> rawType = null;
        if(type instanceof Class){
            rawType = (Class) type;
        }
        return new GsonResponseBodyConverter<>(type,rawType);
    }

}
