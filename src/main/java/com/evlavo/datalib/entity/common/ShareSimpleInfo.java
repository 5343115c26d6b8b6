/*
 * Read-only share content: title, description, link and thumb_image, all strings. The snake-case
 * getter mirrors the field name.
 */
package com.evlavo.datalib.entity.common;

/**
 * 分享内容
 */
public class ShareSimpleInfo {
    private String title;
    private String description;
    private String url;
    private String thumb_image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb_image() {
        return thumb_image;
    }

}
