/*
 * Turns a plain JSON reply shaped as {code, desc, body} into the class a request asks for.
 * convertData reads the envelope with parse and rejects any code other than "0000" with a
 * WrapException. parseNormalDispatch then maps the body by target type: a CommonDto gets the raw
 * body text, a JSON array is put into the target class's list field by parseListData, and anything
 * else goes through fromJson. Every failure surfaces as a WrapException flagged
 * WRAP_FLAG_PARSER_DATA.
 */
package com.evlavo.fund.net.parser;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.common.normal.NormalHeaderInfo;
import com.evlavo.fund.net.entity.common.normal.NormalRespose;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 数据解析 Help
 * </p>
 *
 */
public class CommonDataParser extends AbsDataHandle {

    /**
     * Don't move it-----
     * 支持范型形式:CommonDto,List<CommonDto>,{Eg:class SimpleDto extents AbsNormalBody}
     *
     * @param jsonValue jsonValue
     * @param params    params
     * @return 解析结果
     * @throws WrapException 解析异常
     */
    @Override
    public Object convertData(String jsonValue, ReqParams params) throws WrapException {
        NormalRespose entity;
        NormalHeaderInfo headerInfo;
        try {
            // A missing code or desc makes getString throw, which is reported as 数据格式不正确 with no
            // header.
            entity = parse(jsonValue);
            headerInfo = entity.getHeader();
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException("数据格式不正确", null, WrapException.WRAP_FLAG_PARSER_DATA);
        }
        //状态异常
        boolean normalDataSuccess = checkNormalDataSuccess(headerInfo);
        if (!normalDataSuccess) {
            // toInteger maps an empty or non-numeric code to 0, so the numeric code is meaningful
            // only for all-digit codes. desc becomes the message.
            throw new WrapException(toInteger(headerInfo.getCode()), getNormalErrMsg(headerInfo), headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
        } else {
            try {
                return parseNormalDispatch(entity, params.getCls());
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new WrapException("数据解析失败", headerInfo, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        }
    }

    public NormalRespose parse(String jsonValue) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonValue);
        NormalRespose response = new NormalRespose();
        NormalHeaderInfo normalHeaderInfo = new NormalHeaderInfo();
        normalHeaderInfo.setCode(jsonObject.getString("code"));
        normalHeaderInfo.setDesc(jsonObject.getString("desc"));
        // body is optional; an absent key gives a null body, which each dispatch branch returns as
        // null.
        Object jsonOBJ = jsonObject.has("body") ? jsonObject.get("body") : null;
        response.setHeader(normalHeaderInfo);
        response.setBody(jsonOBJ);
        return response;
    }

    /**
     * 校验成功代码
     *
     * @param headInfo headInfo
     * @return bool
     */
    private boolean checkNormalDataSuccess(NormalHeaderInfo headInfo) {
        // Only the exact string "0000" passes; a null code or "0" fails.
        return TextUtils.equals("0000", headInfo.getCode());
    }


    /**
     * 解析数据
     *
     * @param entity 实体
     * @param mType  解析type
     * @return Object data
     * @throws WrapException
     */
    private Object parseNormalDispatch(NormalRespose entity, Type mType) throws WrapException {
        Object result;
        Object body = entity.getBody();

        // Types that are not a Class, such as a parameterized List<CommonDto>, skip the wrapping
        // branches and go straight to fromJson.
        if (mType instanceof Class) {
            /**
             * 不是业务类型直接返回
             */
            if (CommonDto.class.isAssignableFrom((Class<?>) mType)) {
                // This is tested before the null check, so a CommonDto target gets the header plus
                // body.toString(); for a nested object that is its JSON text.
                result = body == null ? null : new CommonDto(entity.getHeader(), body.toString());
            } else if (body == null) {
                result = null;
            } else if (body instanceof JSONArray) {
                // A top-level array cannot be mapped to the class itself, so it is stored in that
                // class's list field.
                result = parseListData((Class<?>) mType, entity.getHeader(), body);
            } else {
                result = fromJson(body.toString(), mType);
                // Parsed AbsNormalBody results get the envelope header attached, so callers can
                // read code and desc.
                if (result instanceof AbsNormalBody) {
                    ((AbsNormalBody) result).setHeadInf(entity.getHeader());
                }
            }
        } else {
            result = body == null ? null : fromJson(body.toString(), mType);
        }
        return result;

    }

    /**
     * 解析数据为list格式
     *
     * @param serverData serverData
     * @param jsonObj    jsonObj
     * @param <T>        范型
     * @return Object data
     * @throws WrapException
     */
    private <T> Object parseListData(Class<T> serverData, Serializable headInf, Object jsonObj)
            throws WrapException {
        // Picks the first declared field whose type is exactly List or ArrayList. A LinkedList
        // field or an inherited field is not found. With several list fields, the choice follows
        // reflection order, which the JDK does not fix.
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
                Constructor<?> cons = null;
                Object obj;
                try {
                    // Prefers a constructor that takes NormalHeaderInfo. Any exception in this
                    // block, including a failed fromJson, falls back to the no-arg constructor and
                    // parses again.
                    cons = serverData.getConstructor(NormalHeaderInfo.class);
                    obj = cons.newInstance(headInf);
                    fieldList.setAccessible(true);
                    // Passing the field's generic type gives fromJson the element type, for
                    // example List<Item> rather than a raw List.
                    fieldList.set(obj, fromJson(jsonObj.toString(), fieldList.getGenericType()));
                    return obj;
                } catch (Exception ex) {
                    cons = serverData.getConstructor();
                    obj = cons.newInstance();
                    fieldList.setAccessible(true);
                    fieldList.set(obj, fromJson(jsonObj.toString(), fieldList.getGenericType()));
                    return obj;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // Reached when the no-arg path also fails, for example when the class has no
                // public no-arg constructor.
                throw new WrapException(e1.getMessage(), headInf, WrapException.WRAP_FLAG_PARSER_DATA);
            }
        }

    }


    private static String getNormalErrMsg(NormalHeaderInfo header) {
        // The fixed text is used only for a null header; an empty desc is returned as is.
        return header == null ? "服务器未知错误" : header.getDesc();
    }

    private static int toInteger(String code) {
        // "1001" gives 1001. null, "" and "E01" give 0, the last after printing the
        // NumberFormatException.
        int codeIntValue = 0;
        try {
            if (!TextUtils.isEmpty(code)) {
                codeIntValue = Integer.parseInt(code);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return codeIntValue;
    }
}
