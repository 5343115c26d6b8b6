/*
 * Pairs one picture address with a link address, both as plain public fields.
 */
package com.evlavo.piggy.home.mode;

/**
 * 类描述: 穿插轮播
 */
public class ClickableImagUrlBean {
    public String picUrl;
    public String urlLink;
}
