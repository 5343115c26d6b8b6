package com.evlavo.fund.net.interfaces;

import com.evlavo.http.okhttp3.Call;

import java.io.IOException;

public interface ICertificateErrorListener {
    void onCertificateFailure(IOException e, Call call);
}
