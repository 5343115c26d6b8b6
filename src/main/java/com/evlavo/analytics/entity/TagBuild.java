/*
 * Builds the tag key of a page as pageLevel.contentId+pid+hTag, unless a complete tagAll string
 * has been set, which is returned instead. The constructors fill defaults through fillDefaults:
 * pid becomes "0" and contentId becomes "". Except in the (contentId, pid) constructor, hTag also
 * becomes "00000" and pageLevel "0". formatKey takes the hTag from a second TagBuild rather than
 * from this one.
 */
package com.evlavo.analytics.entity;

import android.util.Log;

/**
 * 当前tags
 */
public class TagBuild implements Cloneable {

    /**
     * 数据层级
     */
    String pageLevel;
    /**
     * 当前页面Id
     */
    String contentId;
    /**
     * 当前页面默认被点击区块id
     */
    String pid;
    /**
     * 点击tag，默认为"00000"
     */
    String hTag;
    /**
     * 完整tag，设置后直接作为结果使用
     */
    String tagAll;

    public TagBuild() {
        fillDefaults(true);
    }

    /**
     * fillDefaults is not called here, so pageLevel, contentId, pid and hTag all stay null.
     */
    public TagBuild(String tagAll) {
        this.tagAll = tagAll;
    }

    /**
     * Throws NullPointerException when bean is null; the bean's classId becomes the pid.
     */
    public TagBuild(AnalyticsBean bean, String contentId) {
        this.pageLevel = bean.pageLevel;
        this.pid = bean.classId;
        this.contentId = contentId;

        fillDefaults(true);
    }

    /**
     * fillDefaults is called with false, so pageLevel and hTag stay null here.
     */
    public TagBuild(String contentId, String pid) {
        this.contentId = contentId;
        this.pid = pid;

        fillDefaults(false);
    }

    public TagBuild(String pageLevel, String contentId, String pid, String hTag) {
        this.pageLevel = pageLevel;
        this.contentId = contentId;
        this.pid = pid;
        this.hTag = hTag;

        fillDefaults(true);
    }

    /**
     * 填充默认值
     *
     * @param isEnsureTag 是否同时填充hTag和pageLevel
     */
    private void fillDefaults(boolean isEnsureTag) {
        // isBlank also counts whitespace-only text as blank, so a pid of "  " is replaced by "0".
        if (isBlank(pid)) {
            pid = "0";

        }
        if (isBlank(contentId)) {
            contentId = "";
        }
        if (isEnsureTag) {
            if (isBlank(hTag)) {
                hTag = "00000";
            }
            if (isBlank(pageLevel)) {
                pageLevel = "0";

            }
        }
    }

    @Override
    public String toString() {
        return "TagBuild{" +
                "mPageLevel='" + pageLevel + '\'' +
                ", mContentId='" + contentId + '\'' +
                ", mPid='" + pid + '\'' +
                ", mHTag='" + hTag + '\'' +
                ", mTagAll='" + tagAll + '\'' +
                '}';
    }

    @Deprecated
    public TagBuild ensureContentId(String contentId) {
        if (contentId == null || "".equals(contentId)) {
            if (contentId != null) {
                Log.d("HbAnalyticsAgent", "ensureContentId success");
                this.contentId = contentId;
            }
        }
        return this;
    }


    /**
     * Returns true for null, for empty text, or when every char passes Character.isWhitespace. For
     * example, " \t" is blank and " a" is not.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 拼接成目标tag，格式: pageLevel.contentId+pid+hTag
     *
     * @param hTag 提供hTag的TagBuild，为空时使用"0000"
     * @return tagAll不为空时直接返回tagAll
     */
    public String formatKey(TagBuild hTag) {
        // Example: pageLevel "1", contentId "p", pid "3" and the other build's hTag "00001" give
        // "1.p300001". A null argument, or a null hTag inside it, gives the suffix "0000" instead.
        String h = hTag == null ? "0000" : hTag.getHTag();
        h = h == null ? "0000" : h;
        return null != tagAll ? tagAll : pageLevel + "." + getContentPid() + h;
    }

    public String getHTag() {
        return hTag;
    }

    public String getContentPid() {
        return contentId + pid;
    }

    public String getPageLevel() {
        return pageLevel;
    }

    public String getPid() {
        return pid;
    }

}
