/*
 * Sends the SDK's HTTP requests through OkHttp and, when certificate text is supplied, over HTTPS.
 * The constructor builds one shared client: plain when no certificate text is given, otherwise set
 * up for either the GM (national) or the international TLS stack, chosen by the first certificate
 * in that text. Every request method builds its URL from getExactHost plus a suffix. Asynchronous
 * GET and POST go through doRequest, which posts each outcome to the main thread and turns IO
 * failures into text through parseError. The two synchronous POST variants block their caller, and
 * downloads and uploads go to async tasks that get the same certificate text.
 */
package cn.com.brivotia.mobile.android;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.mobile.SSL_PROTOCOL;
import cn.com.brivotia.mobile.android.net.FileDownloadAsyncTask;
import cn.com.brivotia.mobile.android.net.FileUploadAsyncTask;
import cn.com.brivotia.mobile.android.net.NetworkInterface;
import cn.com.brivotia.mobile.android.result.Result;
import cn.com.brivotia.mobile.gm.tls.SSLContextImpl;
import cn.com.brivotia.mobile.gm.tls.SSLSocketFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class IMSDefaultNetworkImpl extends NetworkInterface {
    private final String HOST;// 服务器地址
    /**
     * PEM certificate text; null or empty means plain HTTP, otherwise HTTPS. It is also passed to
     * the download and upload tasks, so they make the same choice.
     */
    private final String sslCACert;
    private final Handler mainHandler;// 主线程
    private final ExecutorService executorService;// 线程池
    private OkHttpClient okHttpClient;// 网络框架
    /**
     * Passed to the builder with TimeUnit.SECONDS, so the default 10 means ten seconds. It is read
     * only while the constructor builds the HTTPS client.
     */
    private int timeoutMillSeconds = 10;

    public IMSDefaultNetworkImpl(Context context, String host, String sslCACert) {
        this.HOST = host;
        this.sslCACert = sslCACert;
        // Used only by doHTTPPostSync, which runs its blocking call on one of these threads.
        executorService = Executors.newCachedThreadPool();
        // Bound to the main looper, so every callback from doRequest runs on the UI thread.
        mainHandler = new Handler(context.getMainLooper());
        try {
            // TextUtils.isEmpty treats null and "" alike, so both give the plain client.
            if (TextUtils.isEmpty(sslCACert)) {
                // 普通连接, 不支持https访问
                okHttpClient = new OkHttpClient();
            } else {
                // https连接
                // 过滤证书列表
                String[] trustCerts = filterCerts(sslCACert);

                // 取第一张证书
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Only the first PEM block is decoded here. If filterCerts found no block,
                // indexing [0] throws, and the catch below falls back to the plain client.
                X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[0], Base64.NO_WRAP)));
                if (cert != null) {
                    // Only the first certificate's signature algorithm OID decides the branch: if
                    // it equals this fixed value the GM stack is used, and any other value selects
                    // the international stack.
                    if (TextUtils.equals(cert.getSigAlgOID(), "1.2.156.10197.1.501")) {
                        // 国密 SSL
                        okHttpClient = new OkHttpClient.Builder().sslSocketFactory(createGMSSLSocketFactory(trustCerts), new MyX509TrustManager(trustCerts)).connectionSpecs(getConnectionSpecs(SSL_PROTOCOL.GM))// 仅支持国密
                                .hostnameVerifier(new MyHostNameVerifier()).b(timeoutMillSeconds, TimeUnit.SECONDS).a(timeoutMillSeconds, TimeUnit.SECONDS).c(timeoutMillSeconds, TimeUnit.SECONDS).build();
                    } else {
                        // 国际 SSL
                        okHttpClient = new OkHttpClient.Builder().sslSocketFactory(createGJSSLSocketFactory(trustCerts), new MyX509TrustManager(trustCerts)).connectionSpecs(getConnectionSpecs(SSL_PROTOCOL.GJ))
                                .hostnameVerifier(new MyHostNameVerifier()).b(timeoutMillSeconds, TimeUnit.SECONDS).a(timeoutMillSeconds, TimeUnit.SECONDS).c(timeoutMillSeconds, TimeUnit.SECONDS).build();
                    }
                } else {
                    // 普通连接, 不支持https访问
                    okHttpClient = new OkHttpClient();
                }
            }
        } catch (Exception e) {
            // 普通连接, 不支持https访问
            okHttpClient = new OkHttpClient();
            // Any failure above, such as bad Base64 or a missing crypto provider, leaves a plain
            // client. getExactHost still returns "https" in that case, because sslCACert is not
            // empty.
            e.printStackTrace();
        }
    }

    /**
     * 创建国际SSL连接
     *
     * @param trustCerts 信任的证书列表, base64编码
     * @return 国际SSLSocketFactory
     */
    private SSLSocketFactory createGJSSLSocketFactory(String[] trustCerts) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Builds a standard JSSE context. Its trust store holds the supplied certificates plus
        // every certificate from AndroidCAStore.
        SSLContext sc = SSLContext.getInstance("TLS");
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store; a KeyStore must be loaded before
        // setCertificateEntry can be called.
        trustStore.load(null);

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        for (int i = 0; i < trustCerts.length; ++i) {
            X509Certificate ks = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
            // Aliases run CACert0, CACert1 and so on, one per PEM block, in the order of the text.
            trustStore.setCertificateEntry("CACert" + i, ks);
        }

        // 添加Android系统自带的证书, 包括系统层证书和用户层证书
        KeyStore AndroidCAStore = KeyStore.getInstance("AndroidCAStore");
        AndroidCAStore.load(null);
        for (Enumeration<String> e = AndroidCAStore.aliases(); e.hasMoreElements(); ) {
            String alias = e.nextElement();
            Certificate cert = AndroidCAStore.getCertificate(alias);
            // Android entries keep their own aliases; an alias equal to a CACert name would
            // overwrite that entry.
            trustStore.setCertificateEntry(alias, cert);
        }

        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(trustStore);
        // The empty KeyManager array means no client certificate is offered during the handshake.
        sc.init(new KeyManager[]{}, tmf.getTrustManagers(), SecureRandom.getInstance("SHA1PRNG"));
        return sc.getSocketFactory();
    }

    /**
     * 创建国密SSL连接
     *
     * @param trustCerts 信任的证书列表, base64编码
     * @return 国密SSLSocketFactory
     */
    private SSLSocketFactoryImpl createGMSSLSocketFactory(String[] trustCerts) throws NoSuchProviderException, CertificateException {
        // The GM path uses the library's own context and KeyStore instead of JSSE, and trusts only
        // the supplied certificates.
        SSLContextImpl sslContext = new SSLContextImpl();

        // 导入信任证书
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509", "INFOSEC");
        X509Certificate[] cas = new X509Certificate[trustCerts.length];
        for (int i = 0; i < trustCerts.length; ++i) {
            X509Certificate ks = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
            cas[i] = ks;
        }

        // The decoded certificates go into the library KeyStore in the same order as the PEM
        // blocks.
        cn.com.brivotia.mobile.gm.tls.crypto.KeyStore trustStore = new cn.com.brivotia.mobile.gm.tls.crypto.KeyStore(cas);
        sslContext.setTrustStore(trustStore);
        return new SSLSocketFactoryImpl(sslContext);
    }

    /**
     * 过滤证书链中的非证书信息, 只保留BEGIN与END之间的证书内容
     *
     * @param certs 含说明文字的证书链, Base64编码
     * @return 证书列表, 均为Base64编码
     */
    public String[] filterCerts(String certs) {
        // Example: "junk\n-----BEGIN CERTIFICATE-----\nAB\nCD\n-----END CERTIFICATE-----" gives
        // ["ABCD"]. Text outside the markers is dropped, and a BEGIN with no END adds nothing.
        List<String> list = new ArrayList<>();
        // Splits on "\n" only; the trim below removes a trailing "\r" from CRLF input.
        String[] lines = certs.split("\n");
        boolean start = false;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (line.startsWith("-----BEGIN CERTIFICATE-----")) {
                start = true;
            } else if (line.startsWith("-----END CERTIFICATE-----")) {
                start = false;
                // An END line adds whatever the builder holds, so an END with no preceding BEGIN
                // adds an empty string.
                list.add(sb.toString());
                sb = new StringBuilder();
            } else if (start) {
                // 拼接证书字符串
                sb.append(line.trim());
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Passes every check to the platform's default HttpsURLConnection verifier, so the host name
     * must match the server certificate.
     */
    public static final class MyHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private static final class MyX509TrustManager implements X509TrustManager {
        private String[] trustCerts;

        public MyX509TrustManager(String[] certs) {
            this.trustCerts = certs;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            return;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            return;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Decodes the stored Base64 certificates with the "INFOSEC" provider on every call,
            // returning them in PEM order, or null if decoding or provider lookup fails.
            X509Certificate[] x509Certificates = null;
            try {
                x509Certificates = new X509Certificate[trustCerts.length];

                for (int i = 0; i < trustCerts.length; ++i) {
                    X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509", "INFOSEC").generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
                    x509Certificates[i] = x509Certificate;
                }
                return x509Certificates;
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * 请求参数
     *
     * @param params 参数集合
     * @return 参数
     */
    private FormBody getRequestBody(Map<String, String> params) {
        // params must not be null, because entrySet is called on it directly. Each entry becomes
        // one form field in map iteration order.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private ArrayList<ConnectionSpec> getConnectionSpecs(SSL_PROTOCOL protocol) {
        ArrayList<ConnectionSpec> list = new ArrayList<>();
        // GM limits the client to TLSv1.1 and one SM4/SM3 cipher suite, built on top of
        // ConnectionSpec.a_5; GJ uses ConnectionSpec.a_5 as it is. Any other enum value throws.
        switch (protocol) {
            case GM:
                // 国密连接指定 TLS 1.1 + ECC_SM4_128_CBC_SM3
                ConnectionSpec gmSSLConnectionSpec = new ConnectionSpec.Builder(ConnectionSpec.a_5)
                        .tlsVersions("TLSv1.1").cipherSuites("TLS_ECC_WITH_SM4_128_CBC_SM3")
                        .build();
                list.add(gmSSLConnectionSpec);
                break;
            case GJ:
                list.add(ConnectionSpec.a_5);
                break;
            default:
                throw new IllegalArgumentException("protocol not supported " + protocol);
        }
        return list;
    }

    @Override
    protected void doDownload(final String url, String filename, File targetFolder, final NetworkDownloadCallback callback) {
        // Hands the certificate text to the task so the download uses the same HTTP/HTTPS choice.
        new FileDownloadAsyncTask(targetFolder, callback).execute(url, filename, sslCACert);
    }

    @Override
    protected void doHTTPGet(String urlSuffix, Map<String, String> params, final NetworkCallback<JSONObject> callback) {
        Uri.Builder uriBuilder = Uri.parse(getExactHost().concat(urlSuffix)).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        final String url = uriBuilder.build().toString();
        Request request = new Request.Builder().url(url).get().build();
        // Shares doRequest with the async POST, so GET results arrive on the main thread in the
        // same way.
        doRequest(callback, url, request);
    }

    @Override
    protected void doHTTPPost(String urlSuffix, Map<String, String> params, final NetworkCallback<JSONObject> callback) {
        final String url = getExactHost().concat(urlSuffix);
        // A null params map throws here on the caller's thread, before any request is sent.
        FormBody formBody = getRequestBody(params);
        Request request = new Request.Builder().url(url).post(formBody).build();
        doRequest(callback, url, request);
    }

    @Override
    protected Result doHTTPPostSync(String urlSuffix, Map<String, String> params) {
        // The call runs on a pool thread while the caller blocks in future.get until it ends, so
        // the caller waits for the full request time.
        Future<Result> future = executorService.submit(new Callable<Result>() {
            @Override
            public Result call() throws IOException {
                final String url = getExactHost().concat(urlSuffix);
                FormBody formBody = getRequestBody(params);
                Request request = new Request.Builder().url(url).post(formBody).build();
                long startTime = System.currentTimeMillis();
                // Try-with-resources closes the response on every path, after string() has read
                // the whole body.
                try (Response response = okHttpClient.newCall(request).execute()) {
                    if (IMSSdk.logRequestTime) {
                        long endTime = System.currentTimeMillis();
                        long requestTime = endTime - startTime;
                        System.out.println("接口 " + url + " 请求时间: " + requestTime + "ms");
                    }
                    if (response.isSuccessful()) {
                        // "000000" marks success and carries the raw body text, not parsed JSON.
                        return new Result("000000", response.body().string());
                    }
                    System.out.println("doHTTPPost 网络请求失败");
                    // Both a non-2xx status and any exception, including a null params map wrapped
                    // in ExecutionException, give code "IE1009".
                    return new Result("IE1009", "invalid response " + response.code());
                }
            }
        });
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return new Result("IE1009", e);
        }
    }

    @Override
    protected JSONObject doHTTPPost(String urlSuffix, Map<String, String> params) {
        try {
            long startTime = System.currentTimeMillis();
            final String url = getExactHost().concat(urlSuffix);
            FormBody formBody = getRequestBody(params);
            Request request = new Request.Builder().url(url).post(formBody).build();
            // Runs on the calling thread and blocks it. The timing below covers the call until the
            // response headers arrive.
            Response response = okHttpClient.newCall(request).execute();
            if (IMSSdk.logRequestTime) {
                long endTime = System.currentTimeMillis();
                long requestTime = endTime - startTime;
                System.out.println("接口 " + url + " 请求时间: " + requestTime + "ms");
            }
            if (response.isSuccessful()) {
                return new JSONObject(response.body().string());
            }
            System.out.println("doHTTPPost 网络请求失败");
            // Callers get null for a non-2xx status, an IO error or an unparseable body, so they
            // cannot tell the three apart.
            return null;
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doUpload(String url, String filename, File attachment, Map<String, String> params, final NetworkUploadCallback callback) {
        // Passes the same certificate text as doDownload, so uploads follow the same HTTP/HTTPS
        // choice.
        new FileUploadAsyncTask(attachment, params, callback).execute(url, filename, sslCACert);
    }

    @Override
    public String getExactHost() {
        String protocol = TextUtils.isEmpty(sslCACert) ? "http" : "https";
        return protocol.concat("://").concat(HOST);
    }

    @Override
    public String getSSLTrustCert() {
        return sslCACert;
    }

    @Override
    public void setTimeout(int timeout) {
        // Only stores the value; the client built in the constructor keeps the timeouts it was
        // given.
        this.timeoutMillSeconds = timeout;
    }


    private void doRequest(final NetworkCallback<JSONObject> callback, String finalUrl, Request request) {
        // Taken before enqueue, so the logged time includes the wait in OkHttp's dispatcher queue.
        long startTime = System.currentTimeMillis();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the elapsed time is measured when the main thread runs this
                        // task, not when the failure occurred.
                        if (IMSSdk.logRequestTime) {
                            long endTime = System.currentTimeMillis();
                            long requestTime = endTime - startTime;
                            System.out.println("接口 " + finalUrl + " 请求时间: " + requestTime + "ms");
                        }
                        parseError(e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (IMSSdk.logRequestTime) {
                    long endTime = System.currentTimeMillis();
                    long requestTime = endTime - startTime;
                    System.out.println("接口 " + finalUrl + " 请求时间: " + requestTime + "ms");
                }
                // The body is read on OkHttp's background thread, because string() does network IO
                // and must not run on the main thread; only the finished text is posted.
                final String jsonString = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(jsonString);
                                callback.onSucceed(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed("Json解析异常: " + jsonString);
                            }
                        } else {
                            // A non-2xx status is reported as failure with the raw body text, and
                            // no JSON parsing is tried.
                            callback.onFailed("网络请求失败: " + jsonString);
                        }
                    }
                });
            }
        });
    }

    /**
     * 将网络异常转为错误信息
     *
     * @param e        网络异常
     * @param callback 回调
     */
    private void parseError(IOException e, final NetworkCallback<JSONObject> callback) {
        String error;
        // Order matters: ConnectTimeoutException and SocketTimeoutException are both
        // InterruptedIOException subclasses, so they must be tested before InterruptedIOException
        // to get their own messages.
        if (e instanceof ConnectTimeoutException) {
            error = "连接服务器超时";
        } else if (e instanceof SocketTimeoutException) {
            error = "请求超时";
        } else if (e instanceof UnknownHostException) {
            error = "域名解析异常";
        } else if (e instanceof SSLHandshakeException) {
            error = "SSL握手异常";
        } else if (e instanceof InterruptedIOException) {
            error = "IO中断异常";
        } else if (e instanceof EOFException) {
            error = "流结束异常";
        } else if (e instanceof UnsupportedEncodingException) {
            error = "编码异常";
        } else if (e instanceof ProtocolException) {
            error = "协议异常";
        } else {
            // Any other IOException uses its message when there is one; a null or empty message
            // gives the generic text.
            if (!TextUtils.isEmpty(e.getMessage())) {
                error = "网络请求失败，原因: ".concat(e.getMessage());
            } else {
                error = "网络请求失败";
            }
        }
        callback.onFailed(error);
    }

}
