/*
 * A single lookup of a page url by entry name, passed to ParserUriZipResource.
 */
package com.evlavo.h5.h5config;

/**
 * 按 H5 离线包描述中的入口名取页面地址（见 ParserUriZipResource）。
 */
public class H5UrlConfig {
    public static String getUrl(String key) {
        return ParserUriZipResource.getUrlWithKey(key);
    }
}
