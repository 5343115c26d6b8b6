/*
 * Holds the result of a redeem request as strings on top of the AbsBody header: arrival date, deal
 * status, quick flag, applied amount and deal number. Parcelling covers only these five strings.
 * writeToParcel writes them in field order and the Parcel constructor reads them in the same
 * order; mHeadInfo is neither written nor read.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class RedeemResult extends AbsBody implements Parcelable {
    private String arrivalDt;
    private String dealStat;
    private String isQuick;
    private String appAmt;
    private String dealNo;

    /**
     * Passes the response header to AbsBody. The class declares no no-argument constructor, so it
     * is built either with a header or from a parcel through CREATOR.
     */
    public RedeemResult(HeaderInfo headInfo) {
        super(headInfo);
    }

    protected RedeemResult(Parcel in) {
        // Reads in the same order writeToParcel writes. Any change to that sequence must be made
        // in both places, or values shift into the wrong fields.
        this.arrivalDt = in.readString();
        this.dealStat = in.readString();
        this.isQuick = in.readString();
        this.appAmt = in.readString();
        this.dealNo = in.readString();
    }

    public String getArrivalDt() {
        return arrivalDt;
    }

    public void setArrivalDt(String arrivalDt) {
        this.arrivalDt = arrivalDt;
    }

    public String getDealStat() {
        return dealStat;
    }

    public void setDealStat(String dealStat) {
        this.dealStat = dealStat;
    }

    public String getIsQuick() {
        return isQuick;
    }

    public void setIsQuick(String isQuick) {
        this.isQuick = isQuick;
    }

    public String getAppAmt() {
        return appAmt;
    }

    public void setAppAmt(String appAmt) {
        this.appAmt = appAmt;
    }

    public String getDealNo() {
        return dealNo;
    }

    public void setDealNo(String dealNo) {
        this.dealNo = dealNo;
    }

    public static final Creator<RedeemResult> CREATOR = new Creator<RedeemResult>() {
        @Override
        public RedeemResult createFromParcel(Parcel source) {
            return new RedeemResult(source);
        }

        @Override
        public RedeemResult[] newArray(int size) {
            return new RedeemResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrivalDt);
        dest.writeString(this.dealStat);
        dest.writeString(this.isQuick);
        dest.writeString(this.appAmt);
        dest.writeString(this.dealNo);
    }
}
