/*
 * Decodes a JSON response stream into the requested type, unwrapping a code/desc/body envelope
 * when the target class extends AbsNormalBody. convert reads the stream to text, then either hands
 * it straight to HandleData.fromJson or goes through parseNewData. parseNewData parses the
 * envelope with parse, rejects any code other than "0000" as a WrapException carrying the header,
 * and lets parseNormalDispatch build the result from the body. JSON-array bodies are poured into
 * the first List field of the target class by parseListData.
 */
package com.evlavo.fund.net.converter;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.common.normal.NormalHeaderInfo;
import com.evlavo.fund.net.entity.common.normal.NormalRespose;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.parser.HandleData;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonResponseBodyConverter<T> implements Converter<InputStream,T> {
    private Type type;
    private Class<?> cls;
    /**
     * cls is the raw class of type, or null when type is not a Class; it only selects the parsing
     * path in convert.
     */
    GsonResponseBodyConverter(Type type, Class<?> cls){
        this.type = type;
        this.cls = cls;
    }
    @Override
    public T convert(InputStream value) throws WrapException {
        String json = HandleData.toString(value);
        Object result;
        // A null cls or a class outside AbsNormalBody is read as bare JSON with no envelope; for
        // example, a List<Item> type arrives with a null cls and takes this branch.
        if (null == cls) {
            result  = HandleData.fromJson(json , type);
        } else if (AbsNormalBody.class.isAssignableFrom(cls)) {
            result = parseNewData(json,type);
        } else {
            result  = HandleData.fromJson(json , type);
        }
        return (T) result ;
    }

    private Object parseNewData(String json,Type type) throws WrapException{
        NormalRespose resposeInfo  = null;
        NormalHeaderInfo headerInfo = null;
        try {
            // Any failure here, such as a missing code or desc key or text that is not a JSON
            // object, becomes a data-format WrapException with no header.
            resposeInfo = parse(json);
            headerInfo = resposeInfo.getHeader();
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException("数据格式不正确", null, WrapException.WRAP_FLAG_PARSER_DATA);
        }
        // Only code "0000" counts as success; otherwise the code travels as a number in the
        // exception along with the desc text and the header, e.g. "1002" becomes 1002 while "E01"
        // falls back to 0.
        if (!checkNormalDataSuccess(headerInfo)) {
            throw new WrapException(toInteger(headerInfo.getCode(),0),getNormalErrMsg(headerInfo),headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
        }
        try {
            // Errors while building the body are rethrown as a parse-failure WrapException that
            // still carries the header.
            return  parseNormalDispatch(resposeInfo,type);
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException("数据解析失败", headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
        }
    }

    private NormalRespose parse(String dmi) throws Exception{
        JSONObject o = new JSONObject(dmi);
        NormalRespose resposeInfo  = new NormalRespose();
        NormalHeaderInfo headerInfo = new NormalHeaderInfo();
        // getString throws when code or desc is missing. body is optional and stays null only when
        // the key is absent, because a JSON null value comes back as JSONObject.NULL.
        headerInfo.setCode(o.getString("code"));
        headerInfo.setDesc(o.getString("desc"));
        Object body = null;
        if (o.has("body")) {
            body = o.get("body");
        }
        resposeInfo.setHeader(headerInfo);
        resposeInfo.setBody(body);
        return resposeInfo;
    }

    private boolean checkNormalDataSuccess(NormalHeaderInfo headerInfo) {
        return TextUtils.equals("0000", headerInfo.getCode());
    }

    @SuppressWarnings("rawtypes")
    private Object parseNormalDispatch(NormalRespose resposeInfo,Type type)throws WrapException {
        Object body = null;
        body = resposeInfo.getBody();
        // For a Class target, CommonDto receives the header and the raw body text, an absent body
        // yields null, and a JSON array goes to parseListData. Anything else is parsed as JSON,
        // and AbsNormalBody results get the header attached.
        if (type instanceof Class) {
            Class clazz = (Class) type;
            if (CommonDto.class.isAssignableFrom(clazz)) {
                body = new CommonDto(resposeInfo.getHeader(), body.toString());
            } else if (body == null) {
                body = null;
            } else if (body instanceof JSONArray) {
                body = parseListData(clazz, resposeInfo.getHeader(), body);
            } else {
                body = HandleData.fromJson(body.toString(), type);
                if (body instanceof AbsNormalBody) {
                    ((AbsNormalBody) body).setHeadInf(resposeInfo.getHeader());
                }
            }
        } else {
            body = HandleData.fromJson(body.toString(), type);
        }
        return body;
    }

    // Builds the body object and fills its first List field from the JSON array.
    private Object parseListData(Class<?> bodyCls, Serializable headInfo, Object bodyTmp) throws WrapException{
        Object doObj = null;
        Field[] fs = bodyCls.getDeclaredFields();
        Field listField = null;
        // Only a field whose declared type is exactly List or ArrayList matches, taking the first
        // one in declaration order; inherited fields and other collection types are not searched.
        for (Field inItem : fs) {
            String fileTypeName = inItem.getType().getName();
            if (TextUtils.equals(fileTypeName, List.class.getName())
                    || TextUtils.equals(fileTypeName, ArrayList.class.getName())) {
                listField = inItem;
                break;
            }
        }
        if (listField == null) {
            throw new WrapException("数据解析异常", headInfo, WrapException.WRAP_FLAG_PARSER_DATA);
        }
        try {
            // First tries a public constructor taking NormalHeaderInfo. Any failure, including one
            // while setting the field, falls back to the public no-argument constructor, which
            // builds the object without the header.
            doObj = bodyCls.getConstructor(NormalHeaderInfo.class).newInstance(headInfo);
            listField.setAccessible(true);
            // The field's generic type, e.g. List<Item>, tells fromJson the element type to build.
            listField.set(doObj, HandleData.fromJson(bodyTmp.toString(), listField.getGenericType()));
        } catch (Exception e) {
            try {
                doObj = bodyCls.getConstructor((Class[]) null).newInstance((Object[]) null);
                listField.setAccessible(true);
                listField.set(doObj, HandleData.fromJson(bodyTmp.toString(), listField.getGenericType()));
            }catch (Exception e2){
                e2.printStackTrace();
                throw new WrapException(e2.getMessage(),headInfo,WrapException.WRAP_FLAG_PARSER_DATA);
            }
        }
        return doObj;
    }

    private static String getNormalErrMsg(NormalHeaderInfo headerInfo) {
        if (headerInfo == null) {
            return "服务器未知错误";
        }
        return headerInfo.getDesc();
    }

    /**
     * Returns dft for null, empty or non-numeric text; for example "12" gives 12, while "" and
     * "1a" give dft.
     */
    private static int toInteger(String value, int dft) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dft;
    }

}
