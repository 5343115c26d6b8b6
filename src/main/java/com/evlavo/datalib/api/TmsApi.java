/*
 * Gives transaction callers their own names for AuthRequest queries, mostly by forwarding
 * arguments unchanged. It adds four trade requests built here with HttpCaller from alternating
 * name and value pairs. Several renamed calls reorder or reuse arguments, as noted at each, and
 * one returns an RxJava Observable instead of taking a callback.
 */
package com.evlavo.datalib.api;

import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.HttpResponse;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 交易接口：即 {@link AuthRequest}，另有按调用方命名的几个请求，落到同一组交易请求上
 */
public class TmsApi extends AuthRequest {

    public static void queryCustCards(String hboneNo, int reqId, IReqNetFinished finish) {
        queryCustBankCards(hboneNo, reqId, finish);
    }

    /**
     * Unlike queryCustCards, takes extra parameters and hands back an Observable of
     * HttpResponse<CustCards> instead of calling a listener.
     */
    public static Observable<HttpResponse<CustCards>> queryCustBankCardsWithParams(String hboneNo, HashMap<String, Object> params) {
        return queryCustBankCards(hboneNo, params);
    }

    /**
     * The piggy T-day is answered by queryPiggyAccDate for the fund code.
     */
    public static void queryPiggyTDay(String fundCode, int reqId, IReqNetFinished finish) {
        queryPiggyAccDate(fundCode, reqId, finish);
    }

    public static void queryHoldFundSummary(String hboneNo, int reqId, IReqNetFinished finish) {
        queryHoldSummary(hboneNo, reqId, finish);
    }

    public static void queryWidgetIncome(String hboneNo, int reqId, IReqNetFinished finish) {
        queryIncomeWidget(hboneNo, reqId, finish);
    }

    /**
     * The user's ratio is answered by the robot-holding query for this customer number.
     */
    public static void queryUserRatio(String hboneNo, int reqId, IReqNetFinished finish) {
        queryRobotHoldByCustno(hboneNo, reqId, finish);
    }

    /**
     * requestId fills the second argument of queryMemberCustInfo.
     */
    public static void queryUserInfo(String hboneNo, String requestId, int reqId, IReqNetFinished finish) {
        queryMemberCustInfo(hboneNo, requestId, reqId, finish);
    }

    /**
     * 风险等级随会员客户信息返回，刷新即重查客户信息
     */
    public static void refreshRiskInfo(String hboneNo, String branchName, int reqId, IReqNetFinished finish) {
        // Sends the same member-info query as queryUserInfo, with branchName in the second
        // argument where queryUserInfo puts requestId.
        queryMemberCustInfo(hboneNo, branchName, reqId, finish);
    }

    /**
     * Takes no reqId; isNeedEnd passes straight to queryPlanList.
     */
    public static void queryFixedTradeList(String hboneNo, String isNeedEnd, IReqNetFinished finish) {
        queryPlanList(hboneNo, isNeedEnd, finish);
    }

    public static void checkHtml5Update(String showDialog, String prePro, String version, String traceId, int reqId,
                                        IReqNetFinished finish) {
        // The arguments are reordered for queryH5Update as version, prePro, traceId, showDialog.
        // For example, checkHtml5Update("1", p, v, t, ...) becomes queryH5Update(v, p, t, "1",
        // ...).
        queryH5Update(version, prePro, traceId, showDialog, reqId, finish);
    }

    /**
     * The three quick-auth applies differ in how the card is named: by bankAcct, by custBankId, or
     * by both with the limit-upgrade fields added.
     */
    public static void applyQuickAuth(String hboneNo, String bankAcct, String mobileNo, String contractNo, int reqId,
                                      IReqNetFinished finish) {
        applyQuickCardAuth(hboneNo, bankAcct, mobileNo, contractNo, reqId, finish);
    }

    public static void applyQuickAuthByBank(String hboneNo, String custBankId, String mobileNo, String contractNo,
                                            int reqId, IReqNetFinished finish) {
        applyQuickCardAuthByCard(hboneNo, custBankId, mobileNo, contractNo, reqId, finish);
    }

    public static void applyQuickAuthWithUpgrade(String hboneNo, String bankAcct, String custBankId, String mobileNo,
                                                 String contractNo, String isLimitUpgrade, String pmtInstCode,
                                                 String offlineType, int reqId, IReqNetFinished finish) {
        applyQuickCardAuthWithLimit(hboneNo, bankAcct, custBankId, mobileNo, contractNo, isLimitUpgrade, pmtInstCode,
                offlineType, reqId, finish);
    }

