/*
 * Parameter set that drives a GBufRequest and acts as its callback. The constructor creates the
 * params and cache packs before building the request, because the request is given mParamsPack and
 * mCachePack, then adds the public parameters.
 */
package com.evlavo.lib.net;

import com.android.volley.a.a_2;
import com.evlavo.lib.net.util.NetUpgradeHelper;
import com.evlavo.lib.utils.StrUtils;

/**
 *
 *google GBufRequest请求参数
 * 
 */
public class GBufRequestParams extends AbsRequestParams {

    public static String DEF_MAINURL;
    public static String DEF_MAINURL_HTTPS;
    public static final String KEY_CUSTNO = "custNo";

    private GBufRequest mRequest;

    public GBufRequestParams(String sd, String[] suffix) {
        super(sd, suffix);
        genParamsPack();
        genCachePack();
        mRequest = new GBufRequest(mParamsPack, this);
        mRequest.setCachePack(mCachePack);
        addPublicToParams();
    }

    @Override
    public a_2.a_3 getIChangeParams() {
        return null;
    }

    /**
     * Returns itself for chaining; the setting is kept on the wrapped request.
     */
    public AbsRequestParams setSimpleCache(NetUpgradeHelper.SimpleCache simpleCache) {
        mRequest.setSimpleCache(simpleCache);
        return this;
    }

    @Override
    public String getUrlMain() {
        // The HTTPS default wins when custNo is among the params and that default is set;
        // otherwise mUrlMain, or DEF_MAINURL when mUrlMain is empty.
        if (mParams != null && mParams.containsKey(KEY_CUSTNO) && null != DEF_MAINURL_HTTPS) {
            return DEF_MAINURL_HTTPS;
        } else if (StrUtils.isEmpty(mUrlMain)) {
            return DEF_MAINURL;
        } else {
            return mUrlMain;
        }
    }

    @Override
    public a_2 getRequest() {
        return mRequest;
    }

}
