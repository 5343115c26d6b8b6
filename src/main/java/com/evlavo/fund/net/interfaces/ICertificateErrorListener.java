/*
 * Callback that receives the IOException and the OkHttp Call of a request that failed on its
 * certificate.
 */
package com.evlavo.fund.net.interfaces;

import okhttp3.Call;

import java.io.IOException;

public interface ICertificateErrorListener {
    void onCertificateFailure(IOException e, Call call);
}
