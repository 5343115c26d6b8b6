/*
 * Describes one recommended app: its name, link, picture, description and download link, plus the
 * list of channel ids it applies to. Unlike the other entities here, it does not extend AbsBody.
 * The five strings and the string list are written to a Parcel in a fixed order and read back in
 * that order by the protected constructor, which CREATOR calls.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendInfo implements Parcelable {
    private String recommApp; //推荐app名称
    private String recommLink; //推荐链接
    private String recommPic; //推荐app图片
    private String recommDesc; //推荐图片描述
    private String downloadLink; //app下载链接
    /**
     * Stored as given; this class does not itself check any channel against the list.
     */
    private List<String> channelIdList; // 当对应渠道号在此列表中才返回   ：
    // (字符串数组)

    public String getRecommApp() {
        return recommApp;
    }

    public void setRecommApp(String recommApp) {
        this.recommApp = recommApp;
    }

    public String getRecommLink() {
        return recommLink;
    }

    public void setRecommLink(String recommLink) {
        this.recommLink = recommLink;
    }

    public String getRecommPic() {
        return recommPic;
    }

    public void setRecommPic(String recommPic) {
        this.recommPic = recommPic;
    }

    public String getRecommDesc() {
        return recommDesc;
    }

    public void setRecommDesc(String recommDesc) {
        this.recommDesc = recommDesc;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public List<String> getChannelIdList() {
        return channelIdList;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    /**
     * Strings go first and the channel list last; reordering either side alone would hand values
     * to the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recommApp);
        dest.writeString(this.recommLink);
        dest.writeString(this.recommPic);
        dest.writeString(this.recommDesc);
        dest.writeString(this.downloadLink);
        // writeStringList writes -1 for a null list, so createStringArrayList returns null for it,
        // while an empty list comes back empty.
        dest.writeStringList(this.channelIdList);
    }

    public RecommendInfo() {
    }

    /**
     * Reads in write order: recommApp, recommLink, recommPic, recommDesc, downloadLink, then the
     * channel list.
     */
    protected RecommendInfo(Parcel in) {
        this.recommApp = in.readString();
        this.recommLink = in.readString();
        this.recommPic = in.readString();
        this.recommDesc = in.readString();
        this.downloadLink = in.readString();
        this.channelIdList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel when unpacking this object, and newArray when it needs a
     * typed array of a given size.
     */
    public static final Creator<RecommendInfo> CREATOR = new Creator<RecommendInfo>() {
        @Override
        public RecommendInfo createFromParcel(Parcel source) {
            return new RecommendInfo(source);
        }

        @Override
        public RecommendInfo[] newArray(int size) {
            return new RecommendInfo[size];
        }
    };
}
