/*
 * Implements IRequest on an OkHttpClient: turns ReqParams into an OkHttp Request.Builder and
 * either executes it blocking, enqueues it with a data callback, or enqueues it with a file
 * callback. prepareBuilder picks a body/URL form by content type and POST/GET, sets a cache key
 * unless the mode is ONLY_REQUEST_NETWORK, and copies request metadata onto the builder. An empty
 * URL, a null client or a null builder makes each entry point do nothing, and sync then returns
 * null.
 */
package com.evlavo.fund.net.http;

import android.text.TextUtils;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.file.FileCallback;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.interfaces.IRequest;
import com.evlavo.fund.net.parser.HandleData;
import com.evlavo.fund.net.util.OkhttpParamsUtil;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.http.okhttp3.internal.cache2.ICacheData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class OkhttpReuest implements IRequest {
    private OkHttpClient mClient;
    private ICacheData mCacheData;

    public OkhttpReuest(OkHttpClient client, ICacheData cacheData) {
        mClient = client;
        mCacheData = cacheData;
    }

    @Override
    public <T> T sync(ReqParams reqParams) throws Exception {
        Request.Builder reqBuilder = null;
        if (!TextUtils.isEmpty(reqParams.getUrl())) {
            reqBuilder = prepareBuilder(reqParams);
            // Returns null on a non-2xx response as well as on an empty URL, so callers cannot
            // tell those cases apart by the result alone.
            return execute(reqParams.getCls(), reqParams.isTradeParseMode(), reqBuilder);
        }
        return null;
    }

    @Override
    public <T> void async(ReqParams reqParams, IReqNetFinished listener) {
        Request.Builder reqBuilder = null;

        if (!TextUtils.isEmpty(reqParams.getUrl())) {
            reqBuilder = prepareBuilder(reqParams);
            enqueue(reqBuilder,
                    new DataCallback<T>(reqParams.getCls(), listener, mCacheData));
        }
    }

    @Override
    public void execFile(ReqParams reqParams, IFileListener downListener) {
        Request.Builder reqBuilder;

        if (!TextUtils.isEmpty(reqParams.getUrl())) {
            try {
                // Exceptions from building or enqueuing are only printed; the listener then gets
                // no call from this method.
                reqBuilder = prepareBuilder(reqParams);
                enqueue(reqBuilder, new FileCallback(reqParams, downListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private Request.Builder prepareBuilder(ReqParams reqParams) {
        Request.Builder reqBuilder = null;

        reqBuilder = creatReqBuilder(reqParams);
        if (reqBuilder != null) {
            // The cache key is set before the metadata below, and is based on the original URL and
            // params, not on the encrypted form.
            setCacheKey(reqParams,reqBuilder);
            // The builder itself is returned, so callers build their own Request from it with all
            // these settings applied.
            reqBuilder.handType(reqParams.getHandType())
                .originUrl(reqParams.getUrl())
                .trade(reqParams.isTradeParseMode())
                .encrypt(reqParams.isEncrypt())
                .cacheType(reqParams.getCacheMode())
                .startReqTime(System.currentTimeMillis()).build();
        }
        return reqBuilder;
    }

    private Request.Builder creatReqBuilder(ReqParams reqParams) {
        Request.Builder reqBuilder = null;
        if (reqParams.getRequestContentType() == RequestContentType.BYTES) {
            reqBuilder = OkhttpParamsUtil.urlPostBytes(reqParams.getUrl(), reqParams.getBytes());
        } else if (reqParams.getRequestContentType() == RequestContentType.JSON) {
            // Params are copied into a new map before going to the helper; the untouched originals
            // are kept through originParams.
            HashMap<String, Object> mapParams = new HashMap<>(10);
            mapParams.putAll(reqParams.getParams());
            reqBuilder = OkhttpParamsUtil.urlPostJson(reqParams.getUrl(),mapParams,reqParams.isEncrypt());
            if (reqBuilder != null) {
                reqBuilder.originParams(reqParams.getParams());
            }
        } else if (reqParams.getRequestContentType() == RequestContentType.FILE) {
            // A file request's text fields are its params, sent as text.
            HashMap<String, String> fileParams = new HashMap<>(10);
            for (Map.Entry<String, Object> entry : reqParams.getParams().entrySet()) {
                // Values are turned into text with String.valueOf, so an Integer 5 becomes "5"; a
                // null value stays null instead of becoming "null".
                fileParams.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
            if (reqParams.isPost()) {
                reqBuilder = OkhttpParamsUtil.urlPostForFileOpt(reqParams.getUrl(), fileParams,reqParams.getFileMap());
            } else {
                try {
                    reqBuilder =  OkhttpParamsUtil.urlGetForFileOpt(reqParams.getUrl(), fileParams,reqParams.isEncrypt());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            HashMap<String, Object> mapParams = new HashMap<>(10);
            mapParams.putAll(reqParams.getParams());
            try {
                if (!reqParams.isPost()) {
                    reqBuilder =  OkhttpParamsUtil.urlGet(reqParams.getUrl(), mapParams,reqParams.isEncrypt());
                } else {
                    reqBuilder =  OkhttpParamsUtil.urlPost(reqParams.getUrl(), mapParams, reqParams.isEncrypt());
                }
                // This branch covers every content type other than BYTES, JSON and FILE, using GET
                // unless isPost is set.
                reqBuilder.originParams(reqParams.getParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reqBuilder;
    }

    /**
     * 只有请求网络模式不需要设置key
     */
    private void setCacheKey(ReqParams reqParams, Request.Builder builder) {
        // Requests that only use the network never read or write the cache, so they need no key.
        if (reqParams.getCacheMode() == CacheMode.ONLY_REQUEST_NETWORK) {
            return;
        }
        try {
            if (reqParams.isPost()) {
                // POST keys drop the query string, so "/api/list?page=2" and "/api/list?page=3"
                // share the key "/api/list"; the POST body does not take part in the key.
                int index = reqParams.getUrl().indexOf("?");
                if (index != -1) {
                    builder.cacheKey(reqParams.getUrl().substring(0, index));
                } else {
                    builder.cacheKey(reqParams.getUrl());
                }
            } else {
                // For GET the key is the URL with its params appended, so different params give
                // different keys.
                builder.cacheKey(OkhttpParamsUtil.buildReqUrlRaw(reqParams.getUrl(), reqParams.getParams()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private <T> T execute(Type type, boolean trade, Request.Builder builder) throws IOException {
        T result = null;
        if (mClient != null && builder != null) {
            Request request = builder.build();
            Response response = mClient.newCall(request).execute();
            try {
                // isSuccessful covers codes 200 to 299; other codes fall through and leave result
                // null.
                if (response.isSuccessful()) { //200-300
                    try {
                        InputStream stream = response.body().byteStream();
                        // The body stream is wrapped for gzip as needed before parsing.
                        stream = HandleData.handleGzipStream(stream);
                        result = HandleData.parseData(trade, stream, type);
                    } catch (WrapException e) {
                        e.printStackTrace();
                        // Parse errors are rethrown as a new WrapException with type 8, carrying
                        // only the message of the original.
                        throw new WrapException(e.getMessage(), null, 8);
                    }
                }
            } finally {
                // Closing in finally releases the connection whether parsing succeeds, throws, or
                // is skipped.
                response.close();
            }
        }
        return result;
    }

    private void enqueue(Request.Builder builder, Callback callback) {
        if (mClient != null && builder != null) {
            Request request = builder.build();
            mClient.newCall(request).enqueue(callback);
        }
    }

}
