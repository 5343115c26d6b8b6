/*
 * Carries a fund-number string and a FundAppMsgInfo message on top of AbsBody, with Parcel support
 * that covers only fundnum.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HoldFundNumInfo extends AbsBody implements Parcelable {
    String fundnum;
    FundAppMsgInfo message;

    /**
     * This is the only constructor, so instances come from CREATOR. Message is not read here, so a
     * copy rebuilt from a parcel has a null message.
     */
    protected HoldFundNumInfo(Parcel in) {
        fundnum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fundnum alone, matching the single read in the constructor.
        dest.writeString(fundnum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HoldFundNumInfo> CREATOR = new Creator<HoldFundNumInfo>() {
        @Override
        public HoldFundNumInfo createFromParcel(Parcel in) {
            return new HoldFundNumInfo(in);
        }

        @Override
        public HoldFundNumInfo[] newArray(int size) {
            return new HoldFundNumInfo[size];
        }
    };

    public String getFundnum() {
        return fundnum;
    }

    public void setFundnum(String fundnum) {
        this.fundnum = fundnum;
    }

    public FundAppMsgInfo getMessage() {
        return message;
    }

    public void setMessage(FundAppMsgInfo message) {
        this.message = message;
    }

}
