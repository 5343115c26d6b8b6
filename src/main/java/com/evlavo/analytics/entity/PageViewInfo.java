/*
 * Holds one page-view event as a mutable bean that is built only through the implicit no-argument
 * constructor and its setters. It records product, guid, user, page id and level, tag and a
 * separate oTag, url, network, ext, fid, timestamp, app version and the device ids. Nothing is
 * defaulted on creation, so every String starts null and ts starts at 0. toString prints all
 * fifteen fields under the label HbPageViewInfo.
 */
package com.evlavo.analytics.entity;

public class PageViewInfo{
    private String proid;
    private String guid;
    private String uid;
    private String pageid;
    private String plevel;
    private String tag;
    private String url;
    private String network;
    private String ext;
    private String fid;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null.
     */
    private long ts;
    private String oTag;
    private String appVersion;
    private String androidId;
    private String hbDeviceId;

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public String getPlevel() {
        return plevel;
    }

    public void setPlevel(String plevel) {
        this.plevel = plevel;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public long getTs() {
        return ts;
    }

    /**
     * The parameter is named tag but only oTag is written; the tag field keeps its own value.
     */
    public void setOTag(String tag) {
        this.oTag = tag;
    }

    public String getOTag() {
        return oTag;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setHbDeviceId(String hbDeviceId) {
        this.hbDeviceId = hbDeviceId;
    }

    public String getHbDeviceId() {
        return hbDeviceId;
    }

    @Override
    public String toString() {
        // A freshly created instance prints proid='null' and ts=0, because no field has a default.
        return "HbPageViewInfo{" +
                "proid='" + proid + '\'' +
                ", guid='" + guid + '\'' +
                ", uid='" + uid + '\'' +
                ", pageid='" + pageid + '\'' +
                ", plevel='" + plevel + '\'' +
                ", tag='" + tag + '\'' +
                ", url='" + url + '\'' +
                ", network='" + network + '\'' +
                ", ext='" + ext + '\'' +
                ", fid='" + fid + '\'' +
                ", ts=" + ts +
                ", oTag='" + oTag + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", androidid='" + androidId + '\'' +
                ", hbDeviceId='" + hbDeviceId + '\'' +
                '}';
    }
}
