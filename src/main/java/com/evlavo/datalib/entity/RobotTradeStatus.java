/*
 * Holds a trade-status response body and carries it between Android components as a Parcel. The
 * body is plain strings plus two lists of FundDetailInfo. writeToParcel and the Parcel constructor
 * share one fixed layout: eight strings, then fundList, then fundDetailList. CREATOR rebuilds
 * instances through that constructor. Values are kept as the strings they arrive as, with no
 * parsing or checking here.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class RobotTradeStatus extends AbsBody implements Parcelable{
    private String amount;//交易金额,
    private String appDt;//申请时间,
    private String allowDt;//允许发起时间,
    private String orderStatus;//订单状态 0：申请中（允许发起时间还没到）1：方案停止 2：可以发起投资 3：发起投资中 4：申请成功（收益开始时间未到）,
    private String expectConfirmDt;//预计确认时间,
    private String arrivalDt;//剩余份额到账时间,
    private String canRedeem;//是否可以继续赎回 0不可以1可以,
    private String redeemReason;//原因
    /**
     * The setters store the list reference they are given, so callers and this object share one
     * list instance. A null list survives a parcel round trip as null, because
     * createTypedArrayList returns null for a list written as null.
     */
    private ArrayList<FundDetailInfo> fundList;
    private ArrayList<FundDetailInfo> fundDetailList;
    public RobotTradeStatus(HeaderInfo headerInfo) {
        super(headerInfo);
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. All eight leading values are
     * strings, so swapping two reads would put values into the wrong fields without any error.
     */
    protected RobotTradeStatus(Parcel in) {
        amount = in.readString();
        appDt = in.readString();
        allowDt = in.readString();
        orderStatus = in.readString();
        expectConfirmDt = in.readString();
        arrivalDt = in.readString();
        canRedeem = in.readString();
        redeemReason = in.readString();
        // Each FundDetailInfo is rebuilt through its own CREATOR. That class's parcel layout must
        // therefore match what writeTypedList wrote for it, or fundDetailList would start reading
        // from the wrong position.
        fundList = in.createTypedArrayList(FundDetailInfo.CREATOR);
        fundDetailList = in.createTypedArrayList(FundDetailInfo.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(appDt);
        dest.writeString(allowDt);
        dest.writeString(orderStatus);
        dest.writeString(expectConfirmDt);
        dest.writeString(arrivalDt);
        dest.writeString(canRedeem);
        dest.writeString(redeemReason);
        dest.writeTypedList(fundList);
        dest.writeTypedList(fundDetailList);
    }

    /**
     * The Parcelable contract requires a public static field with this exact name. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<RobotTradeStatus> CREATOR = new Creator<RobotTradeStatus>() {
        @Override
        public RobotTradeStatus createFromParcel(Parcel in) {
            return new RobotTradeStatus(in);
        }

        @Override
        public RobotTradeStatus[] newArray(int size) {
            return new RobotTradeStatus[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppDt() {
        return appDt;
    }

    public void setAppDt(String appDt) {
        this.appDt = appDt;
    }

    public String getAllowDt() {
        return allowDt;
    }

    public void setAllowDt(String allowDt) {
        this.allowDt = allowDt;
    }

    public ArrayList<FundDetailInfo> getFundList() {
        return fundList;
    }

    public void setFundList(ArrayList<FundDetailInfo> fundList) {
        this.fundList = fundList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getExpectConfirmDt() {
        return expectConfirmDt;
    }

    public void setExpectConfirmDt(String expectConfirmDt) {
        this.expectConfirmDt = expectConfirmDt;
    }

    public String getArrivalDt() {
        return arrivalDt;
    }

    public void setArrivalDt(String arrivalDt) {
        this.arrivalDt = arrivalDt;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(String canRedeem) {
        this.canRedeem = canRedeem;
    }

    public ArrayList<FundDetailInfo> getFundDetailList() {
        return fundDetailList;
    }

    public void setFundDetailList(ArrayList<FundDetailInfo> fundDetailList) {
        this.fundDetailList = fundDetailList;
    }
    public String getRedeemReason() {
        return redeemReason;
    }

    public void setRedeemReason(String redeemReason) {
        this.redeemReason = redeemReason;
    }
}
