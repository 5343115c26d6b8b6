/*
 * Sends a request through an HttpStack and turns the response into a body stream or a
 * NetReqException. request picks the stack: a HurlStack carrying this instance's timeouts on SDK 9
 * and later, otherwise this class over its AndroidHttpClient. The stack fills a two-slot uriInfo
 * array with method and URI, and the inherited exeHttpRequest then checks the status and unwraps
 * gzip.
 */
package com.evlavo.lib.net;

import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.evlavo.lib.error.NetReqException;
import com.evlavo.lib.error.WrapException;
import com.evlavo.lib.utils.LogUtils;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpClientStack extends HttpHandler implements HttpStack {

    /**
     * Created lazily by getInstance; the synchronized getter keeps concurrent first calls from
     * building two instances.
     */
    private static HttpClientStack mClient;

    public static synchronized HttpClientStack getInstance() {
        if (mClient == null) {
            mClient = new HttpClientStack();
        }
        return mClient;
    }

    /**
     * One client per instance with user agent "android", reached only through the two-argument
     * performRequest.
     */
    private AndroidHttpClient mAndroidHttpClient = AndroidHttpClient.newInstance("android");

    public InputStream request(ReqNetOpt ropt, HttpStack httpStack) throws WrapException {
        try {
            // A null stack means auto-select: API 9 and later gets a fresh HurlStack carrying this
            // object's connect and read timeouts, and older platforms use this class's HttpClient
            // path.
            if (httpStack == null) {
                if (Build.VERSION.SDK_INT >= 9) {
                    httpStack = new HurlStack(mTimeoutConnect, mTimeoutRead);
                } else {
                    httpStack = this;
                }
            }
            // Slot 0 receives the method and slot 1 the URI; they are logged and then used as
            // context when exeHttpRequest wraps a failure.
            Object[] uriInfo = new Object[2];
            HttpResponse mHttpRespond = httpStack.performRequest(ropt, uriInfo);
            LogUtils.d(Arrays.toString(uriInfo));
            return exeHttpRequest(mHttpRespond, uriInfo);
        } catch (SocketTimeoutException e1) {
            NetReqException ne = new NetReqException("请求超时",e1, 1);
            ne.setRespondCode(1);
            throw ne;
        } catch (ConnectTimeoutException e2) {
            NetReqException ne = new NetReqException("连接超时",e2,2);
            ne.setRespondCode(2);
            throw ne;
        }catch (Exception e) {
            throw NetReqException.wrapNetErr(e, null, 0);
        }
    }

    public HttpResponse performRequest(ReqNetOpt req, HttpClient httpclient, Object[] uriInfo) throws Exception {
        // flag 16 marks a GET request
        if (req.hasFlag(16)) {
            // GET uses getUrlPath while POST uses mUrl directly; method and URI are recorded
            // before execute, so they are present even if execute throws.
            HttpGet httpGet = new HttpGet(req.getUrlPath());
            uriInfo[0] = httpGet.getMethod();
            uriInfo[1] = httpGet.getURI();
            return httpclient.execute(httpGet);
        }
        HttpPost httpPost = new HttpPost(req.mUrl);

        HashMap<String, String> postArg = req.getPostArg();
        // With a raw byte body, postArg entries go out as HTTP headers; without one, they become a
        // UTF-8 form-encoded body, and a null or empty postArg leaves the POST with no entity.
        if (req.mArgByte != null) {
            httpPost.setEntity(new ByteArrayEntity(req.mArgByte));
            if (postArg != null && postArg.size() > 0) {
                for (Map.Entry<String, String> entry : postArg.entrySet()) {
                    httpPost.addHeader(entry.getKey(), entry.getValue());
                }
            }
        } else {
            if (postArg != null && postArg.size() > 0) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                for (Map.Entry<String, String> entry : postArg.entrySet()) {
                    nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            }
        }
        uriInfo[0] = httpPost.getMethod();
        uriInfo[1] = httpPost.getURI();
        return httpclient.execute(httpPost);
    }

    @Override
    public HttpResponse performRequest( ReqNetOpt req, Object[] uriInfo) throws Exception {
       return performRequest(req,mAndroidHttpClient, uriInfo);
    }

}
