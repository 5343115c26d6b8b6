/*
 * Performs one request over HttpURLConnection. performRequest chooses the URL by the GET flag and
 * opens the connection through HttpHandler with this stack's timeouts and optional SSL factory.
 * setConnectionArgment then switches to POST and writes the body, the method and URL are recorded
 * in uriInfo, and responseFromConnection builds the response and captures cookies.
 */
package com.evlavo.lib.net;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.util.UrlUtils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;

public class HurlStack extends HttpHandler implements HttpStack {

    public HurlStack(int connectTimeout, int readTimeout) {
        // No custom SSL factory, and the timeouts are clamped by setTimeout; the other constructor
        // keeps the 20000/30000 ms defaults.
        this(null);
        setTimeout(connectTimeout, readTimeout);
    }

    public HurlStack(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
    }

    private final SSLSocketFactory mSslSocketFactory;

    @Override
    public HttpResponse performRequest(ReqNetOpt ropt, Object[] uriInfo) throws Exception {
        // flag 16 marks a GET request
        boolean gFlag = ropt.hasFlag(16);
        String urlPath = gFlag ? ropt.getUrlPath() : ropt.mUrl;
        HttpURLConnection connection = openConnection(new URL(urlPath), mTimeoutConnect,mTimeoutRead, mSslSocketFactory);
        setConnectionArgment(connection, ropt, gFlag);
        // A null or one-slot array is tolerated and left unfilled.
        if (uriInfo != null && uriInfo.length > 1) {
            uriInfo[0] = connection.getRequestMethod();
            uriInfo[1] = connection.getURL();
        }
        return responseFromConnection(connection);
    }

    static void setConnectionArgment(HttpURLConnection connection, ReqNetOpt req, boolean isGet) throws Exception {
        if (!isGet) {
            // Order matters: doOutput and the POST method must be set before getOutputStream,
            // which starts the request; setting the method after that would throw.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            HashMap<String, String> postArg = req.getPostArg();
            // With a raw byte body, the bytes are written first and any postArg values are
            // appended as one boundary-delimited part holding their URL-encoded form. Without
            // bytes, postArg alone is the body, and a null or empty postArg sends none.
            if (req.mArgByte != null) {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                String BOUNDARY = "******"; // 分隔符
                out.write(req.mArgByte);
                if (postArg != null && postArg.size() > 0) {
                    out.writeBytes("--" + BOUNDARY + "\r\n");
                    out.writeBytes("Content-Disposition: form-data; " + "public_arg=\"" + "public_arg" + "\"");
                    out.writeBytes("\r\n" + "\r\n");
                    out.write(UrlUtils.getUrlParams(postArg).getBytes());
                    out.writeBytes("\r\n");
                    out.writeBytes("--" + BOUNDARY + "--" + "\r\n");
                }

                out.close();
            } else {
                if (postArg != null && postArg.size() > 0) {
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(UrlUtils.getUrlParams(postArg).getBytes());
                    out.close();
                }
            }

        } else {
            connection.setRequestMethod("GET");
        }
    }

}
