/*
 * Rewrites the parameters of a tagged OkHttp request into a form body for POST, or into the query
 * string otherwise, and returns a rebuilt Request. resetParams picks the plain path or the path
 * that XUtils.isGmSafePolicy selects. Both paths first fold the URL's existing query parameters
 * into the ReqParams map and strip them from the URL builder. Both then add hbPageId, hbSceneId
 * and a trace id, and merge public parameters with business parameters. The policy path also
 * builds a JSON string of every parameter, may wrap it in a digital envelope, and may sign it
 * while the calling thread blocks until the asynchronous sign callback reports back. When an
 * envelope or a signature is requested, it sends encMsg, signMsg and tokenId in place of the raw
 * parameters.
 */
package com.evlavo.fund.net.interaptor;

import android.text.TextUtils;

import cn.com.brivotia.mobile.android.result.Result;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.GM_ERROR;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.util.XUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Subclasses call resetParams from their intercept method. The single lock object belongs to the
 * instance, so sign operations started by concurrent requests through the same interceptor run one
 * at a time.
 */
public abstract class AbsParamsInterceptor implements Interceptor {
    /**
     * Lock used to turn the asynchronous sign callback into a blocking wait on the calling thread;
     * completion is tracked per call.
     */
    private final Object     object = new Object();

    /**
     * Returns a new Request and never changes the one passed in. It does change
     * reqParams.getParams() in place: old query values are merged into it and hbPageId or
     * hbSceneId may be removed from it.
     */
    protected Request resetParams(Request request, ReqParams reqParams) throws IOException {
        if (XUtils.isGmSafePolicy(reqParams.getSafePolicy())) {
            return createGuomiRequestParams(request, reqParams);
        }
        return createNormalRequestParams(request, reqParams);
    }

