/*
 * An address option that pairs a display name with its address. Both are set once in the
 * constructor and have no setters.
 */
package com.evlavo.datalib;

/**
 * 地址选项：名称与地址
 */
public class CustUrlBean {
    private String urlName;
    private String urlValue;

    public String getUrlName() {
        return urlName;
    }

    public String getUrlValue() {
        return urlValue;
    }

    public CustUrlBean(String urlName, String urlValue) {
        this.urlName = urlName;
        this.urlValue = urlValue;
    }

}
