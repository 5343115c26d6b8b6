/*
 * Mutable public fields; enable starts true, so an item is usable unless cleared.
 */
package com.evlavo.share.entity;

/**
 * 分享面板中的一项：平台类型（1 微信，2 朋友圈，3 微博，4 更多，5 QQ，6 QQ空间）、图标、名称、是否可用，以及要分享的内容。
 */
public class ShareItem {
    public int type;
    public int img;
    public String title;
    public boolean enable = true;
    public ShareMsg shareMsg;
}
