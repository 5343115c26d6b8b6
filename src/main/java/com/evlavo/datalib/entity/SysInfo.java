/*
 * An AbsBody subclass carrying the server's current date as a raw string in nowdate, plus the
 * inherited header.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 系统信息：服务器当前日期
 */
public class SysInfo extends AbsBody {
    private String nowdate;

    public SysInfo() {
    }

    public SysInfo(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getNowdate() {
        return nowdate;
    }

}
