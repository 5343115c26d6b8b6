/*
 * Per-platform data for a third-party app. Only the android entry exists: a nested bean with an
 * open URL and a copy text string.
 */
package com.evlavo.datalib.entity;

/**
 * 第三方应用信息，按平台给出打开地址与复制内容
 */
public class ThridAppInfo {
    private ThridAppBean android;

    public ThridAppBean getAndroid() {
        return android;
    }

    public static class ThridAppBean {
        private String openUrl;
        private String copy;

        public String getOpenUrl() {
            return openUrl;
        }

        public String getCopy() {
            return copy;
        }
    }
}
