/*
 * Parcelable trade notice with an id, a version, a type, the message text and a link, all strings.
 * writeToParcel and the Parcel constructor move the five fields in the same fixed order. A Parcel
 * has no field names, so both sides must change together or values land in the wrong field.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易提醒
 */
public class TradeNotice implements Parcelable {
    private String tipId;
    /**
     * tipVer is stored as text, not a number, so version comparisons are up to the caller.
     */
    private String tipVer;
    private String tipType;
    private String tipMsg;
    private String link;

    public TradeNotice() {
    }

    public String getTipId() {
        return tipId;
    }

    public String getTipVer() {
        return tipVer;
    }

    public String getTipType() {
        return tipType;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipId);
        dest.writeString(tipVer);
        dest.writeString(tipType);
        dest.writeString(tipMsg);
        dest.writeString(link);
    }

    protected TradeNotice(Parcel in) {
        tipId = in.readString();
        tipVer = in.readString();
        tipType = in.readString();
        tipMsg = in.readString();
        link = in.readString();
    }

    public static final Creator<TradeNotice> CREATOR = new Creator<TradeNotice>() {
        @Override
        public TradeNotice createFromParcel(Parcel in) {
            return new TradeNotice(in);
        }

        @Override
        public TradeNotice[] newArray(int size) {
            return new TradeNotice[size];
        }
    };
}
