/*
 * Picks the request method and body from the content type and post flag of ReqParams: byte and
 * Json posts, multipart uploads, form posts and gets. The single shared instance keeps no
 * per-request state, so all callers can share it.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 由 {@link ReqParams} 生成 OkHttp 请求：请求以 ReqParams 为 tag，业务参数、公共参数与加密由拦截器按 tag 填入；
 * 字节、Json 与文件请求在此生成请求体。
 */
public class OkhttpRequestBuilderUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType BYTES = MediaType.parse("application/octet-stream");

    private static final OkhttpRequestBuilderUtils instance = new OkhttpRequestBuilderUtils();

    public static OkhttpRequestBuilderUtils getInstance() {
        return instance;
    }

    /**
     * 地址无效时返回 null
     */
    public Request.Builder createBuilder(ReqParams reqParams) {
        String url = reqParams.getUrl();
        if (TextUtils.isEmpty(url) || HttpUrl.parse(url) == null) {
            return null;
        }
        // The start time is recorded only once the url has passed the check, so a rejected request
        // records none.
        reqParams.setRealStartTime(System.currentTimeMillis());
        // Tagging with reqParams lets code that later receives the Request get back to its
        // parameters.
        Request.Builder builder = new Request.Builder().tag(reqParams);
        RequestContentType type = reqParams.getRequestContentType();
        if (type == RequestContentType.BYTES) {
            // A null byte array posts an empty body instead of failing.
            byte[] bytes = reqParams.getBytes() == null ? new byte[0] : reqParams.getBytes();
            return builder.url(url).post(RequestBody.create(BYTES, bytes));
        }
        if (type == RequestContentType.JSON) {
            // The whole params map becomes one Json object, with a new Gson made on every call.
            return builder.url(url).post(RequestBody.create(JSON, new Gson().toJson(reqParams.getParams())));
        }
        // FILE with isUploadFile gives a multipart form: each non-null param becomes a text part
        // through String.valueOf, and each file becomes a binary part named after the file.
        if (type == RequestContentType.FILE && reqParams.isUploadFile()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : reqParams.getParams().entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // With no file map, only the text parts are sent.
            if (reqParams.getFileMap() != null) {
                for (Map.Entry<String, File> entry : reqParams.getFileMap().entrySet()) {
                    File file = entry.getValue();
                    body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(BYTES, file));
                }
            }
            return builder.url(url).post(body.build());
        }
        // Every post other than FILE gets an empty form body; its params are not written into the
        // body here.
        if (reqParams.isPost() && type != RequestContentType.FILE) {
            return builder.url(url).post(new FormBody.Builder().build());
        }
        // Only FILE posts without isUploadFile reach this point; their params go out as form
        // fields, with null values skipped.
        if (reqParams.isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : reqParams.getParams().entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.url(url).post(form.build());
        }
        // For gets, only FILE adds params to the query through urlGet; other types use the bare
        // url.
        HttpUrl httpUrl = type == RequestContentType.FILE ? urlGet(url, reqParams.getParams()) : HttpUrl.parse(url);
        return builder.url(httpUrl).get();
    }

    /**
     * 地址加查询参数；非字符串、非整数的值以 Json 传
     */
    public HttpUrl urlGet(String url, HashMap<String, Object> params) {
        // HttpUrl.parse returns null for an invalid url, and newBuilder would then throw, so the
        // url must already be checked, as createBuilder does.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (TextUtils.isEmpty(entry.getKey()) || value == null) {
                    continue;
                }
                // Strings and Integers go out as plain text; anything else as Gson text. E.g. 5
                // gives "5", a list [1,2] gives "[1,2]", and addQueryParameter percent-encodes it.
                builder.addQueryParameter(entry.getKey(), value instanceof String || value instanceof Integer
                        ? String.valueOf(value) : new Gson().toJson(value));
            }
        }
        return builder.build();
    }
}
