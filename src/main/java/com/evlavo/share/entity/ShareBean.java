/*
 * Holds a sharing configuration as one optional block per platform under share_info. Link
 * platforms use ShareLink's title, description, url and thumbnail; QQ and Qzone add a content
 * text, Weibo carries title, text and image, and SMS only content. Every block has its own show
 * string.
 */
package com.evlavo.share.entity;

/**
 * 服务端或 H5 给出的分享配置：share_info 中每个平台一段，show 为空或 "1" 时显示。
 */
public class ShareBean {
    /**
     * The single root field; null when the configuration has no share_info.
     */
    private ShareInfo share_info;

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    /**
     * A block left out of the configuration stays null, so each getter here can return null.
     */
    public static class ShareInfo {
        private ShareWeChartNormal wx_hy;
        private ShareWeChartFriend wx_pyq;
        private ShareSina sina;
        private ShareQQ qq;
        private ShareQQ_Zone qq_zone;
        private ShareSms sms;

        public ShareWeChartNormal getWx_hy() {
            return wx_hy;
        }

        public ShareWeChartFriend getWx_pyq() {
            return wx_pyq;
        }

        public ShareSina getSina() {
            return sina;
        }

        public ShareQQ getQq() {
            return qq;
        }

        public ShareQQ_Zone getQq_zone() {
            return qq_zone;
        }

        public ShareSms getSms() {
            return sms;
        }
    }

    /** 链接分享：标题、描述、链接、缩略图。 */
    public static class ShareLink {
        private String title;
        private String description;
        private String url;
        private String thumb_image;
        private String show;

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

        public String getShow() {
            return show;
        }
    }

    /**
     * WeChat friend and Moments blocks add nothing to ShareLink; the separate types only tell the
     * two apart.
     */
    public static class ShareWeChartNormal extends ShareLink {
    }

    public static class ShareWeChartFriend extends ShareLink {
    }

    /** QQ 的分享另有正文 content，为空时用描述。 */
    public static class ShareQQ extends ShareLink {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Extends ShareQQ, so a Qzone block also has the content text.
     */
    public static class ShareQQ_Zone extends ShareQQ {
    }

    /** 微博只有文字和图片。 */
    public static class ShareSina {
        /**
         * Not a ShareLink, so there are no url, description or thumb_image fields.
         */
        private String title;
        private String text;
        private String image;
        private String show;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getShow() {
            return show;
        }
    }

    /** 短信（“更多”）只有文本。 */
    public static class ShareSms {
        private String content;
        private String show;

        public String getContent() {
            return content;
        }

        public String getShow() {
            return show;
        }
    }
}
