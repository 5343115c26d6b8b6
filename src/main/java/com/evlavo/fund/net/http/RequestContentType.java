/*
 * The kinds of body a request can carry.
 */
package com.evlavo.fund.net.http;

/**
 * 请求体类型：普通表单/查询参数、原始字节、Json、文件
 */
public enum RequestContentType {
    NORMAL,
    BYTES,
    JSON,
    FILE
}
