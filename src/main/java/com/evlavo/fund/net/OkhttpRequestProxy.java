/*
 * Runs ReqParams over OkHttp behind the IRequest interface. sync executes on the calling thread
 * and returns a ReqResult with URL, method, timing, cache flag and either parsed data or an error.
 * async and execFile enqueue calls whose callbacks report later, and cancel scans the default and
 * Gm clients for matching calls. Each path picks a Gm or regular client from the safe policy. An
 * invalid URL, missing client or missing builder in sync or async gives a synthetic 404 result
 * from errCallbackWhenRequestBuildExeception, which also notifies the callback when one is given.
 */
package com.evlavo.fund.net;

import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.file.FileCallback;
import com.evlavo.fund.net.http.DataCallback;
import com.evlavo.fund.net.http.HandleResponseData;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.interfaces.IRequest;
import com.evlavo.fund.net.util.OkhttpRequestBuilderUtils;
import com.evlavo.fund.net.util.XUtils;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkhttpRequestProxy implements IRequest {
    @Override
    public ReqResult<ReqNetOpt> sync(ReqParams reqParams) throws Exception {
        // An empty or non-HTTP URL returns the 404 result at once; with a null callback nothing is
        // notified, so the caller only sees the return value.
        if(TextUtils.isEmpty(reqParams.getUrl()) ||  !XUtils.isHttpURI(reqParams.getUrl())){
            return errCallbackWhenRequestBuildExeception(reqParams,null);
        }
        OkHttpClient client;
        // A safe policy that XUtils classes as Gm selects the Gm client, and any other policy
        // selects the regular client; either may be null.
        if(XUtils.isGmSafePolicy(reqParams.getSafePolicy())){
            client = RetrofitHelper.getInstance().getDefaultGmClient();
        }else {
            client = RetrofitHelper.getInstance().getDefaultClient();
        }

        Request.Builder builder = OkhttpRequestBuilderUtils.getInstance().createBuilder(reqParams);
        if (client == null || builder == null) {
            return errCallbackWhenRequestBuildExeception(reqParams,null);
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // Blocks the calling thread, and any I/O failure propagates through the throws clause
        // instead of becoming an error result.
        Response response = call.execute();

        ReqNetOpt reqNetOpt = new ReqNetOpt(1,"okhttp",reqParams.getHandType());
        ReqResult<ReqNetOpt>  result = new ReqResult<>(reqNetOpt);
        result.setRequestUrl(response.request().url().toString());
        result.setReqParams(reqParams.getParams());
        result.setMethod(request.method());
        result.setStartReqTime(reqParams.getStartTime());
        result.setRealStartTime(reqParams.getRealStartTime());
        result.setEndReqTime(System.currentTimeMillis());
        // True when OkHttp answered at least partly from its cache.
        result.setOkhttpCache((response.cacheResponse() != null));

        if (response.isSuccessful()) {
            // result is returned right after handleData, so only data or errors its callbacks set
            // before it returns appear in the result.
            HandleResponseData.handleData(response, RetrofitHelper.getInstance().internalCache(client), reqParams, reqParams.getCls(), true, new HandleResponseData.IResult() {
                @Override
                public void success(Request request, Object data, boolean resFromCache) {
                    result.setData(data);
                }

                @Override
                public void error(Request request, WrapException e) {
                    result.setErr(e);
                }
            });
        } else {
            // A non-2xx response skips parsing and records the HTTP code and message as the error.
            result.setErr(new WrapException(response.code(),response.message(), null, WrapException.WRAP_FLAG_RESPONSE_ERR));
        }
        return result;
    }

    @Override
    public  <T> void async(ReqParams reqParams, IReqNetFinished reqNetFinished) {
        // Unlike sync, an early failure here is reported only through reqNetFinished, and the
        // method returns nothing.
        if(TextUtils.isEmpty(reqParams.getUrl()) || !XUtils.isHttpURI(reqParams.getUrl())){
            errCallbackWhenRequestBuildExeception(reqParams,reqNetFinished);
            return;
        }
        OkHttpClient client;
        if(XUtils.isGmSafePolicy(reqParams.getSafePolicy())){
            client = RetrofitHelper.getInstance().getDefaultGmClient();
        }else {
            client = RetrofitHelper.getInstance().getDefaultClient();
        }

        Request.Builder builder = OkhttpRequestBuilderUtils.getInstance().createBuilder(reqParams);
        if (client == null || builder == null) {
            errCallbackWhenRequestBuildExeception(reqParams, reqNetFinished);
            return;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // DataCallback gets the chosen client's internal cache, so Gm and regular requests use
        // their own client's cache.
        call.enqueue(new DataCallback(RetrofitHelper.getInstance().internalCache(client), reqParams, reqNetFinished));
    }

    @Override
    public void execFile(ReqParams reqParams, IFileListener fileListener) {
        // An empty URL returns without telling the listener, and there is no isHttpURI check here.
        if (TextUtils.isEmpty(reqParams.getUrl())){
            return;
        }
        try {
            Request.Builder requestBuilder = OkhttpRequestBuilderUtils.getInstance().createBuilder(reqParams);
            OkHttpClient client;
            if(XUtils.isGmSafePolicy(reqParams.getSafePolicy())){
                // File transfers use separate file clients, chosen by the same Gm test as ordinary
                // requests.
                client = RetrofitHelper.getInstance().getDefaultGmFileClient();
            }else {
                client = RetrofitHelper.getInstance().getDefaultFileClient();
            }
            if (client == null || requestBuilder == null) {
                fileListener.onFileError("服务器异常,请稍后再试!");
                return;
            }
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            call.enqueue(new FileCallback(reqParams, fileListener));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(String tag) {
        // A null tag cancels nothing, and the file clients are never searched.
        if (tag == null) {
            return;
        }
        if (RetrofitHelper.getInstance().getDefaultClient() != null) {
            for (Call call : RetrofitHelper.getInstance().getDefaultClient().dispatcher().queuedCalls()) {
                // A call matches only when its request tag is a ReqParams whose reqTag equals the
                // given tag; both queued and running lists are scanned, so calls are cancelled
                // whether or not they have started.
                if (call.request().tag() instanceof ReqParams && TextUtils.equals(((ReqParams) call.request().tag()).getReqTag(), tag)) {
                    call.cancel();
                }
            }
            for (Call call : RetrofitHelper.getInstance().getDefaultClient().dispatcher().runningCalls()) {
                if (call.request().tag() instanceof ReqParams && TextUtils.equals(((ReqParams) call.request().tag()).getReqTag(), tag)) {
                    call.cancel();
                }
            }
        }
        if (RetrofitHelper.getInstance().getDefaultGmClient() != null) {
            for (Call call : RetrofitHelper.getInstance().getDefaultGmClient().dispatcher().queuedCalls()) {
                if (call.request().tag() instanceof ReqParams && TextUtils.equals(((ReqParams) call.request().tag()).getReqTag(), tag)) {
                    call.cancel();
                }
            }
            for (Call call : RetrofitHelper.getInstance().getDefaultGmClient().dispatcher().runningCalls()) {
                if (call.request().tag() instanceof ReqParams && TextUtils.equals(((ReqParams) call.request().tag()).getReqTag(), tag)) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Builds the error result from ReqParams alone because no OkHttp Request exists yet.
     */
    private ReqResult<ReqNetOpt> errCallbackWhenRequestBuildExeception(ReqParams reqParams, IReqNetFinished reqNetFinished) {
        ReqNetOpt reqNetOpt = new ReqNetOpt(1,"okhttp",reqParams.getHandType());
        ReqResult<ReqNetOpt>  result = new ReqResult<>(reqNetOpt);
        result.setRequestUrl(reqParams.getUrl());
        result.setReqParams(reqParams.getParams());
        // The method is derived from isPost, giving "post" or "get" in lower case.
        result.setMethod(reqParams.isPost() ? "post" : "get");
        result.setStartReqTime(reqParams.getStartTime());
        result.setRealStartTime(reqParams.getRealStartTime());
        result.setEndReqTime(System.currentTimeMillis());
        // Always 404 with a generic message, whatever the cause: bad URL, no client or no builder.
        result.setErr(new WrapException(404,"请求异常,请稍后再试!", null, WrapException.WRAP_FLAG_RESPONSE_ERR));
        if(reqNetFinished!=null) {
            reqNetFinished.onReqNetFinished(result);
        }
        return result;
    }
}
