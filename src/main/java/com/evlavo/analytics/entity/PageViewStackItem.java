/*
 * Bundles a TagBuild with a page class name and the optional fundCode and extraInfo strings. The
 * three constructors differ only in how many of the optional strings they fill, and any strings
 * left out stay null. Every field also has a plain getter and setter.
 */
package com.evlavo.analytics.entity;

public class PageViewStackItem {
    /**
     * Held by reference, since the constructors and setter only assign it, so later changes to
     * that TagBuild show through this item.
     */
    TagBuild curTagBuild;
    String fundCode;
    String className;
    String extraInfo;

    /**
     * fundCode and extraInfo stay null with this constructor.
     */
    public PageViewStackItem(TagBuild curTagBuild, String className) {
        this.curTagBuild = curTagBuild;
        this.className = className;
    }

    public PageViewStackItem(TagBuild curTagBuild, String fundCode, String className) {
        this.curTagBuild = curTagBuild;
        this.fundCode = fundCode;
        this.className = className;
    }

    public PageViewStackItem(TagBuild curTagBuild, String fundCode, String className, String extraInfo) {
        this.curTagBuild = curTagBuild;
        this.fundCode = fundCode;
        this.className = className;
        this.extraInfo = extraInfo;
    }

    public TagBuild getCurTagBuild() {
        return curTagBuild;
    }

    public void setCurTagBuild(TagBuild curTagBuild) {
        this.curTagBuild = curTagBuild;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // extraInfo is not part of this text, so two items that differ only in extraInfo print
        // alike.
        return "PageViewStackItem{" +
                "curTagBuild=" + curTagBuild +
                ", fundCode='" + fundCode + '\'' +
                ", className='" + className + '\'' +
                '}';
    }
}
