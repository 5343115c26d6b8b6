/*
 * Reports the offline H5 package version by asking Html5FileUtil.
 */
package com.evlavo.h5;

/**
 * H5 离线包的当前状态。
 */
public class H5Manager {
    /** 当前 H5 包的版本，尚未解析过描述文件时为 null。 */
    public static String getHtmlVersion() {
        return Html5FileUtil.getVersion();
    }
}
