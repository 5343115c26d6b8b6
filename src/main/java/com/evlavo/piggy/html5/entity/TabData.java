/*
 * Holds a tab's name and its callback string as a mutable pair; the constructor sets both, and
 * each field has a plain getter and setter.
 */
package com.evlavo.piggy.html5.entity;

public class TabData {

    private String tabName;
    private String tabCallback;

    public TabData(String tabName, String tabCallback) {
        this.tabName = tabName;
        this.tabCallback = tabCallback;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabCallback() {
        return tabCallback;
    }

    public void setTabCallback(String tabCallback) {
        this.tabCallback = tabCallback;
    }
}
