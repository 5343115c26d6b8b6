/*
 * Parses trade replies whose outer JSON is {contentType, content}. dealContentCipherType decrypts
 * content through DesOpt when contentType is "2" and otherwise takes it as plain text;
 * parseExpress then reads the inner {header, body}. convertData turns decrypt or envelope failures
 * into an RSA-flagged WrapException and needs both header codes to be "0000". On a business
 * failure it still tries to parse the body and attaches it to the header as extras before
 * throwing. SecretKeyRetryInterceptor also calls dealContentCipherType to read the header codes.
 */
package com.evlavo.fund.net.parser;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.util.DesOpt;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeDataParser extends AbsDataHandle {
    /**
     * Only cipher is compared, so "1" or any unknown contentType is read as plain.
     */
    private static final String express = "1";
    private static final String cipher = "2";

    /**
     * 支持范型形式:CommonDto,SimpleDto,List<CommonDto>,List<SimpleDto>
     */
    @Override
    public Object convertData(String jsonValue, ReqParams params) throws WrapException {
        RespondExpress respondExpress;
        HeaderInfo header;
        try {
            String tempSecurity = params.getTempSecurity();
            respondExpress = dealContentCipherType(tempSecurity, jsonValue, params.getSafePolicy());
            // Exceptions and an empty result both end in the same RSA-flagged failure.
            if (respondExpress == null || respondExpress.getHeader() == null) {
                throw new WrapException("RSA解密数据失败", null, WrapException.WRAP_FLAG_RSA);
            } else {
                header = respondExpress.getHeader();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException("RAS解密数据失败", null, WrapException.WRAP_FLAG_RSA);
        }

        if (checkSuccess(header)) {
            try {
                return parseDispatch(respondExpress, params.getCls());
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new WrapException("数据解析失败", header, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        } else {
            Object body = null;
            try {
                Object rawBody = respondExpress.getBody();
                String bodyValue = rawBody == null ? null : rawBody.toString();
                // Empty, "null", "{}" and "[]" bodies are not parsed and leave extras null; for
                // example, a failure reply with body [] throws with null extras.
                if (!(bodyIsNull(bodyValue) || "{}".equals(bodyValue) || "[]".equals(bodyValue))) {
                    body = parseDispatch(respondExpress, params.getCls());
                }
                header.setExtras(body);
                // This throw is caught by the catch below, which rethrows a WrapException from its
                // message with the same header. A body parse failure also ends there, but with
                // that failure's message and null extras.
                throw new WrapException(getTradeErrMsg(header), header, WrapException.WRAP_FLAG_PARSER_DATA);
            } catch (Exception e) {
                header.setExtras(body);
                throw new WrapException(e.getMessage(), header, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        }
    }

    /**
     * 校验响应码或者子响应码
     *
     * @param headInfo headInfo
     * @return bool
     */
    private boolean checkSuccess(HeaderInfo headInfo) {
        // Null codes compare false, so a header that parseExpress left partly filled counts as a
        // failure.
        String headCode = headInfo.getResponseCode(); //响应码
        String subCode = headInfo.getContentCode(); //子响应码
        return ("0000".equals(subCode) && "0000".equals(headCode));
    }

    /**
     * 根据返回数据类型，解析返回数据
     *
     * @param entity 实体
     * @param mType  解析类型
     * @return Object
     * @throws WrapException
     */
    private Object parseDispatch(RespondExpress entity, Type mType) throws WrapException {
        Object result;
        Object body = entity.getBody();
        if (mType == null) {
            // With no target type, an empty body yields "" rather than null; any other body
            // becomes a SimpleDto holding the header and the body text.
            result = body == null || body.toString().length() == 0 ? "" : new SimpleDto(entity.getHeader(), body.toString());
        } else if (mType instanceof Class) {
            if (SimpleDto.class.isAssignableFrom((Class<?>) mType)) {
                // SimpleDto targets take the raw body text. A null body throws here, and
                // convertData reports that as 数据解析失败.
                result = new SimpleDto(entity.getHeader(), body.toString());
            } else if (body instanceof JSONArray) {
                // An array body is stored in the target class's list field by parseTradeListData.
                result = parseTradeListData((Class<?>) mType, entity.getHeader(), body);
            } else {
                result = fromJson(body.toString(), mType);
                // AbsBody results receive the trade header.
                if (result instanceof AbsBody) {
                    ((AbsBody) result).setHeadInf(entity.getHeader());
                }
            }
        } else {
            result = fromJson(body.toString(), mType);
        }
        return result;
    }

    /**
     * 判断body是否为空
     *
     * @param body body
     * @return bool
     */
    private boolean bodyIsNull(Object body) {
        // Also catches the literal text "null", which is what JSONObject.NULL prints.
        return body == null || "".equals(body.toString()) || "null".equals(body.toString());
    }

    /**
     * 解析数据为list格式
     *
     * @param serverData serverData
     * @param jsonObj    jsonObj
     * @param <T>        范型
     * @return T
     * @throws WrapException
     */
    private <T> Object parseTradeListData(Class<T> serverData, Serializable headInf, Object jsonObj)
            throws WrapException {
        // Takes the first declared field typed exactly List or ArrayList; with no such field the
        // parse fails.
        Field[] fields = serverData.getDeclaredFields();
        Field fieldList = null;
        for (Field field : fields) {
            String type = field.getType().getName();
            String listName = List.class.getName();
            String listArrayName = ArrayList.class.getName();
            if (TextUtils.equals(type, listName) || TextUtils.equals(type, listArrayName)) {
                fieldList = field;
                break;
            }
        }
        if (fieldList == null) {
            throw new WrapException("数据解析异常", headInf, WrapException.WRAP_FLAG_PARSER_DATA);
        } else {
            try {
                Object obj;
                Constructor<?> cons;
                try {
                    // Only a missing HeaderInfo constructor triggers the no-arg fallback. A
                    // failing constructor or fromJson goes straight to the outer catch.
                    cons = serverData.getConstructor(HeaderInfo.class);
                } catch (NoSuchMethodException e) {
                    cons = null;
                }
                if (cons == null) {
                    obj = serverData.getConstructor().newInstance();
                } else {
                    obj = cons.newInstance(headInf);
                }
                fieldList.setAccessible(true);
                fieldList.set(obj, fromJson(jsonObj.toString(), fieldList.getGenericType()));
                return obj;
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new WrapException(e1.getMessage(), headInf, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        }

    }

    /**
     * The answer opened with the client's current key (no earlier key, 3DES).
     */
    public RespondExpress parse(String jsonValue) throws Exception {
        // Both nulls reach DesOpt.dentry only when the content is cipher; plain content ignores
        // them.
        return dealContentCipherType(null, jsonValue, null);
    }

    /**
     * 处理contentType
     *
     * @param tempSecurity tempSecurity(dh-key)
     * @param jsonValue jsonValue
     * @param safePolicy safePolicy
     * @return RespondExpress
     * @throws Exception
     */
    public RespondExpress dealContentCipherType(String tempSecurity, String jsonValue, String safePolicy) throws Exception {
        JSONObject object = new JSONObject(jsonValue);
        // Both keys are required, and content must be a JSON object even when plain; otherwise the
        // JSON calls throw.
        String contentType = object.getString("contentType");
        JSONObject content = object.getJSONObject("content");
        String string = "";
        if (TextUtils.equals(contentType, cipher)) { //Cipher
            /**
             * contentType=2返回密文情况
             */
            string = parseCipher(tempSecurity, content.toString(), safePolicy);
        } else { // express
            // Plain content is serialised with toString and parsed again by parseExpress.
            string = content.toString();
        }
        return parseExpress(string);
    }

    /**
     * Cipher解析
     *
     * @param tempSecurity tempSecurity(dh-key)
     * @param content content
     * @param safePolicy safePolicy
     * @return String
     * @throws Exception
     */
    private String parseCipher(String tempSecurity, String content, String safePolicy) throws Exception {
        JSONObject object = new JSONObject(content);
        String returnEncMsg = object.getString("returnEncMsg");
        String returnSignMsg = object.getString("returnSignMsg");
        // Both returnEncMsg and returnSignMsg must be present. The decrypted string is then parsed
        // as the inner header/body JSON.
        return DesOpt.dentry(tempSecurity, returnEncMsg, returnSignMsg, safePolicy, false);
    }

    /**
     * 解析Express
     *
     * @param jsonValue jsonValue
     * @return RespondExpress
     * @throws Exception
     */
    private RespondExpress parseExpress(String jsonValue) throws Exception {
        RespondExpress respondExpress = new RespondExpress();
        HeaderInfo headerInfo = new HeaderInfo();
        JSONObject jsonObject = new JSONObject(jsonValue);
        Object jsonOBJ = null;
        // A missing header field is printed and skipped, so the header object is always returned,
        // possibly with null codes that checkSuccess rejects, and the body may stay null.
        try {
            JSONObject jsonHeader = jsonObject.getJSONObject("header");
            headerInfo.setResponseCode(jsonHeader.getString("responseCode"));
            headerInfo.setResponseDesc(jsonHeader.getString("responseDesc"));
            headerInfo.setContentCode(jsonHeader.getString("contentCode"));
            headerInfo.setContentDesc(jsonHeader.getString("contentDesc"));
            jsonOBJ = jsonObject.get("body");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        respondExpress.setBody(jsonOBJ);
        respondExpress.setHeader(headerInfo);
        return respondExpress;
    }

    private String getTradeErrMsg(HeaderInfo header) {
        // When responseCode is "0000" the failure lies in contentCode, so contentDesc is
        // preferred; otherwise responseDesc is preferred. Either way, the other description fills
        // in when the preferred one is empty. For example, responseCode "9999" with an empty
        // responseDesc returns contentDesc.
        String error;
        if (header == null) {
            error = "服务器未知错误";
        } else if ("0000".equals(header.getResponseCode())) {
            if (TextUtils.isEmpty(header.getContentDesc())) {
                error = header.getResponseDesc();
            } else {
                error = header.getContentDesc();
            }
        } else if (TextUtils.isEmpty(header.getResponseDesc())) {
            error = header.getContentDesc();
        } else {
            error = header.getResponseDesc();
        }
        return error;
    }
}
