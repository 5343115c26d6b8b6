/*
 * Holds a GlobalBean and a map of named Html5FileDescript.UrlsBean entries, and lets them travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * global first, then the url count, then each key followed by its value. CREATOR rebuilds
 * instances from that stream.
 */
package com.evlavo.h5.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 配置中心路径
 */
public class CgiUrlsBean implements Parcelable {

    private GlobalBean global;
    /**
     * Must be non-null before writeToParcel, which reads its size without a check.
     */
    private Map<String, Html5FileDescript.UrlsBean> urls;

    public Map<String, Html5FileDescript.UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(Map<String, Html5FileDescript.UrlsBean> urls) {
        this.urls = urls;
    }

    public GlobalBean getGlobal() {
        return global;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.global, flags);
        // The count comes first so the reader knows how many pairs follow. For example, two urls
        // write 2, key1, value1, key2, value2, in map iteration order.
        dest.writeInt(this.urls.size());
        for (Map.Entry<String, Html5FileDescript.UrlsBean> entry : this.urls
                .entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public CgiUrlsBean() {
    }

    protected CgiUrlsBean(Parcel in) {
        this.global = in.readParcelable(GlobalBean.class.getClassLoader());
        int urlsSize = in.readInt();
        // A new HashMap sized to the count is filled here, so the restored bean gets its own map.
        this.urls = new HashMap<String, Html5FileDescript.UrlsBean>(urlsSize);
        for (int i = 0; i < urlsSize; i++) {
            String key = in.readString();
            Html5FileDescript.UrlsBean value = in.readParcelable(Html5FileDescript.UrlsBean.class.getClassLoader());
            this.urls.put(key, value);
        }
    }

    public static final Parcelable.Creator<CgiUrlsBean> CREATOR = new Parcelable.Creator<CgiUrlsBean>() {
        @Override
        public CgiUrlsBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public CgiUrlsBean[] newArray(int size) {
            return createBeanArray(size);
        }


        public CgiUrlsBean createBean(Parcel source) {
            return new CgiUrlsBean(source);
        }

        public CgiUrlsBean[] createBeanArray(int size) {
            return new CgiUrlsBean[size];
        }
    };
}
