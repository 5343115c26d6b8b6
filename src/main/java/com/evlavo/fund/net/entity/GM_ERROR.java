/*
 * Event kinds for reporting; each constant carries a fixed description text that getDetail
 * returns. The constant names are used as they stand, mixed case included.
 */
package com.evlavo.fund.net.entity;

/**
 * 国密流程上报的事件类别
 */
public enum GM_ERROR {
    sdk_init("国密SDK初始化"),
    mAuth_register("国密用户注册"),
    cert_down_fail("证书下载失败"),
    cert_down_time("证书下载耗时"),
    cert_status("证书状态"),
    cert_status_net("证书状态查询"),
    pin_get("获取PIN码"),
    sign_time("签名耗时"),
    sign_check_fail("验签失败"),
    gm_demote("国密降级"),
    other_demote("其他降级"),
    business_Track("业务跟踪");

    private final String detail;

    GM_ERROR(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
