/*
 * Carries an order status made of an error reason, a status string and the header info held by
 * AbsBody. Through Parcels it writes errorReason, then txStatus, then the header, and CREATOR
 * reads them back in the same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 货币基金申赎订单状态
 *
 */
public class CurrDespositStatus extends AbsBody implements Parcelable {
    private String errorReason;

    private String txStatus;

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    /**
     * The header is handed to the AbsBody constructor. CREATOR passes null here and sets mHeadInfo
     * afterwards from the parcel.
     */
    public CurrDespositStatus(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorReason);
        dest.writeString(this.txStatus);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public static final Parcelable.Creator<CurrDespositStatus> CREATOR = new Parcelable.Creator<CurrDespositStatus>() {
        @Override
        public CurrDespositStatus createFromParcel(Parcel source) {
            CurrDespositStatus status = new CurrDespositStatus(null);
            status.errorReason = source.readString();
            status.txStatus = source.readString();
            // HeaderInfo's class loader lets readParcelable find that class's creator; a header
            // written as null reads back as null.
            status.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            return status;
        }

        @Override
        public CurrDespositStatus[] newArray(int size) {
            return new CurrDespositStatus[size];
        }
    };
}
