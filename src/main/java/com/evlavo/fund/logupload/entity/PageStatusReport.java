/*
 * Serializable list of pages, each with a name and a list of API strings. There are no setters and
 * no constructors with arguments, so the fields can only be filled reflectively, such as by a JSON
 * deserializer.
 */
package com.evlavo.fund.logupload.entity;

import java.io.Serializable;
import java.util.List;

public class PageStatusReport implements Serializable {

    private List<PageStatus> list;

    public List<PageStatus> getList() {
        return list;
    }

    public static class PageStatus implements Serializable{

        private String pageName;

        private List<String> apis;

        public String getPageName() {
            return pageName;
        }

        public List<String> getApis() {
            return apis;
        }
    }
}
