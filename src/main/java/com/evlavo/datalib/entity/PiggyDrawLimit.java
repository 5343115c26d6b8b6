/*
 * An AbsBody subclass for cash withdrawal limits that can also travel in a Parcel. The six limit
 * fields are strings written in a fixed order, followed by the inherited mHeadInfo. The Parcel
 * constructor reads them back in that same order, so the header survives the round trip too.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 取现额度：快速取现开关、余额、当日剩余额度、单笔上下限与剩余次数
 */
public class PiggyDrawLimit extends AbsBody implements Parcelable {
    private String openFlag;
    private String blanceAmt;
    private String lastAmt;
    private String maxAmtEach;
    private String minAmtEach;
    private String balanceRedeCount;

    public PiggyDrawLimit() {
    }

    public PiggyDrawLimit(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public String getBlanceAmt() {
        return blanceAmt;
    }

    public String getLastAmt() {
        return lastAmt;
    }

    public String getMaxAmtEach() {
        return maxAmtEach;
    }

    public String getMinAmtEach() {
        return minAmtEach;
    }

    public String getBalanceRedeCount() {
        return balanceRedeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openFlag);
        dest.writeString(blanceAmt);
        dest.writeString(lastAmt);
        dest.writeString(maxAmtEach);
        dest.writeString(minAmtEach);
        dest.writeString(balanceRedeCount);
        // The header goes last via writeParcelable; skipping it, or reading it earlier in the
        // constructor, would misalign the values.
        dest.writeParcelable(mHeadInfo, flags);
    }

    /**
     * Does not call super(headInfo); mHeadInfo is assigned directly from the parcel instead.
     */
    protected PiggyDrawLimit(Parcel in) {
        openFlag = in.readString();
        blanceAmt = in.readString();
        lastAmt = in.readString();
        maxAmtEach = in.readString();
        minAmtEach = in.readString();
        balanceRedeCount = in.readString();
        // Reading with HeaderInfo's class loader lets the nested Parcelable class be resolved when
        // the default loader cannot see it.
        mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Creator<PiggyDrawLimit> CREATOR = new Creator<PiggyDrawLimit>() {
        @Override
        public PiggyDrawLimit createFromParcel(Parcel in) {
            return new PiggyDrawLimit(in);
        }

        @Override
        public PiggyDrawLimit[] newArray(int size) {
            return new PiggyDrawLimit[size];
        }
    };
}
