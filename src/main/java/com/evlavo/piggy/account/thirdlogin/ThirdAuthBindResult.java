/*
 * Response fields for a bind request, read as an AbsBody subclass.
 */
package com.evlavo.piggy.account.thirdlogin;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 绑定后返回的数据
 */
public class ThirdAuthBindResult extends AbsBody {
    public String success;
    public String hboneNo;
    public String whetherNewCust;//是否新用户
    public String nowDate;
}
