/*
 * Only forwards key to ParserUriZipResource.getUrlWithKey and returns its result as it is.
 */
package com.evlavo.piggy.html5.url;

import com.evlavo.h5.h5config.ParserUriZipResource;

/**
 * 按 H5 离线包描述中的入口名取页面地址（见 ParserUriZipResource）。
 */
public class H5UrlBuilder {
    public static String getUrl(String key) {
        return ParserUriZipResource.getUrlWithKey(key);
    }
}
