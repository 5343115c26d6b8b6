/*
 * Holds two strings, adImg and onClick, as a response body built with a HeaderInfo, and parcels
 * them. writeToParcel writes adImg then onClick, and the protected Parcel constructor, called
 * through CREATOR, reads them back in that order.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class OpenInfo extends AbsBody implements Parcelable {


    /**
     * Both fields start null. writeString and readString carry a null value through the parcel as
     * null.
     */
    private String adImg = null ;
    private String onClick = null ;



    public static final Creator<OpenInfo> CREATOR = new Creator<OpenInfo>() {
        @Override
        public OpenInfo createFromParcel(Parcel source) {
            return new OpenInfo(source);
        }

        @Override
        public OpenInfo[] newArray(int size) {
            return new OpenInfo[size];
        }
    };

    /**
     * The read order must mirror writeToParcel. Swapping these two lines would swap the two values
     * after unmarshalling.
     */
    protected OpenInfo(Parcel in) {
        adImg = in.readString();
        onClick = in.readString();
    }


    public OpenInfo(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adImg);
        dest.writeString(onClick);
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
