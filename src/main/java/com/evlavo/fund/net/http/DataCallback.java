/*
 * Adapts HTTP completion events into results for an IReqNetFinished listener. On failure it stamps
 * the end time, delivers the error through a shared static delivery object and reports it to the
 * error logger when one is registered; a canceled ONLY_READ_CACHE request is swallowed instead. On
 * success it also stamps the end time and hands the response to HandleResponseData.handleData with
 * cache saving enabled. handleData's success and error outcomes are forwarded through the same
 * delivery object.
 */
package com.evlavo.fund.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.callback.HttpResponseHandler;
import com.evlavo.fund.net.callback.OkhttpExecutorDelivery;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.evlavo.http.okhttp3.internal.cache.InternalCache;

import java.lang.reflect.Type;

public final class DataCallback extends HttpResponseHandler{
	//结果转发到主线程
	private static OkhttpExecutorDelivery mDelivery = new OkhttpExecutorDelivery(new Handler(Looper.getMainLooper()));
	private IReqNetFinished callback;
	private InternalCache mInternalCache;
	private Type mType;
	private ReqParams mParams;

	public DataCallback(InternalCache internalCache, ReqParams params, IReqNetFinished finished){
		this.mParams = params;
		mInternalCache = internalCache;
		// The parse target type is read from the params once, at construction.
		mType =  params.getCls();
		callback = finished;
	}

	@Override
	public void onFailure(Call call, String error, WrapException e) {
		mParams.setEndTime(System.currentTimeMillis());
		Request request = call.request();
		// A request in ONLY_READ_CACHE mode whose error text equals "Canceled" gets no callback
		// and no log entry.
		if (mParams.getCacheMode()==CacheMode.ONLY_READ_CACHE &&
				TextUtils.equals("Canceled",error)) {
			//Read From cache,do not cancel this request
		} else {
			// Normal request cancelld
			mDelivery.postOnError(request,mParams,e,callback);
			if(RetrofitHelper.getInstance().getErrorLogger()!=null){
				// The logger receives the same params, the raw error text and the exception's
				// code.
				RetrofitHelper.getInstance().getErrorLogger().uploadNetErrInfo(mParams,error,e.getCode());
			}
		}
	}

	@Override
	public void onResult(Call call, final Response response) {
		mParams.setEndTime(System.currentTimeMillis());
		HandleResponseData.IResult result = new HandleResponseData.IResult() {
			@Override
			public void success(Request request, Object t,boolean isCacheResult) {
				mDelivery.postResponse(request,mParams,t,isCacheResult,callback);
			}

			@Override
			public void error(Request request, WrapException e) {
				mDelivery.postOnError(request,mParams,e,callback);
			}
		};
		// Passing true lets handleData store the parsed body in mInternalCache after success has
		// been delivered.
		HandleResponseData.handleData(response,mInternalCache,mParams,mType,true,result);
	}
}
