/*
 * bindAccount, onBindResult and onUnbindResult read only success, comparing it with "1".
 */
package com.evlavo.piggy.account.thirdlogin;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 绑定/解绑后返回的数据
 */
public class ThirdAuthBindUnBindResult extends AbsBody {
    public String success;// 绑定是否成功，1-成功
    public String hboneNo;
    public String nowDate;
}
