/*
 * Carries the result of a fund sell request, three identifier and date strings, together with the
 * header inherited from AbsBody, and parcels both. writeToParcel writes the three strings and then
 * the header. The private Parcel constructor reads them back in that order, so the header survives
 * a round trip. CREATOR is the only route outside code has to that private constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 类说明：基金赎回信息结构
 */
public class SellFundResult extends AbsBody implements Parcelable{

    /**
     * 交易申请流水号
     */
    private String appSerialNo;

    /**
     * 开放平台流水号
     */
    private String externalDealNo;

    /**
     * 预计到账时间
     */
    private String captReachDt;

    public SellFundResult() {
        super();
    }

    public String getAppSerialNo() {
        return appSerialNo;
    }

    public void setAppSerialNo(String appSerialNo) {
        this.appSerialNo = appSerialNo;
    }

    public String getExternalDealNo() {
        return externalDealNo;
    }

    public void setExternalDealNo(String externalDealNo) {
        this.externalDealNo = externalDealNo;
    }

    public String getCaptReachDt() {
        return captReachDt;
    }

    public void setCaptReachDt(String captReachDt) {
        this.captReachDt = captReachDt;
    }

    @Override
    public String toString() {
        return "SellFundResult{" + "appSerialNo='" + appSerialNo + '\'' + ", externalDealNo='" + externalDealNo + '\''
                + ", captReachDt='" + captReachDt + '\'' + '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appSerialNo);
        dest.writeString(externalDealNo);
        dest.writeString(captReachDt);
        // writeParcelable stores the header's class name before its contents. A null header is
        // written as a null marker and read back as null.
        dest.writeParcelable(mHeadInfo,flags);
    }

    private SellFundResult(Parcel in) {
        appSerialNo = in.readString();
        externalDealNo = in.readString();
        captReachDt = in.readString();
        // This class's class loader resolves the HeaderInfo class named in the Parcel. The cast
        // assumes the stored object is a HeaderInfo.
        mHeadInfo = (HeaderInfo) in.readParcelable(SellFundResult.class.getClassLoader());
    }

    public static final Creator<SellFundResult> CREATOR = new Creator<SellFundResult>() {
        @Override
        public SellFundResult createFromParcel(Parcel in) {
            return new SellFundResult(in);
        }

        @Override
        public SellFundResult[] newArray(int size) {
            return new SellFundResult[size];
        }
    };
}
