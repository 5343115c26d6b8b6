/*
 * Reads a response stream into a string and converts it to the requested type. Classes extending
 * AbsNormalBody go through CommonDataParser.convertData, so the code/desc envelope is checked and
 * unwrapped. Every other type, including parameterized ones, is passed whole to fromJson.
 */
package com.evlavo.fund.net.parser;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.util.XUtils;

import java.io.InputStream;
import java.lang.reflect.Type;

public class GsonResponseBodyConverter<T> implements Converter<InputStream, T> {
    private Type type;
    private ReqParams reqParams;
    /**
     * Set only when type is a plain Class; stays null otherwise, which sends convert down the
     * fromJson path.
     */
    private Class<?> cls;

    GsonResponseBodyConverter(Type type, ReqParams reqParams) {
        this.type = type;
        this.reqParams = reqParams;
        if (type instanceof Class) {
            this.cls = (Class<?>) type;
        }
    }

    @Override
    public T convert(InputStream inputStream) throws WrapException {
        String value = XUtils.toString(inputStream);
        if (cls != null) {
            if (AbsNormalBody.class.isAssignableFrom(cls)) {
                return (T) new CommonDataParser().convertData(value, reqParams);
            } else {
                return (T) CommonDataParser.fromJson(value, type);
            }
        } else {
            return (T) CommonDataParser.fromJson(value, type);
        }
    }

}
