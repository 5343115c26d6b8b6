/*
 * Holder for one page's share content, set once through the constructor and only read afterwards.
 */
package com.evlavo.share.entity;

/**
 * 页面分享的内容：标题、描述、链接和图片（网址、资源 id 或 Bitmap）。
 */
public class ShareEntity {
    private String title;
    private String content;
    private String contentUrl;
    /**
     * Typed Object so a URL string, a resource id or a Bitmap fits; readers must check which they
     * got.
     */
    private Object bmp;

    public ShareEntity(String title, String content, String contentUrl, Object bmp) {
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
        this.bmp = bmp;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Object getBmp() {
        return bmp;
    }
}
