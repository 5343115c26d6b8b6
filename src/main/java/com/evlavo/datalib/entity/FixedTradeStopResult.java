/*
 * Carries the response to ending a fixed-investment plan: an external deal number and a
 * confirmation date, plus the AbsBody header. Parcelling writes externalDealNo, then confirmDt,
 * then the header. The private constructor reads them back in that order, and CREATOR exposes that
 * constructor to the framework.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 终止定投结果实体
 */

public class FixedTradeStopResult extends AbsBody implements Parcelable {

    private String externalDealNo;

    private String confirmDt;

    public String getConfirmDt() {
        return confirmDt;
    }

    public void setConfirmDt(String confirmDt) {
        this.confirmDt = confirmDt;
    }

    public String getExternalDealNo() {
        return externalDealNo;
    }

    public void setExternalDealNo(String externalDealNo) {
        this.externalDealNo = externalDealNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Follows field declaration order, not getter order. The constructor below reads deal number,
     * date and header in this same sequence, and that match is what the round trip needs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.externalDealNo);
        dest.writeString(this.confirmDt);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public FixedTradeStopResult() {
    }

    private FixedTradeStopResult(Parcel in) {
        this.externalDealNo = in.readString();
        this.confirmDt = in.readString();
        // The header comes last here, matching writeToParcel. Its class loader lets HeaderInfo be
        // resolved on the receiving side.
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FixedTradeStopResult> CREATOR = new Parcelable.Creator<FixedTradeStopResult>() {
        public FixedTradeStopResult createFromParcel(Parcel source) {
            return new FixedTradeStopResult(source);
        }

        public FixedTradeStopResult[] newArray(int size) {
            return new FixedTradeStopResult[size];
        }
    };

    @Override
    public String toString() {
        return "StopFixedTradeResult{" +
                "externalDealNo='" + externalDealNo + '\'' +
                ", confirmDt='" + confirmDt + '\'' +
                '}';
    }
}
