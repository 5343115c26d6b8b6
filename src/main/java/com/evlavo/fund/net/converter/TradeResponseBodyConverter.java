/*
 * Decodes trade responses whose envelope carries separate response and content codes. convert
 * reads the stream to text, and parseTradeData decodes it with TradeDataParser, taking the cipher
 * path only when request parameters were supplied. Both codes must then be "0000", and on success
 * parseDispatch turns the body into the requested type. On failure, any non-empty body is still
 * parsed and stored as the header's extras before a WrapException carrying the header and a chosen
 * message is thrown. Results that accept it are given the header.
 */
package com.evlavo.fund.net.converter;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.parser.HandleData;
import com.evlavo.fund.net.parser.TradeDataParser;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TradeResponseBodyConverter<T> implements Converter<InputStream,T> {
    private Type type;
    private ReqParams reqParams;
    /**
     * Leaves reqParams null, so parseTradeData uses the plain parse instead of the cipher path.
     */
    TradeResponseBodyConverter(Type type){
        this.type = type;
    }

    /**
     * With the request's parameters, an enciphered answer is opened with the request's key and
     * safe policy.
     */
    public TradeResponseBodyConverter(Type type, ReqParams reqParams) {
        this.type = type;
        this.reqParams = reqParams;
    }
    @Override
    public T convert(InputStream value) throws WrapException {
        String json = HandleData.toString(value);
        Object result;
        result = parseTradeData(json);
        return (T) result ;
    }

    private Object parseTradeData(String dmi)throws WrapException {
        RespondExpress respondExpress = null;
        HeaderInfo headerInfo = null;
        try {
            TradeDataParser dataParser = new TradeDataParser();
            respondExpress = reqParams == null ? dataParser.parse(dmi) : dataParser.dealContentCipherType(
                    reqParams.getTempSecurity(), dmi, reqParams.getSafePolicy());
            // A missing envelope or header is thrown inside the try, so it is caught below and
            // rethrown with the same flag. Every decoding failure therefore reaches callers as a
            // WRAP_FLAG_RSA WrapException without a header.
            if (respondExpress == null || respondExpress.getHeader() == null) {
                throw new WrapException("RSA解密数据失败", null, WrapException.WRAP_FLAG_RSA);
            }
            headerInfo = respondExpress.getHeader();
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException("RAS解密数据失败", null, WrapException.WRAP_FLAG_RSA);
        }
        // Both codes must be "0000"; for example, responseCode "0000" with contentCode "1001"
        // still takes the failure branch.
        if (checkSuccess(headerInfo)) {
            try {
                return parseDispatch(respondExpress, type);
            } catch (Exception e) {
                e.printStackTrace();
                throw new WrapException("数据解析失败", headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        } else {
            Object t = null;
            try {
                String body = null;
                if (respondExpress.getBody() == null) {
                    body = null;
                } else {
                    body = respondExpress.getBody().toString();
                }
                // Bodies that are empty, "null", "{}" or "[]" are not parsed, so extras stay null
                // for them.
                if (!bodyIsNull(body) && !"{}".equals(body) && !"[]".equals(body)) {
                    t = parseDispatch(respondExpress, type);
                }
                // The WrapException thrown next is itself caught by the catch below and rethrown
                // as a new WrapException built from its message, with extras set again.
                headerInfo.setExtras(t);
                throw new WrapException(getTradeErrMsg(headerInfo), headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
            } catch (Exception e) {
                // If parseDispatch failed, t is still null here, so the header keeps no extras and
                // the message comes from the parse error.
                headerInfo.setExtras(t);
                throw new WrapException(e.getMessage(), headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
            }

        }

    }
    private boolean checkSuccess(HeaderInfo headerInfo) {
        String responseCode = headerInfo.getResponseCode();
        String contentCode = headerInfo.getContentCode();
        return "0000".equals(contentCode)
                && "0000".equals(responseCode);
    }

    @SuppressWarnings("rawtypes")
    private Object  parseDispatch (RespondExpress respondExpress,Type type) throws WrapException{
        Object body = respondExpress.getBody();
        // A null type yields an empty string for a missing or empty body, and otherwise a
        // SimpleDto holding the header and the raw body text.
        if (type == null) {
            if (body == null || body.toString().length() == 0) {
                body = "";
            } else {
                body = new SimpleDto(respondExpress.getHeader(),body.toString());
            }
        } else if (type instanceof Class) {
            Class clazz = (Class) type;
            // SimpleDto targets keep the raw body text, and arrays fill the first list field.
            // Other bodies are parsed as JSON, and AbsBody results are given the header.
            if (SimpleDto.class.isAssignableFrom(clazz)) {
                body = new SimpleDto(respondExpress.getHeader(),body.toString());
            } else if (body instanceof JSONArray) {
                body = parseListData(clazz, respondExpress.getHeader(), body);
            } else {
                body = HandleData.fromJson(body.toString() , type);
                if(body instanceof AbsBody){
                    ((AbsBody)body).setHeadInf(respondExpress.getHeader());
                }
            }
        } else {
            body  = HandleData.fromJson(body.toString() , type);
        }
        return body;
    }

    /**
     * When responseCode is "0000" the failure lies in the content, so contentDesc is preferred
     * with responseDesc as fallback; otherwise responseDesc is preferred with contentDesc as
     * fallback. For example, responseCode "0000" with an empty contentDesc and responseDesc "busy"
     * returns "busy".
     */
    private String getTradeErrMsg(HeaderInfo headerInfo) {
        if (headerInfo == null) {
            return "服务器未知错误";
        }
        String result;
        String responseCode = headerInfo.getResponseCode();
        if ("0000".equals(responseCode)) {
            if (TextUtils.isEmpty(headerInfo.getContentDesc())) {
                result = headerInfo.getResponseDesc();
            } else {
                result = headerInfo.getContentDesc();
            }
        } else if (TextUtils.isEmpty(headerInfo.getResponseDesc())) {
            result = headerInfo.getContentDesc();
        } else {
            result = headerInfo.getResponseDesc();
        }
        return result;
    }

    /**
     * True for a null body, or one whose text is empty or the literal "null".
     */
    private boolean bodyIsNull(Object body){
        return null == body
                ||  "".equals(body.toString())
                || "null".equals(body.toString());
    }

    // Builds the body object and fills its first List field from the JSON array.
    private Object parseListData(Class<?>  bodyCls,Serializable head,Object bodyTmp) throws  WrapException{
        Field listField = null;
        Field[] files = bodyCls.getDeclaredFields();
        // Matches the first declared field typed exactly List or ArrayList; inherited fields and
        // other collection types are skipped, and a class with no match is rejected with a parse
        // WrapException.
        for(Field f : files){
            String fileTypeName =  f.getType().getName();
            if(TextUtils.equals(fileTypeName,List.class.getName())
                    || TextUtils.equals(fileTypeName,ArrayList.class.getName())){
                listField = f ;
                break;
            }
        }
        if(null == listField){
            throw new WrapException("数据解析异常",head,WrapException.WRAP_FLAG_PARSER_DATA);
        }
        Object listBody = null;
        try {
            // A class without a HeaderInfo constructor is built with its no-argument constructor.
            Constructor<?> headerConstructor = null;
            try {
                // getConstructor sees only public constructors, so a non-public HeaderInfo
                // constructor also leads to the no-argument path.
                headerConstructor = bodyCls.getConstructor(HeaderInfo.class);
            } catch (NoSuchMethodException ignored) {
            }
            if(null == headerConstructor) {
                listBody  = bodyCls.getConstructor().newInstance();
            } else {
                listBody = headerConstructor.newInstance(head);
            }
            listField.setAccessible(true);
            // Unlike GsonResponseBodyConverter, a failure while filling the field is not retried
            // with another constructor; any exception becomes a WrapException carrying its message
            // and the header.
            listField.set(listBody, HandleData.fromJson(bodyTmp.toString() , listField.getGenericType()));
            return listBody ;
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException(e.getMessage(),head,WrapException.WRAP_FLAG_PARSER_DATA);
        }
    }

}
