/*
 * Holds the three text fields of a rebalancing query result: status code, application date and
 * confirmation date. It can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel and the protected Parcel constructor both use the order orderStatus, appDt, ackDt,
 * and CREATOR links the platform to that constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 调仓查询数据实体类
 */
public class RatioTradeAdjustmentResult extends AbsBody implements Parcelable {

    /**
     * orderStatus : RS
     * appDt : 2018-09-06
     * ackDt : 2018-09-08
     */

    private String orderStatus;     //调仓状态（RS：已受理 CF：已确认 FF：失败）
    private String appDt;           //调仓日期
    private String ackDt;           //确认日期

    /**
     * Prints all three fields; a null field shows as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "RatioTradeAdjustmentResult{" +
                "orderStatus='" + orderStatus + '\'' +
                ", appDt='" + appDt + '\'' +
                ", ackDt='" + ackDt + '\'' +
                '}';
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAppDt() {
        return appDt;
    }

    public void setAppDt(String appDt) {
        this.appDt = appDt;
    }

    public String getAckDt() {
        return ackDt;
    }

    public void setAckDt(String ackDt) {
        this.ackDt = ackDt;
    }

    /**
     * All three are strings, so swapping two writes would not fail on read; the values would just
     * land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderStatus);
        dest.writeString(this.appDt);
        dest.writeString(this.ackDt);
    }

    /**
     * Leaves all fields null until the setters run.
     */
    public RatioTradeAdjustmentResult() {
    }

    /**
     * Mirrors writeToParcel: status first, then application date, then confirmation date.
     */
    protected RatioTradeAdjustmentResult(Parcel in) {
        this.orderStatus = in.readString();
        this.appDt = in.readString();
        this.ackDt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel when unpacking this object, and newArray when it needs a
     * typed array of a given size.
     */
    public static final Creator<RatioTradeAdjustmentResult> CREATOR = new Creator<RatioTradeAdjustmentResult>() {
        @Override
        public RatioTradeAdjustmentResult createFromParcel(Parcel source) {
            return new RatioTradeAdjustmentResult(source);
        }

        @Override
        public RatioTradeAdjustmentResult[] newArray(int size) {
            return new RatioTradeAdjustmentResult[size];
        }
    };
}
