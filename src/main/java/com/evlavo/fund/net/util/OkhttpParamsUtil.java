/*
 * Builds OkHttp Request.Builders for GET, form POST, JSON POST, multipart and raw byte requests.
 * Most builders take a fresh trace id from TraceIdHelper first. With isCustomIRequest the
 * parameters go through getIChangeParams, which replaces them with four fields: xtraces, tokenId,
 * encMsg and signMsg. Otherwise xtraces and RetrofitHelper's public params are added in plain
 * form. After the URL or body is built, originParams is set to a map holding only the trace id.
 * The Sercurity variants fill a builder passed in rather than a new one, for callers that rebuild
 * an existing request.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;

import com.google.gson.i;
import com.evlavo.fund.net.base.RetrofitHelper;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class OkhttpParamsUtil {
    /**
     * Charset name handed to URLEncoder for every key and value.
     */
    private final static String CHARSET_UTF8 = "UTF-8";

    /**
     * public params拼接在url后
     */
    private static String buildUrlRawParams(String baseUrl, HashMap<String, Object> bodyMap) throws Exception {
        // Body params are appended to baseUrl first, then the public params from RetrofitHelper
        // after them.
        String reqRawUrl = buildReqUrlRaw(baseUrl, bodyMap);
        return UrlUtils.buildUrlRaw(reqRawUrl, UrlUtils.getUrlParams(RetrofitHelper.getInstance().getPublicParams()));
    }

    /**
     * 这个方法是对url中的参数做处理的，对bodyMap中的参数ECODE处理
     */
    public static String buildReqUrlRaw(String baseUrl, HashMap<String, Object> bodyMap) throws Exception {
        return UrlUtils.buildUrlRaw(baseUrl, getReqUrlParams(bodyMap));

    }

    /**
     * 将请求的body拼接成url参数的形式，非String类型的值转为json
     */
    private static String getReqUrlParams(HashMap<String, Object> bodyMap) throws Exception {
        // Returning early on null or empty also keeps deleteCharAt from running on an empty
        // builder.
        if (bodyMap == null || bodyMap.isEmpty()) return "";
        Iterator entries = bodyMap.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder(); // 请求信息
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) entries.next();
            // Each pair becomes key=value&, for example {a="x y", b=1} gives "a=x+y&b=1". Pair
            // order follows HashMap iteration.
            stringBuilder.append(URLEncoder.encode(entry.getKey(), CHARSET_UTF8)).append('=');
            if (entry.getValue() != null) {
                // Strings and Integers are encoded from toString; any other value is passed
                // through i.a first. A null value leaves just "key=".
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer)
                    stringBuilder.append(URLEncoder.encode(entry.getValue().toString(), CHARSET_UTF8));
                else
                    stringBuilder.append(URLEncoder.encode(i.a(entry.getValue()), CHARSET_UTF8));
            }
            stringBuilder.append('&');
        }
        // Removes the trailing '&'. The check above guarantees at least one pair, so at least one
        // '&' exists.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    private static HashMap<String, String> getIChangeParams(Map<String, Object> params, String xtraces) throws Exception {
        // requestId is written into the caller's map before serialising, so it travels inside the
        // encrypted JSON and the caller sees it added.
        params.put("requestId", "" + DesOpt.getReqId());
        HashMap paraMap = new HashMap<>();
        String tokenId = (String) RetrofitHelper.getInstance().getPublicParams().get("token");
        String json = i.a(params);
        // Encryption and signing both take the same JSON string.
        String encMsg = DesOpt.entry(json);//加密
        String signMsg = DesOpt.sign(json);//签名
        paraMap.put("xtraces", RetrofitHelper.getInstance().getPublicParams().get("xtraces"));
        paraMap.put("tokenId", tokenId);
        paraMap.put("encMsg", encMsg);
        paraMap.put("signMsg", signMsg);
        // This put replaces the public-param xtraces set above, so the returned map always carries
        // the caller's trace id.
        paraMap.put("xtraces", xtraces);//重新设置
        return paraMap;
    }

    /**
     * @param params 参数数组，偶数个值，[k1,v1..]，空键或空值会被忽略
     */
    public static void addArg(HashMap<String, Object> mParamCachedMap, Object... params) {
        // Pairs are read as params[i] and params[i+1]. For example, ("a", 1, "b", "") stores only
        // a=1, because an empty key, a null value or an empty-string value is skipped. Keys are
        // cast to String.
        int count = params == null ? 0 : params.length;
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                String key = (String) params[i];
                Object value = params[i + 1];
                // 过滤无效参数
                boolean isVaildKey =
                        !TextUtils.isEmpty(key) && value != null && value.toString().length() != 0;
                if (isVaildKey) {
                    mParamCachedMap.put(key, value);
                }
            }
        } else {
            // With zero or one argument the map is untouched and the message appears only in debug
            // builds.
            HttpLogger.d("ARGS", "参数长度必须是2的倍数[K-V]");
        }

    }

    public static boolean isHttpURI(String uri) {
        // A prefix test, so "https" URLs also pass.
        return !TextUtils.isEmpty(uri) && uri.startsWith("http");
    }

    public static Request.Builder urlGetForFileOpt(String url, Map<String, String> params,
                                                   boolean isCustomIRequest) throws Exception {
        // A dashless UUID (32 hex characters) is passed to resetTraceId, and its return value is
        // the id used.
        String xtraceId = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
        Request.Builder reqBuilder = null;
        HashMap<String, String> bodyMap = new HashMap<>(1);
        String newUrl = null;
        if (params != null && !params.isEmpty()) {
            bodyMap.putAll(params);
        }
        // The custom branch puts only the four encrypted fields in the URL. The plain branch
        // appends params as given, with no public params and no xtraces.
        if (isCustomIRequest) {
            HashMap<String, Object> tempMap = new HashMap<>(1);
            tempMap.putAll(bodyMap);
            bodyMap = getIChangeParams(tempMap, xtraceId);
            newUrl = UrlUtils.buildUrlRaw(url, UrlUtils.getUrlParams(bodyMap));
        } else {
            newUrl = UrlUtils.buildUrlRaw(url, bodyMap);
        }
        // Unlike urlGet, no originParams are attached here.
        reqBuilder = new Request.Builder().url(newUrl);
        return reqBuilder;
    }

    public static Request.Builder urlGet(String url, Map<String, Object> bodyMap,
                                         boolean isCustomIRequest) throws Exception {
        Request.Builder reqBuilder;
        String newUrl;
        String xtraceId = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
        HashMap<String, Object> tempMap = new HashMap<>();
        if (bodyMap != null && !bodyMap.isEmpty()) {
            tempMap.putAll(bodyMap);
        }
        // Custom requests carry only encrypted fields in the query. Plain ones get xtraces, then
        // body params, then public params.
        if (isCustomIRequest) {
            newUrl = UrlUtils.buildUrlRaw(url, UrlUtils.getUrlParams(getIChangeParams(tempMap, xtraceId)));
        } else {
            tempMap.put("xtraces", xtraceId);
            newUrl = buildUrlRawParams(url, tempMap);
        }
        reqBuilder = new Request.Builder();
        reqBuilder.url(newUrl);
        // The URL is already a finished string, so reusing tempMap here cannot alter it.
        tempMap.clear();
        tempMap.put("xtraces", xtraceId);
        reqBuilder.originParams(tempMap);
        return reqBuilder;
    }

    /**
     * Same steps as urlGet, but the caller's builder is updated in place and keeps its other
     * settings.
     */
    public static Request.Builder urlGetSercurity(Request.Builder reqBuilder, String url, Map<String, Object> bodyMap,
                                                  boolean isCustomIRequest) throws Exception {
        String newUrl;
        String xtraceId = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
        HashMap<String, Object> tempMap = new HashMap<>();
        if (bodyMap != null && !bodyMap.isEmpty()) {
            tempMap.putAll(bodyMap);
        }
        if (isCustomIRequest) {
            newUrl = UrlUtils.buildUrlRaw(url, UrlUtils.getUrlParams(getIChangeParams(tempMap, xtraceId)));
        } else {
            tempMap.put("xtraces", xtraceId);
            newUrl = buildUrlRawParams(url, tempMap);
        }
        reqBuilder.url(newUrl);
        tempMap.clear();
        tempMap.put("xtraces", xtraceId);
        reqBuilder.originParams(tempMap);
        return reqBuilder;
    }

    public static Request.Builder urlPost(String url, Map<String, Object> bodyMap, boolean isCustomIRequest) throws Exception {
        Request.Builder reqBuilder = null;
        String xtraceId = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        HashMap<String, Object> tempMap = new HashMap<>();
        // Body entries are copied before getIChangeParams adds requestId, so the form carries no
        // plain requestId from that step.
        if (bodyMap != null && bodyMap.size() > 0) tempMap.putAll(bodyMap);
        if (isCustomIRequest) {
            // In the custom branch the encrypted fields overwrite body keys of the same name. In
            // the plain branch, public params are put last and win any name clash with body keys.
            if (bodyMap != null) tempMap.putAll(getIChangeParams(bodyMap, xtraceId));
        } else {
            tempMap.put("xtraces", xtraceId);
            tempMap.putAll(RetrofitHelper.getInstance().getPublicParams());
        }
        Iterator iterInfo = tempMap.entrySet().iterator();
        while (iterInfo.hasNext()) {
            Map.Entry entry = (Map.Entry) iterInfo.next();
            if (entry.getValue() != null) {
                // Strings and Integers are added as text, and a String[] repeats the key per item:
                // {ids=["1","2"]} gives ids=1&ids=2. Other objects go through i.a, and null values
                // are dropped.
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                    formBodyBuilder.add(entry.getKey().toString(), entry.getValue().toString());
                } else if (entry.getValue() instanceof String[]) {
                    String[] arr = (String[]) entry.getValue();
                    for (String item : arr) {
                        formBodyBuilder.add(entry.getKey().toString(), item);
                    }
                } else {
                    formBodyBuilder.add(entry.getKey().toString(),
                            i.a(entry.getValue()));
                }
            }
        }
        reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(formBodyBuilder.build());
        tempMap.clear();
        tempMap.put("xtraces", xtraceId);
        reqBuilder.originParams(tempMap);
        return reqBuilder;
    }

    /**
     * Mirrors urlPost, but writes URL, form body and originParams into the builder passed in.
     */
    public static Request.Builder urlPostSercurity(Request.Builder reqBuilder, String url, Map<String, Object> bodyMap, boolean isCustomIRequest) throws Exception {
        String verxtrace = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        HashMap<String, Object> tempMap = new HashMap<>();
        if (bodyMap != null && bodyMap.size() > 0) tempMap.putAll(bodyMap);
        if (isCustomIRequest) {
            if (bodyMap != null) tempMap.putAll(getIChangeParams(bodyMap, verxtrace));
        } else {
            tempMap.put("xtraces", verxtrace);
            tempMap.putAll(RetrofitHelper.getInstance().getPublicParams());
        }
        Iterator iterInfo = tempMap.entrySet().iterator();
        while (iterInfo.hasNext()) {
            Map.Entry entry = (Map.Entry) iterInfo.next();
            if (entry.getValue() != null) {
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                    formBodyBuilder.add(entry.getKey().toString(), entry.getValue().toString());
                } else if (entry.getValue() instanceof String[]) {
                    String[] arr = (String[]) entry.getValue();
                    for (String item : arr) {
                        formBodyBuilder.add(entry.getKey().toString(), item);
                    }
                } else {
                    formBodyBuilder.add(entry.getKey().toString(),
                            i.a(entry.getValue()));
                }
            }
        }
        reqBuilder.url(url);
        reqBuilder.post(formBodyBuilder.build());
        tempMap.clear();
        tempMap.put("xtraces", verxtrace);
        reqBuilder.originParams(tempMap);
        return reqBuilder;
    }



    /**
     * 以multipart表单上传文本参数和文件
     */
    public static Request.Builder urlPostForFileOpt(String url, Map<String, String> textMap, Map<String, File> fileMap) {
        Request.Builder requestBuilder = null;
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        /**拼接文本参数*/
        if (textMap != null) {
            // Each non-null text value becomes a part with its own Content-Disposition header and
            // no media type. Keys are inserted between quotes as given.
            for (String key : textMap.keySet()) {
                if (textMap.get(key) != null) {
                    Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"");
                    RequestBody body = RequestBody.create(null, textMap.get(key));
                    multipartBodyBuilder.addPart(headers, body);
                }
            }
        }
        if (fileMap != null) {
            for (String key : fileMap.keySet()) {
                if (fileMap.get(key) != null) {
                    // File parts take their filename from File.getName and are sent as
                    // application/octet-stream. No trace id or originParams are added here.
                    Headers headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + key + "\"; filename=\"" + fileMap.get(key).getName()
                                    + "\"");
                    RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream")
                            , fileMap.get(key));
                    multipartBodyBuilder.addPart(headers, body);
                }
            }
        }
        requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(multipartBodyBuilder.build());
        return requestBuilder;
    }

    /**
     * The body map, plus either the encrypted fields or xtraces and public params, is serialised
     * with i.a into one JSON body. Any exception returns null; with isCustomIRequest and a null
     * bodyMap, getIChangeParams throws, so that case also yields null.
     */
    public static Request.Builder urlPostJson(String url, Map<String, Object> bodyMap, boolean isCustomIRequest) {
        Request.Builder requestBuilder = null;
        try {
            String xtraceId = TraceIdHelper.resetTraceId(UUID.randomUUID().toString().replace("-", ""));
            HashMap<String, Object> map = new HashMap<>(5);
            if (bodyMap != null && bodyMap.size() > 0) map.putAll(bodyMap);
            if (isCustomIRequest)
                map.putAll(getIChangeParams(bodyMap, xtraceId));
            else {
                map.put("xtraces", xtraceId);
                map.putAll(RetrofitHelper.getInstance().getPublicParams());
            }
            String json = i.a(map);
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"), json);
            requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(requestBody);
            // A new one-entry map holds the trace id for originParams, leaving the map just
            // serialised unchanged.
            map = new HashMap<>(1);
            map.put("xtraces", xtraceId);
            requestBuilder.originParams(map);
        } catch (Exception e) {
            e.printStackTrace();
            requestBuilder = null;
        }
        return requestBuilder;
    }

    public static Request.Builder urlPostBytes(String url, byte[] bytes) {
        Request.Builder requestBuilder;
        requestBuilder = null;
        try {
            // Bytes are sent as application/octet-stream. Any exception, such as one from null
            // bytes, makes the method return null.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
            requestBuilder = new Request.Builder();
            requestBuilder.url(url).post(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
            requestBuilder = null;
        }
        return requestBuilder;
    }
}
