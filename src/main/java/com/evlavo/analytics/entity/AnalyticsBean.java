/*
 * Carries the tag data of one page block: its class name, block name, classId and data level, plus
 * an automatic-tracking marker that only its setter fills. The fields are package-private, and
 * TagBuild reads pageLevel and classId directly to build its key, where classId becomes the pid.
 */
package com.evlavo.analytics.entity;

/**
 * 页面所需的点击tag信息
 */
public class AnalyticsBean implements Cloneable {
    /**
     * 页面class名
     */
    String className;
    /**页面中的区块名*/
    String name;
    /**页面的classId*/
    String classId;

    /**页面数据层级*/
    String pageLevel;
    /**自动跟踪点击标记*/
    String autoAnalytics;


    @Override
    public String toString() {
        return "HBAnalyticsBean{" +
                "className='" + className + '\'' +
                ", name='" + name + '\'' +
                ", classId='" + classId + '\'' +
                ", pageLevel='" + pageLevel + '\'' +
                ", autoAnalytics='" + autoAnalytics + '\'' +
                '}';
    }

    public AnalyticsBean() {
    }

    /**
     * Leaves className, name and autoAnalytics null; this pair is all that TagBuild's bean
     * constructor reads.
     */
    public AnalyticsBean(String classId, String pageLevel) {
        this.classId = classId;
        this.pageLevel = pageLevel;
    }

    public AnalyticsBean(String className, String name, String classId, String pageLevel) {
        this.className = className;
        this.name = name;
        this.classId = classId;
        this.pageLevel = pageLevel;
    }

    /**
     * Throws NullPointerException when classId was never set, as after the no-argument
     * constructor. For example, "12" gives true and "123" gives false.
     */
    public boolean isShortClassId() {
        return classId.length() < 3;
    }


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPageLevel() {
        return pageLevel;
    }

    public void setPageLevel(String pageLevel) {
        this.pageLevel = pageLevel;
    }

    public String getAutoAnalytics() {
        return autoAnalytics;
    }

    public void setAutoAnalytics(String autoAnalytics) {
        this.autoAnalytics = autoAnalytics;
    }


}
