/*
 * An AbsBody subclass holding a list of mobile numbers and a needActive string flag. The flag is
 * text, not a boolean, and both getters return the stored values, or null when absent.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

/**
 * 开户查询：预留手机号与是否需激活
 */
public class QueryActiveType extends AbsBody {
    private ArrayList<String> mobiles;
    private String needActive;

    public QueryActiveType() {
    }

    public QueryActiveType(HeaderInfo headInfo) {
        super(headInfo);
    }

    public ArrayList<String> getMobiles() {
        return mobiles;
    }

    public String getNeedActive() {
        return needActive;
    }

}
