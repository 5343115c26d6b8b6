/*
 * An AbsBody subclass holding the unregister result and its description as strings. Both stay null
 * until populated, and the getters return them unchanged.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 解绑结果
 */
public class UnbindResult extends AbsBody {
    private String unregisterRslt;
    private String unregisterDesc;

    public UnbindResult() {
    }

    public UnbindResult(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getUnregisterRslt() {
        return unregisterRslt;
    }

    public String getUnregisterDesc() {
        return unregisterDesc;
    }

}
