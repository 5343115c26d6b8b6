/*
 * Forwards each OkHttp logging-interceptor line to LogUtils.d under the tag "Okhttp".
 */
package com.evlavo.piggy.frag.cert;

import okhttp3.logging.HttpLoggingInterceptor;
import com.evlavo.lib.utils.LogUtils;

/**
 * cgi请求log
 */
public class OkHttpLogAdapter implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String s) {
        LogUtils.d("Okhttp",s);
    }
}
