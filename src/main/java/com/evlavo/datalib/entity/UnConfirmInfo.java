/*
 * Keeps a set of count values as strings. Only totalCount and simuCount have accessors and travel
 * through a parcel. writeToParcel writes totalCount and then simuCount, and the protected Parcel
 * constructor, used by CREATOR, reads them in that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UnConfirmInfo implements Parcelable {
    private String totalCount;
    private String simuCount;
    /**
     * This and the remaining count fields are neither written to nor read from the parcel, so they
     * are null after a round trip.
     */
    private String brokerCount;
    private String fundCount;
    /**活期宝*/
    private String huoqiCount;
    /**活期+*/
    private String huoqiPlusCount;
    /**集团保险*/
    private String insuranceCount;
    private String groupCount;

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getSimuCount() {
        return simuCount;
    }

    public void setSimuCount(String simuCount) {
        this.simuCount = simuCount;
    }

    /**
     * The only constructor declared in this class. It reads exactly two strings, matching
     * writeToParcel.
     */
    protected UnConfirmInfo(Parcel in) {
        this.totalCount = in.readString();
        this.simuCount = in.readString();
    }

    public static final Creator<UnConfirmInfo> CREATOR = new Creator<UnConfirmInfo>() {
        @Override
        public UnConfirmInfo createFromParcel(Parcel in) {
            return new UnConfirmInfo(in);
        }

        @Override
        public UnConfirmInfo[] newArray(int size) {
            return new UnConfirmInfo[size];
        }
    };

    public String getTotalCount() {
        return totalCount;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalCount);
        dest.writeString(this.simuCount);
    }
}
