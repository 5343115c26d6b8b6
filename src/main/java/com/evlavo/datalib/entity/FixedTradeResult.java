/*
 * Carries the response to opening a fixed-investment plan: the plan number, the next application
 * date and an external deal number, plus the header inherited from AbsBody. Parcelling writes the
 * three strings and then the header. The Parcel constructor reads them back in the same order,
 * loading the header with HeaderInfo's class loader.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 开通定投结果实体
 */

public class FixedTradeResult extends AbsBody implements Parcelable {

    private String acctPlanNo;

    private String nextAppDt;

    private String externalDealNo;

    public String getAcctPlanNo() {
        return acctPlanNo;
    }

    public void setAcctPlanNo(String acctPlanNo) {
        this.acctPlanNo = acctPlanNo;
    }

    public String getNextAppDt() {
        return nextAppDt;
    }

    public void setNextAppDt(String nextAppDt) {
        this.nextAppDt = nextAppDt;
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
     * The header is written last, so the constructor must also read it last or every value would
     * be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acctPlanNo);
        dest.writeString(this.nextAppDt);
        dest.writeString(this.externalDealNo);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public FixedTradeResult() {
    }

    private FixedTradeResult(Parcel in) {
        this.acctPlanNo = in.readString();
        this.nextAppDt = in.readString();
        this.externalDealNo = in.readString();
        // readParcelable needs a class loader that can resolve HeaderInfo when the parcel is read
        // in another component.
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FixedTradeResult> CREATOR = new Parcelable.Creator<FixedTradeResult>() {
        public FixedTradeResult createFromParcel(Parcel source) {
            return new FixedTradeResult(source);
        }

        public FixedTradeResult[] newArray(int size) {
            return new FixedTradeResult[size];
        }
    };

    @Override
    public String toString() {
        return "LaunchFixedTradeResult{" +
                "acctPlanNo='" + acctPlanNo + '\'' +
                ", nextAppDt='" + nextAppDt + '\'' +
                ", externalDealNo='" + externalDealNo + '\'' +
                '}';
    }
}
