/*
 * Account list adapter that behaves like AccountAdp but builds its rows from the compact
 * adp_item_account_local_small layout.
 */
package com.evlavo.piggy.account.local;

import android.content.Context;

import com.evlavo.piggy.entity.TradeUserInf;

import evlavo.android.piggy.R;

import java.util.List;

public class SmallAccountAdp extends AccountAdp {
    public SmallAccountAdp(Context _con, List<TradeUserInf> data, AccountDeleteCallback listener) {
        super(_con, data, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adp_item_account_local_small;
    }
}
