/*
 * Holds an account id, a bsid, a signature and its sign type as strings, and moves them between
 * Android components as a Parcelable. Instances are built empty and filled by setters, or rebuilt
 * from a Parcel by CREATOR; writeToParcel and the Parcel constructor share one four-string order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class WeBankTokenInfo extends AbsBody implements Parcelable {

    private String accountId;
    private String bsid;
    private String signType;
    private String sign;

    /**
     * Includes every field, sign among them, each value in single quotes, with a null field shown
     * as null.
     */
    @Override
    public String toString() {
        return "WeBankTokenInfo{" +
                "accountId='" + accountId + '\'' +
                ", bsid='" + bsid + '\'' +
                ", signType='" + signType + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBsid() {
        return bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these four strings, none of the AbsBody state, in the order the Parcel
     * constructor reads them back; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.bsid);
        dest.writeString(this.signType);
        dest.writeString(this.sign);
    }

    public WeBankTokenInfo() {
    }

    /**
     * Reads accountId, bsid, signType and sign by position, so any change to the write order must
     * be made here too.
     */
    protected WeBankTokenInfo(Parcel in) {
        this.accountId = in.readString();
        this.bsid = in.readString();
        this.signType = in.readString();
        this.sign = in.readString();
    }

    public static final Parcelable.Creator<WeBankTokenInfo> CREATOR = new Parcelable.Creator<WeBankTokenInfo>() {
        @Override
        public WeBankTokenInfo createFromParcel(Parcel source) {
            return new WeBankTokenInfo(source);
        }

        @Override
        public WeBankTokenInfo[] newArray(int size) {
            return new WeBankTokenInfo[size];
        }
    };
}
