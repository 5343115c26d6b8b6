/*
 * Holds the HTTP client settings, built once through the nested Builder. The Builder starts with
 * 30, 60 and 50 for the connect, write and read timeouts, and with 64 total and 5 per-host request
 * limits. Each Builder setter stores one value, and build passes the builder to the constructor,
 * which copies every setting into a new HttpConfig. After construction only the debug flag has a
 * setter, and the public-parameter map is created empty on first read when none was given.
 */
package com.evlavo.fund.net.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavo.fund.net.interfaces.Converter;
import com.evlavo.fund.net.interfaces.ICertificateErrorListener;
import com.evlavo.fund.net.interfaces.IErrorLogger;
import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

public class HttpConfig {
    private String tagName = "HbOkHttp"; //TAG
    //是否是调试情形
    private boolean debug = false;
    /**
     * These initial values are overwritten in the constructor, so the builder's defaults are the
     * ones that take effect.
     */
    private int connectTimeout = 30 ;//连接超时
    private int writeTimeout = 60;//write超时
    private int readTimeout = 50;//read超时
    private String cacheFilePath;//缓存路径
    /**
     * These two limits have no default here; they come from the builder, which uses 64 and 5
     * unless changed.
     */
    private int maxRequests;//最大请求数
    private int maxRequestsPerHost ;//单台主机最大请求数
    private Context mContext;
    private HashMap<String,String> mPublicParams;//公共参数
    private SharedPreferences sharedPreferences;
    private boolean debugEnrcy;//调试加密
    private IErrorLogger mErrorLogger;
    /**
     * Filled by copying the builder's map in the constructor, so factories added to the builder
     * after build() do not reach this config.
     */
    private final Map<String, Converter.Factory> converterFactories = new HashMap<>();
    /**
     * Unlike the converter map, this is the builder's own list instance, so interceptors added to
     * that builder after build() also appear here.
     */
    private final List<Interceptor> interceptors;
    private final HostnameVerifier hostnameVerifier;
    private final ICertificateErrorListener mCertificateErrorListener;

    HttpConfig(Builder builder) {
        this.mContext = builder.context;
        // The builder's map is shared by reference and may be null, which getPublicParams handles.
        this.mPublicParams = builder.publicParams;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.readTimeout = builder.readTimeout;
        this.debug = builder.debug;
        this.debugEnrcy = builder.debugEnrcy;
        this.mErrorLogger = builder.errorLogger;
        this.sharedPreferences = builder.sharedPreferences;
        this.cacheFilePath = builder.cacheFilePath;
        this.converterFactories.putAll(builder.converterFactories);
        this.interceptors = builder.interceptors;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.mCertificateErrorListener = builder.certificateErrorListener;
        this.maxRequests = builder.maxRequests;
        this.maxRequestsPerHost = builder.maxRequestsPerHost;
    }

    public Context getContext() {
        return mContext;
    }

    public HashMap<String, String> getPublicParams() {
        // A null map is replaced once by an empty one and kept, so later calls and any entries
        // callers add all use the same map.
        if(mPublicParams==null){
            mPublicParams = new HashMap<>();
        }
        return mPublicParams;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean debugEntrcy() {
        return debugEnrcy;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public IErrorLogger getErrorLogger(){
        return mErrorLogger;
    }
    /**
     * Returns the live map, so callers can add or remove converters on this config.
     */
    public Map<String, Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public ICertificateErrorListener getCertificateErrorListener() {
        return mCertificateErrorListener;
    }

    public static final class Builder {
        private Context context;
        private boolean debug = false;
        private HashMap<String, String> publicParams;
        private int connectTimeout = 30 ;//连接超时
        private int writeTimeout = 60;//write超时
        private int readTimeout = 50;//read超时
        private String cacheFilePath;
        private boolean debugEnrcy;//调试加密
        private IErrorLogger errorLogger;
        private SharedPreferences sharedPreferences;
        private Map<String, Converter.Factory> converterFactories = new HashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private HostnameVerifier hostnameVerifier;
        private ICertificateErrorListener certificateErrorListener;
        private int maxRequests = 64;//最大请求数
        private int maxRequestsPerHost = 5;//单台主机最大请求数

        /**
         * The context is the only value the builder requires; everything else may stay at its
         * default or null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置公共请求参数
         *
         * @param publicParams 公共请求参数的Map
         */
        public Builder setPublicParams(HashMap<String, String> publicParams) {
            this.publicParams = publicParams;
            return this;
        }


        /**
         * 设置是否调试类型
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 设置连接超时时长
         */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * 设置写入超时时长
         */
        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * 设置读取超时
         *
         * @param readTimeout 指定超时时长
         */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * 设置缓存的路径
         *
         * @param cacheFilePath 指定缓存路径
         */
        public Builder setCacheFilePath(String cacheFilePath) {
            this.cacheFilePath = cacheFilePath;
            return this;
        }

        /**
         * 设置错误信息记录回调
         * */
        public Builder setErrorLogger(IErrorLogger errorLogger){
            this.errorLogger = errorLogger;
            return this;
        }
        /**
         * 调试动态库加密
         * @param debugEnrcy true 调试加密
         * @return this
         */
        public Builder setDebugEncry(boolean debugEnrcy){
            this.debugEnrcy = debugEnrcy;
            return this;
        }

        public Builder setSharedPreferences(SharedPreferences sharedPreferences){
            this.sharedPreferences = sharedPreferences;
            return this;
        }
        public Builder addConvertFactory(String type,Converter.Factory factory){
            // A second factory under the same type key replaces the first.
            this.converterFactories.put(type,factory);
            return this;
        }
        /**
         *设置拦截器
         */
        public Builder addInterceptor(Interceptor interceptor){
            // Interceptors keep their insertion order, in a list handed to HttpConfig as is.
            interceptors.add(interceptor);
            return this;
        }

        /**
         * 设置域名认证的认证器
         */
        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier){
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }
        //请求池设置
        public void setMaxRequests(int maxRequests) {
            this.maxRequests = maxRequests;
        }
        public void setMaxRequestsPerHost(int maxRequestsPerHost) {
            this.maxRequestsPerHost = maxRequestsPerHost;
        }

        public HttpConfig build(){
            // Each call creates a new config: converter factories are copied, while the
            // interceptor list and public-parameter map are shared with this builder.
            return  new HttpConfig(this);
        }

        public ICertificateErrorListener getCertificateErrorListener() {
            return certificateErrorListener;
        }

        public Builder setCertificateErrorListener(ICertificateErrorListener certificateErrorListener) {
            this.certificateErrorListener = certificateErrorListener;
            return this;
        }
    }
}
