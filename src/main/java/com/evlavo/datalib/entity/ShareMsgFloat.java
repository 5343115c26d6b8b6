/*
 * Plain holder for floating share data: title, description, icon, link and platform strings. There
 * are getters only, so values arrive by filling the fields directly.
 */
package com.evlavo.datalib.entity;

/**
 * 浮层分享信息
 */
public class ShareMsgFloat {
    private String title;
    private String desc;
    private String icon;
    private String linkurl;
    private String platform;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPlatform() {
        return platform;
    }

}
