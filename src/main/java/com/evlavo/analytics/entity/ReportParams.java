/*
 * Holds one report's fields as a string map in which each setter writes one value under the report
 * service's field name. Nothing is sent or checked here.
 */
package com.evlavo.analytics.entity;

import java.util.HashMap;

/**
 * 一条页面或点击上报的请求字段，按上报服务的字段名存放（见 ReportBuilder）。
 */
public class ReportParams extends HashMap<String, String> {

    /**
     * Each setter is a plain put. Calling it twice keeps only the last value, and a null value is
     * stored as a null entry instead of removing the key.
     */
    public void setProid(String value) {
        put("proid", value);
    }

    public void setGuid(String value) {
        put("guid", value);
    }

    public void setUid(String value) {
        put("uid", value);
    }

    public void setPageid(String value) {
        put("pageid", value);
    }

    public void setPlevel(String value) {
        put("plevel", value);
    }

    public void setClick(String value) {
        put("click", value);
    }

    public void setTag(String value) {
        put("tag", value);
    }

    public void setUrl(String value) {
        put("url", value);
    }

    public void setReqIp(String value) {
        put("reqIp", value);
    }

    public void setNetwork(String value) {
        put("network", value);
    }

    public void setExt(String value) {
        put("ext", value);
    }

    /**
     * ext1 to ext3 are separate keys from ext, so filling one leaves the others unset.
     */
    public void setExt1(String value) {
        put("ext1", value);
    }

    public void setExt2(String value) {
        put("ext2", value);
    }

    public void setExt3(String value) {
        put("ext3", value);
    }

    public void setFid(String value) {
        put("fid", value);
    }

    public void setTs(String value) {
        put("ts", value);
    }

    public void setAppver(String value) {
        put("appver", value);
    }

    public void setHbAosId(String value) {
        put("hbAosId", value);
    }

    public void setHbDvId(String value) {
        put("hbDvId", value);
    }
}
