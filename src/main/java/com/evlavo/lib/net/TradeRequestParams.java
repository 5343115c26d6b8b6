/*
 * Builds and owns a TradeRequest's parameters. The constructor fixes whether parameters are
 * encrypted, generates the params and cache packs, and then creates the request with itself as
 * listener. The translator from getIChangeParams adds a requestId. When encryption is on, it
 * replaces all parameters with a token, an encrypted message and a signature built from one JSON
 * source. The setters forward response options to the owned request and return this for chaining.
 */
package com.evlavo.lib.net;

import com.android.volley.a.a_2;
import com.evlavo.lib.net.util.DesOpt;
import com.evlavo.lib.net.util.NetUpgradeHelper;
import com.evlavo.lib.utils.GsonUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

import java.util.HashMap;

/**
 * 交易请求参数，需要时对参数加密并签名
 */
public class TradeRequestParams extends AbsRequestParams {
    public static String DEF_MAINURL;
    private boolean mNeedEntry;

    private TradeRequest mRequest;

    public TradeRequestParams(String urlMain, boolean needEntry, String[] urlSuffix) {
        super(urlMain, urlSuffix);
        // mNeedEntry starts true and is then set through setNeedEntry, so switching encryption off
        // runs addPublicToParams before genParamsPack.
        mNeedEntry = true;
        setNeedEntry(needEntry);
        genParamsPack();
        genCachePack();
        // mRequest is null until this line, so setters that forward to it cannot run earlier in
        // construction.
        mRequest = new TradeRequest(mParamsPack, this);
        mRequest.setCachePack(mCachePack);
    }


    public AbsRequestParams setNeedEntry(boolean needEntry) {
        mNeedEntry = needEntry;
        if (!mNeedEntry) {
            addPublicToParams();
        }
        return this;
    }

    @Override
    public TradeRequestParams setSpecial(boolean isSpecial) {
        mRequest.setSpecial(true);
        if (isSpecial) {
            setNeedEntry(false);
        }
        return this;
    }

    public AbsRequestParams setSimpleCache(NetUpgradeHelper.SimpleCache paramsPack) {
        mRequest.setSimpleCache(paramsPack);
        return this;
    }


    public AbsRequestParams setCustomParse(TradeRequest.ICustomParse axCustomParse) {
        mRequest.setCustomParse(axCustomParse);
        return this;
    }

    /**
     * 设置返回错误码时是否仍解析返回体
     */
    public AbsRequestParams setErrorThenParse(boolean errorThenParse) {
        mRequest.setCodeErrorParse(errorThenParse);
        return this;
    }

    @Override
    public String getUrlMain() {
        // A null or empty main URL falls back to the shared DEF_MAINURL.
        return StrUtils.isEmpty(mUrlMain) ? DEF_MAINURL : mUrlMain;
    }

    @Override
    public a_2 getRequest() {
        return mRequest;
    }

    @Override
    public a_2.a_3 getIChangeParams() {
        return new a_2.a_3() {
            @Override
            public synchronized HashMap<String, String> translate(HashMap<String, String> originValues) throws Exception {
                // Each translation draws a fresh id from DesOpt and writes it into originValues,
                // so the caller's map changes too.
                int requestId = DesOpt.getReqId();
                if (mRequest.getParamsPack() != null) {
                    LogUtils.d("HBSVolley_RSA", "originValues is null:" + (originValues.size() == 0) + "-url" + mRequest.getParamsPack().g());
                }
                originValues.put("requestId", requestId + "");
                if (mNeedEntry) {
                    HashMap<String, String> value = new HashMap<String, String>();
                    String token = mPubParams.get("token");
                    String source = "";
                    // When the pack is null or its a() is empty, the whole map becomes JSON;
                    // otherwise HandleJsonValue builds the source from a() and the values.
                    if (mRequest.getParamsPack() == null || mRequest.getParamsPack().a().size() == 0) {
                        source = GsonUtils.toJson(originValues);
                    } else {
                        source = new HandleJsonValue(mRequest.getParamsPack().a(), originValues).transSource();
                    }
                    // Encryption and signature use the same source, and the returned map holds
                    // only tokenId, encMsg and signMsg, so requestId and the plain parameters
                    // travel only inside encMsg.
                    String encMsg = DesOpt.entry(source);
                    String signMsg = DesOpt.sign(source);
                    value.put("tokenId", token);
                    value.put("encMsg", encMsg);
                    value.put("signMsg", signMsg);
                    LogUtils.d("HBSVolley", "entry,params,requestId==" + requestId + mUrlSuffix);
                    return value;
                }
                // Without encryption, a new map with the original values plus requestId is
                // returned.
                return new HashMap(originValues);
            }
        };
    }



}
