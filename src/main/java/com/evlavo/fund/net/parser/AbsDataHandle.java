/*
 * Base for converters that turn a response string into an entity: subclasses implement
 * convertData, and fromJson passes Json decoding to HandleData.
 */
package com.evlavo.fund.net.parser;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;

import java.lang.reflect.Type;

/**
 * 返回数据解析基类：子类把返回字符串按接口格式转换为实体
 */
public abstract class AbsDataHandle {

    public abstract Object convertData(String jsonValue, ReqParams params) throws WrapException;

    public static Object fromJson(String json, Type type) throws WrapException {
        return HandleData.fromJson(json, type);
    }
}
