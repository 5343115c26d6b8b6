/*
 * Response body for removing an account, holding a single state string.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * <解约账户实体类>
 *
 */

public class RemoveAccountResult extends AbsBody {
    public String state;    //0失败    1成功
}
