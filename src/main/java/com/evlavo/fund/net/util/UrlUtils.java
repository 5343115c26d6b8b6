/*
 * String helpers for urls: joining a host and a path, appending a ready query, encoding a map as a
 * query, and parsing a query back into an ordered map. It also holds syscCookie, a public static
 * field that other code reads and sets.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * url 拼接与参数处理
 */
public class UrlUtils {
    private static final String UTF8 = "UTF-8";
    /** The last cookie a server set, sent with each later connection of the URL-connection stack. */
    public static String syscCookie;

    /**
     * 主机与路径拼接，连接处恰好一个 "/"；路径本身是完整地址时直接返回路径
     */
    public static String buildUrl(String host, String path) {
        if (TextUtils.isEmpty(path)) {
            return host;
        }
        // Any path starting with "http" counts as a full address, including "https".
        if (TextUtils.isEmpty(host) || path.startsWith("http")) {
            return path;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        // E.g. "a.com/" with "/x" drops one slash to give "a.com/x", while "a.com" with "x" gets
        // one added, giving "a.com/x".
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }

    /**
     * 在 url 后追加已编码的参数串，按 url 是否已有 "?" 选用 "?" 或 "&"
     */
    public static String buildUrlRaw(String url, String params) {
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        // A url already ending in a separator takes the params as they are, e.g. "u?a=1&" with
        // "b=2" gives "u?a=1&b=2".
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + params;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /**
     * 参数 map 编码为 k1=v1&k2=v2（UTF-8），空值的参数跳过
     */
    public static String getUrlParams(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                // The separator goes only before pairs after the first written one, so skipped
                // entries leave no stray "&".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder uses form encoding, so a space becomes "+".
                sb.append(URLEncoder.encode(entry.getKey(), UTF8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 取 url 中 "?" 之后的参数，按出现顺序；decode 为 true 时对值做 UTF-8 解码
     */
    public static Map<String, String> getUrlParams(String url, boolean decode) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int index = url.indexOf('?');
        // Without "?", the whole string is parsed as a query, e.g. "a=1&b" gives a="1" and b="".
        String query = index >= 0 ? url.substring(index + 1) : url;
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            // Only values are decoded, keys stay as written, and a value that fails to decode is
            // kept raw.
            if (decode) {
                try {
                    value = URLDecoder.decode(value, UTF8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A repeated key keeps its first place in the LinkedHashMap but takes the last value.
            map.put(key, value);
        }
        return map;
    }
}
