/*
 * Holds a map of named UrlsBean entries, a newest-time string and a GlobalBean, and makes the
 * whole set Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: newestTime, then global, then the entry count followed by key and value pairs. The
 * nested UrlsBean follows the same pattern with its six strings. Each CREATOR rebuilds an instance
 * through the matching Parcel constructor.
 */
package com.evlavo.android.hbcgi.urls.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CgiUrlsBean implements Parcelable {
    /**
     * Keyed by a string name; it is written to a parcel as a count followed by key and value
     * pairs, and read back into a new HashMap.
     */
    private Map<String, UrlsBean> urls;
    private String newestTime;
    private GlobalBean global;

    public Map<String, UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(Map<String, UrlsBean> urls) {
        this.urls = urls;
    }

    public GlobalBean getGlobal() {
        return global;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    public CgiUrlsBean() {
    }

    public String getNewestTime() {
        return newestTime;
    }

    public void setNewestTime(String newestTime) {
        this.newestTime = newestTime;
    }

    /**
     * One entry of the urls map; all six values are kept as strings, including the sign and
     * envelope settings, so callers compare text rather than booleans.
     */
    public static class UrlsBean implements Parcelable {
        String path;
        String host;
        String encryption;
        String isNeedSign;
        String isNeedEnvelope;
        String isSignCanEmpty;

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


        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }


        public String getIsNeedSign() {
            return isNeedSign;
        }

        public void setIsNeedSign(String isNeedSign) {
            this.isNeedSign = isNeedSign;
        }


        public String getIsNeedEnvelope() {
            return isNeedEnvelope;
        }

        public void setIsNeedEnvelope(String isNeedEnvelope) {
            this.isNeedEnvelope = isNeedEnvelope;
        }

        public String getIsSignCanEmpty() {
            return isSignCanEmpty;
        }

        public void setIsSignCanEmpty(String isSignCanEmpty) {
            this.isSignCanEmpty = isSignCanEmpty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.host);
            dest.writeString(this.encryption);
            dest.writeString(this.isNeedSign);
            dest.writeString(this.isNeedEnvelope);
            dest.writeString(this.isSignCanEmpty);
        }

        /**
         * Fills an existing instance in the same order writeToParcel used; a single mismatch would
         * shift every later value into the wrong field.
         */
        public void readFromParcel(Parcel source) {
            this.path = source.readString();
            this.host = source.readString();
            this.encryption = source.readString();
            this.isNeedSign = source.readString();
            this.isNeedEnvelope = source.readString();
            this.isSignCanEmpty = source.readString();
        }

        public UrlsBean() {
        }

        /**
         * Used by CREATOR; its read order matches writeToParcel and readFromParcel, so any new
         * field must be added at the same position in all three.
         */
        protected UrlsBean(Parcel in) {
            this.path = in.readString();
            this.host = in.readString();
            this.encryption = in.readString();
            this.isNeedSign = in.readString();
            this.isNeedEnvelope = in.readString();
            this.isSignCanEmpty = in.readString();
        }

        public static final Parcelable.Creator<UrlsBean> CREATOR = new Parcelable.Creator<UrlsBean>() {
            @Override
            public UrlsBean createFromParcel(Parcel source) {
                return new UrlsBean(source);
            }

            @Override
            public UrlsBean[] newArray(int size) {
                return new UrlsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newestTime);
        // writeParcelable records the class name before the object, which is why the constructor
        // passes GlobalBean's class loader to readParcelable.
        dest.writeParcelable(this.global, flags);
        // The count goes first so the reader knows how many pairs follow; for example a two-entry
        // map writes 2, key1, value1, key2, value2.
        dest.writeInt(this.urls.size());
        for (Map.Entry<String, UrlsBean> entry : this.urls.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected CgiUrlsBean(Parcel in) {
        this.newestTime = in.readString();
        this.global = in.readParcelable(GlobalBean.class.getClassLoader());
        int urlsSize = in.readInt();
        // Sizing the HashMap with the count avoids resizing while the pairs are inserted; if a key
        // repeats, the later value replaces the earlier one.
        this.urls = new HashMap<String, UrlsBean>(urlsSize);
        for (int i = 0; i < urlsSize; i++) {
            String key = in.readString();
            UrlsBean value = in.readParcelable(UrlsBean.class.getClassLoader());
            this.urls.put(key, value);
        }
    }

    public static final Parcelable.Creator<CgiUrlsBean> CREATOR = new Parcelable.Creator<CgiUrlsBean>() {
        @Override
        public CgiUrlsBean createFromParcel(Parcel source) {
            return new CgiUrlsBean(source);
        }

        @Override
        public CgiUrlsBean[] newArray(int size) {
            return new CgiUrlsBean[size];
        }
    };
}
