/*
 * Tells the owner which account was deleted and the list position it held.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.piggy.entity.TradeUserInf;

/**
 * 描述：选择账号列表中删除账号的回调
 */
public interface AccountDeleteCallback {
    public void delete(TradeUserInf data, int pos);
}
