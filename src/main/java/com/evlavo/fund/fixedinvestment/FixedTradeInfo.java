/*
 * Groups a user's investment plans into two FixedTradeItem lists, commented as active and ended,
 * and parcels both. The lists are written with writeTypedList and read back with
 * createTypedArrayList in the same order, ingPlanList first. A null list is written as a null
 * marker and comes back as null.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class FixedTradeInfo extends AbsBody implements Parcelable{
    /**
     * Package-private, so code outside this package reads the lists only through the getters
     * below.
     */
    List<FixedTradeItem> ingPlanList; // 在投
    List<FixedTradeItem> endPlanList; // 结束
    public List<FixedTradeItem> getIngPlanList() {
        return ingPlanList;
    }

    public List<FixedTradeItem> getEndPlanList() {
        return endPlanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ingPlanList);
        dest.writeTypedList(this.endPlanList);
    }

    public FixedTradeInfo() {
    }

    protected FixedTradeInfo(Parcel in) {
        this.ingPlanList = in.createTypedArrayList(FixedTradeItem.CREATOR);
        this.endPlanList = in.createTypedArrayList(FixedTradeItem.CREATOR);
    }

    public static final Creator<FixedTradeInfo> CREATOR = new Creator<FixedTradeInfo>() {
        @Override
        public FixedTradeInfo createFromParcel(Parcel source) {
            return new FixedTradeInfo(source);
        }

        @Override
        public FixedTradeInfo[] newArray(int size) {
            return new FixedTradeInfo[size];
        }
    };
}
