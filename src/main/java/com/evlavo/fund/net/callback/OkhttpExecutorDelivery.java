/*
 * Delivers finished OkHttp requests to an IReqNetFinished listener on the thread owned by the
 * given Handler. Each post method captures the request, its ReqParams and either the parsed body
 * or a WrapException, then builds a ReqResult inside the posted Runnable, so construction and the
 * callback both run on the handler's thread. The result carries the URL, method, parameters and
 * the start, real-start and end times taken from ReqParams.
 */
package com.evlavo.fund.net.callback;

import android.os.Handler;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import okhttp3.Request;

import java.util.concurrent.Executor;

public class OkhttpExecutorDelivery {
    /** Used for posting results to the handler's thread. */
    private final Executor mExecutor;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler {@link Handler} to post responses on
     */
    public OkhttpExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        mExecutor = new Executor() {
            // Every Runnable is queued via handler.post, so results are delivered asynchronously
            // even when the poster already runs on that thread.
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * Wraps a successful response into a result and delivers it.
     */
    public void postResponse(final Request request, final ReqParams reqParams,
            final Object body, final boolean fromKhttpCache, final IReqNetFinished netFinished) {

        // The ReqResult is still built when netFinished is null; only the callback is skipped.
        mExecutor.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Any exception while building the result or inside the listener is caught and
                // printed, so it never propagates out of the handler's message loop.
                try {
                    ReqNetOpt netOpt = new ReqNetOpt(1, "okhttp", reqParams.getHandType()); // 当前网络请求方式
                    ReqResult result = new ReqResult(netOpt);
                    result.setRequestUrl(request.url().toString());    //请求地址
                    result.setReqParams(reqParams.getParams());        //请求参数
                    result.setData(body);                              //请求结果
                    result.setMethod(request.method());                //请求方式
                    // Only the success path records the cache flag; the error result below leaves
                    // it at ReqResult's default.
                    result.setOkhttpCache(fromKhttpCache);             //是否走的缓存
                    result.setStartReqTime(reqParams.getStartTime());  // 开始时间
                    result.setRealStartTime(reqParams.getRealStartTime());
                    result.setEndReqTime(reqParams.getEndTime());      // 结束时间

                    if (netFinished != null) {
                        netFinished.onReqNetFinished(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 投递请求错误结果.
     *
     * @param wrapException 错误实体
     */
    public void postOnError(final Request request, final ReqParams reqParams,
            final WrapException wrapException, final IReqNetFinished netFinished) {

        // Mirrors postResponse but fills the error field instead of data, so listeners tell
        // success from failure by which one is set.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    ReqNetOpt netOpt = new ReqNetOpt(1, "okhttp", reqParams.getHandType());// 当前网络请求方式
                    ReqResult result = new ReqResult(netOpt);
                    result.setRequestUrl(request.url().toString());    //请求地址
                    result.setReqParams(reqParams.getParams());        //请求参数
                    result.setErr(wrapException);                      //请求错误
                    result.setMethod(request.method());                 //请求方式
                    result.setStartReqTime(reqParams.getStartTime());  // 开始时间
                    result.setRealStartTime(reqParams.getRealStartTime());
                    result.setEndReqTime(reqParams.getEndTime());      // 结束时间

                    if (netFinished != null) {
                        netFinished.onReqNetFinished(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
