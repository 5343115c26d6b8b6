/*
 * Parses trade responses. TradeDataParse splits the raw text into a header and a body, and the
 * header codes then choose between success, a key-refresh path and an error. On success the body
 * becomes an mTargetClass object, a SimpleDto or whatever a custom parser returns. On one of three
 * key-error codes the request cancels itself, and 100 ms later it passes itself to queue.a under
 * its group, starting TradeSpecialRequest first when the queue reports false. Every non-special
 * request that gets past that check resets TradeSpecialRequest's shared counter. Cached bytes skip
 * all header checks, because objToCache stores the already-parsed object as JSON.
 */
package com.evlavo.lib.net;

import com.android.volley.a.c;
import com.android.volley.a.e;
import com.android.volley.d;
import com.android.volley.n;
import com.evlavo.datalib.entity.common.AbsBody;
import com.evlavo.datalib.entity.common.HeaderInfo;
import com.evlavo.datalib.entity.common.RespondExpress;
import com.evlavo.datalib.entity.common.SimpleDto;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.net.error.TradeError;
import com.evlavo.lib.net.util.TradeDataParse;
import com.evlavo.lib.utils.GsonUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TradeRequest extends com.android.volley.a.a_2 {
    public static final int GROUP_TRADE = 1;
    public static final String TAG_PRIVATE = "TradeRequest--";
    public static final int DEFAULT_TIMEOUT_MS = 30000;
    /**
     * Holds the Cookie header once it has been copied from UrlUtils.syscCookie; see getHeaders.
     */
    private Map<String, String> mCacheCookie;
    /**
     * When true, a response that is neither a success nor a key error still has its body parsed
     * and attached to the header as extras before the error is thrown;
     * TradeRequestParams.setErrorThenParse sets it.
     */
    public boolean mCodeErrorParse;
    /**
     * Optional parser that replaces parseDispatch for successful responses; it receives "{}"
     * instead of a null body.
     */
    public ICustomParse mCustomParse;

    public TradeRequest(e paramsPack, n.a_2 responseListener) {
        super(paramsPack, responseListener);
        mCodeErrorParse =false;
        mCacheCookie=new HashMap<>();
        setTradeRetry();
    }

    private void setTradeRetry() {
        d timePolicy = new d(DEFAULT_TIMEOUT_MS, -1, 1.0f);
        setRetryPolicy(timePolicy);
    }

    @Override
    public Object parseData(byte[] data, boolean cache) throws Exception {
        if (!cache) {
            RespondExpress respond;
            HeaderInfo headerInfo;
            try {
                TradeDataParse parse = new TradeDataParse();
                respond = parse.parse(new String(data));
                // A missing header is reported like a parse failure; the catch below wraps this
                // TradeError again and keeps only its message.
                if (respond == null || respond.getHeader() == null) {
                    throw new TradeError("数据不合法");
                }
                headerInfo = respond.getHeader();
                LogUtils.d("HBSVolley_TRADE", "header:" + headerInfo + "--body:" + respond.getBody() + "--url:" + getParamsPack().g());
            } catch (Exception e) {
                com.google.b.a.a.a.a.a_2.b(e);
                LogUtils.d("HBSVolley_TRADE", "parseData 非cache失败--url:" + getParamsPack().g());
                throw new TradeError(e.getMessage());
            }

            // The key-error check runs before the counter reset, so repeated key errors keep
            // TradeSpecialRequest.maxRetry growing; returning null ends this delivery and leaves
            // the rest to the delayed task in handErrorRsaKey.
            if (checkRsaError(headerInfo)) {
                handErrorRsaKey();
                return null;
            }
            resetTradeSpecialMaxCount();

            // Success needs both codes to be "0000"; a failure while building the result is
            // reported with a fixed message instead of its cause.
            if (checkSuccess(headerInfo)) {
                try {
                    return handSuccess(respond);
                } catch (Exception e) {
                    com.google.b.a.a.a.a.a_2.b(e);
                    throw new TradeError("数据解析错误");
                }
            }

            // 是否异常的错误形式下需要解析
            if (!mCodeErrorParse) {
                // Default path for error codes: the TradeError carries the whole header so callers
                // can read its codes.
                throw new TradeError(headerInfo);
            }
            Object obj = null;
            Exception error = null;
            // The body is parsed as if the call had succeeded, but a body that is null, empty,
            // "{}" or "[]" leaves extras null; an error with body [] gives extras null, not an
            // empty list.
            try {
                obj = handSuccess(respond);
                String body = respond.getBody() == null ? null : respond.getBody().toString();
                if (StrUtils.isEmpty(body) || "{}".equals(body) || "[]".equals(body)) {
                    obj = null;
                }
            } catch (Exception e) {
                com.google.b.a.a.a.a.a_2.b(e);
                error = e;
            } finally {
                // The finally block always throws, so this branch never returns: a parse failure
                // becomes a TradeError with its message, otherwise the header carrying the parsed
                // extras is thrown.
                headerInfo.setExtras(obj);
                throw error != null ? new TradeError(error.getMessage()) : new TradeError(headerInfo);
            }

        } else {
            try {
                // Cached bytes are JSON written by objToCache, so they map straight onto
                // mTargetClass with no header or code checks.
                return GsonUtils.toObj(new String(data), mTargetClass);
            } catch (Exception e) {
                com.google.b.a.a.a.a.a_2.b(e);
                throw new TradeError("解析缓存出错" + e.getMessage());
            }
        }
    }

    private Object handSuccess(RespondExpress respond) throws Exception {
        Object body = respond.getBody();
        Object obj = null;
        if (mCustomParse != null) {
            body = body == null ? "{}" : body;
            obj = mCustomParse.parse(respond.getHeader(), body);
        } else {
            obj = parseDispatch(respond.getHeader(), body);
        }
        return obj;
    }


    /**
     * Cancels this request, then after 100 ms on the app handler checks queue.a with the group;
     * when that is false the key request starts first, and either way this request is then passed
     * to queue.a with its group.
     */
    private void handErrorRsaKey() {
        cancel();
        final c queue = (c) mRequestQueue;
        GlobalApp.getApp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!queue.a(getGroup())) {
                    LogUtils.d("HBSVolley_RSA", "start special request");
                    TradeSpecialRequest.startRequest();
                }
                queue.a(getGroup(), TradeRequest.this);
            }
        }, 100L);
    }

    /**
     * Without a target class, a null, empty or "null" body gives "" and any other body gives a
     * SimpleDto of its text; otherwise a JSONArray goes to the list path, a String body or
     * SimpleDto target gives a SimpleDto, and the rest is read by Gson.
     */
    private Object parseDispatch(HeaderInfo head, Object body) {
        if (mTargetClass == null) {
            if (bodyIsNull(body)) {
                return "";
            }
            return parseSimpleDto(head, body);
        }

        Object obj = null;
        if (body instanceof JSONArray) {
            //可能传的List集合，但给的javabean并没有List属性
            obj = parseServerListButBeanNotList(head, body);
        } else if (body instanceof String || SimpleDto.class == mTargetClass) {
            obj = parseSimpleDto(head, body);
        } else {
            obj = parseStandard(head, body);
        }
        return obj;
    }

    private Object parseSimpleDto(HeaderInfo head, Object body) {
        return new SimpleDto(head, body.toString());
    }

    private Object parseStandard(HeaderInfo head, Object body) {
        Object obj = GsonUtils.toObj(body.toString(), mTargetClass);
        if (obj instanceof AbsBody) {
            ((AbsBody) obj).setHeadInf(head);
        }
        return obj;
    }

    /**
     * Puts a top-level JSON array into the first declared field whose type is exactly List or
     * ArrayList; other collection types are not matched, and a class without such a field falls
     * back to parseStandard.
     */
    private Object parseServerListButBeanNotList(HeaderInfo head, Object body) {
        Field[] fields = mTargetClass.getDeclaredFields();
        Field field = null;
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getType().getName();
            String list = List.class.getName();
            String arrayList = ArrayList.class.getName();
            if (StrUtils.equals(name, list) || StrUtils.equals(name, arrayList)) {
                field = fields[i];
                break;
            }
        }
        if (field == null) {
            return parseStandard(head, body);
        }

        try {
            Constructor<?> constructor = null;
            try {
                // getConstructor sees only public constructors; a public (HeaderInfo) constructor
                // receives the header, otherwise the public no-arg one is used and no header is
                // attached.
                constructor = mTargetClass.getConstructor(new Class[]{HeaderInfo.class});
            } catch (NoSuchMethodException noHeaderConstructor) {
                constructor = null;
            }
            Object obj;
            obj = constructor == null ? mTargetClass.getConstructor().newInstance() : constructor.newInstance(head);
            field.setAccessible(true);
            // The field's generic type steers Gson, so for a List<Item> field a two-element array
            // becomes a list of two Item objects.
            field.set(obj, GsonUtils.toObj(body.toString(), field.getGenericType()));
            return obj;
        } catch (Exception e) {
            com.google.b.a.a.a.a.a_2.b(e);
            // Any reflection or parse failure falls back to parseStandard with the same array
            // body.
            return parseStandard(head, body);
        }
    }

    private boolean bodyIsNull(Object body) {
        // The text "null" also counts as empty, so such a body yields "" instead of a SimpleDto.
        return body == null || "".equals(body.toString()) || "null".equals(body.toString());
    }


    /**
     * True when either code matches one of the three listed values; the header must be non-null,
     * which parseData ensures.
     */
    public boolean checkRsaError(HeaderInfo header) {
        String responseCode = header.getResponseCode();
        String contentCode = header.getContentCode();
        boolean stepError =
                "B004".equals(contentCode)
                        || "B9005".equals(contentCode)
                        || "B003".equals(contentCode);

        boolean resposeCodeError =
                "B004".equals(responseCode)
                        || "B9005".equals(responseCode)
                        || "B003".equals(responseCode);

        return stepError || resposeCodeError;
    }

    public boolean checkSuccess(HeaderInfo header) {
        String responseCode = header.getResponseCode();
        String contentCode = header.getContentCode();
        return "0000".equals(contentCode) && "0000".equals(responseCode);
    }

    /**
     * Only non-special requests reset the counter, so the key request never clears the count that
     * limits it.
     */
    private void resetTradeSpecialMaxCount() {
        if (!isSpecial()) {
            TradeSpecialRequest.resetMax();
        }
    }


    @Override
    public Map<String, String> getHeaders() throws com.android.volley.a_2 {
        // The first call finds no stored Cookie and, if syscCookie is set, returns a map holding
        // only that Cookie; later calls find it stored and return super.getHeaders(), as every
        // call does while syscCookie is null.
        String cCookie = mCacheCookie.get("Cookie");
        if (cCookie == null && UrlUtils.syscCookie != null) {
            mCacheCookie.put("Cookie",UrlUtils.syscCookie);
            return mCacheCookie;
        }
        return super.getHeaders();
    }

    @Override
    public byte[] objToCache(Object obj, byte[] data) {
        // Stores the parsed object, not the raw response, and ignores data; this is why the cache
        // branch of parseData needs only Gson.
        return GsonUtils.toJson(obj).getBytes();
    }

    public void setCodeErrorParse(boolean codeErrorParse) {
        mCodeErrorParse = codeErrorParse;
    }

    public ICustomParse getCustomParse() {
        return mCustomParse;
    }

    public void setCustomParse(ICustomParse customParse) {
        mCustomParse = customParse;
    }

    @Override
    public int getGroup() {
        // Fixed at 1, the same group number TradeSpecialRequest uses in its queue.a calls.
        return GROUP_TRADE;
    }


    public interface ICustomParse {
        Object parse(HeaderInfo head, Object body) throws Exception;

    }

}
