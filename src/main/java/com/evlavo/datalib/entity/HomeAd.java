/*
 * A read-only ad record with an id, an image URL and a target URL, flattened to and from a Parcel
 * as three strings.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HomeAd extends AbsBody implements Parcelable {
    private String adId;
    private String imgUrl;
    private String url;

    /**
     * Returns the adId field. The class has no setters, so the public constructor leaves all three
     * fields null and only the Parcel constructor fills them.
     */
    public String getId() {
        return adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order adId, imgUrl, url must match the reads in the Parcel constructor.
        dest.writeString(this.adId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.url);
    }

    public HomeAd() {
    }

    protected HomeAd(Parcel in) {
        this.adId = in.readString();
        this.imgUrl = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<HomeAd> CREATOR = new Parcelable.Creator<HomeAd>() {
        @Override
        public HomeAd createFromParcel(Parcel source) {
            return new HomeAd(source);
        }

        @Override
        public HomeAd[] newArray(int size) {
            return new HomeAd[size];
        }
    };
}
