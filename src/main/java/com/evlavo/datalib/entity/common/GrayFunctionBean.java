/*
 * Read-only switch: a key and its status, both kept as strings.
 */
package com.evlavo.datalib.entity.common;

/**
 * 灰度功能开关
 */
public class GrayFunctionBean {
    private String key;
    private String status;

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

}
