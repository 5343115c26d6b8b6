/*
 * Forwards requests to one IRequest loader held in a static field, through a lazily created
 * singleton. init must run before any request or cancel, because every method calls mLoader
 * directly. requestStandard chooses synchronous or asynchronous execution by whether a listener is
 * passed.
 */
package com.evlavo.fund.net.http;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.interfaces.IRequest;

/**
 * @Description 网络请求外观类，请求交由 IRequest 实现处理
 */

public class HttpRequest {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile HttpRequest instance = null;
    private static IRequest mLoader;
    private HttpRequest(){}

    public static HttpRequest getInstance(){
        if(instance == null){
            synchronized (HttpRequest.class){
                if(instance == null){
                    instance = new HttpRequest();
                }
            }
        }

        return instance;
    }

    public void init(IRequest loader){
        // Static, so all callers share one loader, and a later init replaces it.
        HttpRequest.mLoader = loader;
    }

    private <T> T sync(final ReqParams reqParams) throws Exception {
        return mLoader.sync(reqParams);
    }


    private void async(final ReqParams reqParams,IReqNetFinished iReqNetFinished) throws Exception{
        mLoader.async(reqParams,iReqNetFinished);
    }

    private void execFile(final ReqParams reqParams, IFileListener listener) {
        mLoader.execFile(reqParams,listener);
    }

    public void cancelRequest(String tag) {
        mLoader.cancel(tag);
    }

    public ReqResult<ReqNetOpt> requestStandard(ReqParams reqParams, IReqNetFinished iReqNetFinished) {
        try {
            // Without a listener the call blocks and returns the loader's result; with one it
            // returns null at once and results go to the listener. Exceptions are printed and also
            // yield null.
            if (iReqNetFinished == null) {
                return sync(reqParams);
            }else {
                async(reqParams,iReqNetFinished);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void requestFile(ReqParams reqParams,IFileListener listener){
        execFile(reqParams,listener);
    }
}
