/*
 * Response body that adds one string flag, changeCardFlag, to AbsBody.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class ChangeCardFlag extends AbsBody{
    /**
     * 是否支持转账；
     * false 代表正常，true 代表超过支持时间；
     */
    public String changeCardFlag;
}
