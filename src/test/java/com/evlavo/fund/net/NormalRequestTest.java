/*
 * Tests plain requests through HttpCaller against a MockWebServer. Each test queues answers that
 * the calls take in order. The tests check the recorded URL and headers, and how code, desc and
 * HTTP status turn into success or errors. They also check that CacheMode decides whether a stored
 * answer is used without a request, counted by getRequestCount.
 */
package com.evlavo.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.piggy.entity.ConfigParamsBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plain (non-trade) requests through HttpCaller: the request the interceptors build, the
 * code/desc/body answer parsed into the entity or into an error, and the data cache modes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalRequestTest {
    /**
     * The path this key resolves to is asserted as "/cgi/main/v754/configparams".
     */
    private static final String KEY = "MAIN_V754_CONFIGPARAMS";
    /**
     * A success answer whose single cfgValue is filled in by String.format, read back by value().
     */
    private static final String OK_BODY = "{\"code\":\"0000\",\"desc\":\"\",\"body\":{\"dataArray\":[{\"cfgKey\":\"k\",\"cfgValue\":\"%s\"}]}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Binds the network layer to this server, as the recorded request paths show.
        NetTestServer.init(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * args are name/value pairs. 7 is the handle type echoed by getHandleType. The boolean is
     * false here and true in post().
     */
    private ReqResult<ReqNetOpt> get(CacheMode mode, Object... args) {
        return HttpCaller.getInstance().requestNormal(KEY, ConfigParamsBody.class, false, mode, 7, null, args);
    }

    @Test
    public void requestCarriesParamsAndHeadersAndAnswerIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "v1")));
        // The pair "empty" with an empty value is left out of the query, as asserted below.
        ReqResult<ReqNetOpt> result = get(null, "hboneNo", "H1", "empty", "");

        assertTrue(result.isSuccess());
        assertEquals(7, result.mReqOpt.getHandleType());
        assertEquals("v1", ((ConfigParamsBody) result.mData).getDataArray().get(0).getCfgValue());
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/cgi/main/v754/configparams", url.encodedPath());
        assertEquals("H1", url.queryParameter("hboneNo"));
        // The token and the trace id are not among the args, so they come from request building.
        assertEquals("T-1", url.queryParameter("token"));
        assertNotNull(url.queryParameter("hbTraceId"));
        assertEquals(null, url.queryParameter("empty"));
        assertEquals("fundmerchant", request.getHeader("merchantId"));
        assertEquals("1", request.getHeader("accessId"));
        assertEquals("1.0", request.getHeader("authVer"));
    }

    @Test
    public void badAnswersBecomeErrors() {
        // Three answers taken in order by the next three calls: a coded error, an empty body and
        // an HTTP 500.
        server.enqueue(new MockResponse().setBody("{\"code\":\"1001\",\"desc\":\"参数错误\"}"));
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setResponseCode(500));

        ReqResult<ReqNetOpt> coded = get(null);
        assertFalse(coded.isSuccess());
        assertEquals("参数错误", coded.mErr.getMessage());
        // The code string "1001" becomes the error's int code, and desc becomes its message.
        assertEquals(1001, coded.mErr.getCode());

        ReqResult<ReqNetOpt> empty = get(null);
        assertFalse(empty.isSuccess());
        assertEquals("数据格式不正确", empty.mErr.getMessage());

        ReqResult<ReqNetOpt> failed = get(null);
        assertFalse(failed.isSuccess());
        // Without a parsable body, the HTTP status becomes the error code.
        assertEquals(500, failed.mErr.getCode());
    }

    @Test
    public void cacheModes() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "net1")));
        // With nothing stored yet, this call goes to the network and stores "net1" for page 1.
        assertEquals("net1", value(get(CacheMode.CACHEE_THEN_NETWORK, "page", "1")));

        // ONLY_READ_CACHE answers from the stored copy without asking the server
        ReqResult<ReqNetOpt> cached = get(CacheMode.ONLY_READ_CACHE, "page", "1");
        assertEquals("net1", value(cached));
        assertTrue(cached.isResultFromCache());
        // Still one request, so the cached read did not reach the server.
        assertEquals(1, server.getRequestCount());

        // ONLY_REQUEST_NETWORK answers are never stored
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "net2")));
        // "net3" answers the cache-only read of page 2, which finds nothing stored and is served
        // from the network, not the cache.
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "net3")));
        assertEquals("net2", value(get(CacheMode.ONLY_REQUEST_NETWORK, "page", "2")));
        ReqResult<ReqNetOpt> notCached = get(CacheMode.ONLY_READ_CACHE, "page", "2");
        assertEquals("net3", value(notCached));
        assertFalse(notCached.isResultFromCache());
    }

    @Test
    public void postAnswersAreCachedPerBodyParams() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "page1")));
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "page2")));
        // "net" is never taken; the request count of 2 below shows the third call was served from
        // the cache.
        server.enqueue(new MockResponse().setBody(String.format(OK_BODY, "net")));
        assertEquals("page1", value(post(CacheMode.CACHEE_THEN_NETWORK, "page", "1")));
        assertEquals("page2", value(post(CacheMode.CACHEE_THEN_NETWORK, "page", "2")));

        // the stored answer of page 1, not page 2's, and without asking the server
        ReqResult<ReqNetOpt> cached = post(CacheMode.ONLY_READ_CACHE, "page", "1");
        assertEquals("page1", value(cached));
        assertTrue(cached.isResultFromCache());
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Same as get() but with the boolean true, so cache entries are keyed by the body parameters.
     */
    private ReqResult<ReqNetOpt> post(CacheMode mode, Object... args) {
        return HttpCaller.getInstance().requestNormal(KEY, ConfigParamsBody.class, true, mode, 7, null, args);
    }

    private static String value(ReqResult<ReqNetOpt> result) {
        // On failure the assertion message shows mErr.
        assertTrue(String.valueOf(result.mErr), result.isSuccess());
        return ((ConfigParamsBody) result.mData).getDataArray().get(0).getCfgValue();
    }
}
