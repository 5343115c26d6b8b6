/*
 * Parses the link's query once, in the constructor, and keeps both the link and the resulting map
 * unchanged afterwards.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.util.UrlUtils;

import java.util.Map;

/**
 * A link of the app's scheme as an HBUri reads it: the link's text and its query parameters,
 * decoded.
 */
public class HBUriParams {
    private final String uri;
    private final Map<String, String> mapParams;

    public HBUriParams(String uri) {
        this.uri = uri;
        this.mapParams = UrlUtils.getUrlParams(uri, true);
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getMapParams() {
        return mapParams;
    }
}
