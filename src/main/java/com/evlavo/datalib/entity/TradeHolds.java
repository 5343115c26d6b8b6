/*
 * Wraps a list of TradeHoldItem together with the header passed to AbsBody, for transfer as a
 * Parcelable. Unlike the history classes, the header is written first and the list second. CREATOR
 * reads them in that order so the header can be passed straight to the constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：持仓列表实体类<br>
 */
public class TradeHolds extends AbsBody implements Parcelable {
    /**
     * Package-private and null until set. After a parcel round trip it is a new ArrayList.
     */
    List<TradeHoldItem> list           = null;

    public TradeHolds(HeaderInfo headInfo) {
        super(headInfo);
    }

    public void setTradeHoldItems(List<TradeHoldItem> list) {
        this.list = list;
    }

    public List<TradeHoldItem> getTradeHoldItems() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, passed on to the header's own
        // writeToParcel.
        dest.writeParcelable(mHeadInfo, 1);
        dest.writeTypedList(this.list);
    }

    public static final Creator<TradeHolds> CREATOR = new Creator<TradeHolds>() {
        @Override
        public TradeHolds createFromParcel(Parcel source) {
            // The header must be read before the list because it was written first. A new list is
            // then filled through TradeHoldItem.CREATOR.
            TradeHolds tradeHolds = new TradeHolds((HeaderInfo) source.readParcelable(HeaderInfo.class.getClassLoader()));
            tradeHolds.list = new ArrayList<>();
            source.readTypedList(tradeHolds.list, TradeHoldItem.CREATOR);
            return tradeHolds;
        }

        @Override
        public TradeHolds[] newArray(int size) {
            return new TradeHolds[size];
        }
    };
}
