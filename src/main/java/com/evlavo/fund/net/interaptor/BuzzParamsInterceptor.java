/*
 * Rewrites parameters only for tagged requests whose content type is not BYTES, JSON or FILE.
 * Those content types and untagged requests go down the chain unchanged, so resetParams sees only
 * form-style requests.
 */
package com.evlavo.fund.net.interaptor;

import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class BuzzParamsInterceptor extends AbsParamsInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (!(originRequest.tag() instanceof ReqParams)) {
            return chain.proceed(originRequest);
        }
        ReqParams reqParams = (ReqParams) originRequest.tag();
        if (reqParams
                .getRequestContentType() == RequestContentType.BYTES || reqParams
                .getRequestContentType() == RequestContentType.JSON || reqParams
                .getRequestContentType() == RequestContentType.FILE) {
            return chain.proceed(originRequest);
        }
        // The rebuilt request replaces the original for the rest of the chain, and resetParams
        // also changes the ReqParams parameter map in place.
        return chain.proceed(resetParams(originRequest, reqParams));
    }
}
