/*
 * Builds an application/x-www-form-urlencoded body from the pairs, sends it in one blocking
 * HttpURLConnection POST and reads the whole reply as UTF-8 text. Connect and read each time out
 * after 15 seconds, and the connection is disconnected on every path, including exceptions.
 */
package com.evlavo.piggy.help;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** 把名值对以表单编码 POST 到 url，返回应答正文（UploadService 在工作线程调用）。 */
public final class RequestParamEncoder {

    private RequestParamEncoder() {
    }

    public static String execute(String url, List<?> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Object o : params) {
            // Every element must be a NameValuePair, or the cast throws ClassCastException. A null
            // value is sent as an empty one, so the pairs (a, "1 2") and (b, null) become
            // a=1+2&b=.
            NameValuePair pair = (NameValuePair) o;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // HTTP errors do not throw: for status 400 and above the error stream is read instead,
            // and if that is null the loop is skipped and an empty string comes back.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
