/*
 * Front end for network calls: holds one OkhttpReuest built from a Builder's client and cache
 * store, and routes each call by its listener. A null data listener means a blocking call whose
 * parsed result is returned; otherwise the call is queued and null is returned at once.
 */
package com.evlavo.fund.net.http;

import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import okhttp3.OkHttpClient;
import com.evlavo.http.okhttp3.internal.cache2.ICacheData;

public class RequestHelper {
    private OkhttpReuest okhttpReuest;

    public RequestHelper(Builder builder) {
        // Any field not set on the Builder is passed on as null; with a null client, the request
        // methods do nothing.
        okhttpReuest = new OkhttpReuest(builder.client, builder.cacheData);
    }

    /**
     * 执行
     */
    public <T> T execute(ReqParams reqParams, IReqNetFinished listener) throws Exception {
        if (listener == null) {
            // Blocks the calling thread until the response is parsed.
            return okhttpReuest.sync(reqParams);
        }
        okhttpReuest.async(reqParams, listener);
        // The result of an asynchronous call arrives only through the listener.
        return null;
    }

    /**
     * 执行下载文件
     */
    public void executeFile(ReqParams reqParams, IFileListener listener) {
        okhttpReuest.execFile(reqParams, listener);
    }

    public static final class Builder {
        private OkHttpClient client; //okHttp
        private ICacheData cacheData; //数据 库管理

        public Builder() {

        }

        public Builder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }


        public Builder setCacheData(ICacheData cacheData) {
            this.cacheData = cacheData;
            return this;
        }

        public RequestHelper build() {
            return new RequestHelper(this);
        }

    }
}
