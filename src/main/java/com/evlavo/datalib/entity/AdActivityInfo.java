/*
 * Describes one ad slot: its position key, title, action type, image, click target, background
 * image and a list of share messages, with Parcelable support. Both the protected parcel
 * constructor and the Creator read fields in the order writeToParcel writes them: position,
 * adTitle, action, adImg, onClick, share list, exBackImg. Any change to that order has to be made
 * in all three places.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;

/**
 * @ClassName:AdActivityInfo
 * @PackageName:com.evlavo.datalib.entity
 */
public class AdActivityInfo implements Parcelable {

    /** 广告位置标识，有一个位置标识对应一个广告 */
    private String position;
    /** 广告操作类型,1:打开网页 ,2:不打开 ，只显示图片 */
    private String action;
    /** 广告地址 */
    private String adImg;
    /** 广告点击地址跳转H5传 */
    private String onClick;
    /** 广告标题 */
    private String adTitle;
    /** 分享信息 */
    private ArrayList<ShareMsg> shareMsg;

    /** 广告背景图地址 */
    private String exBackImg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.position);
        dest.writeString(this.adTitle);
        dest.writeString(this.action);
        dest.writeString(this.adImg);
        dest.writeString(this.onClick);
        // The share list sits between onClick and exBackImg, and a null list is written as a
        // length marker that both readers must consume.
        dest.writeTypedList(shareMsg);
        dest.writeString(this.exBackImg);
    }

    public AdActivityInfo() {
    }

    protected AdActivityInfo(Parcel in) {
        this.position = in.readString();
        this.adTitle = in.readString();
        this.action = in.readString();
        this.adImg = in.readString();
        this.onClick = in.readString();
        // Yields null when the written list was null.
        shareMsg = in.createTypedArrayList(ShareMsg.CREATOR);
        this.exBackImg = in.readString();
    }

    public static final Parcelable.Creator<AdActivityInfo> CREATOR = new Parcelable.Creator<AdActivityInfo>() {
        @Override
        public AdActivityInfo createFromParcel(Parcel source) {
            // The Creator reads the parcel itself instead of calling the protected constructor, so
            // it must keep the same field order.
            AdActivityInfo adInfo = new AdActivityInfo();
            adInfo.position = source.readString();
            adInfo.adTitle = source.readString();
            adInfo.action = source.readString();
            adInfo.adImg = source.readString();
            adInfo.onClick = source.readString();
            // The list is created first and then filled, so a list written as null comes back
            // empty here, whereas the parcel constructor gives null.
            adInfo.shareMsg = new ArrayList<ShareMsg>();
            source.readTypedList(adInfo.shareMsg, ShareMsg.CREATOR);
            adInfo.exBackImg = source.readString();
            return adInfo;
        }

        @Override
        public AdActivityInfo[] newArray(int size) {
            return new AdActivityInfo[size];
        }
    };

    /**
     * Position is the key AdActivities uses to index this record, so records meant for different
     * slots need distinct values.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returned as the raw string. Callers compare it against the action codes themselves.
     */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public ArrayList<ShareMsg> getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(ArrayList<ShareMsg> shareMsg) {
        this.shareMsg = shareMsg;
    }

    @Override
    public String toString() {
        return "AdActivityInfo{" + "position='" + position + '\'' + ", action='" + action + '\'' + ", adImg='" + adImg
                + '\'' + ", onClick='" + onClick + '\'' + ", adTitle='" + adTitle + '\'' + ", shareMsg=" + shareMsg
                + '}';
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getExBackImg() {
        return exBackImg;
    }

    public void setExBackImg(String exBackImg) {
        this.exBackImg = exBackImg;
    }
}
