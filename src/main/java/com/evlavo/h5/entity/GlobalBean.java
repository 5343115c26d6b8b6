/*
 * Carries global settings: two string-to-string maps, host and hostname, and an optional
 * Getversion path/host pair, all flattened into an Android Parcel. writeToParcel writes host, then
 * hostname, each as a count followed by key/value strings, and then getversion. The Parcel
 * constructor reads them back in exactly that order, so any new field must go at the same position
 * on both sides. The nested Getversion and HostBean classes follow the same pattern with two
 * strings each, and each CREATOR only delegates to the Parcel constructor or allocates an array.
 */
package com.evlavo.h5.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class GlobalBean implements Parcelable {

    /**
     * Both maps must be non-null before writeToParcel, since their sizes are read unconditionally.
     */
    private Map<String, String> host;
    private Map<String, String> hostname;
    private Getversion getversion;

    public void setHost(Map<String, String> host) {
        this.host = host;
    }

    public Map<String, String> getHost() {
        return host;
    }

    public Map<String, String> getHostname() {
        return hostname;
    }

    public void setHostname(Map<String, String> hostname) {
        this.hostname = hostname;
    }

    public Getversion getGetversion() {
        return getversion;
    }

    public void setGetversion(Getversion getversion) {
        this.getversion = getversion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, host {"a":"x","b":"y"} writes 2, then a, x, b, y in map iteration order,
        // and the reader rebuilds the same two entries.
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
        // Written last, so it must be read last. A null getversion goes through writeParcelable's
        // null handling and reads back as null.
        dest.writeParcelable(this.getversion, flags);
    }

    public GlobalBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Any shift in order makes every later read
     * decode the wrong values.
     */
    protected GlobalBean(Parcel in) {
        int hostSize = in.readInt();
        this.host = new HashMap<String, String>(hostSize);
        for (int i = 0; i < hostSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.host.put(key, value);
        }
        // hostname is read only after all host pairs are consumed, matching the write order.
        int hostnameSize = in.readInt();
        this.hostname = new HashMap<String, String>(hostnameSize);
        for (int i = 0; i < hostnameSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.hostname.put(key, value);
        }
        // Passes Getversion's class loader so the nested class can be resolved while unparcelling.
        this.getversion = in.readParcelable(Getversion.class.getClassLoader());
    }

    /**
     * newArray only allocates; its slots start out null.
     */
    public static final Parcelable.Creator<GlobalBean> CREATOR = new Parcelable.Creator<GlobalBean>() {
        @Override
        public GlobalBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public GlobalBean[] newArray(int size) {
            return createBeanArray(size);
        }


        public GlobalBean createBean(Parcel source) {
            return new GlobalBean(source);
        }

        public GlobalBean[] createBeanArray(int size) {
            return new GlobalBean[size];
        }
    };

    /**
     * Pairs a path with a host. Both strings go into the parcel path first, then host, and may be
     * null, because writeString and readString carry null.
     */
    public static class Getversion implements Parcelable {

        private String path;
        private String host;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.host);
        }

        public Getversion() {
        }

        protected Getversion(Parcel in) {
            this.path = in.readString();
            this.host = in.readString();
        }

        public static final Parcelable.Creator<Getversion> CREATOR = new Parcelable.Creator<Getversion>() {
            @Override
            public Getversion createFromParcel(Parcel source) {
                return createBean(source);
            }

            @Override
            public Getversion[] newArray(int size) {
                return createBeanArray(size);
            }

            public Getversion createBean(Parcel source) {
                return new Getversion(source);
            }

            public Getversion[] createBeanArray(int size) {
                return new Getversion[size];
            }
        };
    }

    /**
     * Holds two strings with the same layout: h1 is always written before h2, and the Parcel
     * constructor reads them back in that order.
     */
    public static class HostBean implements Parcelable {

        private String h1;
        private String h2;

        public String getH1() {
            return h1;
        }

        public void setH1(String h1) {
            this.h1 = h1;
        }

        public String getH2() {
            return h2;
        }

        public void setH2(String h2) {
            this.h2 = h2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.h1);
            dest.writeString(this.h2);
        }

        public HostBean() {
        }

        protected HostBean(Parcel in) {
            this.h1 = in.readString();
            this.h2 = in.readString();
        }

        public static final Parcelable.Creator<HostBean> CREATOR = new Parcelable.Creator<HostBean>() {
            @Override
            public HostBean createFromParcel(Parcel source) {
                return createBean(source);
            }

            @Override
            public HostBean[] newArray(int size) {
                return createBeanArray(size);
            }

            public HostBean createBean(Parcel source) {
                return new HostBean(source);
            }

            public HostBean[] createBeanArray(int size) {
                return new HostBean[size];
            }
        };
    }
}
