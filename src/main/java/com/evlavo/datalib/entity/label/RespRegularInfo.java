/*
 * Response body that extends AbsBody and wraps one HomeRegular, printed by toString through
 * HomeRegular's own toString.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.datalib.entity.label.home.HomeRegular;
import com.evlavo.fund.net.entity.common.AbsBody;

public class RespRegularInfo extends AbsBody {

    /**
     * Package-private, so classes in this package can read or set it without the accessors.
     */
    HomeRegular dtlInfo;

    public HomeRegular getDtlInfo() {
        return dtlInfo;
    }

    public void setDtlInfo(HomeRegular dtlInfo) {
        this.dtlInfo = dtlInfo;
    }

    @Override
    public String toString() {
        return "RespRegularInfo{" +
                "dtlInfo=" + dtlInfo +
                '}';
    }
}
