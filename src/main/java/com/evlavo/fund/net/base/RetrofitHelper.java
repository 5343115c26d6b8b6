/*
 * A process-wide singleton that turns an HttpConfig into the network layer. It builds a Retrofit
 * with the configured converters, four OkHttpClients, a data cache for each of the two non-file
 * clients, and the url configuration that all request addresses come from. init must run first:
 * createClient reads mHttpConfig, and the client getters return null until then. Calling init
 * again replaces every client and drops the old cache entries.
 */
package com.evlavo.fund.net.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavo.android.hbcgi.urls.CgiConfig;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.fund.net.http.HttpConfig;
import com.evlavo.fund.net.http.Retrofit;
import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.interfaces.IErrorLogger;
import com.evlavo.http.okhttp3.internal.cache.InternalCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络层入口：持有 {@link HttpConfig}，据此创建普通、国密与文件下载的 OkHttpClient 及各自的数据缓存，
 * 并初始化 url 配置（{@link CgiUrlsCache}），请求地址都由 url 配置得出。
 */
public class RetrofitHelper {
    private static final String TRADE_SERVER_KEY = "TMS_KEY_GET_SERCURITY_KEY";

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile RetrofitHelper instance;

    private HttpConfig mHttpConfig;
    private Retrofit mRetrofit;
    private OkHttpClient mDefaultClient;
    private OkHttpClient mDefaultGmClient;
    private OkHttpClient mDefaultFileClient;
    private OkHttpClient mDefaultGmFileClient;
    /**
     * Keyed by the client object itself. Only the default and gm clients get an entry, so the file
     * clients map to null.
     */
    private final Map<OkHttpClient, InternalCache> mCaches = new HashMap<>();

    private RetrofitHelper() {
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 以配置初始化网络层：转换器、四个客户端与其缓存；url 配置在调试包中允许本地覆盖地址
     */
    public synchronized void init(HttpConfig config) {
        // Stored before the clients are built, because createClient reads the config from this
        // field.
        mHttpConfig = config;
        Retrofit.Builder builder = new Retrofit.Builder();
        for (Map.Entry<String, Converter.Factory> entry : config.getConverterFactories().entrySet()) {
            builder.addConverterFactory(entry.getKey(), entry.getValue());
        }
        mRetrofit = builder.build();
        // Local address overrides are allowed only when the config is debug. The base directory is
        // the app's files directory.
        CgiUrlsCache.getInstance().init(new CgiConfig.Builder(config.getContext())
                .setLocalOverride(config.isDebug())
                .setBaseDir(config.getContext().getFilesDir().getPath()));
        // Drops the entries of clients from an earlier init, so they stop resolving to a cache.
        mCaches.clear();
        // The gm pair is built exactly like the default pair. Only the file pair leaves out the
        // interceptors.
        mDefaultClient = createClient(true);
        mDefaultGmClient = createClient(true);
        mDefaultFileClient = createClient(false);
        mDefaultGmFileClient = createClient(false);
        // With no cache path set, the app's cache directory is used. For example, a path /x puts
        // the caches in /x/default and /x/gm.
        File cacheDir = new File(config.getCacheFilePath() == null
                ? config.getContext().getCacheDir().getPath() : config.getCacheFilePath());
        mCaches.put(mDefaultClient, new InternalCache(new File(cacheDir, "default")));
        mCaches.put(mDefaultGmClient, new InternalCache(new File(cacheDir, "gm")));
    }

    /**
     * 文件客户端不挂业务拦截器，请求按原样发出
     */
    private OkHttpClient createClient(boolean withInterceptors) {
        HttpConfig config = mHttpConfig;
        Dispatcher dispatcher = new Dispatcher();
        // Zero or negative limits keep OkHttp's own dispatcher defaults.
        if (config.getMaxRequests() > 0) {
            dispatcher.setMaxRequests(config.getMaxRequests());
        }
        if (config.getMaxRequestsPerHost() > 0) {
            dispatcher.setMaxRequestsPerHost(config.getMaxRequestsPerHost());
        }
        // Timeouts are read as seconds: a connect timeout of 15 gives 15 s. In OkHttp, 0 means no
        // timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS);
        // Without a configured verifier, OkHttp uses its default hostname check.
        if (config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }
        if (withInterceptors && config.getInterceptors() != null) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    /**
     * 客户端对应的数据缓存，文件客户端没有
     */
    public InternalCache internalCache(OkHttpClient client) {
        // Returns null for a file client, for a client from an earlier init, or for any other
        // client.
        return mCaches.get(client);
    }

    public HttpConfig getHttpConfig() {
        return mHttpConfig;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public Context getContext() {
        return mHttpConfig == null ? null : mHttpConfig.getContext();
    }

    public boolean isDebug() {
        return mHttpConfig != null && mHttpConfig.isDebug();
    }

    public IErrorLogger getErrorLogger() {
        return mHttpConfig == null ? null : mHttpConfig.getErrorLogger();
    }

    public SharedPreferences getsF() {
        // Needs init first. Unlike the getters above, it does not check mHttpConfig for null.
        return mHttpConfig.getSharedPreferences();
    }

    /**
     * 公共请求参数的副本（token、设备号等），取值时为最新
     */
    public HashMap<String, Object> getPublicParams() {
        // Returns a new map, so a caller may add request-specific entries without touching the
        // shared public parameters. Before init it is empty.
        HashMap<String, Object> params = new HashMap<>();
        if (mHttpConfig != null) {
            params.putAll(mHttpConfig.getPublicParams());
        }
        return params;
    }

    public OkHttpClient getDefaultClient() {
        return mDefaultClient;
    }

    public OkHttpClient getDefaultGmClient() {
        return mDefaultGmClient;
    }

    public OkHttpClient getDefaultFileClient() {
        return mDefaultFileClient;
    }

    public OkHttpClient getDefaultGmFileClient() {
        return mDefaultGmFileClient;
    }

    /**
     * 交易服务地址：取 url 配置中交易密钥接口所在的主机
     */
    public String getDefaultTradeServerUrl() {
        return CgiUrls.getHost(TRADE_SERVER_KEY, 0);
    }
}
