/*
 * Response body carrying one plan count as text. Unlike in TagHomeInfo, its getter returns the
 * stored value unchanged, null included.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.fund.net.entity.common.AbsBody;

public class RespPlanNum extends AbsBody {
    private String pigSavePlanCount;

    public String getPigSavePlanCount() {
        return pigSavePlanCount;
    }

    public void setPigSavePlanCount(String pigSavePlanCount) {
        this.pigSavePlanCount = pigSavePlanCount;
    }
}
