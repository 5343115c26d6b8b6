/*
 * Turns OkHttp callbacks into two abstract hooks: onResult for 2xx responses and onFailure(call,
 * bodyStr, WrapException) for both transport failures and HTTP error statuses. Transport failures
 * are mapped by IOException type to an error code and a user-facing message, and TLS handshake
 * failures also notify the certificate listener from the global RetrofitHelper config. After
 * either path the call is cancelled, and a response not served from cache also has its body
 * closed.
 */
package com.evlavo.fund.net.callback;

import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.error.ErrorCodeNative;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.ICertificateErrorListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 网络回调接口
 */
public abstract class HttpResponseHandler implements Callback {

    /**
     * The instanceof checks run in order and the first match wins; an exception matching none
     * keeps CODE_SERVICE_EXCEPTION and the generic server message.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // 请求或者响应失败,见 IOException
        int errorCode = ErrorCodeNative.CODE_SERVICE_EXCEPTION;
        String errorMsg = "服务器异常,请稍后再试!";

        if (e instanceof UnknownHostException) {
            // 网络异常
            errorCode = ErrorCodeNative.CODE_NET_EXCEPTION;
            errorMsg = "网络异常,请检查您的网络!";
        } else if (e instanceof ConnectException) {
            // 连接服务器失败
            errorCode = ErrorCodeNative.CODE_CONNECTION_EXCEPTION;
            errorMsg = "连接服务器失败,请重试!";
        } else if (e instanceof SocketTimeoutException) {
            // 网络连接超时
            errorCode = ErrorCodeNative.CODE_TIMEOUT_EXCEPTION;
            errorMsg = "网络连接超时,请稍后再试!";
        } else if (e instanceof NoRouteToHostException) {
            // 无法指定被请求的地址
            errorCode = ErrorCodeNative.CODE_NO_ROUTE_TO_HOST_EXCEPTION;
            errorMsg = "无法指定被请求的地址,请稍后再试!";
        } else if (e instanceof UnknownServiceException) {
            // 连接服务失败
            errorMsg = "连接服务失败,请稍后再试!";
        } else if (e instanceof SSLHandshakeException) {
            // 证书校验失败
            errorCode = ErrorCodeNative.CODE_SSL_EXCEPTION;
            // The certificate listener runs before the subclass onFailure below, so it sees the
            // failure first.
            onCertificationError(e, call);
            errorMsg = "证书安全校验失败!";
        }

        // WRAP_FLAG_NETWORK marks a transport failure, while HTTP status errors below use
        // WRAP_FLAG_RESPONSE_ERR.
        WrapException wrapException = new WrapException(errorCode, errorMsg, null, WrapException.WRAP_FLAG_NETWORK);
        // The exception message, possibly null, is passed in the bodyStr slot, since there is no
        // response body on this path.
        onFailure(call, e.getMessage(), wrapException);
        //关闭请求
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        //解析返回结果
        performResponse(call, response);
    }

    /**
     * Any isSuccessful status (200–299) goes to onResult; any other status becomes a WrapException
     * whose code is the HTTP status itself.
     */
    private void performResponse(Call call, Response response) {
        int code = response.code();
        if (response.isSuccessful()) {
            //成功返回
            onResult(call, response);
        } else {
            //错误返回
            String errMsg = catchErrMsg(code);
            // Statuses outside catchErrMsg's list fall back to the HTTP reason phrase; for example
            // 401 yields "" from catchErrMsg, so response.message() is used.
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = response.message();
            }
            WrapException wrapException = new WrapException(code, errMsg, null, WrapException.WRAP_FLAG_RESPONSE_ERR);
            onFailure(call, response.message(), wrapException);
        }
        //关闭请求
        if (!(response.cacheResponse() != null)) {
            // The body is closed only after onResult has returned, so subclasses must read it
            // synchronously inside onResult; a cache-served response skips this close and cancel.
            response.body().close();
            call.cancel();
        }
    }

    /**
     * 证书校验错误处理
     */
    private void onCertificationError(IOException ex, Call call) {
        // Read from the shared RetrofitHelper config at failure time; with no listener configured,
        // the SSL error is only reported through onFailure.
        ICertificateErrorListener certificationErrorListener = RetrofitHelper.getInstance().getHttpConfig()
                .getCertificateErrorListener();
        if (null != certificationErrorListener) {
            certificationErrorListener.onCertificateFailure(ex, call);
        }
    }

    /**
     * Maps 400, 403, 404, 408, 500, 502, 503 and 504 to the generic server message and returns ""
     * for every other code, which the caller treats as "use the reason phrase".
     */
    private String catchErrMsg(int code) {
        String errMsg = "";
        if (code == 400 || code == 408 ||
                code == 500 || code == 403 ||
                code == 404 || code == 502 ||
                code == 503 || code == 504) {
            errMsg = "服务器异常,请稍后再试!";
        }
        return errMsg;
    }

    public abstract void onFailure(Call call, String bodyStr, WrapException wrapException);

    public abstract void onResult(Call call, Response response);
}
