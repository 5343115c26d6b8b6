/*
 * Reply to the outer-account login request. onLoginResult reads success, the account fields,
 * hboneNo and nowDate, and parses nowDate with pattern yyyy-MM-dd HH:mm:ss.
 */
package com.evlavo.piggy.account.thirdlogin;

import com.evlavo.fund.net.entity.common.AbsBody;

public class ThirdAuthLoginResult extends AbsBody {
    /**
     * 证件号
     */
    public String idNo;
    /**
     * 证件类型
     */
    public String idType;
    public String hboneNo;
    public String invstType;
    /**
     * 自动登录是否成功，1-已登录
     */
    public String success;
    /**
     * 手机号，有值时代替idNo和idType使用
     */
    public String mobile;
    public String nowDate;
}
