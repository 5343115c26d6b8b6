/*
 * Wraps the list of plans returned by a plan query together with the AbsBody header. The list is
 * parcelled as a typed list of FixedTradeItem followed by the header. On the way back it is
 * rebuilt into a new ArrayList through FixedTradeItem.CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询定投协议出参
 */

public class FixedTrades extends AbsBody implements Parcelable {

    public static final Creator<FixedTrades> CREATOR = new Creator<FixedTrades>() {

        @Override
        public FixedTrades createFromParcel(Parcel source) {
            return new FixedTrades(source);
        }

        @Override
        public FixedTrades[] newArray(int size) {
            return new FixedTrades[size];
        }
    };

    /**
     * Stays null until set. The public constructor and setFixedList keep the given list reference
     * rather than building a new list.
     */
    List<FixedTradeItem> fixedList = null;

    /**
     * Hands the header to the AbsBody constructor before storing the list.
     */
    public FixedTrades(HeaderInfo headerInfo, List<FixedTradeItem> list) {
        super(headerInfo);
        this.setFixedList(list);
    }

    public List<FixedTradeItem> getFixedList() {
        return fixedList;
    }

    public void setFixedList(List<FixedTradeItem> fixedList) {
        this.fixedList = fixedList;
    }

    /**
     * readTypedList fills the list it is given, so an empty ArrayList must exist first. The header
     * is read after the list because writeToParcel writes it second.
     */
    private FixedTrades(Parcel in) {
        this.fixedList = new ArrayList<FixedTradeItem>();
        in.readTypedList(this.fixedList, FixedTradeItem.CREATOR);
        mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.fixedList);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

}
