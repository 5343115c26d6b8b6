/*
 * Drives HttpCaller.requestTrade against a MockWebServer whose dispatcher plays the trade gateway.
 * The key path hands out DESKEY. The customer-info path answers with a policy error or an expired
 * login, as policyErrors says. Every other path deciphers encMsg with DESKEY and checks signMsg:
 * it refuses with B004, or it records the plaintext and returns an enciphered product body. Each
 * test then checks what the caller parsed and, through plainRequests and the server's recorded
 * requests, what was sent and in which order.
 */
package com.evlavo.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.BuzzErrorRetryInterceptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Trade requests through HttpCaller: a request without a valid key is answered B004, the key is
 * fetched and the request is sent again encrypted and signed; the enciphered answer is checked
 * and parsed. Trade error answers (an expired login) come back as errors carrying their header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeRequestTest {
    /**
     * The one key the server issues and deciphers with, so a payload enciphered under any other
     * key fails to decrypt and is answered B004.
     */
    private static final String DESKEY = "k3Y0123456789abcdefghijk";

    private MockWebServer server;
    /**
     * Plaintexts that passed both decryption and the signature check, in the order they arrived.
     */
    private final List<String> plainRequests = new ArrayList<>();
    /**
     * Policy-error answers still to give. getAndDecrement means that a value of 1 answers the
     * first customer-info request B029 and every later one B9000; at the default 0 every one gets
     * B9000.
     */
    private final AtomicInteger policyErrors = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // Any exception while answering becomes a 500, so a failure shows up as a
                    // failed request and never as an exception thrown on the server's thread.
                    return answer(request.getRequestUrl());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // The server must be started and registered with NetTestServer before any request is made.
        NetTestServer.init(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MockResponse answer(HttpUrl url) throws Exception {
        String path = url.encodedPath();
        if (path.endsWith("/tms/key/get/sercurity/key")) {
            // The key is wrapped in quotes so the body is a JSON string value.
            return new MockResponse().setBody(NetTestServer.express("0000", "", "\"" + NetTestServer.issueKey(DESKEY) + "\""));
        }
        if (path.endsWith("/tms/account/cust/info")) {
            return new MockResponse().setBody(policyErrors.getAndDecrement() > 0 ? NetTestServer.express("B029", "报文解密错误", "{}")
                    : NetTestServer.express("B9000", "登录已过期", "{}"));
        }
        String encMsg = url.queryParameter("encMsg");
        String plain = null;
        try {
            // A request with no encMsg, such as the caller's first try, leaves plain null and
            // falls through to B004.
            plain = encMsg == null ? null : NetTestServer.des(Cipher.DECRYPT_MODE, DESKEY, encMsg);
        } catch (Exception ignored) {
            // not made with the issued key
        }
        // A missing, undecryptable or badly signed payload all get B004, and that answer is what
        // sends the caller to fetch the key and resend.
        if (plain == null || !NetTestServer.sign(plain).equals(url.queryParameter("signMsg"))) {
            return new MockResponse().setBody(NetTestServer.express("B004", "密钥已过期", "{}"));
        }
        plainRequests.add(plain);
        String body = "{\"maxQrsy\":\"0.6512\",\"minAcctVol\":\"100\",\"shbz\":1,\"enableSg\":true,\"enableSh\":false}";
        return new MockResponse().setBody(NetTestServer.cipher(DESKEY,
                "{\"header\":" + NetTestServer.header("0000", "") + ",\"body\":" + body + "}"));
    }

    @Test
    public void encryptedRequestGetsItsKeyAndParsesTheEncipheredAnswer() throws Exception {
        ReqResult<ReqNetOpt> result = HttpCaller.getInstance().requestTrade("TMS_PIGGY_PRODUCT_INFO",
                PiggyProductInfo.class, false, null, 3, null, "pageType", "1");

        assertTrue(String.valueOf(result.mErr), result.isSuccess());
        PiggyProductInfo info = (PiggyProductInfo) result.mData;
        assertEquals("0.6512", info.getMaxQrsy());
        assertEquals(1, info.getShbz());
        assertTrue(info.isEnableSg());
        assertFalse(info.isEnableSh());
        assertEquals("0000", info.getHeadInfo().getResponseCode());

        // Exactly one decrypted request shows that the keyed resend happened once.
        assertEquals(1, plainRequests.size());
        JSONObject sent = new JSONObject(plainRequests.get(0));
        assertEquals("1", sent.getString("pageType"));
        assertEquals("T-1", sent.getString("token"));
        assertTrue(sent.has("requestId"));
        // takeRequest returns requests in arrival order: a plain first try, then the key fetch,
        // then the signed resend.
        RecordedRequest first = server.takeRequest();
        assertNull(first.getRequestUrl().queryParameter("encMsg"));
        assertEquals("/cgi/tms/key/get/sercurity/key", server.takeRequest().getRequestUrl().encodedPath());
        RecordedRequest last = server.takeRequest();
        assertEquals("T-1", last.getRequestUrl().queryParameter("tokenId"));
        // Business parameters travel only inside encMsg, never as query parameters of their own.
        assertNull(last.getRequestUrl().queryParameter("pageType"));
        assertEquals("1.0", last.getHeader("authVer"));
        assertNull(last.getHeader("merchantId"));
    }

    @Test
    public void expiredLoginComesBackAsErrorWithItsHeader() {
        ReqResult<ReqNetOpt> result = HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_CUST_INFO",
                null, false, null, 0, null, "hboneNo", "H1");

        assertFalse(result.isSuccess());
        assertEquals("登录已过期", result.mErr.getMessage());
        HeaderInfo header = (HeaderInfo) result.mErr.getExtras();
        assertEquals(HeaderInfo.RESPONSE_RES_FORCELOGIN, header.getResponseCode());
    }

    @Test
    public void aSafePolicyErrorIsAnsweredOnceByTheRequestSentAgain() {
        // the app's resend after a safe-policy error (its URL table refreshed already)
        RetrofitHelper.getInstance().getHttpConfig().getInterceptors().add(new BuzzErrorRetryInterceptor());
        // Re-initialising with the same config is what makes the newly added interceptor part of
        // the client.
        RetrofitHelper.getInstance().init(RetrofitHelper.getInstance().getHttpConfig());
        BuzzErrorRetryInterceptor.setCgiRefreshed(true);
        // One B029 and then B9000: the resend, not the first request, supplies the answer.
        policyErrors.set(1);
        List<String> answers = new ArrayList<>();
        HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_CUST_INFO", null, false, null, 0,
                result -> answers.add(result.mErr.getMessage()), "hboneNo", "H1");

        StandIn.waitFor("the answer", () -> !answers.isEmpty());
        // Two requests: the B029 and its resend. There is no key fetch, because this path is
        // answered before any encryption check.
        assertEquals(2, server.getRequestCount());
        // Only the resend's answer reaches the callback, and only once.
        assertEquals(Arrays.asList("登录已过期"), answers);
    }
}
