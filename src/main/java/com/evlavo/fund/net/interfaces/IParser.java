/*
 * Contract for turning a response stream into an object of the requested Type, failing with
 * WrapException.
 */
package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 返回数据解析
 */
public interface IParser {
    Object parser(ReqParams params, InputStream inputStream, Type type) throws WrapException;
}
