/*
 * An AbsBody subclass carrying maxQrsy and minAcctVol as strings, an int shbz, and the booleans
 * enableSg and enableSh. Fields the population leaves unset read as null, 0 or false.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 存钱罐产品信息：万份收益、最低持有、申购与赎回开关
 */
public class PiggyProductInfo extends AbsBody {
    private String maxQrsy;
    private String minAcctVol;
    private int shbz;
    private boolean enableSg;
    private boolean enableSh;

    public PiggyProductInfo() {
    }

    public PiggyProductInfo(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getMaxQrsy() {
        return maxQrsy;
    }

    public String getMinAcctVol() {
        return minAcctVol;
    }

    public int getShbz() {
        return shbz;
    }

    public boolean isEnableSg() {
        return enableSg;
    }

    public boolean isEnableSh() {
        return enableSh;
    }

}
