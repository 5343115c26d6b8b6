/*
 * Parcelable holder for share content: platform type, title, text, link and picture, all strings.
 * writeToParcel writes the five fields in declaration order, and the Parcel constructor reads them
 * in the same order. A Parcel keeps only positions, so reordering either side alone shifts every
 * later value.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享信息
 */
public class ShareMsgInfo implements Parcelable {
    private String platType;
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String sharePic;

    public ShareMsgInfo() {
    }

    public String getPlatType() {
        return platType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSharePic() {
        return sharePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platType);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(shareLink);
        dest.writeString(sharePic);
    }

    /**
     * Reads platType first, matching writeToParcel, then the four share fields in turn.
     */
    protected ShareMsgInfo(Parcel in) {
        platType = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        shareLink = in.readString();
        sharePic = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and sized arrays from a Parcel.
     */
    public static final Creator<ShareMsgInfo> CREATOR = new Creator<ShareMsgInfo>() {
        @Override
        public ShareMsgInfo createFromParcel(Parcel in) {
            return new ShareMsgInfo(in);
        }

        @Override
        public ShareMsgInfo[] newArray(int size) {
            return new ShareMsgInfo[size];
        }
    };
}
