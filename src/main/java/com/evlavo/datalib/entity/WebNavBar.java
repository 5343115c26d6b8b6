/*
 * Holds navigation bar settings for a web page: a title, a hiddenLeftItem string, and the drop
 * menu and right-hand items both as raw strings, plus an optional list of RightItems objects. Its
 * own comment shows dropMenu and rightItems as JSON array text whose objects match RightItems and
 * DropMenu by key, but no method here converts between the string and object forms, so callers set
 * rightItems and rightItemsObj separately and keeping them in step is up to them.
 */
package com.evlavo.datalib.entity;

import java.util.ArrayList;

public class WebNavBar {

    /**
     * dropMenu : [{"title":"test","callback":"callback_dropmenu1"}]
     * navTitle : 标题
     * hiddenLeftItem : 0
     * rightItems : [{"rightItemTitle":"test","rightCallback":"callback_righttitle1","rightImageType":"1"}]
     */

    private String dropMenu;
    private String navTitle;
    private String hiddenLeftItem;
    /**
     * Raw text of the right items, such as the array shown above; rightItemsObj holds the object
     * form.
     */
    private String rightItems;
    /**
     * Null until setRightItemsObj is called; nothing here fills it from rightItems.
     */
    private ArrayList<RightItems> rightItemsObj;

    public String getDropMenu() {
        return dropMenu;
    }

    public void setDropMenu(String dropMenu) {
        this.dropMenu = dropMenu;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getHiddenLeftItem() {
        return hiddenLeftItem;
    }

    public void setHiddenLeftItem(String hiddenLeftItem) {
        this.hiddenLeftItem = hiddenLeftItem;
    }

    public String getRightItems() {
        return rightItems;
    }

    public void setRightItems(String rightItems) {
        this.rightItems = rightItems;
    }

    public ArrayList<RightItems> getRightItemsObj() {
        return rightItemsObj;
    }

    public void setRightItemsObj(ArrayList<RightItems> rightItemsObj) {
        this.rightItemsObj = rightItemsObj;
    }

    /**
     * Static, so it can be created without a WebNavBar; its three string fields mirror the keys of
     * one rightItems array entry.
     */
    public static class RightItems {
        /**
         * rightItemTitle : test
         * rightCallback : callback_righttitle1
         * rightImageType : 1
         */

        private String rightItemTitle;
        private String rightCallback;
        private String rightImageType;

        public String getRightItemTitle() {
            return rightItemTitle;
        }

        public void setRightItemTitle(String rightItemTitle) {
            this.rightItemTitle = rightItemTitle;
        }

        public String getRightCallback() {
            return rightCallback;
        }

        public void setRightCallback(String rightCallback) {
            this.rightCallback = rightCallback;
        }

        public String getRightImageType() {
            return rightImageType;
        }

        public void setRightImageType(String rightImageType) {
            this.rightImageType = rightImageType;
        }
    }

    /**
     * An inner class, not static, so each instance needs an enclosing WebNavBar; its fields mirror
     * the title and callback keys of a dropMenu entry, while dropMenu itself stays a plain string.
     */
    public class DropMenu {
        /**
         * title : test callback : callback_dropmenu1
         */

        private String title;
        private String callback;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
