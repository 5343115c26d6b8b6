/*
 * A write-only record of one report item. Callers set the account, type, description, extra data,
 * alarm flag, address, error code and error text through setters; nothing in the class reads them
 * back.
 */
package com.evlavo.fund.logupload.entity;

/**
 * 一条业务告警、崩溃或网络错误上报（buzwarn_info / appnetwork_info 中的一项）。
 */
public class AppBuzCrashEntity {
    private String hboneno;
    private String type;
    private String desc;
    private String ext;
    private String isAlarm;
    private String uri;
    private String errorcode;
    private String errordesc;

    public void setHboneno(String hboneno) {
        this.hboneno = hboneno;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * isAlarm is a string, not a boolean, so its value is whatever text the caller passes.
     */
    public void setIsAlarm(String isAlarm) {
        this.isAlarm = isAlarm;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrordesc(String errordesc) {
        this.errordesc = errordesc;
    }
}
