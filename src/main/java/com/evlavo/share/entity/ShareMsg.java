/*
 * Carries one platform's share text between screens as a Parcelable, with a getter and setter for
 * every field. The constructor from Parcel and writeToParcel must keep the same field order, since
 * Parcel strings are read back by position.
 */
package com.evlavo.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个平台的分享内容：标题、描述、链接、图标，平台类型（见 ShareItem）和是否显示（空或 "1" 显示）。
 */
public class ShareMsg implements Parcelable {
    private String shareTitle;
    private String shareDesc;
    private String shareContent;
    private String shareIcon;
    /**
     * The platform type is kept as a string here, while ShareItem holds it as an int.
     */
    private String platType;
    private String show;

    public ShareMsg() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; adding a field means
     * adding it at the same position in both.
     */
    protected ShareMsg(Parcel in) {
        shareTitle = in.readString();
        shareDesc = in.readString();
        shareContent = in.readString();
        shareIcon = in.readString();
        platType = in.readString();
        show = in.readString();
    }

    /**
     * Required by Parcelable so Android can rebuild instances and arrays of them from a Parcel.
     */
    public static final Creator<ShareMsg> CREATOR = new Creator<ShareMsg>() {
        @Override
        public ShareMsg createFromParcel(Parcel in) {
            return new ShareMsg(in);
        }

        @Override
        public ShareMsg[] newArray(int size) {
            return new ShareMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
        dest.writeString(shareContent);
        dest.writeString(shareIcon);
        dest.writeString(platType);
        dest.writeString(show);
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    @Override
    public String toString() {
        // Leaves out desc, icon and show.
        return "ShareMsg{shareTitle=" + shareTitle + ", shareContent=" + shareContent + ", platType=" + platType + "}";
    }
}