    /**
     * Builds the request without any signing. The encrypt flag decides whether parameters go out
     * as the map XUtils.getIChangeParams returns, or as the public parameters and business
     * parameters serialized one by one.
     */
    private Request createNormalRequestParams(Request request, ReqParams reqParams) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // A query value is copied into the map only when the map lacks that key, so a value in
        // ReqParams wins. Every name is removed from the URL builder either way. Example: URL
        // ?a=1&b=2 with params {a:"x"} gives params {a:"x", b:"2"} and a builder with no query.
        // queryParameter takes only the first value of a repeated name.
        Set<String> oldQueryNames = request.url().queryParameterNames();
        for (String oldName : oldQueryNames) {
            if (!TextUtils.isEmpty(oldName) && !reqParams.getParams().containsKey(oldName)) {
                reqParams.getParams().put(oldName, request.url().queryParameter(oldName));
            }
            urlBuilder.removeAllQueryParameters(oldName);
        }
        // When extType is "1", no hbPageId, hbSceneId or hbTraceId fields are added by this step.
        if (!TextUtils.equals("1", reqParams.getExtType())) {//extType 为 1 时为 h5 融合请求
            if (reqParams.isPost()) {
                concatPlainBodyParams(bodyBuilder, reqParams);
            } else {
                concatPlainQueryParams(urlBuilder, reqParams);
            }
        }
        // In this branch only the entries of the returned map are sent, and entries with an empty
        // key or a null value are dropped. If getIChangeParams throws, the exception is printed
        // and the request continues with only the fields added above.
        if (reqParams.isEncrypt()) {
            try {
                Map<String, String> base64param = XUtils.getIChangeParams(reqParams,
                                                                          reqParams.getParams(),
                                                                          reqParams.getSafePolicy(),
                                                                          reqParams.getNeedPublicParams());
                for (Map.Entry<String, String> entry : base64param.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        if (reqParams.isPost()) {
                            bodyBuilder.add(entry.getKey(), entry.getValue());
                        } else {
                            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//添加公共参数和业务参数
            // Public parameters go in first and business parameters are put on top of them, so a
            // business key overrides a public key of the same name. Example: public {token:"t"}
            // and params {token:"u"} send token=u.
            Map<String, Object> baseParams = new HashMap<>();
            if (reqParams.getNeedPublicParams()) {
                baseParams.putAll(RetrofitHelper.getInstance().getPublicParams());
            }
            baseParams.putAll(reqParams.getParams());
            for (Map.Entry<String, Object> entry : baseParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    if (reqParams.isPost()) {
                        // String and Integer values are sent through String.valueOf. A String[]
                        // becomes one field per element, so {"a","b"} under key k sends k=a and
                        // k=b. Any other type, such as Long, Boolean or a collection, is sent as
                        // its GsonUtils JSON text.
                        if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                            bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                        } else if (entry.getValue() instanceof String[]) {
                            for (String s : (String[]) entry.getValue()) {
                                bodyBuilder.add(entry.getKey(), s);
                            }
                        } else {
                            bodyBuilder.add(entry.getKey(), GsonUtils.toJson(entry.getValue()));
                        }
                    } else {
                        if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                            urlBuilder.addQueryParameter(entry.getKey(),
                                                         String.valueOf(entry.getValue()));
                        } else if (entry.getValue() instanceof String[]) {
                            for (String s : (String[]) entry.getValue()) {
                                urlBuilder.addQueryParameter(entry.getKey(), s);
                            }
                        } else {
                            urlBuilder.addQueryParameter(entry.getKey(),
                                                         GsonUtils.toJson(entry.getValue()));
                        }
                    }
                }
            }
        }
        // Only one part of the request is replaced. For POST the URL builder is not used, so the
        // original URL keeps its query string while the body holds the parameters. Otherwise
        // builder.url installs the stripped and rebuilt URL, and the original method and body are
        // kept.
        Request.Builder builder = request.newBuilder();
        if (reqParams.isPost()) {
            builder.post(bodyBuilder.build());
        } else {
            builder.url(urlBuilder.build());
        }
        return builder.build();
    }

    /**
     * 组装国密请求参数，按需进行数字信封运算与签名
     */
    private Request createGuomiRequestParams(Request request, ReqParams reqParams) {
        // The query string is folded into the map and stripped exactly as in the plain path. This
        // must happen before baseParams is filled, so that those values also reach the JSON
        // string, the envelope and the signature.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        Set<String> oldQueryNames = request.url().queryParameterNames();
        for (String oldName : oldQueryNames) {
            if (!TextUtils.isEmpty(oldName) && !reqParams.getParams().containsKey(oldName)) {
                reqParams.getParams().put(oldName, request.url().queryParameter(oldName));
            }
            urlBuilder.removeAllQueryParameters(oldName);
        }

        // With extType "1", neither the trace fields nor the public parameters are added, so
        // baseParams holds only the business parameters.
        Map<String, Object> baseParams = new HashMap<>();
        if (!TextUtils.equals("1", reqParams.getExtType())) {//extType 为 1 时为 h5 融合请求
            if (reqParams.isPost()) {
                concatPlainBodyParams(bodyBuilder, reqParams);
            } else {
                concatPlainQueryParams(urlBuilder, reqParams);
            }
            if (reqParams.getNeedPublicParams()) {
                baseParams.putAll(RetrofitHelper.getInstance().getPublicParams());
            }
        }
        baseParams.putAll(reqParams.getParams());
        // Every request on this path gets these two entries. timestamp is a Long, so in the
        // unconverted branch below it is sent through GsonUtils.toJson rather than String.valueOf.
        baseParams.put("timestamp", System.currentTimeMillis());
        baseParams.put("isGuoMiReq", "1");
        // JSONObject(Map) turns all merged entries into one JSON string. That string is the
        // envelope input. Without an envelope it is also the sign input and the value sent as
        // encMsg.
        String reqJsonParams = new JSONObject(baseParams).toString();
        String encMsg = null;
        // The envelope is made only when isNeedEnvelope is "1" and XaCaller.initialization is
        // true. The debug flag chooses between the two encryption certificates. If the envelope is
        // skipped, encMsg stays null.
        if (TextUtils.equals("1", reqParams.getIsNeedEnvelope()) && XaCaller.initialization) {//进行单向数字信封运算
            encMsg = XaCaller.getInstance()
                             .makeEnvelopWithPubCert(RetrofitHelper.getInstance().getContext(),
                                                     RetrofitHelper.getInstance().isDebug() ? XaCaller.encCert_debug : XaCaller.encCert, null,
                                                     reqJsonParams.getBytes());
            HttpCaller.getInstance().d("createGmMethodParams", "Interceptor数字信封结果 = " + encMsg);
        }
        // A one-element array lets the anonymous callback write the signature into a variable the
        // enclosing method can read afterwards.
        final String[] signMsg = {null};
        String hestNo = XaCaller.getInstance().getHboneNo();
        GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(hestNo);
        // Signing runs only when isNeedSign is "1", a certificate exists for the getHboneNo user
        // and is effective, and XaCaller.initialization is true. If any of these fails, signMsg
        // stays null.
        if (TextUtils.equals("1", reqParams.getIsNeedSign()) && userCertInfo != null && userCertInfo.isCertEffective() && XaCaller.initialization) {
            final String finalCertName = userCertInfo.getUserName();
            HttpCaller.getInstance().d("createGmMethodParams", "---------->1");
            // The caller holds the lock while it starts the sign and waits. object.wait releases
            // the lock, which lets a callback on another thread enter its own synchronized block.
            // If sign calls back on this same thread, the re-entrant lock lets the callback set
            // done before the loop runs, and the loop ends at once.
            synchronized (object) {
                // Per-call completion flag so concurrent signs cannot see each other's result.
                final boolean[] done = {false};
                final String finalPin = userCertInfo.getPin();
                HttpCaller.getInstance().d("createGmMethodParams", "签名hboneNo" + hestNo);
                // The signature covers the envelope output when one was produced, and the plain
                // JSON string otherwise.
                String signInputMsg = TextUtils.isEmpty(encMsg) ? reqJsonParams : encMsg;
                final long startSign = System.currentTimeMillis();
                XaCaller.getInstance().sign(RetrofitHelper.getInstance().getContext(),
                                            finalCertName,
                                            finalPin,
                                            signInputMsg,
                                            new Result.ResultListener() {
                                                @Override public void handleResult(Result result) {
                                                    HttpCaller.getInstance().d("createGmMethodParams",
                                                                               "Attach签名结果" + result.getResultID() + "--" + result.getResultDesc() + "耗时 =" + (System.currentTimeMillis() - startSign));
                                                    // Only a result ID equal to "000000" stores
                                                    // getResultDesc as the signature and uploads the
                                                    // sign time, and an empty description in that case
                                                    // is still logged as a failure. Any other ID clears
                                                    // the signature and logs the ID and description when
                                                    // an error logger exists.
                                                    if (TextUtils.equals("000000", result.getResultID())) {
                                                        signMsg[0] = result.getResultDesc();
                                                        RetrofitHelper.getInstance().getErrorLogger().uploadTaskTimeInfo("GuoMi",
                                                                                                                         GM_ERROR.sign_time.getDetail(),
                                                                                                                         (System.currentTimeMillis() - startSign));
                                                        if (TextUtils.isEmpty(signMsg[0])) {
                                                            RetrofitHelper.getInstance().getErrorLogger().uploadBuzErrInfo("GM_ACTIONS",
                                                                                                                           "签名失败",
                                                                                                                           reqParams.getUriKey() + "-" + result.getResultID() + "签名结果为空");
                                                        }
                                                    } else {
                                                        signMsg[0] = null;
                                                        if (RetrofitHelper.getInstance().getErrorLogger() != null) {
                                                            RetrofitHelper.getInstance().getErrorLogger().uploadBuzErrInfo("GM_ACTIONS",
                                                                                                                           "签名失败",
                                                                                                                           reqParams.getUriKey() + "-" + result.getResultID() + "-" +
                                                                                                                                           result.getResultDesc());
                                                        }
                                                    }
                                                    // Set before notify so that, if the callback
                                                    // finishes before the caller reaches wait, the
                                                    // caller sees done true and does not block forever.
                                                    synchronized (object) {
                                                        done[0] = true;
                                                        object.notifyAll();
                                                    }
                                                }
                                            });
                // The while loop re-checks done after every wakeup, so a wakeup without the
                // callback keeps waiting. An interrupt ends the wait early, and the request then
                // goes on with whatever signMsg holds, possibly null.
                try {
                    while (!done[0]) object.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        HttpCaller.getInstance().d("createGmMethodParams", "---------->222222222222");

        // When neither flag is "1", no envelope or signature was attempted, and baseParams is
        // serialized with the same type rules as the plain path. The only addition is h5req for
        // extType "1".
        if (!TextUtils.equals("1", reqParams.getIsNeedEnvelope()) && !TextUtils.equals("1", reqParams.getIsNeedSign())) {//未被转换，直接在参数中添加
            if (TextUtils.equals("1", reqParams.getExtType())) {
                baseParams.put("h5req", "1");
            }
            for (Map.Entry<String, Object> entry : baseParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    if (reqParams.isPost()) {
                        if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                            bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                        } else if (entry.getValue() instanceof String[]) {
                            for (String s : (String[]) entry.getValue()) {
                                bodyBuilder.add(entry.getKey(), s);
                            }
                        } else {
                            bodyBuilder.add(entry.getKey(), GsonUtils.toJson(entry.getValue()));
                        }
                    } else {
                        if (entry.getValue() instanceof String || entry.getValue() instanceof Integer) {
                            urlBuilder.addQueryParameter(entry.getKey(),
                                                         String.valueOf(entry.getValue()));
                        } else if (entry.getValue() instanceof String[]) {
                            for (String s : (String[]) entry.getValue()) {
                                urlBuilder.addQueryParameter(entry.getKey(), s);
                            }
                        } else {
                            urlBuilder.addQueryParameter(entry.getKey(),
                                                         GsonUtils.toJson(entry.getValue()));
                        }
                    }
                }
            }
        } else {//当需要签名、数字信封运算时
            // When either flag is "1", only combinParams is sent and the raw parameters are left
            // out. encMsg falls back to the plain JSON string. A null signMsg is later dropped by
            // the null-value filter. Example: isNeedSign "1" with no certificate sends encMsg and
            // tokenId without signMsg.
            HashMap<String, Object> combinParams = new HashMap<>();
            combinParams.put("encMsg", TextUtils.isEmpty(encMsg) ? reqJsonParams : encMsg);
            combinParams.put("signMsg", signMsg[0]);
            combinParams.put("tokenId", RetrofitHelper.getInstance().getPublicParams().get("token"));
            // This logs the case where a signature was requested and a certificate was found but
            // no signature came back. That covers an ineffective certificate, an uninitialized
            // XaCaller, a failed sign or an interrupted wait.
            if (TextUtils.equals("1", reqParams.getIsNeedSign()) && TextUtils.isEmpty(signMsg[0]) && userCertInfo != null) {
                RetrofitHelper.getInstance().getErrorLogger().uploadBuzErrInfo("GM_ACTIONS",
                                                                               "签名失败",
                                                                               reqParams.getUriKey() + "-" + "证书-CertName =" + userCertInfo.getUserName() + userCertInfo.isCertEffective() + "初始化" + XaCaller.initialization);
            }

            //h5 融合请求，带上其签名、加密字段
            if (TextUtils.equals("1", reqParams.getExtType())) {
                // The four listed keys are copied from the business parameters as they stand. They
                // are cast to String, so each must hold a String value.
                Set<String> keySet = baseParams.keySet();
                for (String next : keySet) {//获取请求参数中的签名、加密字段
                    if (TextUtils.equals("encMsgJS", next) || TextUtils.equals("signMsgJS", next) || TextUtils.equals("encMsgApp", next) || TextUtils.equals("signMsgApp", next)) {
                        combinParams.put(next, (String) baseParams.get(next));
                    }
                }
                combinParams.put("h5req", "1");
            }

            // Every value here is cast to String, including tokenId, which comes from the public
            // parameter map.
            for (Map.Entry<String, Object> entry : combinParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    if (reqParams.isPost()) {
                        bodyBuilder.add(entry.getKey(), (String) entry.getValue());
                    } else {
                        urlBuilder.addQueryParameter(entry.getKey(), (String) entry.getValue());
                    }
                }
            }
        }
        Request.Builder builder = request.newBuilder();
        if (reqParams.isPost()) {
            builder.post(bodyBuilder.build());
        } else {
            builder.url(urlBuilder.build());
        }
        return builder.build();
    }

    /**
     * query模式信息传递
     */
    private void concatPlainQueryParams(HttpUrl.Builder httpUrl, ReqParams reqParams) {
        // Moves hbPageId and hbSceneId to the URL only when each is a non-empty String. Each is
        // then removed from the map so the later loops do not add it a second time. Values that
        // are empty or not Strings stay in the map and go out with the other parameters. hbTraceId
        // is always added as a fresh 32-character UUID with its four dashes removed.
        Map<String, Object> baseParams = reqParams.getParams();
        if (baseParams != null) {
            Object hbPageId = baseParams.get("hbPageId");
            if (hbPageId instanceof String && !TextUtils.isEmpty((String) hbPageId)) {
                httpUrl.addQueryParameter("hbPageId", (String) hbPageId);
                baseParams.remove("hbPageId");
            }

            Object hbSceneId = baseParams.get("hbSceneId");
            if (hbSceneId instanceof String && !TextUtils.isEmpty((String) hbSceneId)) {
                httpUrl.addQueryParameter("hbSceneId", (String) hbSceneId);
                baseParams.remove("hbSceneId");
            }
        }
        httpUrl.addQueryParameter("hbTraceId", UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * body模式信息传递
     */
    private void concatPlainBodyParams(FormBody.Builder bodyBuilder, ReqParams reqParams) {
        // Same rules as the query version, but the fields go into the form body. Because this runs
        // before the other parameters are added, these fields come first in the body.
        Map<String, Object> baseParams = reqParams.getParams();
        if (baseParams != null) {
            Object hbPageId = baseParams.get("hbPageId");
            if (hbPageId instanceof String && !TextUtils.isEmpty((String) hbPageId)) {
                bodyBuilder.add("hbPageId", (String) hbPageId);
                baseParams.remove("hbPageId");
            }

            Object hbSceneId = baseParams.get("hbSceneId");
            if (hbSceneId instanceof String && !TextUtils.isEmpty((String) hbSceneId)) {
                bodyBuilder.add("hbSceneId", (String) hbSceneId);
                baseParams.remove("hbSceneId");
            }
        }
        bodyBuilder.add("hbTraceId", UUID.randomUUID().toString().replace("-", ""));
    }
}
