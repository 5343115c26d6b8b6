/*
 * Parcelable holder for the four strings of an app download prompt. writeToParcel and the Parcel
 * constructor handle title, mainTitle, subTitle and imageurl in the same order. A Parcel stores
 * values by position, so adding or reordering a field on one side only shifts every later value.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用下载提示信息
 */
public class FundAppMsgInfo implements Parcelable {
    private String title;
    private String mainTitle;
    private String subTitle;
    private String imageurl;

    public FundAppMsgInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(mainTitle);
        dest.writeString(subTitle);
        dest.writeString(imageurl);
    }

    protected FundAppMsgInfo(Parcel in) {
        title = in.readString();
        mainTitle = in.readString();
        subTitle = in.readString();
        imageurl = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and sized arrays, from a Parcel.
     */
    public static final Creator<FundAppMsgInfo> CREATOR = new Creator<FundAppMsgInfo>() {
        @Override
        public FundAppMsgInfo createFromParcel(Parcel in) {
            return new FundAppMsgInfo(in);
        }

        @Override
        public FundAppMsgInfo[] newArray(int size) {
            return new FundAppMsgInfo[size];
        }
    };
}
