/*
 * Posts a map as a JSON body to a URL and reports whether the server answered with a 2xx status. A
 * single lazily built OkHttp client is shared through the singleton.
 */
package com.evlavo.analytics;

import com.google.gson.GsonUtils;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class HttpPoster {
    private int connectTimeout = 30;
    private int writeTimeout = 60;
    private int readTimeout = 50;
    private OkHttpClient client;

    public static HttpPoster getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Blocks the calling thread until a response arrives or a timeout expires; network and timeout
     * errors are printed and yield false.
     */
    public boolean post(String url, HashMap<String, Object> paramMap) {
        if (client == null) {
            client = buildClient();
        }

        String jsonStr = GsonUtils.toJson(paramMap);
        // The body is the Gson JSON string sent with a JSON media type; FormBody only supplies the
        // inherited create method.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).post(body).build();
        Call call = client.newCall(request);
        // try-with-resources closes the response, releasing its connection, on both return paths.
        try (Response response = call.execute()) {

            return response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private OkHttpClient buildClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS);
            client = builder.build();
        }

        return client;
    }

    private static class SingletonHolder {
        private static final HttpPoster instance = new HttpPoster();
    }
}
