/*
 * Maps the asset page's two request names onto AuthRequest's unconfirmed-count and
 * schedule-statistics queries, with arguments unchanged.
 */
package com.evlavo.datalib.api;

import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 资产页的交易请求：即 {@link AuthRequest}
 */
public class HttpApiTms extends AuthRequest {

    /**
     * 待确认交易笔数
     */
    public static void queryNotice(String hboneNo, int reqId, IReqNetFinished finish) {
        queryUnconfirmedCount(hboneNo, reqId, finish);
    }

    /**
     * 定投计划统计
     */
    public static void tradeScheduleList(String hboneNo, int reqId, IReqNetFinished finish) {
        queryScheduleStat(hboneNo, reqId, finish);
    }
}
