/*
 * Carries a result code and message on top of the shared response body, and parcels them as
 * dealCode then dealMsg.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * @ClassName AuthPhoneInfo
 */
public class AuthPhoneInfo extends AbsBody implements Parcelable {


    private String dealMsg;
    private String dealCode;

    /**
     * Reads dealCode before dealMsg, the reverse of the field declarations, to match
     * writeToParcel.
     */
    protected AuthPhoneInfo(Parcel in) {
        dealCode = in.readString();
        dealMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay dealCode then dealMsg, to match the parcel constructor.
        dest.writeString(dealCode);
        dest.writeString(dealMsg);
    }

    public String getDealMsg() {
        return dealMsg;
    }

    public void setDealMsg(String dealMsg) {
        this.dealMsg = dealMsg;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthPhoneInfo> CREATOR = new Creator<AuthPhoneInfo>() {
        @Override
        public AuthPhoneInfo createFromParcel(Parcel in) {
            return new AuthPhoneInfo(in);
        }

        @Override
        public AuthPhoneInfo[] newArray(int size) {
            return new AuthPhoneInfo[size];
        }
    };

}
