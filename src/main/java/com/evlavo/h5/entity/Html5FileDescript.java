/*
 * Parcelable model of the H5 package description: update date, version, a string-keyed map of
 * entrance descriptors, and the cgi_urls block with global hosts. Html5FileUtil copies the version
 * into preferences and the entrances and global hosts into the helper's shared map. The nested
 * EntrancesUrlDes describes one entrance as plain strings, and its static isHiddenNav turns a flag
 * string into a boolean.
 */
package com.evlavo.h5.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Html5FileDescript implements Parcelable {

    private String updateDate;

    private String h5Version;

    private Map<String, EntrancesUrlDes> h5Entrances;

    /**
     * Stored under KEY_GLOBAL only when both this block and its global bean are non-null.
     */
    private H5CgiUrlsBean cgi_urls;

    public H5CgiUrlsBean getCgi_urls() {
        return cgi_urls;
    }

    public void setCgi_urls(H5CgiUrlsBean cgi_urls) {
        this.cgi_urls = cgi_urls;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public Map<String, EntrancesUrlDes> getH5Entrances() {
        return h5Entrances;
    }

    public void setH5Entrances(Map<String, EntrancesUrlDes> h5Entrances) {
        this.h5Entrances = h5Entrances;
    }

    public Html5FileDescript() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.updateDate);
        dest.writeString(this.h5Version);
        // Layout is updateDate, h5Version, the entrance count, a key plus a parcelable value per
        // entrance, then cgi_urls. h5Entrances must be non-null here because size() is called,
        // while null strings and null parcelables are allowed.
        dest.writeInt(this.h5Entrances.size());
        for (Map.Entry<String, EntrancesUrlDes> entry : this.h5Entrances.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeParcelable(this.cgi_urls, flags);
    }

    /**
     * Fields must be read in write order; e.g. a map with two entrances reads count 2, then two
     * key and value pairs, and only then cgi_urls.
     */
    protected Html5FileDescript(Parcel in) {
        this.updateDate = in.readString();
        this.h5Version = in.readString();
        int h5EntrancesSize = in.readInt();
        this.h5Entrances = new HashMap<String, EntrancesUrlDes>(h5EntrancesSize);
        for (int i = 0; i < h5EntrancesSize; i++) {
            String key = in.readString();
            // Each value is restored through EntrancesUrlDes.CREATOR, found with its class loader;
            // a null written value comes back as null.
            EntrancesUrlDes value = in.readParcelable(EntrancesUrlDes.class.getClassLoader());
            this.h5Entrances.put(key, value);
        }
        this.cgi_urls = in.readParcelable(H5CgiUrlsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Html5FileDescript> CREATOR = new Parcelable.Creator<Html5FileDescript>() {
        @Override
        public Html5FileDescript createFromParcel(Parcel source) {
            return new Html5FileDescript(source);
        }

        @Override
        public Html5FileDescript[] newArray(int size) {
            return new Html5FileDescript[size];
        }
    };

    /**
     * Entrance descriptor of six strings. The fields are package-private, and host and isHiddenNav
     * have getters but no setters, so outside this package they are set only by parceling.
     */
    public static class EntrancesUrlDes implements Parcelable {
        /**
         * 隐藏Nav值
         */
        public static final String VALUE_ISHIDDENNAV = "isHiddenNav=true";

        /**
         * h5页面起始Url路径
         */
        String path;

        /**
         * 是否对应本地文件
         */
        String isLocal;
        /**
         * http请求的接口
         */
        String serviceUrl;
        /**
         * 是否隐藏NAV
         */
        String isHiddenNav;

        /**
         * 联网时指向的主机
         */
        String host;

        /**
         * 主机下的路径
         */
        String remotePath;

        /**
         * Reads the six strings in the same order writeToParcel writes them: path, isLocal,
         * serviceUrl, isHiddenNav, host, remotePath.
         */
        protected EntrancesUrlDes(Parcel in) {
            this.path = in.readString();
            this.isLocal = in.readString();
            this.serviceUrl = in.readString();
            this.isHiddenNav = in.readString();
            this.host = in.readString();
            this.remotePath = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.isLocal);
            dest.writeString(this.serviceUrl);
            dest.writeString(this.isHiddenNav);
            dest.writeString(this.host);
            dest.writeString(this.remotePath);
        }

        /**
         * Returns true only for exactly the string true; null, empty, TRUE or any other text give
         * false, e.g. isHiddenNav("TRUE") is false.
         */
        public static boolean isHiddenNav(String isHiddenNav) {
            boolean hidden = false;
            if (TextUtils.isEmpty(isHiddenNav)) {
                hidden = false;
            } else {
                if (TextUtils.equals(isHiddenNav, "true")) {
                    hidden = true;
                }
            }
            return hidden;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * isLocal is kept as raw text; this class never converts it to a boolean.
         */
        public String getIsLocal() {
            return isLocal;
        }

        public String getRemotePath() {
            return remotePath;
        }

        public void setRemotePath(String remotePath) {
            this.remotePath = remotePath;
        }

        public void setIsLocal(String isLocal) {
            this.isLocal = isLocal;
        }

        public String getHost() {
            return host;
        }

        public String getIsHiddenNav() {
            return isHiddenNav;
        }

        public EntrancesUrlDes() {
        }

        public static final Creator<EntrancesUrlDes> CREATOR = new Creator<EntrancesUrlDes>() {
            @Override
            public EntrancesUrlDes createFromParcel(Parcel in) {
                return new EntrancesUrlDes(in);
            }

            @Override
            public EntrancesUrlDes[] newArray(int size) {
                return new EntrancesUrlDes[size];
            }
        };
    }
}
