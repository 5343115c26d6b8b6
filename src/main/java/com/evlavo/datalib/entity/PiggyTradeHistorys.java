/*
 * Holds a set of PiggyTradeHistory records together with a separate item count. It is not
 * Parcelable, and the count is stored exactly as given rather than taken from the list size.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class PiggyTradeHistorys extends AbsBody{

    private ArrayList<PiggyTradeHistory> tradeList;
    private int listNumber;

    public PiggyTradeHistorys(HeaderInfo mHeadInfo) {
        super(mHeadInfo);
    }

    public ArrayList<PiggyTradeHistory> getList() {
        return tradeList;
    }

    public void setList(ArrayList<PiggyTradeHistory> tradeList) {
        this.tradeList = tradeList;
    }

    /**
     * This getter and its setter work on the field listNumber, even though their names differ from
     * it.
     */
    public int getCountItem() {
        return listNumber;
    }

    public void setCountItem(int listNumber) {
        this.listNumber = listNumber;
    }

}
