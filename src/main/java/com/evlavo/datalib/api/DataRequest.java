/*
 * Renames three PiggyRequester requests for the combined purchase page, passing their arguments
 * through unchanged except where noted.
 */
package com.evlavo.datalib.api;

import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 组合购买页的请求：即 {@link PiggyRequester} 的同一组交易请求
 */
public class DataRequest extends PiggyRequester {

    public static void reqAdActivities(String width, String height, String hboneNo, String loadType, String channel,
                                       int reqId, IReqNetFinished finish) {
        queryAdBanners(width, height, hboneNo, loadType, channel, reqId, finish);
    }

    /**
     * Forwards to queryRobotGroupRate with the arguments in the same order.
     */
    public static void reqRobotPay(String hboneNo, String productCode, String protocolNo, String amount, int reqId,
                                   IReqNetFinished finish) {
        queryRobotGroupRate(hboneNo, productCode, protocolNo, amount, reqId, finish);
    }

    public static void reqRatioConfig(String productCode, int reqId, IReqNetFinished finish) {
        // Only the product code is sent; capitalMode and type go out as null.
        queryRatioConfig(null, productCode, null, reqId, finish);
    }
}
