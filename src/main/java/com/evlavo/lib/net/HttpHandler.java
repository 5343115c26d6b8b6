/*
 * Shared plumbing for the network stacks: a lazily built worker pool, per-instance connect and
 * read timeouts, and static helpers. These helpers open an HttpURLConnection, adapt it into an
 * Apache HttpResponse and turn a response into a checked body stream. openConnection and
 * responseFromConnection share one static cookie: the latest Set-Cookie seen is stored with its
 * host and replayed on later connections to that host. exeHttpRequest rejects non-2xx statuses and
 * missing entities, then handleGzipStream buffers the body and unwraps gzip when its magic bytes
 * are present.
 */
package com.evlavo.lib.net;

import com.evlavo.lib.error.NetReqException;
import com.evlavo.lib.error.WrapException;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.lib.utils.StrUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpHandler {
    protected int mTimeoutConnect = 20000;
    protected int mTimeoutRead = 30000;
    /**
     * Built on the first getDefTrdPool call and reset to null by shutDown, so a later call creates
     * a fresh pool.
     */
    private static ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    private static String sCookieHost;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is at least 4, so CORE_POOL_SIZE * 10 is at least 40 and the maximum is always 32;
     * for example, 4 processors give core 6 and maximum 32.
     */
    private static final int CORE_POOL_SIZE = Math.max(2 + CPU_COUNT, 4);
    private static final int MAXIMUM_POOL_SIZE = Math.min(CORE_POOL_SIZE * 10, 32);
    private static final int KEEP_ALIVE = 4;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Numbering starts at 1 and keeps counting across every pool this static factory
            // serves, e.g. REXY_TRD_1, REXY_TRD_2.
            return new Thread(r, "REXY_TRD_" + mCount.getAndIncrement());
        }
    };

    public static ThreadPoolExecutor getDefTrdPool() {
        if (THREAD_POOL_EXECUTOR == null) {
            // The queue holds at most 32 pending tasks, and threads beyond the core start only
            // once it is full. With 32 threads busy and a full queue, CallerRunsPolicy runs the
            // task on the submitting thread. Extra threads idle for 4 seconds are released.
            BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                    poolWorkQueue, sThreadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
        }

        return THREAD_POOL_EXECUTOR;
    }

    public static void shutDown() {
        if (THREAD_POOL_EXECUTOR != null) {
            if (!THREAD_POOL_EXECUTOR.isShutdown()) {
                // shutdownNow also interrupts running tasks and drops queued ones.
                THREAD_POOL_EXECUTOR.shutdownNow();
            }
            THREAD_POOL_EXECUTOR = null;
        }
    }

    public void setTimeout(int connectTimeout,int readTimeout) {
        // Values above 100000 ms are clamped, e.g. 150000 becomes 100000; lower values pass
        // through, and HttpURLConnection treats 0 as no timeout.
        mTimeoutConnect = Math.min(connectTimeout, 100000);
        mTimeoutRead = Math.min(readTimeout,100000);
    }
    
    public int getTimeout(boolean connect){
        return  connect?mTimeoutConnect : mTimeoutRead;
    }

    public static HttpResponse responseFromConnection(HttpURLConnection conn) throws Exception {
        HttpResponse response = null;
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        conn.connect();
        // -1 means the reply could not be parsed as HTTP, so it becomes a NetReqException before
        // any status line is built; the status line itself always claims HTTP/1.1.
        if (conn.getResponseCode() == -1) {
            throw NetReqException.wrapNetErr(-1, "something was wrong with the connection",0);
        }

        StatusLine responseStatus = new BasicStatusLine(protocolVersion, conn.getResponseCode(), conn.getResponseMessage());

        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(responseStatus);
        basicHttpResponse.setEntity(entityFromConnection(conn));

        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            // The null key holds the status line and is skipped; only the first value of each
            // header is copied.
            if (header.getKey() != null) {
                Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
                basicHttpResponse.addHeader(h);
            }
        }
        // The latest non-empty Set-Cookie overwrites the shared static cookie that openConnection
        // sends on later requests to the same host.
        String cookie =conn.getHeaderField("set-cookie");
        if(!StrUtils.isEmpty(cookie)){
             UrlUtils.syscCookie = cookie;
             sCookieHost = conn.getURL().getHost();
             LogUtils.d("cookie get--"+UrlUtils.syscCookie);
        }
        response = basicHttpResponse;
        return response;
    }

    /**
     * Content length is -1 when the server sent none.
     */
    public static HttpEntity entityFromConnection(HttpURLConnection httpConnection) throws IOException {
        BasicHttpEntity httpEntity = new BasicHttpEntity();
        InputStream inputStream;
        inputStream = httpConnection.getInputStream();
        httpEntity.setContent(inputStream);
        httpEntity.setContentLength(httpConnection.getContentLength());
        httpEntity.setContentEncoding(httpConnection.getContentEncoding());
        httpEntity.setContentType(httpConnection.getContentType());
        return httpEntity;
    }

    public static HttpURLConnection openConnection(URL url, int connectionTimeout,int readTimeout,
                                                   SSLSocketFactory sslSocketFactory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(readTimeout);
        // GET is only the default; HurlStack switches to POST before writing a body.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setAllowUserInteraction(true);
        connection.setRequestMethod("GET");
        // The cookie is sent when no host was recorded with it or the host matches
        // case-insensitively, so a cookie from one host is not replayed to another.
        if(!StrUtils.isEmpty(UrlUtils.syscCookie)
                && (sCookieHost == null || sCookieHost.equalsIgnoreCase(url.getHost()))){
            connection.setRequestProperty("Cookie", UrlUtils.syscCookie);
            LogUtils.d("cookie set--"+UrlUtils.syscCookie);
        }
        // use caller-provided custom SslSocketFactory, if any, for HTTPS
        if ("https".equals(url.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

    public static InputStream exeHttpRequest(HttpResponse mHttpRespond, Object[] uriInfo) throws WrapException {
        try {
            StatusLine statusLine = mHttpRespond.getStatusLine();
            int mRespondCode = statusLine.getStatusCode();

            // A 304 is reported with third wrapNetErr argument 1, and every other status outside
            // 200-299 with 0.
            if (mRespondCode==HttpStatus.SC_NOT_MODIFIED){
                throw NetReqException.wrapNetErr(mRespondCode, statusLine.getReasonPhrase(),1);
            }
            if (mRespondCode < HttpStatus.SC_OK || mRespondCode > 299) {
                throw NetReqException.wrapNetErr(mRespondCode, statusLine.getReasonPhrase(),0);
            }

            HttpEntity entity = mHttpRespond.getEntity();
            if (entity == null) {
                String msg = statusLine.getReasonPhrase();
                msg = StrUtils.isEmpty(msg) ? "request content is empty" : msg;
                throw NetReqException.wrapNetErr(mRespondCode, msg,0);
            }
            return handleGzipStream(entity);
        } catch (Exception ex) {
            if (uriInfo[0] != null && uriInfo[1] != null) {
                throw WrapException.wrap(ex, uriInfo[0] + ": " + "uri=" + uriInfo[1]);
            } else {
                throw WrapException.wrap(ex, null);
            }
        }
    }
    
    public static InputStream handleGzipStream(HttpEntity entity) throws IOException{
        // For a non-repeatable entity, BufferedHttpEntity reads the whole body into memory, giving
        // a stream that supports the mark and reset below.
        InputStream is = new BufferedHttpEntity(entity).getContent();
        InputStream realIs;
        // 判断是否是Gzip压缩
        byte[] header = new byte[2];
        is.mark(2);
        int headerLength = is.read(header);
        is.reset();
        // The first two bytes are combined little-endian: a body starting 0x1f 0x8b yields 0x8b1f,
        // which equals GZIP_MAGIC. An empty body reads -1 and passes through as plain.
        int headerData = (((int) header[0]) & 0xff) | ((header[1] << 8) & 0xff00);

        if (headerLength != -1 && headerData == GZIPInputStream.GZIP_MAGIC) {
            realIs = new GZIPInputStream(is);
        } else {
            realIs = is;
        }
        return new BufferedInputStream(realIs);
    }
}
