/*
 * Static helpers that build request parameters and URLs and read per-key settings from the CGI URL
 * configuration. The parameter helpers turn varargs into maps, and maps into sorted "key:value"
 * text, URL-encoded query strings or encrypted header maps. The URL and policy helpers resolve
 * keys through CgiUrls.getFullUrl, CgiUrls.getSafePolicy and CgiUrls.buildParsedUrl. A key that
 * cannot be resolved is reported through the RetrofitHelper error logger when one is set.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsPaths;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.android.hbcgi.urls.parse.UrlConfigParsed;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @desc xUtils 配置中其它工具类
 */
public class XUtils {

    /**
     * Charset name passed to URLEncoder.
     */
    private static final String CHARSET_UTF8 = "UTF-8";

    public static boolean isHttpURI(String uriHost) {
        if (TextUtils.isEmpty(uriHost)) {
            return false;
        }
        // http开头
        return uriHost.startsWith("http");
    }

    /**
     * Arguments are read as key, value pairs. An odd count returns an empty map, and a non-String
     * key fails the cast. A pair is dropped when its key is empty, its value is null, or its
     * value's text is empty, and later duplicates overwrite. For example, ("a",1,"b","") gives
     * {a=1}.
     */
    public static HashMap<String, Object> parseArgsToMap(Object... args) {
        int len = args == null ? 0 : args.length;
        HashMap<String, Object> params = new HashMap<>();
        if (len == 0) {
            return params;
        }
        if (len % 2 == 0) {
            boolean suc;
            for (int j = 0; j < len; j += 2) {
                String key = (String) args[j];
                Object value = args[j + 1];

                suc = !(TextUtils.isEmpty(key) || value == null || value.toString().length() == 0);
                if (suc) {
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * Keys are sorted ascending, so {b:2,a:1} gives "a:1,b:2". A blank value skips its pair but
     * still adds the comma, so {a:" ",b:2} gives ",b:2". A null value is written as "null".
     */
    public static String getMapToString(Map<String, Object> map) {
        Set<String> keySet = map.keySet();
        // 将set集合转换为数组
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        // 给数组排序(升序)
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        // 拼接参数
        for (int i = 0; i < keyArray.length; i++) {
            // 参数值为空则跳过，trim()是去空格
            if (String.valueOf(map.get(keyArray[i])).trim().length() > 0) {
                sb.append(keyArray[i]).append(":").append(String.valueOf(map.get(keyArray[i])).trim());
            }
            if (i != keyArray.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 处理iChange相关参数
     */
    public static HashMap<String, String> getIChangeParams(ReqParams reqParams, Map<String, Object> reqPars, String safe,
            Boolean isNeedPublicParams) throws Exception {
        // Merge order is public params, then reqPars overriding them, then requestId overriding
        // both. The JSON of the result is both encrypted and signed. token is read from the public
        // params even when isNeedPublicParams is false, and a null Boolean fails on unboxing.
        int requestId = DesOpt.getReqId(); // 请求id

        HashMap<String, Object> pars = new HashMap<>();
        if (isNeedPublicParams) {
            Map<String, Object> publicParams = RetrofitHelper.getInstance().getPublicParams();
            pars.putAll(publicParams);
        }
        pars.putAll(reqPars);
        pars.put("requestId", "" + requestId);

        HashMap<String, String> headerPars = new HashMap<>();
        String token = (String) RetrofitHelper.getInstance().getPublicParams().get("token");
        String ss = GsonUtils.toJson(pars);
        String DES = DesOpt.entry(reqParams, ss, safe);
        String msg = DesOpt.sign(ss);

        headerPars.put("tokenId", token);
        headerPars.put("encMsg", DES);
        headerPars.put("signMsg", msg);
        return headerPars;
    }

    /**
     * 请求 url 组装（带公共参数）
     */
    public String buildPublicParams(String url, HashMap<String, Object> m) throws Exception {

        // Request parameters are appended first, then the public parameters are added through
        // UrlUtils.
        String reqUrl = buildReqUrlRaw(url, m);

        Map<String, Object> publicParams = RetrofitHelper.getInstance().getPublicParams();
        String fParams = UrlUtils.getUrlParams(publicParams);
        String urlRaw = UrlUtils.buildUrlRaw(reqUrl, fParams);
        return urlRaw;
    }

    /**
     * 组装url
     */
    public String buildReqUrlRaw(String url, HashMap<String, Object> m) throws Exception {
        String param = getReqUrlParams(m);
        String urlRaw = UrlUtils.buildUrlRaw(url, param);
        return urlRaw;
    }

    /**
     * Pairs follow the map's iteration order, not a sorted one. Strings and Integers are encoded
     * directly, other values as encoded JSON, and a null value leaves "key=". For example, {a:"x
     * y"} gives "a=x+y". The last '&' is deleted, and at least one exists because the map is
     * non-empty.
     */
    public static String getReqUrlParams(HashMap<String, Object> reqParams) throws Exception {

        if (reqParams == null || reqParams.isEmpty()) return "";

        Set<Map.Entry<String, Object>> entries = reqParams.entrySet();
        Iterator<Map.Entry<String, Object>> it = entries.iterator();
        Map.Entry<String, Object> entry;
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            entry = it.next();
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET_UTF8));
            sb.append('=');
            if (entry.getValue() != null) {
                // 对于基础数据类型 转换成 URlEncoder 的形式
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                    sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET_UTF8));
                } else {
                    sb.append(URLEncoder.encode(GsonUtils.toJson(entry.getValue()), CHARSET_UTF8));
                }
            }
            sb.append('&');
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Get the string result of a {@link InputStream}. Note that this method close the stream automatically.
     * 
     * @param stream the stream to be resolve
     * @return the resolved string
     * @throws WrapException if the stream is null or cannot be read
     */
    public static String toString(InputStream stream) throws WrapException {
        // Each line gets "\n" appended, including the last, so "\r\n" endings become "\n". The
        // reader uses the platform default charset. Closing both the reader and the stream is
        // tolerated because failures on close are ignored.
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            String strLine;
            // A null stream is reported with the same WRAP_FLAG_PARSER_DATA flag as a read failure.
            if (stream == null) {
                throw new WrapException("I/O null", null, WrapException.WRAP_FLAG_PARSER_DATA);
            }
            br = new BufferedReader(new InputStreamReader(stream));
            while ((strLine = br.readLine()) != null) {
                sb.append(strLine).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw new WrapException(e.getMessage(), null, WrapException.WRAP_FLAG_PARSER_DATA);
        } finally {
            closeSilently(br);
            closeSilently(stream);
        }
    }

    /**
     * Null-tolerant close that swallows IOException.
     */
    private static void closeSilently(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 判断当前请求的urlkey 是否采用 国密加密
     */
    public static boolean isGmSafePolicy(String urlKey) {

        // True when the key itself is "3", or when the configured safe policy for the key is "3".
        if (TextUtils.equals("3", urlKey) // urlKey 本身被认为是 preSafePolicy
                || TextUtils.equals(CgiUrls.getSafePolicy(urlKey, 0), "3") // 动态配置的
        ) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact strings "2" or "1" match; null gives false.
     */
    public static boolean isDHorRsaSafePolicy(String preSafePolicy) {
        return "2".equals(preSafePolicy) || "1".equals(preSafePolicy);
    }

    /**
     * An empty key or one starting with "http" is returned unchanged. Otherwise it is resolved
     * through the configuration, and a miss is reported and the key itself returned.
     */
    public static String getUrl(String key) {
        String url = key;
        if (!TextUtils.isEmpty(key) && !isHttpURI(key)) {
            String fu = CgiUrls.getFullUrl(key, 0);
            if (TextUtils.isEmpty(fu)) {
                // 没找到
                reportErr(key);
            } else {
                url = fu;
            }
        }
        return url;
    }

    /**
     * Does nothing without an error logger. size is -2 when there is no bean and -1 when the bean
     * has no urls. resPath and errMsg are filled only if reading the bean throws, and the report
     * carries code 404.
     */
    private static void reportErr(String key) {
        if (RetrofitHelper.getInstance().getErrorLogger() == null) {
            // 不在进行操作
            return;
        }
        ReqParams reqParams = new ReqParams();
        reqParams.setUrl(key);

        String errMsg = "";

        String resPath = "";
        String prev = "";
        int size = -2;
        try {
            CgiUrlsBean configBean = CgiUrls.getConfigBean();
            if (configBean != null) {
                prev = GsonUtils.toJson(configBean);
                size = configBean.getUrls() == null ? -1 : configBean.getUrls().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = e.getMessage();
            resPath = CgiUrlsPaths.getUrlsFilePath(RetrofitHelper.getInstance().getContext());
        }

        RetrofitHelper.getInstance().getErrorLogger()
                .uploadNetErrInfo(reqParams, "key:" + key + "不存在, resPath:" + resPath + ", size:" + size
                        + ", errMsg:" + errMsg + ", url 当前内容: " + prev, 404);
    }

    public static String getSafePolicy(String key) {
        String safePolicy = CgiUrls.getSafePolicy(key, 0);
        return safePolicy;
    }

    /**
     * Only policies "1" and "2" can need encryption. The per-API flag wins when set, otherwise the
     * first host config's flag is used, and either must equal "true". Every other case gives
     * false.
     */
    public static boolean isNeedEncryption(String key) {
        String safePolicy = CgiUrls.getSafePolicy(key, 0);
        if ("2".equals(safePolicy) || "1".equals(safePolicy)) {
            // dh or rsa
            UrlConfigParsed parsed = CgiUrls.buildParsedUrl(key);
            if (parsed == null) {
                return false;
            }
            if (!TextUtils.isEmpty(parsed.encryption4Api)) {
                return TextUtils.equals("true", parsed.encryption4Api);
            } else if (parsed.hostConfigList != null && parsed.hostConfigList.size() > 0) {
                return TextUtils.equals("true", parsed.hostConfigList.get(0).encryption);
            }
        }
        return false;
    }



    /**
     * These flag getters return the parsed string as is, or null when the key has no parsed
     * configuration.
     */
    public static String isNeedEnvelope(String key) {
        UrlConfigParsed parsed = CgiUrls.buildParsedUrl(key);
        if (parsed != null) {
            return parsed.isNeedEnvelope;
        } else {
            return null;
        }
    }

    public static String isNeedSign(String key) {
        UrlConfigParsed parsed = CgiUrls.buildParsedUrl(key);
        if (parsed != null) {
            return parsed.isNeedSign;
        } else {
            return null;
        }
    }

    public static String isSignCanEmpty(String key) {
        UrlConfigParsed parsed = CgiUrls.buildParsedUrl(key);
        if (parsed != null) {
            return parsed.isSignCanEmpty;
        } else {
            return null;
        }
    }


    /**
     * Returns CgiUrls.resolvePath for the key; the local variable name does not match what it
     * holds.
     */
    public static String getUrlKey(String key) {
        String safePolicy = CgiUrls.resolvePath(key);
        return safePolicy;
    }

}
