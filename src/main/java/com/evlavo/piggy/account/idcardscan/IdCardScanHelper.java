/*
 * Opens an H5 ID card upload page in a web view fragment and reports back whether the upload
 * succeeded. startIdCardUpload builds the page URL, registers a result listener under REQUEST_CODE
 * on the activity behind the given context, and then launches the fragment with that same code.
 * When the returned entity carries resultState "1", the listener starts a fresh member info query
 * and then calls the caller's callback with true. Any other result gives false.
 */
package com.evlavo.piggy.account.idcardscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.android.result.ResultListener;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.ContextUtil;
import com.evlavo.lib.utils.JsonUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.FragWebView;
import com.evlavo.piggy.util.IntentLauncher;

import java.util.HashMap;

import org.json.JSONObject;

public class IdCardScanHelper {
    public static final int REQUEST_CODE = 800;


    static void refreshAccountInfo() {
        queryAccountInfo();
    }

    /**
     * 打开H5上传身份证页面, 返回后回调是否上传成功
     */
    public static void startIdCardUpload(Context activity, boolean isWeZhong,
                                         Consumer<Boolean> callback) {
        // With a null context the method returns at once, and the callback is never called.
        if (activity == null) {
            return;
        }
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("type", "openAccountFromNative");
        // Without isWeZhong the parameter is still sent, with an empty value.
        urlParams.put("operCorpId", isWeZhong ? "000006" : "");
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
        String url = ParserUriZipResource.getUrlWithKey("UPLOAD_IDENTITY_CARD");
        try {
            // If appending the query fails, the exception is printed and the URL without the
            // parameters is used.
            url = UrlUtils.buildUrlRaw(url, UrlUtils.getUrlParams(urlParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("IT_URL", url);
        // The listener is registered before the fragment is started, so it is in place when the
        // page returns its result under REQUEST_CODE.
        ResultDispatcher.addResultListener(ContextUtil.getActivity(activity), REQUEST_CODE,
            new ResultListener() {
                @Override
                public boolean acceptResult(int requestCode, Intent intent) {
                    if (intent != null && intent.getExtras() != null) {
                        JSONObject jsonObject = JsonUtils.getObject(intent.getExtras().getString("IT_ENTITY"));
                        // When IT_ENTITY parses to no object, the state is empty and is treated as
                        // failure, both for the refresh and for the callback.
                        String resultSate = jsonObject != null ? JsonUtils.getString(jsonObject, "resultState") : "";
                        if (TextUtils.equals("1", resultSate)) {
                            refreshAccountInfo();
                        }

                        if (callback != null) {
                            callback.accept(TextUtils.equals("1", resultSate));
                        }

                        LogUtils.d("H5IdcardUpload", TextUtils.equals("1", resultSate) ? "返回, 刷新数据" : "返回, 无修改, 不用刷新数据");
                    } else {
                        // 点击上传身份证, 返回后个人信息
                        if (callback != null) {
                            callback.accept(false);
                        }
                    }
                    // Returns true on every path, including when the intent had no extras.
                    return true;
                }
            }
        );
        IntentLauncher.startFragmentFromContext(FragWebView.class, activity, bundle, REQUEST_CODE);
    }

    /**
     * 查询用户信息
     */
    private static void queryAccountInfo() {
        TmsApi.queryMemberCustInfo(UserHelper.getCustNo(), null, 1, result -> handleAccountResult(result));
    }

    private static void handleAccountResult(ReqResult result) {
        // Cached answers are ignored, so only a fresh query result leads to the user info cache
        // being read.
        if (!result.isResultFromCache()) {
            PiggyDataCache.getInstance().getUserInfo();
        }

    }
}
