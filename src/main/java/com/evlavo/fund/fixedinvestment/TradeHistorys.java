/*
 * Carries a list of TradeHistoryInf entries, a list count and the inherited header through
 * Parcels. It writes the count, then the list, then the header, and reads them back in that same
 * order.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.TradeHistoryInf;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeHistorys  extends AbsBody implements Parcelable {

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


    public static final Creator<TradeHistorys> CREATOR = new Creator<TradeHistorys>() {
        @Override
        public TradeHistorys createFromParcel(Parcel in) {
            return new TradeHistorys(in);
        }

        @Override
        public TradeHistorys[] newArray(int size) {
            return new TradeHistorys[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(listNumber);
        parcel.writeTypedList(tradeList);
        parcel.writeParcelable(mHeadInfo,0);
    }

    public TradeHistorys(HeaderInfo headinfo) {
        super(headinfo);
    }

    private TradeHistorys(Parcel in) {
        listNumber = in.readInt();
        // readTypedList fills a list that already exists, so one is allocated first. A null list
        // written by writeTypedList comes back as an empty list, not null.
        tradeList=new ArrayList<>();
        in.readTypedList(tradeList,TradeHistoryInf.CREATOR);
        // The header is read with TradeHistoryInf's class loader, which readParcelable uses to
        // look up the header's class.
        mHeadInfo=(HeaderInfo) in.readParcelable(TradeHistoryInf.class.getClassLoader());
    }
}
