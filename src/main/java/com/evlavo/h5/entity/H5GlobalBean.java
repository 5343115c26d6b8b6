/*
 * Parcelable holder of two string-to-string maps, host and hostname, which Html5FileUtil stores
 * under KEY_GLOBAL.
 */
package com.evlavo.h5.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class H5GlobalBean implements Parcelable {

    /**
     * The accessors hand out and keep these map objects themselves; no copies are made.
     */
    private Map<String, String> host;
    private Map<String, String> hostname;

    public void setHost(Map<String, String> host) {
        this.host = host;
    }

    public  Map<String, String> getHost() {
        return host;
    }

    public Map<String, String> getHostname() {
        return hostname;
    }

    public void setHostname(Map<String, String> hostname) {
        this.hostname = hostname;
    }

    public H5GlobalBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is each map's size followed by its key and value strings, host first and
        // then hostname; e.g. host {a=x} with an empty hostname writes 1, a, x, 0. Both maps must
        // be non-null, since size() is called on them.
        dest.writeInt(this.host.size());
        for (Map.Entry<String, String> entry : this.host.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.hostname.size());
        for (Map.Entry<String, String> entry : this.hostname.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Reads back in exactly the write order, presizing each new HashMap to its stored count.
     */
    protected H5GlobalBean(Parcel in) {
        int hostSize = in.readInt();
        this.host = new HashMap<String, String>(hostSize);
        for (int i = 0; i < hostSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.host.put(key, value);
        }
        int hostnameSize = in.readInt();
        this.hostname = new HashMap<String, String>(hostnameSize);
        for (int i = 0; i < hostnameSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.hostname.put(key, value);
        }
    }

    public static final Parcelable.Creator<H5GlobalBean> CREATOR = new Parcelable.Creator<H5GlobalBean>() {
        @Override
        public H5GlobalBean createFromParcel(Parcel source) {
            return new H5GlobalBean(source);
        }

        @Override
        public H5GlobalBean[] newArray(int size) {
            return new H5GlobalBean[size];
        }
    };
}
