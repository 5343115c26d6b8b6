/*
 * Response body that extends AbsBody and wraps one MemberLevelInfo in data, which stays null until
 * set.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.fund.net.entity.common.AbsBody;

public class MemberLevelInfoData extends AbsBody {
    private MemberLevelInfo data;

    public MemberLevelInfo getData() {
        return data;
    }

    public void setData(MemberLevelInfo data) {
        this.data = data;
    }
}
