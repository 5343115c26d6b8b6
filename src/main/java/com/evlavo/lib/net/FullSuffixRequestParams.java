/*
 * Trade request parameters that pass false to the parent and report a null main URL.
 */
package com.evlavo.lib.net;

/**
 * 使用完整url方式请求
 *
 */
public class FullSuffixRequestParams extends TradeRequestParams {

    public FullSuffixRequestParams(String sd, String[] suffix) {
        super(sd, false, suffix);
    }

    @Override
    public String getUrlMain() {
        return null;
    }
}
