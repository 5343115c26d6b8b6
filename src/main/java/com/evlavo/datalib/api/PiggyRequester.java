/*
 * Renames six AuthRequest calls for piggy-bank callers and adds three robot-portfolio requests of
 * its own. These three go through HttpCaller's trade channel, with parameters given as alternating
 * name and value.
 */
package com.evlavo.datalib.api;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 存钱罐与机器人组合的交易请求：即 {@link AuthRequest}，按调用方的名字落到同一组交易请求上
 */
public class PiggyRequester extends AuthRequest {
    /**
     * Request keys for the three robot requests defined below.
     */
    public static final String robotRatioConfig = "TMS_ROBOT_RATIO_CONFIG";
    public static final String robotSellStatus = "TMS_ROBOT_SELL_STATUS";
    public static final String robotCustCard = "TMS_ROBOT_CUST_CARD";

    public static void queryDrawLimit(String hboneNo, int reqId, IReqNetFinished finish) {
        queryPiggyQuickRedeemLimit(hboneNo, reqId, finish);
    }

    public static void redeem(String hboneNo, String amount, String txPwd, String custBankId, String drawType,
                              int reqId, IReqNetFinished finish) {
        redeemPiggy(hboneNo, amount, txPwd, custBankId, drawType, reqId, finish);
    }

    public static void queryCoupons(String hboneNo, String state, String productCategory, String pageNo,
                                    String pageSize, int reqId, IReqNetFinished finish) {
        queryCouponList(hboneNo, state, productCategory, pageNo, pageSize, reqId, finish);
    }

    public static void queryAdActivities(String width, String height, String hboneNo, String loadType, String channel,
                                         int reqId, IReqNetFinished finish) {
        // Forwards to queryAdBanners exactly as DataRequest.reqAdActivities does.
        queryAdBanners(width, height, hboneNo, loadType, channel, reqId, finish);
    }

    public static void activateAccount(String idType, String idNo, String mobileId, String verifyCode, String loginPwd,
                                       String txPwd, String selfMsg, String corpCustNo, int reqId, IReqNetFinished finish) {
        // Passes all ten arguments to submitActive in the same order.
        submitActive(idType, idNo, mobileId, verifyCode, loginPwd, txPwd, selfMsg, corpCustNo, reqId, finish);
    }

    public static void sendAuthCode(String mobile, String idNo, String idType, int reqId, IReqNetFinished finish) {
        // The arguments reach sendIdNoVerifyCode as idNo, idType, mobile, not in this method's
        // order, so keep the mapping if either side changes.
        sendIdNoVerifyCode(idNo, idType, mobile, reqId, finish);
    }

    /**
     * 组合配置（配比）
     */
    public static void queryRatioConfig(String capitalMode, String productCode, String type, int reqId,
                                        IReqNetFinished finish) {
        // Null values are passed on as given. DataRequest.reqRatioConfig sends capitalMode and
        // type as null, with only productCode set.
        HttpCaller.getInstance().requestTrade(robotRatioConfig, RatioConfigItemInfo.class, false, null, reqId, finish,
                "capitalMode", capitalMode, "productCode", productCode, "type", type);
    }

    /**
     * 按赎回比例试算赎回后的组合状态
     */
    public static void queryRobotSellStatus(String hboneNo, String productCode, String protocolNo, String ratio,
                                            String custBankId, int reqId, IReqNetFinished finish) {
        // ratio is sent under the name "appRatio", and the response type is RobotTradeStatus, the
        // same type TmsApi's robot sell order uses.
        HttpCaller.getInstance().requestTrade(robotSellStatus, RobotTradeStatus.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "productCode", productCode, "protocolNo", protocolNo, "appRatio", ratio,
                "custBankId", custBankId);
    }

    /**
     * 组合购买所用的银行卡
     */
    public static void queryRobotCustCard(String hboneNo, String productCode, String protocolNo, int reqId,
                                          IReqNetFinished finish) {
        // Asks for the card used with the given product and protocol, with CustCard as the
        // response type.
        HttpCaller.getInstance().requestTrade(robotCustCard, CustCard.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "productCode", productCode, "protocolNo", protocolNo);
    }
}
