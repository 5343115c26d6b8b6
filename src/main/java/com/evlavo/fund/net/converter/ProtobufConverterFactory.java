/*
 * Offers a protobuf converter only for targets that are plain classes implementing MessageLite,
 * and hands that class to ProbobufResponseBodyConverter. Generic types and non-protobuf classes
 * get null, so this factory produces no converter for them.
 */
package com.evlavo.fund.net.converter;

import com.google.protobuf.MessageLite;
import com.evlavo.fund.net.interfaces.Converter;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class ProtobufConverterFactory extends Converter.Factory {
    public static ProtobufConverterFactory create() {
        return new ProtobufConverterFactory();
    }
    @Override
    public Converter<InputStream, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        if(!(type instanceof Class)){
            return null;
        }
        Class<?> cls = (Class<?>) type ;
        Converter<InputStream,?> converter;
        if(MessageLite.class.isAssignableFrom(cls)){
            converter = new ProbobufResponseBodyConverter(cls);
        }else{
            converter = null;
        }
        return converter;
    }
}
