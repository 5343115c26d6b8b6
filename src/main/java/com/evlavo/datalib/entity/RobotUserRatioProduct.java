/*
 * Describes one product entry inside RobotUserRatio: codes, amounts and status flags as strings,
 * plus a nested list of RatioItem. It is parcelled so that the enclosing RobotUserRatio can write
 * productList as a typed list and read it back through CREATOR. The Parcel layout is nine strings,
 * then ratioList, then four more strings. The write and read methods must keep exactly that
 * interleaving.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class RobotUserRatioProduct extends AbsBody implements Parcelable {
    private String productCode; //香港代码
    private String protocolNo; //香港协议号
    private String balanceAmt; //香港总金额
    private String availAmt; //香港总金额
    private String unconfirmedAmt; //香港确认中金额
    private String openFlag; //香港开通状态: 0=未开通，1=已开通
    private String custBankId; //银行卡植入标识，0=未植入，1=已置入
    private String ispaying; //银行卡仍款服务，0=不可用，1=可用
    private String isZaiTuTrade; //刚刚赠送在途或投顾交易规则变更, 1：龙头状态  0：退出龙头
    /**
     * The only non-string field. In the Parcel layout it sits between isZaiTuTrade and
     * txPmtPaying, not at the end, so its position matters when fields are added.
     */
    private List<RatioItem> ratioList;
    private String txPmtPaying;
    private String confirming;
    private String isAppend;
    private String openFlagDetail;

    public String getConfirming() {
        return confirming;
    }

    public void setConfirming(String confirming) {
        this.confirming = confirming;
    }

    public String getTxPmtPaying() {
        return txPmtPaying;
    }

    public void setTxPmtPaying(String txPmtPaying) {
        this.txPmtPaying = txPmtPaying;
    }

    public List<RatioItem> getRatioList() {
        return ratioList;
    }

    public void setRatioList(List<RatioItem> ratioList) {
        this.ratioList = ratioList;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    public String getBalanceAmt() {
        return balanceAmt;
    }

    public String getAvailAmt() {
        return availAmt;
    }

    public void setAvailAmt(String availAmt) {
        this.availAmt = availAmt;
    }

    public void setBalanceAmt(String balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public String getUnconfirmedAmt() {
        return unconfirmedAmt;
    }

    public void setUnconfirmedAmt(String unconfirmedAmt) {
        this.unconfirmedAmt = unconfirmedAmt;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getIspaying() {
        return ispaying;
    }

    public void setIspaying(String ispaying) {
        this.ispaying = ispaying;
    }

    public String getIsZaiTuTrade() {
        return isZaiTuTrade;
    }

    public void setIsZaiTuTrade(String isZaiTuTrade) {
        this.isZaiTuTrade = isZaiTuTrade;
    }

    public String getIsAppend() {
        return isAppend;
    }

    public void setIsAppend(String isAppend) {
        this.isAppend = isAppend;
    }

    public String getOpenFlagDetail() {
        return openFlagDetail;
    }

    public void setOpenFlagDetail(String openFlagDetail) {
        this.openFlagDetail = openFlagDetail;
    }


    /**
     * Leaves every field and ratioList null until set.
     */
    public RobotUserRatioProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCode);
        dest.writeString(this.protocolNo);
        dest.writeString(this.balanceAmt);
        dest.writeString(this.availAmt);
        dest.writeString(this.unconfirmedAmt);
        dest.writeString(this.openFlag);
        dest.writeString(this.custBankId);
        dest.writeString(this.ispaying);
        dest.writeString(this.isZaiTuTrade);
        // Each RatioItem is written by its own writeToParcel. A null list is written as a length
        // marker and comes back as null.
        dest.writeTypedList(this.ratioList);
        dest.writeString(this.txPmtPaying);
        dest.writeString(this.confirming);
        dest.writeString(this.isAppend);
        dest.writeString(this.openFlagDetail);
    }

    /**
     * Must read exactly as many values as writeToParcel wrote. This object is read from the middle
     * of a larger Parcel, and any shortfall or excess shifts every field of the following entries.
     */
    protected RobotUserRatioProduct(Parcel in) {
        this.productCode = in.readString();
        this.protocolNo = in.readString();
        this.balanceAmt = in.readString();
        this.availAmt = in.readString();
        this.unconfirmedAmt = in.readString();
        this.openFlag = in.readString();
        this.custBankId = in.readString();
        this.ispaying = in.readString();
        this.isZaiTuTrade = in.readString();
        // RatioItem.CREATOR must consume exactly what RatioItem writes, for the same alignment
        // reason.
        this.ratioList = in.createTypedArrayList(RatioItem.CREATOR);
        this.txPmtPaying = in.readString();
        this.confirming = in.readString();
        this.isAppend = in.readString();
        this.openFlagDetail = in.readString();
    }

    /**
     * RobotUserRatio passes this CREATOR to createTypedArrayList to rebuild each entry of
     * productList.
     */
    public static final Creator<RobotUserRatioProduct> CREATOR = new Creator<RobotUserRatioProduct>() {
        @Override
        public RobotUserRatioProduct createFromParcel(Parcel source) {
            return new RobotUserRatioProduct(source);
        }

        @Override
        public RobotUserRatioProduct[] newArray(int size) {
            return new RobotUserRatioProduct[size];
        }
    };
}
