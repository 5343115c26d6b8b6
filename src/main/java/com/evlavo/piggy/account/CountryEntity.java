/*
 * Holds the country-list response that AccountApi asks HttpCaller to parse: a code plus a body
 * whose dataList holds one CountrySubEntity per country. There are no setters, so the fields are
 * filled only by reflective parsing.
 */
package com.evlavo.piggy.account;

import java.io.Serializable;
import java.util.List;

/**
 * 国籍数据实体类
 */
public class CountryEntity implements Serializable {
    private String code;

    private Body body;

    /**
     * 内层body对象
     */
    public static class Body implements Serializable {
        private List<CountrySubEntity> dataList;

        public List<CountrySubEntity> getDataList() {
            return dataList;
        }
    }

    public static class CountrySubEntity implements Serializable {
        /**
         * The capitalised field name is kept as it stands, so any name-based JSON mapping must use
         * ChineseName.
         */
        private String ChineseName;
        /**
         * This value is what DialogNationality sends as nationality.
         */
        private String shortCode;
        /**
         * This value groups rows and is matched against the letter index.
         */
        private String firstPinyin;

        public String getChineseName() {
            return ChineseName;
        }

        public String getShortCode() {
            return shortCode;
        }

        public String getFirstPinyin() {
            return firstPinyin;
        }
    }

    public String getCode() {
        return code;
    }

    public Body getBody() {
        return body;
    }
}
