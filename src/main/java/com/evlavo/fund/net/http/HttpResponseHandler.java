/*
 * Base OkHttp callback that turns transport exceptions and non-2xx responses into WrapException
 * values for subclasses, and reports each failure to a report page on the server through
 * HttpCaller. Successful responses go to onResult. For network failures, the IOException type
 * picks a message and a code (4096 to 4100), and the subclass's onFailure is called before the
 * report is sent.
 */
package com.evlavo.fund.net.http;

import android.os.Build;
import android.text.TextUtils;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.error.WrapException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.evlavo.http.okhttp3.internal.cache.InternalCache;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class HttpResponseHandler  implements Callback{
	public static final String URL_H5_ERROR_REPORT = "/main/report.html";
	

	@Override
	public void onFailure(Call call, IOException e) {
		String err ="服务器异常,请稍后再试!";
		// Fallback code for any IOException not matched below; for example, a plain IOException
		// gets 4096 and the general server-error message.
		int errCode =  4096;
		if (e instanceof UnknownHostException) {
			err =  "网络异常,请检查您的网络!";
			errCode = 4097;
		} else if (e instanceof ConnectException) {
			err =  "连接服务器失败,请重试!";
			errCode =  4099;
		} else if (e instanceof SocketTimeoutException) {
			err =  "网络连接超时,请稍后再试!";
			errCode = 4098;
		} else if (e instanceof SSLHandshakeException) {
			err = "证书安全校验失败!";
			errCode = 4100;
		}
		// The subclass is told first, so its callback does not wait on the report request being
		// issued.
		onFailure(call, new WrapException(errCode, err, null, 2));
		// Parameters are passed as alternating key/value strings; the failed request's origin URL
		// and the exception message are included.
		HttpCaller.getInstance().requestNormal(URL_H5_ERROR_REPORT,null,false,null,0,null,
				"reportPlam","cxgAPP","testModule",call.request().getOriginUrl(),
				"errMsg",e.getMessage(),
				"errCode",String.valueOf(errCode),
				"exceptionType","2",
				"phoneModel",Build.MODEL);
		call.cancel();
	}
	@Override
	public void onResponse(Call call, Response response, InternalCache internalCache) throws IOException {
		performResponse(call,response, internalCache);
	}

	/**
	 * Runs on whichever thread OkHttp uses to deliver the response; both onResult and onFailure
	 * are called from that thread.
	 */
	private void performResponse(Call call, Response response, InternalCache internalCache) {
		int code = response.code();
		if(response.isSuccessful()){
			onResult(call, response, internalCache);
		}else{
			// Listed status codes get the generic server message; for any other code, such as 401,
			// the server's reason phrase from response.message() is used instead.
			String msg = catchErrMsg(code);
			if(TextUtils.isEmpty(msg)){
				msg = response.message();
			}
			onFailure(call,new WrapException(code, msg,null,4));
			uploadApiException(response,response.message(),code);
		}
		// The body is closed and the call cancelled only when the response did not come from the
		// cache; cached responses are left as they are here.
		if(!(response.cacheResponse() != null)){
			response.body().close();
			call.cancel();
		}
	}

	/**
	 * 按HTTP状态码返回错误提示，无对应提示时返回空串
	 */
	private String catchErrMsg(int errorCode) {
		switch (errorCode) {
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			case HttpURLConnection.HTTP_FORBIDDEN:
			case HttpURLConnection.HTTP_NOT_FOUND:
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
			case HttpURLConnection.HTTP_BAD_GATEWAY:
			case HttpURLConnection.HTTP_UNAVAILABLE:
			case HttpURLConnection.HTTP_BAD_REQUEST:
			case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
				return "服务器异常,请稍后再试!";
		}
		return "";
	}

	private void uploadApiException(Response response, String msg, int code) {

		HttpCaller.getInstance().requestNormal(URL_H5_ERROR_REPORT,null,false,null,0,null,
				"reportPlam","cxgAPP","testModule",response.request().getOriginUrl(),
				"errMsg",msg,
				"errCode",String.valueOf(code),
				"exceptionType","2",
				"phoneModel",Build.MODEL);
	}

	public abstract void onFailure(Call call, WrapException exception);
	public abstract void onResult(Call call, Response response, InternalCache internalCache);

}
