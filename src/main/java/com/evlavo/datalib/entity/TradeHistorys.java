/*
 * Carries a trade-history list result: a count, a list of TradeHistoryInf items and the inherited
 * header, passed between components as a Parcelable. writeToParcel writes the count, then the
 * list, then the header, and the private Parcel constructor reads them in that same order through
 * CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：交易记录列表实体类<br>
 */
public class TradeHistorys extends AbsBody implements Parcelable {
    /**
     * Stored separately from tradeList and never checked against its size.
     */
    private int listNumber;
    private List<TradeHistoryInf> tradeList;

    public int getListNumber() {
        return listNumber;
    }

    public void setListNumber(int listNumber) {
        this.listNumber = listNumber;
    }

    public List<TradeHistoryInf> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<TradeHistoryInf> tradeList) {
        this.tradeList = tradeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.listNumber);
        dest.writeTypedList(this.tradeList);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public TradeHistorys(HeaderInfo info) {
        super(info);

    }

    private TradeHistorys(Parcel in) {
        this.listNumber = in.readInt();
        // A fresh list is created first because readTypedList fills the list it is given rather
        // than returning one. Each element is built by TradeHistoryInf.CREATOR.
        this.tradeList = new ArrayList<>();
        in.readTypedList(this.tradeList, TradeHistoryInf.CREATOR);
        // The header is read last, matching its position in writeToParcel.
        this.mHeadInfo = in.readParcelable(TradeHistoryInf.class.getClassLoader());
    }

    public static final Creator<TradeHistorys> CREATOR = new Creator<TradeHistorys>() {
        @Override
        public TradeHistorys createFromParcel(Parcel source) {
            return new TradeHistorys(source);
        }

        @Override
        public TradeHistorys[] newArray(int size) {
            return new TradeHistorys[size];
        }
    };
}
