/*
 * Holds four string-keyed maps of host settings (host_address_name, host_type, host_address and
 * spname), with a getter and setter for each. It declares itself Parcelable, but writeToParcel
 * writes nothing and the Parcel constructor reads nothing. The two stay in step with an empty
 * parcel form, and an instance rebuilt by CREATOR has all four maps null.
 */
package com.evlavo.android.hbcgi.urls.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class GlobalBean implements Parcelable {
    private Map<String, String> host_address_name;
    /**
     * Values are HostType objects, each carrying four strings of its own.
     */
    private Map<String, HostType> host_type;
    private Map<String, String> host_address;
    private Map<String, String> spname;

    public GlobalBean() {
    }

    public Map<String, String> getHost_address_name() {
        return host_address_name;
    }

    public void setHost_address_name(Map<String, String> host_address_name) {
        this.host_address_name = host_address_name;
    }

    public Map<String, HostType> getHost_type() {
        return host_type;
    }

    public void setHost_type(Map<String, HostType> host_type) {
        this.host_type = host_type;
    }

    public Map<String, String> getHost_address() {
        return host_address;
    }

    public void setHost_address(Map<String, String> host_address) {
        this.host_address = host_address;
    }

    public Map<String, String> getSpname() {
        return spname;
    }

    public void setSpname(Map<String, String> spname) {
        this.spname = spname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GlobalBean(Parcel in) {
    }

    public static final Parcelable.Creator<GlobalBean> CREATOR = new Parcelable.Creator<GlobalBean>() {
        @Override
        public GlobalBean createFromParcel(Parcel source) {
            return new GlobalBean(source);
        }

        @Override
        public GlobalBean[] newArray(int size) {
            return new GlobalBean[size];
        }
    };
}