    public static void checkQuickAuth(String hboneNo, String bankAcct, String custBankId, String mobileNo,
                                      String verifyCode, String contractNo, String isLimitUpgrade, int reqId,
                                      IReqNetFinished finish) {
        // Forwards all nine arguments unchanged to validateQuickAuth.
        validateQuickAuth(hboneNo, bankAcct, custBankId, mobileNo, verifyCode, contractNo, isLimitUpgrade, reqId, finish);
    }

    public static void queryAcctAuthState(String hboneNo, String bankAcct, String custBankId, String isLimitUpgrade,
                                          int reqId, IReqNetFinished finish) {
        queryBankCardAuthState(hboneNo, bankAcct, custBankId, isLimitUpgrade, reqId, finish);
    }

    public static void queryCardAuthState(String hboneNo, String bankAcct, String custBankId, String isLimitUpgrade,
                                          String applyDealNo, int reqId, IReqNetFinished finish) {
        // Like queryAcctAuthState, but also passes applyDealNo and goes to the verify-state query
        // instead of the auth-state one.
        queryBankCardVerifyState(hboneNo, bankAcct, custBankId, isLimitUpgrade, applyDealNo, reqId, finish);
    }

    public static void queryAuthType(String hboneNo, String bankCode, String custBankId, String channel, int reqId,
                                     IReqNetFinished finish) {
        // Sends requestBankAuth, with the arguments in their original order.
        requestBankAuth(hboneNo, bankCode, custBankId, channel, reqId, finish);
    }

    /**
     * 按指定认证方式请求绑卡认证
     */
    public static void reqBindAuthType(String hboneNo, String custBankId, String bankAcct, String bankCode,
                                       String channel, String authType, int reqId, IReqNetFinished finish) {
        // Uses AuthRequest's accountBankAuth key but with BindAuthType as the response type,
        // adding the chosen mode as "authMode". The channel is sent as "supportPayChannel", and
        // both custBankId and bankAcct are included.
        HttpCaller.getInstance().requestTrade(accountBankAuth, com.evlavo.datalib.entity.BindAuthType.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "custBankId", custBankId, "bankAcct", bankAcct, "bankCode", bankCode,
                "supportPayChannel", channel, "authMode", authType);
    }

    public static void reqPaySign(String hboneNo, String custBankId, String bankAcct, String txPasswd, String bankCode,
                                  String channel, int reqId, IReqNetFinished finish) {
        // txPasswd passes through to paymentHbSign in the same position.
        paymentHbSign(hboneNo, custBankId, bankAcct, txPasswd, bankCode, channel, reqId, finish);
    }

    public static void reqQuickVerifyCode(String hboneNo, String mobileNo, String custName, String idNo, String bankCode,
                                          String bankAcct, int reqId, IReqNetFinished finish) {
        getQuickVerifyCode(hboneNo, mobileNo, custName, idNo, bankCode, bankAcct, reqId, finish);
    }

    /**
     * 实名认证后领取的券
     */
    public static void drawRealNameCoupon(String hboneNo, String mobile, int reqId, IReqNetFinished finish) {
        // Sends the ccCouponDrawCoupon key with only hboneNo and mobile, and CouponList as the
        // response type.
        HttpCaller.getInstance().requestTrade(ccCouponDrawCoupon, CouponList.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "mobile", mobile);
    }

    /**
     * 机器人赎回下单，带支付方式
     */
    public static void robotSellOrderWithPayType(String hboneNo, String txPwd, String code, String contractNo,
                                                 String ratio, String redeemDirection, String custBankId,
                                                 String paymentType, int reqId, IReqNetFinished finish) {
        // Uses the robotSellOrder key with paymentType added. code goes out as "productCode",
        // contractNo as "protocolNo" and ratio as "appRatio", matching PiggyRequester's
        // sell-status trial.
        HttpCaller.getInstance().requestTrade(robotSellOrder, RobotTradeStatus.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "txPwd", txPwd, "productCode", code, "protocolNo", contractNo, "appRatio", ratio,
                "redeemDirection", redeemDirection, "custBankId", custBankId, "paymentType", paymentType);
    }
}
