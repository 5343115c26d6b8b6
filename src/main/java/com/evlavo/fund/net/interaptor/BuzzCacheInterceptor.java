/*
 * Serves cached responses for requests tagged with ReqParams, according to the request's cache
 * mode. In CACHEE_THEN_NETWORK mode it schedules a cache lookup on the client's dispatcher
 * executor, sends any successful cached result to the listener on the main thread, and lets the
 * network call go ahead at once. In ONLY_READ_CACHE mode it looks up the cache on the calling
 * thread. With no listener it returns the cached response in place of the network call. With a
 * listener it delivers the result, cancels the request by its tag, and then still proceeds. Any
 * other mode, and any untagged request, goes straight down the chain.
 */
package com.evlavo.fund.net.interaptor;

import android.os.Handler;
import android.os.Looper;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.callback.OkhttpExecutorDelivery;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.HandleResponseData;
import com.evlavo.fund.net.http.HttpRequest;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.util.OkhttpRequestBuilderUtils;
import com.evlavo.fund.net.util.XUtils;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class BuzzCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request cacheRequest = chain.request();
        if (!(cacheRequest.tag() instanceof ReqParams)) {
            return chain.proceed(cacheRequest);
        }
        final ReqParams reqParams = (ReqParams) cacheRequest.tag();
        if (reqParams.getCacheMode() == CacheMode.CACHEE_THEN_NETWORK) {//缓存与网络（优先缓存策略,并更新缓存）
            // The client is chosen by the same safe-policy test as the request itself, so the
            // lookup reads the cache that belongs to that client.
            final OkHttpClient finalClient =
                            XUtils.isGmSafePolicy(reqParams.getSafePolicy()) ? RetrofitHelper.getInstance().getDefaultGmClient()
                                            : RetrofitHelper.getInstance().getDefaultClient();
            // The lookup runs on the dispatcher's executor, so chain.proceed below is not held up.
            // A cached result and a network result can therefore both reach the listener, in
            // either order.
            ExecutorService executorService = finalClient.dispatcher().executorService();
            executorService.execute(new Runnable() {
                @Override public void run() {
                    try {
                        // The cache key is built from the ReqParams URL and parameters, not from
                        // the URL the request currently carries.
                        HttpUrl cacheUrl = OkhttpRequestBuilderUtils.getInstance().urlGet(reqParams.getUrl(), reqParams.getParams());
                        Response cacheResponse = RetrofitHelper.getInstance().internalCache(finalClient).get(cacheUrl.url().toString(), cacheRequest);
                        if (cacheResponse != null && cacheResponse.isSuccessful()) {
                            reqParams.setEndTime(System.currentTimeMillis());
                            // A cached result is delivered only when getReqNetFinished is set, and
                            // it goes through a Handler on the main looper, so listeners run on
                            // the main thread. isOffLine is passed as false.
                            HandleResponseData.handleData(cacheResponse, null, reqParams, reqParams.getCls(), false, new HandleResponseData.IResult() {
                                @Override public void success(Request request, Object result, boolean isOffLine) {
                                    if (reqParams.getReqNetFinished() != null) {
                                        OkhttpExecutorDelivery executorDelivery = new OkhttpExecutorDelivery(new Handler(Looper.getMainLooper()));
                                        executorDelivery.postResponse(request, reqParams, result, isOffLine, reqParams.getReqNetFinished());
                                    }
                                }

                                @Override public void error(Request request, WrapException wrapException) {
                                    if (reqParams.getReqNetFinished() != null) {
                                        OkhttpExecutorDelivery executorDelivery = new OkhttpExecutorDelivery(new Handler(Looper.getMainLooper()));
                                        executorDelivery.postOnError(request, reqParams, wrapException, reqParams.getReqNetFinished());
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failed lookup is printed and ignored, and the network call already
                        // running is not affected.
                        e.printStackTrace();
                    }
                }
            });
        } else if (reqParams.getCacheMode() == CacheMode.ONLY_READ_CACHE) {//只读缓存
            final OkHttpClient finalClient = XUtils.isGmSafePolicy(reqParams.getSafePolicy()) ? RetrofitHelper.getInstance().getDefaultGmClient() : RetrofitHelper.getInstance().getDefaultClient();
            try {
                HttpUrl cacheUrl = OkhttpRequestBuilderUtils.getInstance().urlGet(reqParams.getUrl(), reqParams.getParams());
                Response cacheResponse = RetrofitHelper.getInstance().internalCache(finalClient).get(cacheUrl.url().toString(), cacheRequest);
                if (cacheResponse != null && cacheResponse.isSuccessful()) {
                    reqParams.setEndTime(System.currentTimeMillis());
                    // With no listener, the cached response becomes the result of this chain, and
                    // no network call is made.
                    if (reqParams.getReqNetFinished() == null) {
                        return cacheResponse;
                    }
                    HandleResponseData.handleData(cacheResponse, RetrofitHelper.getInstance().internalCache(finalClient), reqParams, reqParams.getCls(), false, new HandleResponseData.IResult() {
                        @Override public void success(Request request, Object result, boolean isOffLine) {
                            if (reqParams.getReqNetFinished() != null) {
                                OkhttpExecutorDelivery executorDelivery = new OkhttpExecutorDelivery(new Handler(Looper.getMainLooper()));
                                executorDelivery.postResponse(request, reqParams, result, isOffLine, reqParams.getReqNetFinished());
                            }
                        }

                        @Override public void error(Request request, WrapException wrapException) {
                            if (reqParams.getReqNetFinished() != null) {
                                OkhttpExecutorDelivery executorDelivery = new OkhttpExecutorDelivery(new Handler(Looper.getMainLooper()));
                                executorDelivery.postOnError(request, reqParams, wrapException, reqParams.getReqNetFinished());
                            }
                        }
                    });
                    // After delivery, the request registered under getReqTag is cancelled, and
                    // execution then still falls through to chain.proceed.
                    HttpRequest.getInstance().cancelRequest(reqParams.getReqTag());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line is reached on a cache miss, an unsuccessful cached response, an exception,
        // after delivery to a listener, and for every other cache mode.
        return chain.proceed(cacheRequest);
    }
}
