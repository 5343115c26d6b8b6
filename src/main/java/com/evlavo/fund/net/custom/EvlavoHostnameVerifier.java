/*
 * A hostname check that hands every decision to the platform's default HttpsURLConnection
 * verifier.
 */
package com.evlavo.fund.net.custom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 生产环境的域名校验：只接受证书与请求域名相符的连接（不放过任何域名）
 */
public class EvlavoHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default verifier is fetched on every call, so a later change to it is picked up.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
