package com.evlavo.fund.net.parser;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.util.XUtils;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 交易接口返回（{"contentType":"1|2","content":{...}}）的转换，由 {@link TradeDataParser} 解出
 */
public class TradeResponseBodyConverter<T> implements Converter<InputStream, T> {
    private final ReqParams reqParams;

    TradeResponseBodyConverter(Type type, ReqParams reqParams) {
        this.reqParams = reqParams;
    }

    @Override
    public T convert(InputStream inputStream) throws WrapException {
        return (T) new TradeDataParser().convertData(XUtils.toString(inputStream), reqParams);
    }
}
