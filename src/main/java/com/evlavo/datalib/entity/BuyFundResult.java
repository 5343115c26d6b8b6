/*
 * Holds the outcome of a fund trade confirmation request: a contract number, a merchant flow id, a
 * confirmation date and the inherited header, all transportable as a Parcelable. CREATOR builds an
 * instance with a null header through the only constructor. It then reads the three strings and
 * the header in the order writeToParcel wrote them.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 基金交易确认申请结果返回
 *
 */

public class BuyFundResult extends AbsBody implements Parcelable {

    private String contractNo;
    private String merchantFlowId;
    private String confirmDt;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getMerchantFlowId() {
        return merchantFlowId;
    }

    public void setMerchantFlowId(String merchantFlowId) {
        this.merchantFlowId = merchantFlowId;
    }

    public String getConfirmDt() {
        return confirmDt;
    }

    public void setConfirmDt(String confirmDt) {
        this.confirmDt = confirmDt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractNo);
        dest.writeString(this.merchantFlowId);
        dest.writeString(this.confirmDt);
        // The header is written last, so it must also be read last.
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public BuyFundResult(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public static final Parcelable.Creator<BuyFundResult> CREATOR = new Parcelable.Creator<BuyFundResult>() {
        @Override public BuyFundResult createFromParcel(Parcel source) {
            // The null passed here is overwritten by the header read a few lines below.
            BuyFundResult result = new BuyFundResult(null);
            result.contractNo = source.readString();
            result.merchantFlowId = source.readString();
            result.confirmDt = source.readString();
            result.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            return result;
        }

        @Override public BuyFundResult[] newArray(int size) {
            return new BuyFundResult[size];
        }
    };
}
