/*
 * Static helpers shared by the net tests. init configures RetrofitHelper the way the app's start
 * does, loads the bundled URL table and stores host overrides so that both its trade and data
 * hosts lead to a MockWebServer. The other methods build what that server sends back. header,
 * express and cipher produce the trade answer JSON, and issueKey encrypts a session key with an
 * RSA private key. des and sign are the 3DES and MD5 helpers that cipher uses. A test calls init
 * before any request and then enqueues answers built here.
 */
package com.evlavo.fund.net;

import android.app.Application;
import android.util.Base64;

import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.http.HttpConfig;
import com.evlavo.fund.net.interaptor.BuzzCacheInterceptor;
import com.evlavo.fund.net.interaptor.BuzzHeaderInterceptor;
import com.evlavo.fund.net.interaptor.BuzzParamsInterceptor;
import com.evlavo.fund.net.interaptor.SecretKeyRetryInterceptor;
import com.evlavo.fund.net.parser.GsonConverterFactory;
import com.evlavo.fund.net.parser.TradeConverterFactory;
import com.google.gson.GsonUtils;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import evlavo.android.piggy.jni.DesUtil;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Test helper: sets the network layer up the way the app does and points the URL setting at a
 * local server; also the server side of the trade envelope (key issue, 3DES, MD5 sign).
 */
final class NetTestServer {
    private NetTestServer() {
    }

    /** Initializes the network layer and points both hosts of the URL table at server. */
    static void init(MockWebServer server) throws Exception {
        initNetwork();
        // The server URL with the path /cgi becomes the base of both hosts, so a table path such
        // as /main/... reaches the server as /cgi/main/....
        String base = server.url("/cgi").toString();
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/cgi_urls")), StandardCharsets.UTF_8);
        CgiUrlsCache.writeBean(GsonUtils.toObj(json, CgiUrlsBean.class));
        // the host overrides apply when the table is next loaded, as at a start of the app
        CgiUrlsCache.getInstance().getPrefs().edit().putString("trade", base).putString("data", base).commit();
        // Clearing the object cache makes the next lookup reload the table with the overrides
        // applied.
        CgiUrlsCache.getInstance().getObjectCache().clear();
    }

    /** Initializes the network layer the way the app's start does. */
    static void initNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> publicParams = new HashMap<>();
        // Added to every request as a public param; NormalRequestTest finds it as the token query
        // parameter.
        publicParams.put("token", "T-1");
        RetrofitHelper.getInstance().init(new HttpConfig.Builder(app)
                .setDebug(true)
                .setPublicParams(publicParams)
                .setSharedPreferences(app.getSharedPreferences("sfbaseuser", 0))
                .setCacheFilePath(app.getCacheDir().getPath())
                .addConvertFactory("TYPE_TRADE", TradeConverterFactory.create())
                .addConvertFactory("TYPE_GSON", GsonConverterFactory.create())
                .addInterceptor(new BuzzCacheInterceptor())
                .addInterceptor(new BuzzParamsInterceptor())
                .addInterceptor(new BuzzHeaderInterceptor())
                .addInterceptor(new SecretKeyRetryInterceptor())
                .build());
    }

    /**
     * Repeats code and desc as both response and content fields. They are inserted without JSON
     * escaping, so they must contain no quote or backslash.
     */
    static String header(String code, String desc) {
        return "{\"responseCode\":\"" + code + "\",\"responseDesc\":\"" + desc + "\",\"contentCode\":\"" + code
                + "\",\"contentDesc\":\"" + desc + "\"}";
    }

    /** A plain (contentType 1) trade answer. */
    static String express(String code, String desc, String body) {
        // body is inserted as raw JSON, so it must itself be valid JSON, for example an object.
        return "{\"contentType\":\"1\",\"content\":{\"header\":" + header(code, desc) + ",\"body\":" + body + "}}";
    }

    /** An enciphered (contentType 2) trade answer of the given plain content. */
    static String cipher(String deskey, String content) throws Exception {
        // The message is the 3DES encryption of content, while the signature is taken over the
        // plain content.
        return "{\"contentType\":\"2\",\"content\":{\"returnEncMsg\":\"" + des(Cipher.ENCRYPT_MODE, deskey, content)
                + "\",\"returnSignMsg\":\"" + sign(content) + "\"}}";
    }

    /** The key answer body: the DES key, encrypted with the stand-in private key. */
    static String issueKey(String deskey) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key means only the matching public key recovers deskey.
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.decode(DesUtil.STAND_IN_PRIVATE_KEY, Base64.NO_WRAP))));
        // The RSA output bytes are returned as Base64 without line breaks.
        return Base64.encodeToString(rsa.doFinal(deskey.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static String des(int mode, String deskey, String text) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are cut or zero-padded to 24 bytes, the DESede key length. For
        // example, a 16-byte key gets eight zero bytes appended.
        c.init(mode, new SecretKeySpec(Arrays.copyOf(deskey.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
        // Encryption takes plain text and returns Base64, and decryption takes Base64 and returns
        // UTF-8 text.
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        return new String(c.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    static String sign(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, high nibble first. For byte 0xA5, (b
        // >> 4) & 0xF is 10, giving a, and b & 0xF is 5, giving 5. The masks remove the sign
        // extension of negative bytes.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        // The 32-character hex text is Base64-encoded, not the 16 raw digest bytes.
        return Base64.encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
