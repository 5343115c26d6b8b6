/*
 * The contract for turning a response stream into an entity. Conversion errors surface as
 * WrapException.
 */
package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 将返回流转换为实体
 */
public interface Converter<F, T> {
    T convert(F value) throws WrapException;

    /**
     * 按类型创建转换器；不支持该类型时返回 null
     */
    abstract class Factory {
        public Converter<java.io.InputStream, ?> responseBodyConverter(Type type, Annotation[] annotations) {
            return null;
        }

        /**
         * By default this ignores reqParams and falls back to the two-argument form, so a factory
         * overrides whichever one it needs. A factory that overrides neither always yields null.
         */
        public Converter<java.io.InputStream, ?> responseBodyConverter(Type type, ReqParams reqParams, Annotation[] annotations) {
            return responseBodyConverter(type, annotations);
        }
    }
}
