/*
 * Times each call and writes one debug line per request: method, URL, status code and elapsed
 * milliseconds, or the failure message.
 */
package com.evlavo.piggy.component;

import com.evlavo.lib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The last interceptor: logs each request's method and address with the answer's code and the
 * time it took, or the failure, under one tag for the app's debug log screen.
 */
public class HttpScreenLoggerInterceptor implements Interceptor {
    public static final String TAG = "HttpScreen";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so the time covers the rest of the chain and the network.
        long start = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            LogUtils.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
            return response;
        } catch (IOException e) {
            LogUtils.d(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
            // Rethrown unchanged so callers see the same failure. Only IOException is logged;
            // other exceptions pass without a line.
            throw e;
        }
    }
}
