/*
 * A banner entry with a picture address and a link address, kept as public fields.
 */
package com.evlavo.datalib.entity.label.home;

/**
 * 首页轮播图：图片地址与跳转地址
 */
public class HomeBanner {
    public String picUrl;
    public String urlLink;
}
