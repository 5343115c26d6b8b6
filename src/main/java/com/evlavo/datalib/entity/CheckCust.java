/*
 * An AbsBody subclass for a customer check, carrying a list of mobile numbers and a user status
 * string. Both stay null until populated, and the getters return them as stored.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

/**
 * 客户检查结果：已登记的手机号与用户状态
 */
public class CheckCust extends AbsBody {
    private ArrayList<String> mobiles;
    private String userStatus;

    public CheckCust() {
    }

    public CheckCust(HeaderInfo headInfo) {
        super(headInfo);
    }

    public ArrayList<String> getMobiles() {
        return mobiles;
    }

    public String getUserStatus() {
        return userStatus;
    }

}
