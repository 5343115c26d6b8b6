/*
 * An AbsBody subclass for the certification result, carrying only the returned userState string
 * alongside the inherited header.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 实名认证结果：用户状态
 */
public class HbOneCerResult extends AbsBody {
    private String userState;

    public HbOneCerResult() {
    }

    public HbOneCerResult(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getUserState() {
        return userState;
    }

}
