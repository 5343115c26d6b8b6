/*
 * Holds one click event: product, guid, user, page id and level, click count, the tag of the
 * clicked element, url, request ip, a timestamp, three extension strings and the app version. The
 * seven-argument constructor fills only the page-side fields and leaves guid, reqIp, ts, the ext
 * fields and appver unset. The fourteen-argument one fills everything except androidId and
 * hbDeviceId, which only their setters reach. toString lists every field under the label
 * HbClickInfo.
 */
package com.evlavo.analytics.entity;

public class ClickInfo {

    private String proid;
    private String guid;
    private String uid;
    private String pageid;
    private String plevel;
    private String click;//点击次数
    private String tag;//点击按钮时的tag
    private String url;
    private String reqIp;
    /**
     * Stays 0 unless the long constructor or setTs supplies it, so an instance from the short
     * constructor prints ts=0.
     */
    private long ts;
    private String ext1;
    private String ext2;
    private String ext3;
    private String appver;
    private String androidId;
    private String hbDeviceId;

    /**
     * uid comes last here but third in the long constructor; every parameter except ts is a String
     * in both, so a call with misordered arguments still compiles.
     */
    public ClickInfo(String proid, String pageid, String plevel, String click, String tag, String url, String uid) {
        this.proid = proid;
        this.pageid = pageid;
        this.plevel = plevel;
        // The click count is kept as a String; this class neither parses nor increments it.
        this.click = click;
        this.tag = tag;
        this.url = url;
        this.uid = uid;


    }

    /**
     * Every field except androidId and hbDeviceId is assigned here, so only those two stay null
     * after this constructor.
     */
    public ClickInfo(String proid, String guid, String uid, String pageid, String plevel, String click, String tag, String url, String reqIp,
                     long ts, String ext1, String ext2, String ext3, String appver) {
        this.proid = proid;
        this.guid = guid;
        this.uid = uid;
        this.pageid = pageid;
        this.plevel = plevel;
        this.click = click;
        this.tag = tag;
        this.url = url;
        this.reqIp = reqIp;
        this.ts = ts;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
        this.appver = appver;
    }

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

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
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

    public String getReqIp() {
        return reqIp;
    }

    public void setReqIp(String reqIp) {
        this.reqIp = reqIp;
    }

    public long getTs() {
        return ts;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getExt3() {
        return ext3;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getAppver() {
        return appver;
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
        // ts is printed without quotes because it is the only numeric field; null strings print as
        // the text null.
        return "HbClickInfo{" +
                "proid='" + proid + '\'' +
                ", guid='" + guid + '\'' +
                ", uid='" + uid + '\'' +
                ", pageid='" + pageid + '\'' +
                ", plevel='" + plevel + '\'' +
                ", click='" + click + '\'' +
                ", tag='" + tag + '\'' +
                ", url='" + url + '\'' +
                ", reqIp='" + reqIp + '\'' +
                ", ts=" + ts +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", appver='" + appver + '\'' +
                ", androidid='" + androidId + '\'' +
                ", hbDeviceId='" + hbDeviceId + '\'' +
                '}';
    }
}
