/*
 * Holds the fixed options of the account-opening pages: a popup style and the tax-residency
 * choices, each with its code and label.
 */
package com.evlavo.piggy.data;

/**
 * 开户页用到的常量
 */
public final class AppConstants {
    private AppConstants() {
    }

    /**
     * 页面的弹出方式
     */
    public enum PopupStyle {
        MENU_DIALOG
    }

    /**
     * 税收居民身份（开户声明），按列表顺序
     */
    public enum TaxResidentType {
        /**
         * values() returns these in declaration order, which is the order the list shows; the
         * codes run from "1" to "3".
         */
        CHINESE("1", "仅为中国税收居民"),
        NON_CHINESE("2", "仅为非居民"),
        BOTH("3", "既是中国税收居民又是其他国家（地区）税收居民");

        private final String code;
        private final String describe;

        TaxResidentType(String code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        public String getCode() {
            return code;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
