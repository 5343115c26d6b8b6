/*
 * Account picker popup that shows compact rows by returning SmallAccountAdp from createAdapter,
 * which the parent constructor calls.
 */
package com.evlavo.piggy.account.local;

import android.content.Context;

import com.evlavo.piggy.entity.TradeUserInf;

import java.util.List;

public class SmallAccountPickerPopup extends AccountPickerPopup {
    public SmallAccountPickerPopup(Context context, OnAccountPickListener listener) {
        super(context, listener);
    }

    public void setListPaddingLeft(int paddingLeft) {
        // Only positive values are applied, so this cannot reset the left padding to 0. Top, right
        // and bottom padding stay as they were.
        if(this.listView != null && paddingLeft > 0){
            int paddingTop = this.listView.getPaddingTop();
            int paddingRight = this.listView.getPaddingRight();
            int paddingBottom= this.listView.getPaddingBottom();
            this.listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    protected AccountAdp createAdapter(Context context, List<TradeUserInf> data) {
        return new SmallAccountAdp(context, data, this.deleteCallback);
    }
}
