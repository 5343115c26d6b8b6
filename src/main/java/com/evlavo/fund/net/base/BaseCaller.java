/*
 * Base for network callers: it turns a call's arguments into a ReqParams description and hands it
 * to one RequestHelper built on an OkHttp client. request chooses between a standard URL path and
 * an H5 configuration path, while requestByJson and requestBytes always post. The two file methods
 * go through executeFile instead of execute. Subclasses can change the client through initClient
 * and rewrite URLs through getUrl, which every execute-based path applies but the file methods do
 * not.
 */
package com.evlavo.fund.net.base;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.evlavo.fund.net.http.PostMode;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestHelper;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.OkhttpParamsUtil;
import okhttp3.OkHttpClient;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络接口基类 通过okHttp3来进行
 */
public abstract class BaseCaller {

    /**
     * Created once per caller in the constructor and reused for every request, so all requests of
     * one caller share its client and cache settings.
     */
    private RequestHelper mRequestHelper;

    public BaseCaller() {
        // initClient is called from the constructor, so a subclass override runs before the
        // subclass's own fields are assigned and must not depend on them.
        this.mRequestHelper = new RequestHelper.Builder()
                .setOkHttpClient(initClient())
                .setCacheData(RetrofitHelper.getInstance().getCacheData())
                .build();
    }

    protected OkHttpClient initClient() {
        // By default every caller uses the client held by the RetrofitHelper singleton.
        return RetrofitHelper.getInstance().getDefaultClient();
    }


    public <T> T request(String url,
                         Type cls,
                         boolean isPost,
                         boolean isTrade,
                         boolean encrypt,
                         CacheMode cacheMode,
                         int handType,
                         IReqNetFinished listener,
                         Object... params) {
        // An empty or null url returns null without building a request or calling the listener.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Object> paramsInfo = new HashMap<>();
            // The varargs params are collected into a fresh map on each call.
            OkhttpParamsUtil.addArg(paramsInfo, params);
            // Urls recognised as HTTP go to requestStandard; anything else goes to
            // requestH5ConfigUri, which returns null in this class.
            return OkhttpParamsUtil.isHttpURI(url) ? requestStandard(url, cls, isPost, isTrade, encrypt, cacheMode, paramsInfo, handType, listener) :
                    requestH5ConfigUri(url, cls, isPost, isTrade, encrypt, cacheMode, paramsInfo, handType, listener);
        }
        return null;
    }

    //适合标准路径
    protected <T> T requestStandard(String url,
                                    Type cls,
                                    boolean isPost,
                                    boolean isTrade,
                                    boolean encrypt,
                                    CacheMode cacheMode,
                                    HashMap<String, Object> paramsInfo,
                                    int handType,
                                    IReqNetFinished listener) {
        try {
            // The url passes through getUrl with the trade flag, and NORMAL mode sends the
            // parameters as key-value pairs rather than JSON.
            ReqParams reqParams = new ReqParams.Builder()
                    .setUrl(getUrl(url, isTrade))
                    .setCls(cls)
                    .setPost(isPost)
                    .setTrade(isTrade)
                    .setPostMode(PostMode.NORMAL)
                    .setEncrypt(encrypt)
                    .setCacheMode(cacheMode)
                    .setParams(paramsInfo)
                    .setHandType(handType)
                    .build();
            return mRequestHelper.execute(reqParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //适合h5的路径
    protected <T> T requestH5ConfigUri(String url,
                                       Type cls,
                                       boolean isPost,
                                       boolean isTrade,
                                       boolean encrypt,
                                       CacheMode cacheMode,
                                       HashMap<String, Object> paramsInfo,
                                       int handType,
                                       IReqNetFinished listener) {
        return null;
    }

    /**
     * Returns the url unchanged; the trade flag has no effect unless a subclass overrides this.
     */
    protected String getUrl(String url, boolean isTrade) {
        return url;
    }

    /**
     * post参数由key_value的方式修改为Json的参数方式
     */
    @WorkerThread
    public <T> T requestByJson(String url,
                               Type cls,
                               boolean isTrade,
                               boolean encrypt,
                               CacheMode cacheMode,
                               HashMap<String, Object> paramsInfo,
                               int handType,
                               IReqNetFinished listener) {
        try {
            // Unlike request, the caller passes an already built parameter map, and the request is
            // always a POST in JSON mode.
            ReqParams reqParams = new ReqParams.Builder()
                    .setUrl(getUrl(url, isTrade))
                    .setCls(cls)
                    .setPost(true)
                    .setTrade(isTrade)
                    .setPostMode(PostMode.JSON)
                    .setEncrypt(encrypt)
                    .setCacheMode(cacheMode)
                    .setParams(paramsInfo)
                    .setHandType(handType)
                    .build();
            return mRequestHelper.execute(reqParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送原始字节数组
     */
    @WorkerThread
    public <T> T requestBytes(String url,
                              Type cls,
                              boolean isTrade,
                              boolean encrypt,
                              CacheMode cacheMode,
                              byte[] byteContent,
                              int handType,
                              IReqNetFinished listener) {
        try {
            // The byte array is set in place of a parameter map and always posted in BYTES mode.
            ReqParams reqParams = new ReqParams.Builder()
                    .setUrl(getUrl(url, isTrade))
                    .setCls(cls)
                    .setPost(true)
                    .setTrade(isTrade)
                    .setPostMode(PostMode.BYTES)
                    .setEncrypt(encrypt)
                    .setCacheMode(cacheMode)
                    .setBytes(byteContent)
                    .setHandType(handType)
                    .build();
            return mRequestHelper.execute(reqParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void requestUploadFile(String url,
                                  Type type,
                                  Map<String, String> fileParams,
                                  Map<String, File> files,
                                  IFileListener listener) {
        // There is no try block, so exceptions from building or executeFile reach the caller. The
        // url skips getUrl, and no encryption or cache mode is set.
        ReqParams reqParams = new ReqParams.Builder()
                .setUrl(url)
                .setCls(type)
                .setPost(true)
                .setPostMode(PostMode.FILE)
                .setFileParams(fileParams)
                .setFiles(files)
                .build();

        mRequestHelper.executeFile(reqParams, listener);
    }

    public void requestDownloadFile(String url, boolean encrypt, String fileName, Map<String, String> params, IFileListener listener) {
        // A GET in FILE mode that passes fileName and the encrypt flag to the helper and uses the
        // url as given, without getUrl.
        ReqParams reqParams = new ReqParams.Builder()
                .setUrl(url)
                .setPost(false)
                .setFileParams(params)
                .setEncrypt(encrypt)
                .setPostMode(PostMode.FILE)
                .setFileName(fileName)
                .build();
        mRequestHelper.executeFile(reqParams, listener);
    }

}
