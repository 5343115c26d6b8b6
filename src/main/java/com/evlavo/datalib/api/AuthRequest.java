/*
 * Builds and sends trade-gateway requests for accounts, login, bank cards, piggy products,
 * fixed-investment plans, robot portfolios, coupons and messages. Almost every method hands
 * HttpCaller.requestTrade a trade-code constant declared below, then the result class or Type to
 * parse into, a boolean, a cache mode, a request id and a callback. After those come alternating
 * parameter-name and value arguments. Results reach callers in one of three ways: through the
 * IReqNetFinished callback, through a MutableLiveData that the callback posts to, or through an
 * RxJava Observable from HttpObservable on the io scheduler. requestMemberCustInfo is the one
 * chained flow: it caches the member info, then runs a second request for sensitive fields before
 * calling back.
 */
package com.evlavo.datalib.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.datalib.entity.ActivityCustInfo;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.datalib.entity.AuthPhoneInfo;
import com.evlavo.datalib.entity.BindAuthType;
import com.evlavo.datalib.entity.CansetDateResult;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.datalib.entity.CardBins;
import com.evlavo.datalib.entity.CardUpgradeItem;
import com.evlavo.datalib.entity.CardUpgradeList;
import com.evlavo.datalib.entity.CashDivMode;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.datalib.entity.CurrDespositStatus;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.CustInf;
import com.evlavo.datalib.entity.EstimatesIncomes;
import com.evlavo.datalib.entity.FixedTradeStopResult;
import com.evlavo.datalib.entity.H5UpdateInfo;
import com.evlavo.datalib.entity.HbOneActivityResult;
import com.evlavo.datalib.entity.HbOneCerResult;
import com.evlavo.datalib.entity.HbOneLoginResult;
import com.evlavo.datalib.entity.HbOneQuickVerfyCode;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.datalib.entity.HdClickInfo;
import com.evlavo.datalib.entity.HoldFundNumInfo;
import com.evlavo.datalib.entity.IdInfo;
import com.evlavo.datalib.entity.IncomeResult;
import com.evlavo.datalib.entity.KycAddress;
import com.evlavo.datalib.entity.LoginMessage;
import com.evlavo.datalib.entity.LoginVerifycode;
import com.evlavo.datalib.entity.MobileVerInfo;
import com.evlavo.datalib.entity.MsgRequestBean;
import com.evlavo.datalib.entity.Msgs;
import com.evlavo.datalib.entity.NewMsgInfo;
import com.evlavo.datalib.entity.PaySignResult;
import com.evlavo.datalib.entity.PhoneVerifycode;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.PlanInfos;
import com.evlavo.datalib.entity.PlanScheduleInfo;
import com.evlavo.datalib.entity.ProvsCitysDto;
import com.evlavo.datalib.entity.QqGroup;
import com.evlavo.datalib.entity.QueryActiveType;
import com.evlavo.datalib.entity.QuickAuthApply;
import com.evlavo.datalib.entity.QuickAuthCheck;
import com.evlavo.datalib.entity.RatioTradeAdjustmentResult;
import com.evlavo.datalib.entity.RedeemResult;
import com.evlavo.datalib.entity.RobotPayInfo;
import com.evlavo.datalib.entity.RobotStatusInfo;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.datalib.entity.RobotUserRatio;
import com.evlavo.datalib.entity.ScheArraiveDateResult;
import com.evlavo.datalib.entity.SmallPayCheck;
import com.evlavo.datalib.entity.SysInfo;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.UnConfirmInfo;
import com.evlavo.datalib.entity.UnbindResult;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.datalib.entity.VerifyCardResult;
import com.evlavo.datalib.entity.VerifyCardResultConfirm;
import com.evlavo.datalib.entity.YearRates;
import com.evlavo.datalib.entity.common.BankMobileInfo;
import com.evlavo.datalib.entity.common.CardBin;
import com.evlavo.datalib.entity.common.DailyAccBean;
import com.evlavo.datalib.entity.common.DisNewInfo;
import com.evlavo.datalib.entity.common.HdInfos;
import com.evlavo.datalib.entity.common.RangeAccBean;
import com.evlavo.datalib.entity.coupon.CouponCount;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.datalib.entity.crs.CrsCountry;
import com.evlavo.datalib.entity.crs.CrsProvCity;
import com.evlavo.datalib.entity.label.MemberLevelInfoData;
import com.evlavo.datalib.entity.label.TagList;
import com.evlavo.datalib.entity.label.TradeRecordsStrList;
import com.evlavo.datalib.entity.medal.MedalCountInfo;
import com.evlavo.datalib.entity.medal.MedalUnCheckResp;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.fund.HttpObservable;
import com.evlavo.fund.HttpResponse;
import com.evlavo.fund.entity.PiggyScheEndDirect;
import com.evlavo.fund.entity.PlanSmsVerifyResult;
import com.evlavo.fund.fixedinvestment.FixedStopProfit;
import com.evlavo.fund.fixedinvestment.FixedTradeDetail;
import com.evlavo.fund.fixedinvestment.FixedTradeInfo;
import com.evlavo.fund.fixedinvestment.TradeHistorys;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.account.bindphone.VeriCodeEntity;
import com.evlavo.piggy.account.fundacct.FundTradeAccList;
import com.evlavo.piggy.account.thirdlogin.ThirdAuthBindResult;
import com.evlavo.piggy.account.thirdlogin.ThirdAuthBindUnBindResult;
import com.evlavo.piggy.account.thirdlogin.ThirdAuthLoginResult;
import com.evlavo.piggy.business.bind.cmb.CmbAppChecker;
import com.evlavo.piggy.business.bind.cmb.CmbCallBackModel;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.BankCardLimitUpDirect;
import com.evlavo.piggy.entity.ChangeCardFlag;
import com.evlavo.piggy.entity.CustInfAddress;
import com.evlavo.piggy.entity.CustInfIdPhone;
import com.evlavo.piggy.entity.CxghuoqiDialogInfo;
import com.evlavo.piggy.entity.LoginExpiredStatusBody;
import com.evlavo.piggy.entity.ModifyCustInfoEntity;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.entity.RemoveAccountResult;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 交易接口请求封装类
 */
public class AuthRequest {

    /**
     * Trade codes that the request methods below pass as the first argument of requestTrade or
     * HttpObservable. The public ones can also be read by other classes, so changing a value
     * changes every request that uses the constant, not just the methods here.
     */
    public static final String tradeScheduleDetail = "TMS_TRADE_SCHEDULE_DETAIL";
    public static final String tradeChgScheduleState = "TMS_TRADE_CHG_SCHEDULE_STATE";
    public static final String tradeDeleteSchedule = "TMS_TRADE_DELETE_SCHEDULE";
    public static final String tradeModifySchedule = "TMS_TRADE_MODIFY_SCHEDULE";
    public static final String accountActiveFind = "TMS_ACCOUNT_ACITVE_FIND";
    public static final String accountPwdReset = "TMS_ACCOUNT_PWD_RESET";
    public static final String accountVrfyMobile = "TMS_ACCOUNT_VRFY_MOBILE";
    public static final String accountHboneSetupMobile = "TMS_ACCOUNT_HBONE_SETUP_MOBILE";
    public static final String piggy6SearchTags = "TMS_PIGGY6_SEARCH_TAGS";
    public static final String piggy6SaveOrUpdateTag = "TMS_PIGGY6_SAVE_OR_UPDATE_TAG";
    public static final String piggy6TradeRecords = "TMS_PIGGY6_TRADE_RECORDS";
    public static final String queryScheArraiveDate = "TMS_QUERY_SCHE_ARRAIVE_DATE";
    public static final String queryScheCanSetDate = "TMS_QUERY_SCHE_CAN_SET_DATE";
    public static final String queryQueryScheduleStat = "TMS_QUERY_QUERY_SCHEDULE_STAT";
    public static final String queryUnconfirmedRecordCount = "TMS_QUERY_QUERY_UNCONFIRMED_RECORD_COUNT";
    public static final String commonGetVerifyCodeByIdNo = "TMS_COMMON_GET_VERIFY_CODE_BY_ID_NO";
    public static final String accountPwdChg = "TMS_ACCOUNT_PWD_CHG";
    public static final String accountCustInfo = "TMS_ACCOUNT_CUST_INFO";
    public static final String kycAddUpdateAddress = "TMS_KYC_ADD_UPDATE_ADDRESS";
    public static final String queryVerifyBankMobile = "TMS_QUERY_VERIFY_BANK_MOBILE";
    public static final String paymentQueryBankCardBind = "TMS_PAYMENT_QUERY_BANK_CARD_BIND";
    public static final String paymentQueryBankCardBinlist = "TMS_PAYMENT_QUERY_BANK_CARD_BINLIST";
    public static final String queryHoldFundTopMessage = "TMS_QUERY_HOLD_FUND_TOP_MESSAGE";
    public static final String accountBindCard = "TMS_ACCOUNT_BIND_CARD";
    public static final String accountHboneSupportBanks = "TMS_ACCOUNT_HBONE_SUPPORT_BANKS";
    public static final String accountChgSubBank = "TMS_ACCOUNT_CHG_SUB_BANK";
    public static final String accountHboneGetQuickVerifyCode = "TMS_ACCOUNT_HBONE_GET_QUICK_VIERIFY_CODE";
    public static final String accountHboneSmsLogining = "TMS_ACCOUNT_HBONE_SMS_LOGINING";
    public static final String accountHboneGetLoginVerifyCodeKey = "TMS_ACCOUNT_HBONE_GET_LOGIN_VERIFY_CODE";
    public static final String commonGetVerifyCodeByHboneNo = "TMS_COMMON_GET_VERIFY_CODE_BY_HBONENO";
    public static final String queryHoldSummaryModule645Asset = "TMS_QUERY_HOLD_SUMMARY_MODULE_645_ASSET";
    public static final String queryQueryCountry = "TMS_QUERY_QUERY_COUNTRY";
    public static final String queryQueryProvincesCities = "TMS_QUERY_QUERY_PROVINCES_CITIES";
    public static final String robotPortfolioAdjustment = "TMS_ROBOT_PORTFOLIO_ADJUSTMENT";
    public static final String robotHoldByCustno = "TMS_ROBOT_HOLD_BY_CUSTNO";
    public static final String robotBalanceReddot = "TMS_ROBOT_BALANCE_REDDOT";
    public static final String robotSellOrder = "TMS_ROBOT_SELL_ORDER";
    public static final String robotPreOrder = "TMS_ROBOT_PRE_ORDER";
    public static final String robotGroupDetail = "TMS_ROBOT_GROUP_DETAIL";
    public static final String robotGroupRateQuery = "TMS_ROBOT_GROUP_RATE_QUERY";
    public static final String accountActiveSubmit = "TMS_ACCOUNT_ACTIVE_SUBMIT";
    public static final String accountSmallPay = "TMS_ACCOUNT_SMALL_PAY";
    public static final String accountSmallPayIdentity = "TMS_ACCOUNT_SMALL_PAY_IDENTITY";
    public static final String paymentHbSign = "TMS_PAYMENT_HB_SIGN";
    public static final String activityWapRequest = "TMS_ACTIVITY_WAPREQUEST";
    public static final String paymentQuickAuthValid = "TMS_PAYMENT_QUICK_AUTH_VALID";
    public static final String paymentQueryBankCardStat = "TMS_PAYMENT_QUERY_BANK_CARD_STAT";
    public static final String paymentQueryBankCardVrfyStat = "TMS_PAYMENT_QUERY_BANK_CARD_VRFY_STAT";
    public static final String commonBankVerifyCode = "TMS_COMMON_BANK_VERIFY_CODE";
    public static final String commonCheckVerifyCode = "TMS_COMMON_CHECK_VERIFY_CODE";
    public static final String piggyPiggyAmtInfo = "TMS_PIGGY_PIGGY_AMT_INFO";
    public static final String scheStopProfitIndex = "TMS_SCHE_STOP_PROFIT_INDEX";
    public static final String tradeSavingPlanAgreementDetail = "TMS_TRADE_SAVING_PLAN_AGREEMENT_DETAIL";
    public static final String accountUnbindCard = "TMS_ACCOUNT_UNBIND_CARD";
    public static final String piggyProductInfo = "TMS_PIGGY_PRODUCT_INFO";
    public static final String piggyPurchase = "TMS_PIGGY_PURCHASE";
    public static final String piggyRedeem = "TMS_PIGGY_REDEEM";
    public static final String piggyAccKDate = "TMS_PIGGY_ACCKDATE";
    public static final String piggyQuickRedeemLimit = "TMS_PIGGY_QUICK_REDEEM_LIMIT";
    public static final String piggyQueryYearRate = "TMS_PIGGY_QUERY_YEAR_RATE";
    public static final String piggyResultAdbanner = "TMS_PIGGY_RESULT_ADBANNER";
    public static final String queryWidget = "TMS_QUERY_WIDGET";
    public static final String queryBoxTradeDetail = "TMS_QUERY_BOX_TRADE_DETAIL";
    public static final String piggyPgybnkIncome = "TMS_PIGGY_PGYBNK_INCOME";
    public static final String queryQueryCnApsNo = "TMS_QUERY_QUERY_CN_APS_NO";
    public static final String paymentQuickCardAuthApply = "TMS_PAYMENT_QUICK_CARD_AUTH_APPLY";
    public static final String piggyCustomerManage = "TMS_PIGGY_CUSTOMER_MANAGE";
    public static final String pigHaodouDotask = "TMS_PIG_HAODOU_DOTASK";
    public static final String queryProductFoundConvert = "TMS_QUERY_PRODUCT_FOUND_CONVERT";
    public static final String queryQueryLimitUpgrade = "TMS_QUERY_QUERY_LIMIT_UPGRADE";
    public static final String accountLimitUpgrade = "TMS_ACCOUNT_LIMIT_UPGRADE";
    public static final String accountModifyCustFinadirect = "TMS_ACCOUNT_MODIFY_CUST_FINADIRECT";
    public static final String xboxQueryUserMsgSize = "TMS_XBOX_QUERY_USER_MSG_SIZE";
    public static final String accountCustConvenientVrify = "TMS_ACCOUNT_CUST_CONVENIENT_VRIFY";
    public static final String accountCustConvenientConfirm = "TMS_ACCOUNT_CUST_CONVENIENT_CONFIRM";
    public static final String ccCouponQueryCouponInstanceList = "TMS_CC_COUPON_QUERY_COUPON_INSTANCE_LIST";
    public static final String ccCouponDrawCoupon = "TMS_CC_COUPON_DRAW_COUPON";
    public static final String ccAssetDailyAccumuProfit = "TMS_CC_ASSET_DAILY_ACCUMU_PROFIT";
    public static final String ccAssetRangeAccumuProfit = "TMS_CC_ASSET_RANGE_ACCUMU_PROFIT";
    public static final String accountHboneCheckQuickVerifyCode = "TMS_ACCOUNT_HBONE_CHECK_QUICK_VERIFY_CODE";
    /**
     * The private codes can only be referenced inside this class, so the methods below are their
     * sole users.
     */
    private static final String modalQueryUserModalUncheck = "TMS_MODAL_QUERY_USER_MODAL_UNCHECK";
    private static final String accountHboneModifyAccustInfo = "TMS_ACCOUNT_HBONE_MODIFY_ACCUST_INFO";
    private static final String accountQueryLimitDirect = "TMS_ACCOUNT_QUERY_LIMIT_DIRECT";
    private static final String queryBindQueryLimitUpgrade = "TMS_QUERY_BIND_QUERY_LIMIT_UPGRADE";
    public static final String tradeSavingPlanList = "TMS_TRADE_SAVING_PLAN_LIST";
    public static final String tradeModifyStateSavingPlan = "TMS_TRADE_MODIFY_STATE_SAVING_PLAN";
    public static final String tradeEndSavingPlan = "TMS_TRADE_END_SAVING_PLAN";
    public static final String queryFundTradeHistory = "TMS_QUERY_FUND_TRADE_HISTORY";
    public static final String accountHboneCancelLoginMobile = "TMS_ACCOUNT_HBONE_CANCEL_LOGIN_MOBILE";
    public static final String cmbnetwordCgiCallBack = "TMS_CMBNETWORD_CGI_CALL_BACK";
    public static final String accountOuterAccountLogin = "TMS_ACCOUNT_OUTER_ACCOUNT_LOGIN";
    public static final String accountBindOuterAccountLoginBind = "TMS_ACCOUNT_BIND_OUTER_ACCOUNT_LOGIN_BIND";
    public static final String accountOuterAccountBindAndUnbind = "TMS_ACCOUNT_OUTER_ACCOUNT_BIND_AND_UNBIND";
    public static final String accountChangeCardValidate = "TMS_ACCOUNT_CHANGE_CARD_VALIDATE";
    public static final String accountQueryChangeCardFlag = "TMS_ACCOUNT_QUERY_CHANGE_CARD_FLAG";
    public static final String gmMauthUserSignup = "TMS_GM_MAUTH_USER_SIGNUP";
    public static final String accountHboneAntiMoneyInfo = "TMS_ACCOUNT_HBONE_ANTI_MONEY_INFO";
    public static final String gmIdnokeyQuery = "TMS_GM_IDNOKEY_QUERY";
    public static final String accountHboneValidCustInfo = "TMS_ACCOUNT_HBONE_VALID_CUST_INFO";
    public static final String piggyQueryNotifyStatus = "TMS_PIGGY_QUERY_NOTIFY_STATUS";
    public static final String piggyUpdateNotifyStatus = "TMS_PIGGY_UPDATE_NOTIFY_STATUS";
    public static final String accountQueryIsLoginExit = "TMS_ACCOUNT_QUERY_IS_LOGIN_EXIT";
    public static final String queryTxacctno = "TMS_QUERY_TXACCTNO";
    public static final String accountQuerySchePlanSmsverify = "TMS_ACCOUNT_QUERY_SCHE_PLAN_SMSVERIFY";
    public static final String accountQueryPiggyScheEndDirect = "TMS_ACCOUNT_QUERY_PIGGY_SCHE_END_DIRECT";
    private static final String accountHboneQueryMobileVerinfo = "TMS_ACCOUNT_HBONE_QUERY_MOBILE_VERINFO";
    /**
     * Package-private, unlike the constants around it, so other classes in com.evlavo.datalib.api
     * can read it as well.
     */
    static final String accountHboneGetChangeVerifyCode = "TMS_ACCOUNT_HBONE_GET_CHANGE_VERIFY_CODE";
    private static final String accountHboneSmsVerLogin = "TMS_ACCOUNT_HBONE_SMS_VER_LOGIN";
    private static final String customizationUpdateCustomizedInfo = "TMS_CUSTOMIZATION_UPDATE_CUSTOMIZED_INFO";
    private static final String accountHboneGetMessageConnonCode = "TMS_ACCOUNT_HBONE_GET_MESSAGE_CONNON_CODE";
    public static final String accountHboneCertification = "TMS_ACCOUNT_HBONE_CERTIFICATION";
    public static final String accountHboneActive = "TMS_ACCOUNT_HBONE_ACTIVE";
    public static final String accountHboneModifyPwd = "TMS_ACCOUNT_HBONE_MODIFY_PWD";
    public static final String accountHboneGetResetPwdVerifyCode = "TMS_ACCOUNT_HBONE_GET_RESET_PWD_VERIFY_CODE";
    public static final String accountHboneResetPwdVerify = "TMS_ACCOUNT_HBONE_RESET_PWD_VERIFY";
    public static final String accountHboneSetTxpwd = "TMS_ACCOUNT_HBONE_SET_TXPWD";
    public static final String accountBankAuth = "TMS_ACCOUNT_BANK_AUTH";
    public static final String queryNotice = "TMS_QUERY_NOTICE";
    public static final String accountSystemInfo = "TMS_ACCOUNT_SYSTEM_INFO";
    public static final String queryCmsMessage = "TMS_QUERY_CMS_MESSAGE";
    public static final String h5QueryUpdate = "TMS_H5_QUERY_UPDATE";
    public static final String piggyTaskInfo = "TMS_PIGGY_TASK_INFO";
    public static final String accountQueryCustBankCards = "TMS_ACCOUNT_QUERY_CUST_BANK_CARDS";
    public static final String pigHaodouTaskList = "TMS_PIG_HAODOU_TASK_LIST";
    public static final String tradeScheduleIn = "TMS_TRADE_SCHEDULE_IN";
    public static final String accountActivetyCustInfo = "TMS_ACCOUNT_ACTIVETY_CUST_INFO";
    public static final String accountBindToken = "TMS_ACCOUNT_BIND_TOKEN";
    public static final String accountHboneMemberCustInfo = "TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO";
    public static final String accountHboneQueryCustSensitiveInfo = "TMS_ACCOUNT_HBONE_QUERY_CUST_SENSITIVE_INFO";
    public static final String accountHboneQueryDiscustSensitive = "TMS_ACCOUNT_HBONE_QUERY_DISCUST_SENSITIVE";
    public static final String medalQueryUserMedalQuantity = "TMS_MEDAL_QUERY_USER_MEDAL_QUANTITY";
    public static final String ccShipQueryUserMemberLevelInfo = "TMS_CC_SHIP_QUERY_USER_MEMBER_LEVEL_INFO";
    public static final String ccCouponQueryCouponCount = "TMS_CC_COUPON_QUERY_COUPON_COUNT";
    public static final String tradeScheduleList = "TMS_TRADE_SCHEDULE_LIST";

    /**
     * 调用验证码接口
     */
    public static void sendBankVerifyCode(String hboneNo, String custBankId, String type, String notifyId, int reqId, IReqNetFinished finish) {
        // Sends hboneNo, custBankId, type and notifyId as name-then-value pairs after the
        // callback, the layout every request below follows. The result is parsed into SimpleDto
        // and handed to finish together with reqId.
        HttpCaller.getInstance().requestTrade(commonBankVerifyCode, SimpleDto.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "custBankId", custBankId, "type", type, "notifyId", notifyId);
    }

    /**
     * 根据证件类型、证据id调用验证码接口
     */
    public static void sendIdNoVerifyCode(String idNo, String idType, String mobile, int reqId, IReqNetFinished finish) {
        // Needs no hboneNo: this verification-code request is keyed by idNo, idType and mobile
        // instead.
        HttpCaller.getInstance().requestTrade(commonGetVerifyCodeByIdNo, SimpleDto.class, false, null, reqId, finish,
                "idNo", idNo, "idType", idType, "mobile", mobile);
    }

    /**
     * 查询验证的银行卡绑定的手机号
     */
    public static void queryVerifyBankMobile(String hboneNo, String custBankId, int reqId, IReqNetFinished finish) {
        // The card is identified by custBankId rather than by card number, and the reply is parsed
        // into BankMobileInfo.
        HttpCaller.getInstance().requestTrade(queryVerifyBankMobile, BankMobileInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "custBankId", custBankId);
    }

    /*
     * 未开户查询已开户信息
     */
    public static void queryActiveType(String idNo, String idType, int reqId, IReqNetFinished finish) {
        // Looks up account data by identity document alone and parses it into QueryActiveType. The
        // AuthRequest. prefix on the constant makes no difference inside this class.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountActiveFind, QueryActiveType.class, false, null,
                reqId, finish, "idNo", idNo, "idType", idType);
    }

    /**
     * 开户
     */
    public static void submitActive(String idType, String idNo, String mobileId, String verifyCode,
                                    String loginPwd, String txPwd, String selfMsg, String corpCustNo, int reqId, IReqNetFinished finish) {
        // Sends the login and trade passwords together with the SMS verifyCode in one request, so
        // the code has to be obtained before this call. corpCustNo and selfMsg are passed through
        // unchanged.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountActiveSubmit, SimpleDto.class, false, null, reqId, finish,
                "idType", idType, "idNo", idNo, "mobileId", mobileId, "verifyCode", verifyCode, "loginPwd", loginPwd
                , "txPwd", txPwd, "selfMsg", selfMsg, "corpCustNo", corpCustNo);
    }

    /**
     * 小额支付
     */
    public static void submitSmallPay(String hboneNo, String custBankId, String bankAcct,
                                      String appContractNo, int reqId, IReqNetFinished finish) {
        // Only starts the small-payment step and returns a SimpleDto. The amount check is a
        // separate call, checkSmallPayIdentity or checkSmallPayIdentityByBank, on the same hboneNo
        // and custBankId.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountSmallPay, SimpleDto.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "custBankId", custBankId, "bankAcct", bankAcct, "appContractNo", appContractNo);

    }

    /**
     * 小额支付验证
     */
    public static void checkSmallPayIdentity(String hboneNo, String bankAcctNo, String custBankId, String fewPmtAmt,
                                             int reqId, IReqNetFinished finish) {
        // bankAcctNo is sent under the key bankAcct. fewPmtAmt is passed as a string with no
        // formatting or range check in this method, and the reply is parsed into SmallPayCheck.
        HttpCaller.getInstance().requestTrade(accountSmallPayIdentity, SmallPayCheck.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "bankAcct", bankAcctNo, "custBankId", custBankId, "fewPmtAmt", fewPmtAmt);
    }

    /**
     * 小额支付验证 银行卡列表小额验证
     */
    public static void checkSmallPayIdentityByBank(String hboneNo, String custBankId, String fewPmtAmt,
                                                   int reqId, IReqNetFinished finish) {
        // Uses the same trade code and result type as checkSmallPayIdentity but omits bankAcct, so
        // the card is identified by custBankId alone.
        HttpCaller.getInstance().requestTrade(accountSmallPayIdentity, SmallPayCheck.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "custBankId", custBankId, "fewPmtAmt", fewPmtAmt);
    }

    /**
     * 查询用户基本信息
     */
    public static void queryCustInfo(String hboneNo, int reqId, IReqNetFinished finish) {
        // Parses into CustInf. queryMemberCustInfo uses a different trade code and also caches the
        // result and fills in sensitive fields.
        HttpCaller.getInstance().requestTrade(accountCustInfo, CustInf.class, false, null, reqId, finish,
                "hboneNo", hboneNo);
    }

    /**
     * 修改密码
     *
     * @param newPassword  新密码
     * @param passwordType 修改类型（1：交易密码，2：登录密码，3：行内密码）
     */
    public static void changePassword(String hboneNo, String newPassword, String oldPassword, String passwordType,
                                      int reqId, IReqNetFinished finish) {
        // passwordType selects which password changes, using the values in the javadoc. This
        // method does not transform the old or new password before handing it to requestTrade.
        HttpCaller.getInstance().requestTrade(accountPwdChg, SimpleDto.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "newPassword", newPassword, "oldPassword", oldPassword,
                "passwordType", passwordType);
    }

    /**
     * 编辑更新联系地址
     *
     * @param address 联系地址
     */
    public static void updateKycAddress(String hboneNo, String address, int reqId, IReqNetFinished finish) {
        // Sends the whole address as one string and parses the reply into KycAddress rather than
        // SimpleDto.
        HttpCaller.getInstance().requestTrade(kycAddUpdateAddress, KycAddress.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "address", address);
    }

    /**
     * 忘记密码-重设密码
     */
    public static void resetPassword(String idNo, String idType, String mobile, String verifyCode,
                                     String password, String passwordType, int reqId, IReqNetFinished finish) {
        // Identifies the user by idNo, idType and mobile rather than by hboneNo. verifyCode and
        // passwordType are sent alongside the new password.
        HttpCaller.getInstance().requestTrade(accountPwdReset, SimpleDto.class, false, null, reqId, finish,
                "idNo", idNo, "idType", idType, "mobile", mobile, "verifyCode", verifyCode,
                "password", password, "passwordType", passwordType);
    }

    /**
     * 交易校验手机号
     */
    public static void verifyMobile(String hboneNo, String mobile, String verifyCode, String tradePwd,
                                    int reqId, IReqNetFinished finish) {
        // Verifies the mobile with both the SMS code and the trade password in one call; the reply
        // is parsed into AuthPhoneInfo.
        HttpCaller.getInstance().requestTrade(accountVrfyMobile, AuthPhoneInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "mobile", mobile, "verifyCode", verifyCode, "tradePwd", tradePwd);
    }

    /**
     * 绑定银行卡
     */
    public static void bindBankCard(String hboneNo, String bankAcctNo, String bankcode, String cnapsNo,
                                    String provCode, String supportPayChannel, int reqId, IReqNetFinished finish) {
        // bankAppInstall stays empty unless isCode308 accepts the bank code. Only then is it set
        // to 1 when isCmbInstalled reports true, or 0 when it reports false. A bank code that
        // isCode308 rejects therefore sends the key with an empty value.
        String bankAppInstall = "";
        // Two separate CmbAppChecker instances are created, one for the bank-code test and one for
        // the install check. paymentHbSign and limitUpgradeCard repeat the same block, so a change
        // to this rule has to be made in all three places.
        if (new CmbAppChecker().isCode308(bankcode)) {
            bankAppInstall = new CmbAppChecker().isCmbInstalled() ? "1" : "0";
        }
        // bankAcctNo is sent as bankAcct, while supportDirect and platform are fixed at 1. The
        // reply is parsed into BindAuthType, the same type used by requestBankAuth and
        // limitUpgradeCard.
        HttpCaller.getInstance().requestTrade(accountBindCard, BindAuthType.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "bankAcct", bankAcctNo, "bankCode", bankcode,
                "cnapsNo", cnapsNo, "provCode", provCode, "supportPayChannel", supportPayChannel, "supportDirect", "1",
                "bankAppInstall", bankAppInstall, "platform", "1");
    }

    /**
     * 银行协议
     */
    public static void requestBankAuth(String hboneNo, String bankcode, String cardId, String supportPayChannel,
                                       int reqId, IReqNetFinished finish) {
        // The cardId argument is sent under the key custBankId, not cardId.
        HttpCaller.getInstance().requestTrade(accountBankAuth, BindAuthType.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "bankCode", bankcode, "custBankId", cardId, "supportPayChannel", supportPayChannel);
    }

    /**
     * 变更（修改）开户行支行
     */
    public static void changeSubBank(String cnapsNo, String hboneNo, String custBankId, int reqId, IReqNetFinished finish) {
        // cnapsNo names the new branch for the card given by custBankId; the reply is only a
        // SimpleDto.
        HttpCaller.getInstance().requestTrade(accountChgSubBank, SimpleDto.class, false, null, reqId, finish,
                "cnapsNo", cnapsNo, "hboneNo", hboneNo, "custBankId", custBankId);
    }

    /**
     * 快捷绑卡
     */
    public static void paymentHbSign(String hboneNo, String custBankId, String bankAcctNo, String txpassword,
                                     String bankCode, String supportPayChannel, int reqId, IReqNetFinished finish) {
        String bankAppInstall = "";
        if (new CmbAppChecker().isCode308(bankCode)) {
            bankAppInstall = new CmbAppChecker().isCmbInstalled() ? "1" : "0";
        }
        // Sends the trade password under txPasswd, spelled differently from txPwd or txpassword
        // elsewhere in this class. Copy key spellings from the method that uses the same trade
        // code rather than normalising them. The supportDirect, bankAppInstall and platform values
        // match bindBankCard.
        HttpCaller.getInstance().requestTrade(paymentHbSign, PaySignResult.class, false, null, reqId, finish,
                "bankAcct", bankAcctNo, "hboneNo", hboneNo, "custBankId", custBankId, "txPasswd", txpassword,
                "bankCode", bankCode, "supportPayChannel", supportPayChannel, "supportDirect", "1",
                "bankAppInstall", bankAppInstall, "platform", "1");
    }

    /**
     * 解绑
     */
    public static void unbindCard(String hboneNo, String custBankId, String bankAcctNo, String txpassword,
                                  int reqId, IReqNetFinished finish) {

        // Uses the txPasswd spelling like paymentHbSign and identifies the card by both bankAcct
        // and custBankId. The reply is parsed into UnbindResult.
        HttpCaller.getInstance().requestTrade(accountUnbindCard, UnbindResult.class, false, null, reqId, finish,
                "txPasswd", txpassword, "hboneNo", hboneNo, "bankAcct", bankAcctNo, "custBankId", custBankId);
    }

    /**
     * h5 webview业务接口，参数由前端传入
     */
    public static void requestWapActivity(Map<String, String> paramsMap, int reqId, IReqNetFinished finish) {
        // Flattens the map into alternating key and value entries so it can serve as the key/value
        // tail. For example, a map holding a=1 and b=2 becomes a, 1, b, 2, in whatever order the
        // map's keySet iterates.
        List<String> params = new ArrayList<>();
        for (String key : paramsMap.keySet()) {
            // A null value is still added, so every key keeps its paired slot and the list length
            // stays twice the map size.
            String value = paramsMap.get(key);
            params.add(key);
            params.add(value);
        }
        // No fixed keys are added: the request carries exactly what the page put into the map,
        // under the wap-request trade code.
        HttpCaller.getInstance().requestTrade(activityWapRequest, SimpleDto.class, false, null, reqId, finish, params.toArray());
    }

    /**
     * 查询交易提醒
     */
    public static void queryTradeNotices(String hboneNo, String bankAcct, String bankCode, String tipCategory, String tipId,
                                         int reqId, IReqNetFinished finish) {
        // Sends the card's bankAcct and bankCode with tipCategory and tipId, and parses the
        // notices into TradeNotices.
        HttpCaller.getInstance().requestTrade(queryNotice, TradeNotices.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "bankAcct", bankAcct, "bankCode", bankCode, "tipCategory", tipCategory, "tipId",
                tipId);
    }

    /**
     * 查询小猪产品信息
     */
    public static void queryPiggyProductInfo(int reqId, IReqNetFinished finish) {
        // pageType is fixed at 1, so callers cannot request any other page type through this
        // method.
        HttpCaller.getInstance().requestTrade(piggyProductInfo, PiggyProductInfo.class, false, null, reqId, finish,
                "pageType", "1");
    }

    /**
     * 客户信息查询
     */
    public static void queryMemberCustInfo(String hboneNo, String branctName, int reqId, IReqNetFinished finish) {
        // Passes true for all four return flags. requestMemberCustInfo handles the caching and the
        // follow-up sensitive-info request.
        requestMemberCustInfo(hboneNo, reqId, finish, true, true, true, true);
    }


    /**
     * 查询会员客户信息，成功后缓存并补全敏感信息
     */
    private static void requestMemberCustInfo(String hboneNo, int reqId, IReqNetFinished finish,
                                              boolean isReturnBank, boolean isReturnFirstTrade, boolean isReturnCrs, boolean isReturnIdentityUp) {
        // A lambda replaces the caller's callback so the result can be cached and enriched before
        // finish sees it. On success and on failure alike, finish receives the original ReqResult
        // from this first request.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneMemberCustInfo, UserInfoNew.class, false, null, reqId, result -> {
            // Enrichment runs only when the result is non-null, reports success and actually
            // carries a UserInfoNew. Any other outcome goes straight to finish in the else branch.
            if (null != result && result.isSuccess() && result.mData instanceof UserInfoNew) {
                UserInfoNew userInfo = (UserInfoNew) result.mData;
                // The object is serialised with GsonUtils and written asynchronously under
                // URL_ACCOUNT_USER_INFO at this point. That JSON string is built before idNo and
                // mobile are filled in below, so the written copy does not include them.
                PiggyDataCache.getInstance().writeCacheAsync(GsonUtils.toJson(userInfo), "URL_ACCOUNT_USER_INFO");
                // The second request starts only after the first succeeds and uses a fixed reqId
                // of 1. Its callback completes the flow, so finish is not called until both
                // requests have returned.
                queryCustSensitiveInfo(hboneNo, 1, result1 -> {
                    // If the sensitive-info request fails, userInfo keeps whatever idNo and mobile
                    // the member-info response already carried.
                    if (result1.isSuccess() && result1.mData instanceof CustInfIdPhone) {
                        // These setters mutate the same userInfo instance that the outer callback
                        // parsed, so the object cached below and the one inside result both carry
                        // the new values.
                        userInfo.idNo = ((CustInfIdPhone) result1.mData).getIdNo();
                        userInfo.mobile = ((CustInfIdPhone) result1.mData).getMobile();
                    }
                    // putCache runs whatever the outcome of the second request, storing the
                    // possibly enriched object under the same key as the async write.
                    PiggyDataCache.getInstance().putCache("URL_ACCOUNT_USER_INFO", userInfo);
                    // finish may be null; the caching side effects still happen in that case.
                    if (null != finish) {
                        finish.onReqNetFinished(result);
                    }
                });
            } else {
                if (null != finish) {
                    finish.onReqNetFinished(result);
                }
            }
        }, "hboneNo", hboneNo, "isReturnBank",
                isReturnBank ? "1" : "0", "isReturnFirstTrade", isReturnFirstTrade ? "1" : "0", "isReturnCrs", isReturnCrs ? "1" : "0",
                "isReturnIdentityUp", isReturnIdentityUp ? "1" : "0");
    }

    /**
     * 查询用户敏感信息
     */
    public static void queryCustSensitiveInfo(String hboneNo, int reqId, IReqNetFinished finish) {
        // Parses into CustInfIdPhone. requestMemberCustInfo copies its getIdNo and getMobile
        // values into the cached user info.
        HttpCaller.getInstance().requestTrade(accountHboneQueryCustSensitiveInfo, CustInfIdPhone.class, false, null
                , reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 查询银行预留信息
     */
    public static void queryDiscustSensitiveInfo(String hboneNo, int reqId, IReqNetFinished finish) {
        // Takes the same single hboneNo parameter as queryCustSensitiveInfo but uses a different
        // trade code and parses into CustInfAddress.
        HttpCaller.getInstance().requestTrade(accountHboneQueryDiscustSensitive, CustInfAddress.class, false, null
                , reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 购买小猪
     */
    public static void purchasePiggy(String hboneNo, String purchaseMoney, String password, String cardId,
                                     String hasHbsign, String instanceUid, String productId, int reqId, IReqNetFinished finish) {

        // Parameter names and keys differ here: password goes as txPwd, hasHbsign as isHbsign,
        // cardId as custBankId, instanceUid as productCategory and productId as cpInstanceId.
        // platForm is fixed at 0, with a capital F, while the bind methods send platform as 1.
        HttpCaller.getInstance().requestTrade(piggyPurchase, CurrDeposite.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "purchaseMoney", purchaseMoney, "txPwd", password, "isHbsign", hasHbsign,
                "custBankId", cardId, "productCategory", instanceUid, "cpInstanceId", productId,
                "platForm", "0");
    }

    /**
     * 赎回
     */
    public static void redeemPiggy(String hboneNo, String redeemShare, String txPwd, String custBankId, String isQuick, int reqId,
                                   IReqNetFinished finish) {
        // isQuick and redeemShare are passed through as strings, and the reply is parsed into
        // RedeemResult.
        HttpCaller.getInstance().requestTrade(piggyRedeem, RedeemResult.class, false, null, reqId, finish, "hboneNo",
                hboneNo, "redeemShare", redeemShare, "txPwd", txPwd, "custBankId", custBankId, "isQuick", isQuick);
    }

    /**
     * 获取针对未开户查询客户银行卡列表
     */
    public static void queryCustBankCards(String hboneNo, int reqId, IReqNetFinished finish) {
        // Callback counterpart of the Observable queryCustBankCards overloads at the end of the
        // class, which use the same trade code and CustCards type.
        HttpCaller.getInstance().requestTrade(accountQueryCustBankCards, CustCards.class, false, null, reqId, finish,
                "hboneNo", hboneNo);
    }

    /**
     * 查询银行卡信息
     */
    public static void queryBankCardBin(String bankCardBin, int reqId, IReqNetFinished finish) {
        // queryBankCardBin and queryBankCardBinList send the same bankCardBin key but use
        // different trade codes, parsing into CardBin and CardBins respectively.
        HttpCaller.getInstance().requestTrade(paymentQueryBankCardBind, CardBin.class, false, null, reqId, finish,
                "bankCardBin", bankCardBin);
    }

    /**
     * 查询银行卡信息
     */
    public static void queryBankCardBinList(String bankCardBin, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(paymentQueryBankCardBinlist, CardBins.class, false, null, reqId, finish,
                "bankCardBin", bankCardBin);
    }

    /*
     * 获取基金信息接口
     */
    public static void queryPiggyAccDate(String fundCode, int reqId, IReqNetFinished finish) {
        // Keyed only by fundCode, with the reply parsed into PiggyTDay.
        HttpCaller.getInstance().requestTrade(piggyAccKDate, PiggyTDay.class, false, null, reqId, finish,
                "fundCode", fundCode);
    }

    /**
     * 小猪转出额度
     */
    public static void queryPiggyQuickRedeemLimit(String hboneNo, int reqId, IReqNetFinished finish) {
        // Takes hboneNo only and parses the reply into PiggyDrawLimit.
        HttpCaller.getInstance().requestTrade(piggyQuickRedeemLimit, PiggyDrawLimit.class, false, null, reqId, finish,
                "hboneNo", hboneNo);
    }

    /**
     * 查询预计收益
     */
    public static void queryPiggyBankIncome(String hboneNo, String dayCount, String custBankId, int reqId, IReqNetFinished finish) {
        // dayCount is a string and uses the same key name as queryYearRates; custBankId selects
        // the card.
        HttpCaller.getInstance().requestTrade(piggyPgybnkIncome, EstimatesIncomes.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "dayCount", dayCount, "custBankId", custBankId);
    }

    /**
     * 发送银行卡快捷支付额度签约请求
     */
    public static void applyQuickCardAuth(String hboneNo, String bankAcctNo, String mobileNo, String bindCardRecSerialNo, int reqId, IReqNetFinished finish) {
        // This is the first of three methods on the same trade code and QuickAuthApply result. It
        // identifies the card by bankAcct only.
        HttpCaller.getInstance().requestTrade(paymentQuickCardAuthApply, QuickAuthApply.class, false, null, reqId, finish
                , "hboneNo", hboneNo, "bankAcct", bankAcctNo, "mobileNo", mobileNo, "bindCardRecSerialNo", bindCardRecSerialNo);
    }

    /**
     * 发送银行卡快捷支付额度签约请求-银行卡列表提额
     */
    public static void applyQuickCardAuthWithLimit(String hboneNo, String bankAcctNo, String custBankId,
                                                   String mobileNo, String bindCardRecSerialNo,
                                                   String isLimitUpgrade, String pmtInstCode, String offlineType, int reqId,
                                                   IReqNetFinished finish) {
        // custBankId takes priority. When StrUtils.isEmpty reports it empty, the card number is
        // sent; otherwise bankAcct is sent as null and the card is identified by custBankId alone.
        String bankAcct = StrUtils.isEmpty(custBankId)?bankAcctNo:null;// 有custBankId时不传卡号
        // isLimitUpgrade, pmtInstCode and offlineType appear only in this variant of the
        // quick-auth apply request.
        HttpCaller.getInstance().requestTrade(paymentQuickCardAuthApply, QuickAuthApply.class, false, null, reqId, finish
                , "hboneNo", hboneNo, "bankAcct", bankAcct, "custBankId", custBankId, "mobileNo", mobileNo, "bindCardRecSerialNo", bindCardRecSerialNo
                , "isLimitUpgrade", isLimitUpgrade, "pmtInstCode", pmtInstCode, "offlineType", offlineType);
    }

    /**
     * 发送银行卡快捷支付额度签约请求-银行卡列表快捷支付
     */
    public static void applyQuickCardAuthByCard(String hboneNo, String custBankId, String mobileNo,
                                                String bindCardRecSerialNo, int reqId, IReqNetFinished finish) {
        // Identifies the card by custBankId alone, with no bankAcct and no limit-upgrade fields.
        HttpCaller.getInstance().requestTrade(paymentQuickCardAuthApply, QuickAuthApply.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "custBankId", custBankId, "mobileNo", mobileNo,
                "bindCardRecSerialNo", bindCardRecSerialNo);
    }

    /**
     * 检验额度签约验证码
     */
    public static void validateQuickAuth(String hboneNo, String bankAcctNo, String custBankId, String mobileNo,
                                         String validationCode, String applyId, String isLimitUpgrade, int reqId, IReqNetFinished finish) {
        // applyId is sent under the key convenientAppContractNo, and validationCode carries the
        // code the user received.
        HttpCaller.getInstance().requestTrade(paymentQuickAuthValid, QuickAuthCheck.class, false, null, reqId, finish
                , "hboneNo", hboneNo, "bankAcct", bankAcctNo, "custBankId", custBankId, "mobileNo", mobileNo
                , "validationCode", validationCode, "convenientAppContractNo", applyId, "isLimitUpgrade", isLimitUpgrade);
    }

    /**
     * 查询银行卡状态
     */
    public static void queryBankCardAuthState(String hboneNo, String bankAcctNo, String custBankId, String isLimitUpgrade, int reqId, IReqNetFinished finish) {
        // Parses into CardAuthState. queryBankCardVerifyState parses into the same type but adds
        // applyDealNo and uses its own trade code.
        HttpCaller.getInstance().requestTrade(paymentQueryBankCardStat, CardAuthState.class, false, null, reqId, finish, "hboneNo",
                hboneNo, "bankAcct", bankAcctNo, "custBankId", custBankId, "isLimitUpgrade", isLimitUpgrade);
    }

    /**
     * 查询银行卡认证状态
     */
    public static void queryBankCardVerifyState(String hboneNo, String bankAcctNo, String custBankId, String isLimitUpgrade,
                                                String applyDealNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(paymentQueryBankCardVrfyStat, CardAuthState.class, false, null, reqId, finish, "hboneNo",
                hboneNo, "bankAcct", bankAcctNo, "custBankId", custBankId, "isLimitUpgrade", isLimitUpgrade,
                "applyDealNo", applyDealNo);
    }

    /**
     * 查询交易状态
     */
    public static void queryBoxTradeDetail(String contractNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(queryBoxTradeDetail, CurrDespositStatus.class, false, null, reqId, finish, "contractNo", contractNo);
    }

    /**
     * 查询活动客户信息
     */
    public static void queryActivityCustInfo(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(accountActivetyCustInfo, ActivityCustInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo);
    }

    /**
     * 查询银行联行信息
     */
    public static void queryCnApsNo(String bankCode, String provCode, String cityCode, int reqId, IReqNetFinished finish) {
        // Needs the bank, province and city codes together, and parses the reply into
        // ProvsCitysDto.
        HttpCaller.getInstance().requestTrade(queryQueryCnApsNo, ProvsCitysDto.class, false, null, reqId, finish,
                "bankCode", bankCode, "provCode", provCode, "cityCode", cityCode);
    }

    /*
     * 查询收益率
     */
    public static void queryYearRates(String days, int reqId, IReqNetFinished finish) {
        // The days argument is sent under the key dayCount.
        HttpCaller.getInstance().requestTrade(piggyQueryYearRate, YearRates.class, false, null, reqId, finish,
                "dayCount", days);
    }

    /*
     * 查询用户小猪任务
     */
    public static void queryActiveTasks(String userId, int reqId, IReqNetFinished finish) {
        // userId is sent under hboneNo, as in the message and task queries that follow.
        HttpCaller.getInstance().requestTrade(piggyTaskInfo, ActiveTasks.class, false, null, reqId, finish,
                "hboneNo", userId);
    }

    /**
     * 查询消息
     */
    public static void queryCmsMessages(String userId, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(queryCmsMessage, Msgs.class, false, null, reqId, finish, "hboneNo", userId);
    }

    /**
     * 查询QQ群信息
     */
    public static void queryQqGroup(int reqId, IReqNetFinished finish) {
        // Passes nothing after the callback, so the request carries only the trade code.
        HttpCaller.getInstance().requestTrade(piggyCustomerManage, QqGroup.class, false, null, reqId, finish);
    }

    /**
     * 根据用户查询任务
     */
    public static void queryHaodouTaskList(String userId, String intelActivity, int reqId, IReqNetFinished finish) {
        // intelActivity is sent under the key supportShop.
        HttpCaller.getInstance().requestTrade(pigHaodouTaskList, HdInfos.class, false, null, reqId, finish,
                "hboneNo", userId, "supportShop", intelActivity);
    }

    /*
     * 执行浩豆任务
     */
    public static void doHaodouTask(String userId, String taskId, String taskState, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(pigHaodouDotask, HdClickInfo.class, false, null, reqId, finish,
                "hboneNo", userId, "taskId", taskId, "taskState", taskState);
    }

    /**
     * 发现页
     */
    public static void convertProductFound(String width, String imageHeight2, String imageHeight3, String imageHeight4, String imageHeight5,
                                           int reqId, IReqNetFinished finish) {
        // width is sent as imageWidth, and the four height arguments go under their own names; all
        // are strings passed unchanged.
        HttpCaller.getInstance().requestTrade(queryProductFoundConvert, DisNewInfo.class, false, null, reqId, finish,
                "imageWidth", width, "imageHeight2", imageHeight2, "imageHeight3", imageHeight3, "imageHeight4", imageHeight4,
                "imageHeight5", imageHeight5);
    }

    /*
     * 定投记录
     */
    public static void queryScheduleList(String hboneNo, String scheType, int reqId, IReqNetFinished finish) {
        // scheType is passed through unchanged, and the plan list is parsed into PlanInfos.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeScheduleList, PlanInfos.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "scheType", scheType);
    }

    /*
     * 定投详情
     */
    public static void queryScheduleDetail(String hboneNo, String planId, String counts, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeScheduleDetail, UpPlanInfo.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "planId", planId, "counts", counts);
    }

    /*
     * 定投预约
     */
    public static void createSchedule(String hboneNo, String txPwd, String planType, String planNt, String planCycle,
                                      String planTime, String custBankId, String planMoney, String planName, String planId,
                                      String realAmount, String scheAction, int reqId, IReqNetFinished finish) {
        // Sends planName, planId, realAmount and scheAction with the plan.
        // createScheduleWithPayMode uses the same trade code but replaces those four with payMode,
        // protocolNo, productCode and riskFlag.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeScheduleIn, UpPlanInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "txPwd", txPwd, "planType", planType, "planNt", planNt, "planCycle", planCycle,
                "planTime", planTime, "custBankId", custBankId, "planMoney", planMoney, "planName", planName,
                "planId", planId, "realAmount", realAmount, "scheAction", scheAction);
    }

    /*
     * 定投预约
     */
    public static void createScheduleWithPayMode(String hboneNo, String txPwd, String planType, String planNt, String planCycle,
                                      String planTime, String custBankId, String planMoney, String payMode, String protocolNo,
                                      String fundCode, String riskFlag, int reqId, IReqNetFinished finish) {
        // fundCode is sent under the key productCode, which matches the key modifySchedule uses.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeScheduleIn, UpPlanInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "txPwd", txPwd, "planType", planType, "planNt", planNt, "planCycle", planCycle,
                "planTime", planTime, "custBankId", custBankId, "planMoney", planMoney, "payMode", payMode,
                "protocolNo", protocolNo, "productCode", fundCode, "riskFlag", riskFlag);
    }

    /*
     * 定投修改(可修改卡号-机器人)
     */
    public static void modifySchedule(String hboneNo, String txPwd, String planType, String planNt, String planCycle,
                                      String planTime, String custBankId, String planMoney, String planId,
                                      String payMode, String protocolNo, String productCode,
                                      String riskFlag, int reqId, IReqNetFinished finish) {
        // This fuller modify call carries payMode, protocolNo, productCode and riskFlag.
        // modifyScheduleBasic uses the same trade code but sends planName instead and none of the
        // pay-mode fields.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeModifySchedule, UpPlanInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "txPwd", txPwd, "planType", planType, "planNt", planNt, "planCycle", planCycle,
                "planTime", planTime, "custBankId", custBankId, "planMoney", planMoney, "planId", planId,
                "payMode", payMode, "protocolNo", protocolNo, "productCode", productCode, "riskFlag", riskFlag);
    }

    /*
     * 定投修改
     */
    public static void modifyScheduleBasic(String hboneNo, String txPwd, String planType, String planNt, String custBankId,
                                           String planCycle, String planTime, String planMoney, String planName,
                                           String planId, int reqId, IReqNetFinished finish) {
        // Parameter order differs from modifySchedule: custBankId comes before planCycle here, so
        // argument lists cannot be copied between the two methods.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeModifySchedule, UpPlanInfo.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "planType", planType, "planNt", planNt, "custBankId", custBankId, "txPwd", txPwd,
                "planCycle", planCycle, "planTime", planTime, "planMoney", planMoney, "planName", planName,
                "planId", planId);
    }

    /**
     * 中止定投
     */
    public static void changeScheduleState(String hboneNo, String txPwd, String planId, String stopType, int reqId,
                                           IReqNetFinished finish) {
        // The stopType argument is sent under the key opType.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeChgScheduleState, UpPlanInfo.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "txPwd", txPwd, "planId", planId, "opType", stopType);
    }

    /**
     * 删除定投
     */
    public static void deleteSchedule(String hboneNo, String txPwd, String planId, int reqId, IReqNetFinished finish) {
        // The trade password travels with planId; the reply is parsed into UpPlanInfo like the
        // other schedule calls.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeDeleteSchedule, UpPlanInfo.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "txPwd", txPwd, "planId", planId);
    }

    /**
     * 查询持有基金数量
     */
    public static void queryHoldFundNum(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.queryHoldFundTopMessage, HoldFundNumInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 查询活动banner
     */
    public static void queryAdBanners(String width, String height, String hboneNo, String loadType, String channel,
                                      int reqId, IReqNetFinished finish) {
        // The TypeToken captures List<AdActivityInfo> as a runtime Type, so the reply is parsed as
        // a list, which is why a Type rather than a Class is passed. loadType is sent as productId
        // and channel as channelId.
        Type type = new TypeToken<List<AdActivityInfo>>() {
        }.getType();
        // Image width and height are fixed at 750 and 160 here, and the width and height
        // arguments are not sent.
        HttpCaller.getInstance().requestTrade(piggyResultAdbanner, type, false, null, reqId,
                finish, "imageWidth", "750", "imageHeight", "160", "hboneNo", hboneNo, "productId", loadType,
                "channelId", channel);
    }

    /**
     * 查询小猪收益
     */
    public static void queryIncomeWidget(String hboneNo, int reqId, IReqNetFinished finish) {
        // isshow is fixed at 1 for every call.
        HttpCaller.getInstance().requestTrade(queryWidget, IncomeResult.class, false, null, reqId, finish,
                "hboneNo", hboneNo, "isshow", "1");
    }

    /**
     * 查询系统参数
     */
    public static void querySysInfo(int reqId, IReqNetFinished finish) {
        // Sends no parameters besides the trade code.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountSystemInfo, SysInfo.class, false, null, reqId,
                finish);
    }

    /**
     * 查询H5更新情况
     */
    public static void queryH5Update(String version, String prePro, String traceId, String showDialog, int reqId,
                                     IReqNetFinished finish) {
        // version is sent as h5version, while prePro, traceId and showDialog are passed unchanged.
        HttpCaller.getInstance().requestTrade(AuthRequest.h5QueryUpdate, H5UpdateInfo.class, false, null,
                reqId, finish, "h5version", version, "prePro", prePro, "traceId", traceId, "showDialog", showDialog);
    }

    /**
     * 绑定第三方token
     *
     * @param version 版本号
     * @param channel 渠道
     */
    @SuppressWarnings("ConstantConditions")
    public static void bindToken(String userId, String version, String channel, String productId, String phoneModel,
                                 String subModel, String token, String iVer, String corpId, String actionId,
                                 String deviceId, String coopId, String tokenId, int reqId, IReqNetFinished finish) {
        // userId goes as hboneNo, channel as channelId, phoneModel as parPhoneModel and subModel
        // as subPhoneModel; the other arguments keep their own names.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountBindToken, SimpleDto.class, false, null, reqId,
                finish, "hboneNo", userId, "version", version,
                "channelId", channel, "productId", productId, "parPhoneModel", phoneModel, "subPhoneModel", subModel,
                "token", token, "iVer", iVer, "corpId", corpId, "actionId", actionId, "deviceId", deviceId,
                "coopId", coopId, "tokenId", tokenId);
    }

    /**
     * Moves a robot holding between products. productCode is sent as fromProductCode, productCode2
     * as toProductCode, contractNo as protocolNo, paryPwd as txPwd and protocolType as riskFlag.
     * The reply is parsed into RatioTradeAdjustmentResult.
     */
    @SuppressWarnings("ConstantConditions")
    public static void adjustRobotPortfolio(String hboneNo,
                                            String paryPwd,
                                            String productCode,
                                            String contractNo,
                                            String productCode2,
                                            String protocolType,
                                            int reqId,
                                            IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(robotPortfolioAdjustment, RatioTradeAdjustmentResult.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "txPwd", paryPwd,
                "fromProductCode", productCode, "protocolNo", contractNo,
                "toProductCode", productCode2, "riskFlag", protocolType);
    }

    /**
     * 获取机器人持仓信息
     */
    @SuppressWarnings("ConstantConditions")
    public static void queryRobotHoldByCustno(String hboneNo, int reqId, IReqNetFinished finish) {
        // Takes hboneNo only and parses the reply into RobotUserRatio.
        HttpCaller.getInstance().requestTrade(robotHoldByCustno, RobotUserRatio.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 机器人申购下单
     */
    @SuppressWarnings("ConstantConditions")
    public static void robotPreOrder(String hboneNo, String txPwd, String productCode,
                                     String riskFlag, String amount, String paymentType,
                                     String custBankId,
                                     String protocolNo, int reqId, IReqNetFinished finish) {
        // amount is sent as appAmt. The reply reuses CurrDeposite, the same type as purchasePiggy.
        HttpCaller.getInstance().requestTrade(robotPreOrder, CurrDeposite.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "txPwd", txPwd, "productCode", productCode,
                "protocolNo", protocolNo, "appAmt", amount, "paymentType", paymentType, "custBankId", custBankId,
                "riskFlag", riskFlag);
    }

    /**
     * 机器人赎回下单
     */
    @SuppressWarnings("ConstantConditions")
    public static void robotSellOrder(String hboneNo,
                                      String txPwd,
                                      String code,
                                      String contractNo,
                                      String ratio,
                                      String redeemDirection,
                                      String custBankId,
                                      int reqId, IReqNetFinished finish) {
        // code becomes productCode, contractNo becomes protocolNo and ratio becomes appRatio, so a
        // sell order is expressed as a ratio string rather than an amount.
        HttpCaller.getInstance().requestTrade(robotSellOrder, RobotTradeStatus.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "txPwd", txPwd,
                "productCode", code, "protocolNo", contractNo, "appRatio", ratio,
                "redeemDirection", redeemDirection, "custBankId", custBankId);
    }

    /**
     * 机器人支付详情
     */
    @SuppressWarnings("ConstantConditions")
    public static void queryRobotGroupRate(String hboneNo,
                                           String code,
                                           String contractNo,
                                           String amount,
                                           int reqId,
                                           IReqNetFinished finish) {
        // Uses the same productCode, protocolNo and appAmt keys as robotPreOrder but no password,
        // and parses into RobotPayInfo.
        HttpCaller.getInstance().requestTrade(robotGroupRateQuery, RobotPayInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "productCode", code, "protocolNo", contractNo, "appAmt", amount);
    }

    /**
     * 机器人申赎详情
     */
    @SuppressWarnings("ConstantConditions")
    public static void queryRobotGroupDetail(String hboneNo, String protocolNo, int reqId, IReqNetFinished finish) {
        // The protocolNo argument is sent under the key dealNo.
        HttpCaller.getInstance().requestTrade(robotGroupDetail, RobotTradeStatus.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "dealNo", protocolNo);
    }

    /**
     * 查询调仓单是否有未处理的投资机会
     */
    @SuppressWarnings("ConstantConditions")
    public static void queryRobotBalanceReddot(String hboneNo, String contractNo, int reqId, IReqNetFinished finish) {
        // The contractNo argument is sent under the key productCode.
        HttpCaller.getInstance().requestTrade(robotBalanceReddot, RobotStatusInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "productCode", contractNo);
    }

    /**
     * 支持银行列表查询
     */
    public static void querySupportBanks(String type, int reqId, IReqNetFinished finish) {
        // The type argument is sent as prodLqdType.
        HttpCaller.getInstance().requestTrade(accountHboneSupportBanks, HbOneSupportBanks.class, false, null,
                reqId, finish, "prodLqdType", type);
    }

    /**
     * 获取快捷支付验证码
     */
    public static void getQuickVerifyCode(String hboneNo, String mobileNo, String custName,
                                          String certId, String bankCode, String bankAcct, int reqId,
                                          IReqNetFinished finish) {
        // certId is sent under the key idNo, and the reply is parsed into HbOneQuickVerfyCode.
        HttpCaller.getInstance().requestTrade(accountHboneGetQuickVerifyCode, HbOneQuickVerfyCode.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "mobileNo", mobileNo, "custName", custName,
                "idNo", certId, "bankCode", bankCode, "bankAcct", bankAcct);
    }

    /**
     * 快捷支付验证码校验
     */
    public static void checkQuickVerifyCode(String appContractNo, String hboneNo, String mobileNo, String verifyCode, int reqId, IReqNetFinished finish) {
        // The appContractNo argument is sent under the key applyDealNo.
        HttpCaller.getInstance().requestTrade(accountHboneCheckQuickVerifyCode, SimpleDto.class, false, null,
                reqId, finish, "applyDealNo", appContractNo, "hboneNo", hboneNo, "mobileNo", mobileNo,
                "verifyCode", verifyCode);
    }

    /**
     * 一账通-客户认证
     */
    public static void certifyHboneOne(String mobile, String applyDealNo, String mobileNo,
                                       String custName, String idNo, String bankAcct,
                                       String bankCode, String hboneNo, String verifyCode,
                                       String txpassword, String certWay, String cnapsNo,
                                       String acCustIndiTaxInfo, String finaDirect, int reqId, IReqNetFinished finish) {
        // Sends both mobile and mobileNo. The trade password uses the lowercase key txpassword,
        // and acCustIndiTaxInfo and finaDirect are passed as plain strings.
        HttpCaller.getInstance().requestTrade(accountHboneCertification, HbOneCerResult.class, false, null,
                reqId, finish, "mobile", mobile, "applyDealNo", applyDealNo, "mobileNo", mobileNo,
                "custName", custName, "idNo", idNo, "idNo", idNo, "bankAcct", bankAcct,
                "bankCode", bankCode, "hboneNo", hboneNo, "verifyCode", verifyCode,
                "txpassword", txpassword, "certWay", certWay, "cnapsNo", cnapsNo, "acCustIndiTaxInfo", acCustIndiTaxInfo
                , "finaDirect", finaDirect);
    }

    /**
     * 未开户账户激活-激活一账通
     */
    public static void activateHboneOne(String mobile, String verifyCode, String custName, String idType,
                                        String idNo, String password, String txPassword, String activeType, int reqId, IReqNetFinished finish) {
        // txPassword goes as txpassword and activeType as activetype, both all lowercase.
        HttpCaller.getInstance().requestTrade(accountHboneActive, HbOneActivityResult.class, false, null,
                reqId, finish, "mobile", mobile, "verifyCode", verifyCode, "custName", custName,
                "idType", idType, "idNo", idNo, "password", password, "txpassword", txPassword, "activetype", activeType);
    }

    /**
     * 一账通-修改密码
     */
    public static void modifyHbOnePassword(String password, String newPassword, String hboneNo, int reqId, IReqNetFinished finish) {
        // newPassword is sent under the all-lowercase key newpassword.
        HttpCaller.getInstance().requestTrade(accountHboneModifyPwd, SimpleDto.class, false, null,
                reqId, finish, "password", password, "newpassword", newPassword, "hboneNo", hboneNo);
    }

    /**
     * 获取重置密码验证码
     */
    public static void getResetPwdVerifyCode(String mobile, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(accountHboneGetResetPwdVerifyCode, SimpleDto.class, false, null,
                reqId, finish, "mobile", mobile);
    }

    /**
     * 校验重置密码验证码
     */
    public static void verifyResetPwd(String mobile, String loginPwd, String verifyCode, int reqId, IReqNetFinished finish) {
        // Adds a timestamp taken from System.currentTimeMillis when the call is made, sent as a
        // decimal millisecond string. loginPwd is sent under the key password.
        HttpCaller.getInstance().requestTrade(accountHboneResetPwdVerify, SimpleDto.class, false, null, reqId,
                finish, "mobile", mobile, "password", loginPwd, "verifyCode", verifyCode,
                "timestamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 设置交易密码
     */
    public static void setTxPassword(String txPassword, String hboneNo, String finaDirect, int reqId, IReqNetFinished finish) {
        // finaDirect is sent with the new trade password; modifyFinaDirect changes the same value
        // on its own.
        HttpCaller.getInstance().requestTrade(accountHboneSetTxpwd, SimpleDto.class, false, null, reqId,
                finish, "txpassword", txPassword, "hboneNo", hboneNo, "finaDirect", finaDirect);
    }

    /**
     * 提交现金分红设置
     */
    public static void modifyFinaDirect(String hboneNo, String finaDirect, int reqId, IReqNetFinished finish) {
        // The reply is parsed into CashDivMode rather than SimpleDto.
        HttpCaller.getInstance().requestTrade(accountModifyCustFinadirect, CashDivMode.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "finaDirect", finaDirect);
    }

    /**
     * 查询银行卡额度升级信息
     *
     * @param custBankId 银行卡id
     * @param bankAcctNo 银行卡号，custBankId为空时才传
     * @param bankCode 银行代码
     * @param supportPayChannel 购买时可以选择的支付方式
     * @param reqId    请求id
     * @param finish   网络请求
     */
    public static void queryCardLimitUpgrade(String hboneNo, String custBankId, String bankAcctNo,
                                             String bankCode, String supportPayChannel, int reqId,
                                             IReqNetFinished finish) {
        // Same custBankId-first rule as applyQuickCardAuthWithLimit: the card number goes out only
        // when custBankId is empty, and null otherwise.
        String bankAcct = StrUtils.isEmpty(custBankId)?bankAcctNo:null;// 有custBankId时不传卡号
        // supportDirect and supportOffline are both fixed at 1. queryBindLimitUpgrade sends the
        // same set under another trade code.
        HttpCaller.getInstance().requestTrade(queryQueryLimitUpgrade, CardUpgradeList.class, false,
                null, reqId, finish, "hboneNo", hboneNo, "custBankId", custBankId, "bankAcct", bankAcct, "bankCode", bankCode,
                "supportPayChannel", supportPayChannel, "supportDirect", "1", "supportOffline", "1");
    }

    /**
     * 提交额度升级申请
     *
     * @param custBankId 银行卡id
     * @param bankAcctNo 银行卡号，custBankId为空时才传
     * @param bankCode 银行代码
     * @param channelId 1：快捷支付、2：线下汇款
     * @param authType 1：借记卡、2：信用卡
     * @param reqId    请求id
     * @param finish   网络请求
     */
    public static void limitUpgradeCard(String hboneNo, String custBankId, String bankAcctNo,
                                        String bankCode, String channelId, String authType,
                                        int reqId, IReqNetFinished finish) {
        // Combines the custBankId-first rule for the card number with the bankAppInstall flag
        // computed as in bindBankCard.
        String bankAcct = StrUtils.isEmpty(custBankId)?bankAcctNo:null;// 有custBankId时不传卡号
        String bankAppInstall = "";
        if (new CmbAppChecker().isCode308(bankCode)) {
            bankAppInstall = new CmbAppChecker().isCmbInstalled() ? "1" : "0";
        }
        // channelId and authType take the values listed in the javadoc. The reply is BindAuthType,
        // the same as the bind calls.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountLimitUpgrade, BindAuthType.class, false, null, reqId,
                finish, "hboneNo", hboneNo, "custBankId", custBankId, "bankAcct", bankAcct, "bankCode", bankCode,
                "channelId", channelId, "authType", authType, "supportDirect", "1",
                "bankAppInstall", bankAppInstall, "platform", "1");
    }

    /**
     * 查询国家列表
     * */
    public static void queryCountries(int reqId, IReqNetFinished finish) {
        // queryCountries and queryProvincesCities take no parameters and parse into CrsCountry and
        // CrsProvCity.
        HttpCaller.getInstance().requestTrade(queryQueryCountry, CrsCountry.class, false, null,
                reqId, finish);
    }

    /**
     * 查询中国省的城市列表
     * */
    public static void queryProvincesCities(int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(queryQueryProvincesCities, CrsProvCity.class, false, null,
                reqId, finish);
    }

    /**
     * 查询红包列表
     * @param state 优惠券状态
     * @param productCategory 产品类型
     * @param pageNo 页码
     * @param pageSize  分页大小
     * */
    public static void queryCouponList(String hboneNo, String state, String productCategory,
                                       String pageNo, String pageSize, int reqId, IReqNetFinished finish) {
        // Paging values are strings passed straight through; this method does no range checks on
        // pageNo or pageSize.
        HttpCaller.getInstance().requestTrade(ccCouponQueryCouponInstanceList, CouponList.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "state", state,
                "productCategory", productCategory, "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * 优惠券数量查询
     * @param state 优惠券状态
     * */
    public static void queryCouponCount(String hboneNo, String state, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(ccCouponQueryCouponCount, CouponCount.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "state", state);
    }

    /**
     * 厂商红包领券
     * @param couponInfoId 厂商红包id
     * */
    public static void drawCoupon(String hboneNo, String couponInfoId, int reqId, IReqNetFinished finish) {
        // The reply is parsed into CouponList, the same type as the coupon list query.
        HttpCaller.getInstance().requestTrade(ccCouponDrawCoupon, CouponList.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "couponInfoId", couponInfoId);
    }

    /**
     * 消息中心查询未读消息数
     * @param uniqueKeyList 类型标识
     * */
    public static void queryNewMsgCount(String hboneNo, List<MsgRequestBean> uniqueKeyList,
                                        int reqId, IReqNetFinished finish) {
        // uniqueKeyList is passed as a List object rather than a string, so the whole list is the
        // value paired with that key.
        HttpCaller.getInstance().requestTrade(xboxQueryUserMsgSize, NewMsgInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "uniqueKeyList", uniqueKeyList);
    }

    /**
     * 勋章数量查询
     * */
    public static void queryMedalCount(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(medalQueryUserMedalQuantity, MedalCountInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 省心卡申请签约开通
     * @param custBankId 银行卡唯一标识
     * @param mobileNo 手机号
     * */
    public static void verifyConvenientCard(String hboneNo, String custBankId, String mobileNo,
                                          int reqId, IReqNetFinished finish) {
        // confirmConvenientCard later sends the same hboneNo, custBankId and mobileNo, plus
        // verifyCode and appContractNo. This step's reply is parsed into VerifyCardResult.
        HttpCaller.getInstance().requestTrade(accountCustConvenientVrify, VerifyCardResult.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "custBankId", custBankId,
                "mobileNo", mobileNo, "mobileNo", mobileNo);
    }

    /**
     * 省心卡确认签约开通
     * @param custBankId 银行卡唯一标识
     * @param mobileNo 手机号
     * @param verifyCode 验证码
     * @param appContractNo 验证成功后返回
     * */
    public static void confirmConvenientCard(String hboneNo, String custBankId, String mobileNo,
                                           String verifyCode, String appContractNo,
                                           int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(accountCustConvenientConfirm, VerifyCardResultConfirm.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "custBankId", custBankId, "mobileNo", mobileNo,
                "verifyCode", verifyCode, "appContractNo", appContractNo);
    }

    /**
     * 查询标签列表-用于判断是否需要展示标签弹窗
     * */
    public static void searchTags(String hboneNo, int reqId, IReqNetFinished finish) {
        // searchTags and saveTag both parse into TagList.
        HttpCaller.getInstance().requestTrade(piggy6SearchTags, TagList.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 保存或更新标签
     * @param tagList 当前用户拥有的标签，多个标签用，分隔
     * */
    public static void saveTag(String hboneNo, String tagList, int reqId, IReqNetFinished finish) {
        // tagList is a single string, with several tags joined by commas into one value.
        HttpCaller.getInstance().requestTrade(piggy6SaveOrUpdateTag, TagList.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "tagList", tagList);
    }

    /**
     * 查询轮播滚动起点投资记录
     * */
    public static void queryTradeRecords(int reqId, IReqNetFinished finish) {
        // Sends no user parameter; the trade code alone selects the records.
        HttpCaller.getInstance().requestTrade(piggy6TradeRecords, TradeRecordsStrList.class, false, null,
                reqId, finish);
    }

    /**
     * 查询会员等级信息
     * */
    public static void queryMemberLevel(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(ccShipQueryUserMemberLevelInfo, MemberLevelInfoData.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 查询指定定投类型、扣款频率、扣款日期，对应的首次和下次开始日期
     * @param planType 定投类型：1：定期定额、2：智能定投
     * @param planNt 扣款频率：m:每月、w:每周、d:每日
     * @param planTime 扣款日期 1~31
     * */
    public static void queryScheduleArriveDate(String hboneNo, String planType, String planNt, String planTime ,
                                               int reqId, IReqNetFinished finish) {
        // planNt is sent under the key planCycle, not planNt.
        HttpCaller.getInstance().requestTrade(queryScheArraiveDate, ScheArraiveDateResult.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "planType", planType, "planCycle", planNt, "planTime", planTime);
    }

    /**
     * 查询标记可设定日期
     * @param end 结束日期，格式：YYYY-MM-DD
     * */
    public static void queryScheduleCanSetDate(String end, int reqId, IReqNetFinished finish) {
        // The end date is sent under the key addDate.
        HttpCaller.getInstance().requestTrade(queryScheCanSetDate, CansetDateResult.class, false, null,
                reqId, finish, "addDate", end);
    }

    /**
     * 查询日累计收益
     * @param contract type传021/028，contract型产品id
     * 					   type传021，contract传ROBO
     * 					   type传028，contract传交易帐户
     *  @param type 类型：021、028
     *  @param queryType （间隔类型：M--月，Q--季度,Y--半年,ALL--全部)
     *  @param range 月份(yyyymm)/季度(yyyy1,yyyy2,yyyy3,yyyy4)/年(yyyy)/[start,end] 全部为：ALL
     * */
    public static void queryDailyAccumuProfit(String hboneNo, String contract, String type,
                                              String queryType, String range, int reqId, IReqNetFinished finish) {
        // The reply is parsed as List<DailyAccBean> through a TypeToken. queryRangeAccumuProfit
        // uses the same keys but expects a single RangeAccBean.
        Type profitType = new TypeToken<List<DailyAccBean>>(){}.getType();
        // contract is sent as assetType and type as fundCode, so the argument names do not match
        // the keys.
        HttpCaller.getInstance().requestTrade(ccAssetDailyAccumuProfit, profitType, false, null,
                reqId, finish, "hboneNo", hboneNo, "assetType", contract, "fundCode",
                type, "rangeType", queryType, "rangeValue", range);
    }

    /**
     * 查询区间累计收益
     * @param contract type传021/028，contract型产品id
     *                     type传021，contract传ROBO
     *                     type传028，contract传交易帐户

     *  @param type 类型：021、028
     *  @param queryType （间隔类型：M--月，Q--季度,Y--半年,ALL--全部)
     *  @param range 月份(yyyymm)/季度(yyyy1,yyyy2,yyyy3,yyyy4)/年(yyyy)/[start,end] 全部为：ALL
     * */
    public static void queryRangeAccumuProfit(String hboneNo, String contract, String type,
                                              String queryType, String range, int reqId, IReqNetFinished finish) {
        // Uses the same key mapping as queryDailyAccumuProfit: contract as assetType, type as
        // fundCode, queryType as rangeType and range as rangeValue.
        HttpCaller.getInstance().requestTrade(ccAssetRangeAccumuProfit, RangeAccBean.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "assetType", contract, "fundCode",
                type, "rangeType", queryType, "rangeValue", range);
    }

    /**
     * 确认份额未记账笔数记录查询
     * */
    public static void queryUnconfirmedCount(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.queryUnconfirmedRecordCount, UnConfirmInfo.class, false, null,
                reqId, finish, "hboneNo",  hboneNo);
    }

    /**
     * 进入投资记录时查询，是否有定投状态变更
     * */
    public static void queryScheduleStat(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.queryQueryScheduleStat, PlanScheduleInfo.class, false, null,
                reqId, finish, "hboneNo",  hboneNo);
    }

    /**
     * 新的个人中心交易帐户汇总数据
     * */
    public static void queryHoldSummary(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.queryHoldSummaryModule645Asset, HoldFundSummary.class, false, null,
                reqId, finish, "hboneNo",  hboneNo);
    }

    /**
     * 证件类型+证件号登录
     */
    public static void loginWithIdPassword(String idType, String idNo, String password, int reqId, IReqNetFinished finish) {
        // Uses the same trade code as loginWithMobileCode. loginType 1 carries idType, idNo and
        // password, while the other method sends loginType 2 with mobile and verifyCode. Both add
        // verifyMobile 1, a current timestamp, and the device name and OS release from SysUtils.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneSmsLogining, LoginMessage.class, false, null
                , reqId, finish, "loginType", "1", "idType", idType, "idNo", idNo
                , "password", password, "verifyMobile", "1"
                , "timestamp", String.valueOf(System.currentTimeMillis())
                , "deviceName", SysUtils.getDeviceName(), "systemVersion", SysUtils.getRelease());
    }

    /**
     * 手机号+短信验证码登录
     */
    public static void loginWithMobileCode(String mobile, String verifyCode, int reqId, IReqNetFinished finish) {
        // The timestamp and device fields are read when the call is made, so each attempt carries
        // fresh values.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneSmsLogining, LoginMessage.class, false, null
                , reqId, finish, "loginType", "2", "mobile", mobile, "verifyCode", verifyCode
                , "verifyMobile", "1"
                , "timestamp", String.valueOf(System.currentTimeMillis())
                , "deviceName", SysUtils.getDeviceName(), "systemVersion", SysUtils.getRelease());
    }

    /**
     * 查询证件信息
     * @param custNo 用户编号
     */
    public static void queryIdInfo(String custNo, int reqId, IReqNetFinished finish) {
        // custNo is sent under its own key, custNo, rather than hboneNo.
        HttpCaller.getInstance().requestTrade(AuthRequest.gmIdnokeyQuery, IdInfo.class, false, null
                , reqId, finish, "custNo", custNo);
    }

    /**
     * 获取登录验证码
     */
    public static void getLoginVerifyCode(String mobile, int reqId, IReqNetFinished finish) {
        // authVer is fixed at 3.0, the same value getVerifyCodeByHboneNo sends.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneGetLoginVerifyCodeKey, LoginVerifycode.class, false
                , null, reqId, finish, "mobile", mobile, "authVer", "3.0");
    }

    /**
     * Requests a verification code for an existing account number and parses the reply as
     * SimpleDto. checkVerifyCode submits a code with the same hboneNo key.
     */
    public static void getVerifyCodeByHboneNo(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(commonGetVerifyCodeByHboneNo, SimpleDto.class, false
                , null, reqId, finish, "hboneNo", hboneNo, "authVer", "3.0");
    }
    /**
     * 验证验证码
     */
    public static void checkVerifyCode(String hboneNo,String verifyCode, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.commonCheckVerifyCode, SimpleDto.class, false
                , null, reqId, finish, "hboneNo", hboneNo, "verifyCode", verifyCode);
    }

    /**
     * 查询手机验证状态
     *
     * @param mobile 手机号
     *
     */
    public static void queryMobileVerInfo(String mobile, int reqId, IReqNetFinished finish) {
        // Passes CacheMode.ONLY_REQUEST_NETWORK instead of null, as do the calls from here through
        // updateCustomizedInfo.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneQueryMobileVerinfo, MobileVerInfo.class, false,
                CacheMode.ONLY_REQUEST_NETWORK, reqId, finish, "mobile", mobile);
    }

    /**
     * 发送验证码
     */
    public static void getChangeVerifyCode(String mobile, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneGetChangeVerifyCode, PhoneVerifycode.class, false
                , CacheMode.ONLY_REQUEST_NETWORK, reqId, finish, "mobile", mobile);
    }

    /**
     * 登录
     */
    public static void loginBySmsVerify(String mobile, String verifyCode, String idType, String idNo, int reqId, IReqNetFinished finish) {
        //该接口含短信验证码登录接口
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneSmsVerLogin, HbOneLoginResult.class, false,
                CacheMode.ONLY_REQUEST_NETWORK
                , reqId, finish, "mobile", mobile, "verifyCode", verifyCode, "idType", idType, "idNo", idNo
                , "timestamp", String.valueOf(System.currentTimeMillis())
                , "deviceName", SysUtils.getDeviceName(), "systemVersion", SysUtils.getRelease());
    }

    /**
     * 编辑昵称
     */
    public static void updateCustomizedInfo(String hboneNo, String nickName, int reqId, IReqNetFinished finish) {
        // nickName is passed unchanged with hboneNo, and the cache mode is network-only.
        HttpCaller.getInstance().requestTrade(AuthRequest.customizationUpdateCustomizedInfo, SimpleDto.class, false,
                CacheMode.ONLY_REQUEST_NETWORK, reqId, finish, "hboneNo", hboneNo, "nickName", nickName);
    }

    /**
     * 查询小猪信息
     */
    @SuppressWarnings("ConstantConditions")
    public static void queryPiggyAmtInfo(String hboneNo, int reqId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.piggyPiggyAmtInfo, PiggyAmtInfo.class, false, null,
                reqId, finish, "hboneNo", hboneNo);
    }

    /**
     * 获取验证码
     * @param codeType 1存在手机号,2注册
     */
    public static void getMessageCode(String hboneNo, String mobileNo, String codeType, IReqNetFinished finish) {
        // Has no reqId parameter, so 0 is passed, as in the later methods that also omit it.
        // mobileNo is sent under the key mobile.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneGetMessageConnonCode, VeriCodeEntity.class, false,
                null, 0, finish, "hboneNo", hboneNo, "mobile", mobileNo, "codeType", codeType);
    }

    /**
     * 绑定手机
     * @param codeType 1存在手机号,2注册
     * @param verifyType 1注册手机,2非注册手机
     */
    public static void setupMobile(String hboneNo, String mobileNo, String verCode, String password, String codeType,
                                   String verifyType, IReqNetFinished finish) {
        // verCode goes as verifyCode and password as txpassword. codeType and verifyType take the
        // javadoc values.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneSetupMobile, SimpleDto.class, false, null,
                0, finish, "hboneNo", hboneNo, "mobile", mobileNo, "verifyCode", verCode, "txpassword", password,
                "codeType", codeType, "verifyType", verifyType);
    }

    /**
     * 查询止盈指数
     */
    public static void queryStopProfitIndex(String hboneNo, String scheId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.scheStopProfitIndex, FixedStopProfit.class,
                false, null, 0, finish, "hboneNo", hboneNo, "scheId", scheId);
    }

    /**
     * 定投协议详情
     * @param acctPlanId 定投record_no
     */
    public static void queryPlanAgreementDetail(String hboneNo, String acctPlanId, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeSavingPlanAgreementDetail, FixedTradeDetail.class,
                false, null, 0, finish, "hboneNo", hboneNo, "acctPlanId", acctPlanId);
    }

    /**
     * 查询基金定投
     * @param isNeedEnd 是否需要查询结束状态 0不需要,1需要
     */
    public static void queryPlanList(String hboneNo, String isNeedEnd, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeSavingPlanList, FixedTradeInfo.class, false, null,
                0, finish, "hboneNo", hboneNo, "isNeedEnd", isNeedEnd);
    }

    /**
     * 修改定投状态
     * @param accPlanState 定投状态
     */
    public static void modifyPlanState(String hboneNo, String acctPlanId, String externalDealNo,
                                       String txPassword, String accPlanState, int reqId, IReqNetFinished finish) {
        // The trade password keeps the camel-case key txPassword here. accPlanState is passed
        // through unchanged.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeModifyStateSavingPlan, FixedTradeStopResult.class,
                false, null, reqId, finish, "hboneNo", hboneNo, "acctPlanId", acctPlanId,
                "externalDealNo", externalDealNo, "txPassword", txPassword, "accPlanState", accPlanState);
    }

    /**
     * 终止定投
     * @param acctPlanId 定投record_no
     */
    public static void endSavingPlan(String hboneNo, String acctPlanId, String externalDealNo,
                                     String txPassword, int reqId, IReqNetFinished finish) {
        // Uses the same keys as modifyPlanState without accPlanState, and both parse into
        // FixedTradeStopResult.
        HttpCaller.getInstance().requestTrade(AuthRequest.tradeEndSavingPlan, FixedTradeStopResult.class,
                false, null, reqId, finish, "hboneNo", hboneNo, "acctPlanId", acctPlanId,
                "externalDealNo", externalDealNo, "txPassword", txPassword);
    }

    /**
     * 基金交易记录查询
     */
    public static void queryFundTradeHistory(String hboneNo, String tradeType, String pageNo, String pageSize,
                                             String contractNo,
                                             String protocalTypes,
                                             String codes,
                                             String acctPlanNo, int reqId, IReqNetFinished finish) {
        // tradeType is sent as busiType and codes as fundCode. pageSize is listed before pageNo in
        // the pair list.
        HttpCaller.getInstance().requestTrade(AuthRequest.queryFundTradeHistory, TradeHistorys.class, false, null,
                reqId, finish, "hboneNo", hboneNo, "busiType", tradeType, "pageSize", pageSize, "pageNo", pageNo, "contractNo", contractNo
                 ,"protocalTypes", protocalTypes,"fundCode", codes,"acctPlanNo", acctPlanNo);
    }

    /**
     * 注销登录手机号
     */
    public static LiveData<ReqResult<ReqNetOpt>> cancelLoginMobile(String hboneNo) {
        // The LiveData is created before the request and returned at once. It gets a value only
        // when the callback posts one, so observers see nothing until the request completes.
        final MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // The callback goes through postResult, whose postValue can be called from any thread.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneCancelLoginMobile, RemoveAccountResult.class, false,
                null, 0, result -> postResult(results, result), "hboneNo", hboneNo);
        return results;
    }

    private static void postResult(MutableLiveData<ReqResult<ReqNetOpt>> results, ReqResult result) {
        // A raw ReqResult is posted into a typed LiveData, which compiles with an unchecked
        // warning. If two posts arrive before the main thread runs, postValue delivers only the
        // later one.
        results.postValue(result);
    }

    /**
     * 查询未查看的勋章
     */
    public static void queryModalUncheck(String hboneNo, String customRequest, int reqId, IReqNetFinished finish) {
        // The customRequest argument is sent under the key platform.
        HttpCaller.getInstance().requestTrade(AuthRequest.modalQueryUserModalUncheck, MedalUnCheckResp.class, false,
                null, reqId, finish, "hboneNo", hboneNo, "platform", customRequest);
    }

    /**
     * 一网通在三方侧验密后携带applyDealNo和hboneNo回传给小猪后台，给三方返回交易确认单
     */
    public static LiveData<ReqResult<ReqNetOpt>> cmbCallBack(String hboneNo, String applyDealNo) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // Uses an anonymous IReqNetFinished instead of a method reference, but posts the raw
        // result just like the LiveData methods that follow.
        HttpCaller.getInstance().requestTrade(AuthRequest.cmbnetwordCgiCallBack, CmbCallBackModel.class, false,
                null, 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        results.postValue(result);
                    }
                }, "hboneNo", hboneNo, "applyDealNo", applyDealNo);
        return results;
    }

    //第三方登录
    public static LiveData<ReqResult<ReqNetOpt>> outerAccountLogin(String idNo, String idType, String openId,
                                                                   String operType, String idName) {
        // Logs under the tag XaCaller with a fixed message before building the request.
        LogUtils.d("XaCaller", "loginWithThirdAuth--- ");
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // idNo goes as outerAcct, idType as outerSysType, operType as nickName and idName as
        // wxAppId. A timestamp and the device fields are added as in the other login calls.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountOuterAccountLogin, ThirdAuthLoginResult.class, false,
                null, 0, results::postValue,
                "outerAcct", idNo, "outerSysType", idType, "openId", openId, "nickName", operType, "wxAppId", idName,
                "timestamp", String.valueOf(System.currentTimeMillis()),
                "deviceName", SysUtils.getDeviceName(), "systemVersion", SysUtils.getRelease());
        return results;
    }

    //第三方账号绑定一账通
    public static LiveData<ReqResult<ReqNetOpt>> bindOuterAccountLogin(String idNo, String idType, String openId, String mobile,
                                                           String verifyCode, String operType, String idName) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // Uses the same outer-account keys as outerAccountLogin plus mobile and verifyCode. It
        // sends device fields but no timestamp.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountBindOuterAccountLoginBind, ThirdAuthBindResult.class, false,
                null, 0, results::postValue,
                "outerAcct", idNo, "outerSysType", idType, "openId", openId, "mobile", mobile,
                "verifyCode", verifyCode,
                "nickName", operType, "wxAppId", idName,
                "deviceName", SysUtils.getDeviceName(), "systemVersion", SysUtils.getRelease());
        return results;
    }

    //第三方账户绑定和解绑
    public static LiveData<ReqResult<ReqNetOpt>> bindAndUnbindOuterAccount(String idNo, String idType, String openId,
                                                                           String hboneNo, String bindStatus,
                                                                           String operType, String idName) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // Uses the same outer-account key mapping plus hboneNo and bindStatus, with no timestamp
        // or device fields.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountOuterAccountBindAndUnbind, ThirdAuthBindUnBindResult.class,
                false,
                null, 0, results::postValue,
                "outerAcct", idNo, "outerSysType", idType, "openId", openId, "hboneNo", hboneNo,
                "bindStatus", bindStatus,
                "nickName", operType, "wxAppId", idName);
        return results;
    }
    //换卡校验
    public static LiveData<ReqResult<ReqNetOpt>> validateChangeCard(String custNo, String cpAcctNo) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // custNo goes under hboneNo, and the reply is parsed only as AbsBody.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountChangeCardValidate, AbsBody.class, false,
                null, 0, results::postValue,
                "hboneNo", custNo, "cpAcctNo", cpAcctNo);
        return results;
    }

    //查询卡是否展示换绑卡入口
    public static LiveData<ReqResult<ReqNetOpt>> queryChangeCardFlag(String custNo, String cpAcctNo) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        HttpCaller.getInstance().requestTrade(AuthRequest.accountQueryChangeCardFlag, ChangeCardFlag.class, false,
                null, 0, results::postValue,
                "hboneNo", custNo, "cpAcctNo", cpAcctNo);
        return results;
    }

    public static LiveData<ReqResult<ReqNetOpt>> queryPiggyNotifyStatus(String hboneNo) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        // noticeType is fixed at 2 for both the query and the update, so the two methods always
        // address the same notice type.
        HttpCaller.getInstance().requestTrade(piggyQueryNotifyStatus, CxghuoqiDialogInfo.class, false,
                null, 0, results::postValue, "hboneNo", hboneNo, "noticeType", "2");
        return results;
    }
    public static LiveData<ReqResult<ReqNetOpt>> updatePiggyNotifyStatus(String hboneNo) {
        MutableLiveData<ReqResult<ReqNetOpt>> results = new MutableLiveData<>();
        HttpCaller.getInstance().requestTrade(piggyUpdateNotifyStatus, CxghuoqiDialogInfo.class, false,
                null, 0, results::postValue, "hboneNo", hboneNo, "noticeType", "2");
        return results;
    }




    ///////// 一次加密方法///////////
    private static void requestEncrypted(String tradeCode, Type clz, CacheMode mode, int reqId, IReqNetFinished finish,
                                         String skeStr, String signature) {

        // Wraps the bytes of skeStr in an envelope using the debug certificate when
        // GuomiCertHelper.isTestEnv is set, otherwise the regular one. getBytes without an
        // argument uses the default charset.
        String info = XaCaller.getInstance().makeEnvelopWithPubCert(AppPiggy.getAppPiggy(),
                GuomiCertHelper.isTestEnv?XaCaller.encCert_debug:XaCaller.encCert ,null,skeStr.getBytes());
        // The envelope goes as encMsg, signature as signMsg, and the token entry from
        // RetrofitHelper's public params as tokenId. The cache mode given by the caller is
        // forwarded.
        HttpCaller.getInstance().requestTrade(tradeCode, clz, false, mode, reqId, finish,
                "encMsg", info, "signMsg", signature, "tokenId", RetrofitHelper.getInstance().getPublicParams().get("token"));
    }
    ///////// 三次加密方法///////////
    private static void requestEncrypted(String tradeCode, Type clz, boolean isResultEncrypted, CacheMode mode, int reqId, IReqNetFinished finish,
                                         String skeStr, String signature) {
        // This overload sends skeStr itself as encMsg without building an envelope. The two
        // overloads differ only by the extra boolean, so the argument list decides which one runs.
        HttpCaller.getInstance().requestTrade(tradeCode, clz, false, mode, reqId, finish,
                "encMsg", skeStr, "signMsg", signature, "tokenId", RetrofitHelper.getInstance().getPublicParams().get("token"));
    }

    /**
     * 查询登录是否失效
     * @param custNo 用户号 不传为空
     */
    public static void queryLoginExpired(String custNo, IReqNetFinished finish) {
        // custNo is sent under hboneNo, and the reply is parsed into LoginExpiredStatusBody.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountQueryIsLoginExit, LoginExpiredStatusBody.class,
                false, null, 0, finish, "hboneNo", custNo);
    }

    /**
     * 升级可以做交易的身份，如成年需要接口修改
     * @param custNo 用户号 不传为空
     */
    public static void modifyCustInfo(String custNo,boolean isNeedUpdateToCorp,String incLevel, IReqNetFinished finish) {
        // operCorpId is 000006 when isNeedUpdateToCorp is true and an empty string otherwise.
        // vocation, nationality, gender, birthday, idValidityEnd and idAlwaysValidFlag are always
        // paired with null, so incLevel is the only profile value taken from the caller.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountHboneModifyAccustInfo, ModifyCustInfoEntity.class, false,
                null, 0, finish, "hboneNo", custNo, "operCorpId", isNeedUpdateToCorp ? "000006": "",
                "vocation", null, "nationality", null,
                "gender", null, "birthday", null, "idValidityEnd", null, "idAlwaysValidFlag", null, "incLevel", incLevel);
    }

    /**
     * 查询交易帐号
     * @param custNo 用户号 不传为空
     */
    public static void queryTxAcctNo(String custNo, IReqNetFinished finish) {
        HttpCaller.getInstance().requestTrade(AuthRequest.queryTxacctno, FundTradeAccList.class,
                false, null, 0, finish, "hboneNo", custNo);
    }

    /**
     * 未开户提额 方式等获取
     * @param custNo  No必填
     * @param bankCard 银行卡 No必填
     * @param bankName  No必填
     */
    public static void queryLimitDirect(String custNo, String bankCard, String bankName, IReqNetFinished finish) {
        // The bankName argument is sent under the key bankCode, and bankCard under bankAcct.
        HttpCaller.getInstance().requestTrade(AuthRequest.accountQueryLimitDirect, BankCardLimitUpDirect.class,
                false, null, 0, finish, "hboneNo", custNo, "bankAcct",bankCard,"bankCode",bankName);
    }

    /**
     * 二类户查询 银行卡额度升级页面信息 增加线下额度。
     */
    public static void queryBindLimitUpgrade(String hboneNo, String custBankId, String bankAcct,
                                             String bankCode, String supportPayChannel,
                                             IReqNetFinished finish) {
        // Same custBankId-first rule: bankAcct carries a number only when custBankId is empty.
        String bankAcctNo = StrUtils.isEmpty(custBankId)?bankAcct:null;// 有custBankId时不传卡号
        // The reply is parsed as a single CardUpgradeItem, unlike the CardUpgradeList returned by
        // queryCardLimitUpgrade.
        HttpCaller.getInstance().requestTrade(queryBindQueryLimitUpgrade, CardUpgradeItem.class, false,
                null, 0, finish, "hboneNo", hboneNo, "custBankId", custBankId, "bankAcct", bankAcctNo, "bankCode", bankCode,
                "supportPayChannel", supportPayChannel, "supportDirect", "1", "supportOffline", "1");
    }

    /**
     * 查询定投计划短信验证信息
     * @param hboneNo
     */
    public static Observable<HttpResponse<PlanSmsVerifyResult>> querySmsVerifyPlan(String hboneNo) {
        // The initial capacity of 4 is only a sizing hint; this map holds one entry.
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("hboneNo", hboneNo);
        // Uses requestResponse, while queryPiggyScheEndDirect uses requestData with the same
        // argument layout: trade code, class, two booleans, null and the io scheduler.
        return HttpObservable.INSTANCE.requestResponse(accountQuerySchePlanSmsverify, PlanSmsVerifyResult.class, true, false, null, map, io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 查询小猪定投到期去向
     * @param hboneNo   No必填
     */
    public static Observable<HttpResponse<PiggyScheEndDirect>> queryPiggyScheEndDirect(String hboneNo, String scheId) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("hboneNo", hboneNo);
        map.put("scheId", scheId);
        // Uses requestData rather than requestResponse but keeps the same booleans, null cache
        // argument and io scheduler.
        return HttpObservable.INSTANCE.requestData(accountQueryPiggyScheEndDirect, PiggyScheEndDirect.class, true, false, null, map, io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 查询用户绑定的所有银行卡列表
     * */
    public static Observable<HttpResponse<CustCards>> queryCustBankCards(String hboneNo, HashMap<String, Object> paramsMap) {

        HashMap<String, Object> map = new HashMap<>(4);
        map.put("hboneNo", hboneNo);
        if(null != paramsMap){
            // putAll runs after hboneNo has been stored, so an hboneNo key inside paramsMap
            // replaces the first argument; a null paramsMap is skipped.
            map.putAll(paramsMap);
        }
        return HttpObservable.INSTANCE.requestResponse(accountQueryCustBankCards, CustCards.class, true,
                false, null, map,  io.reactivex.schedulers.Schedulers.io());
    }
    /**
     * 查询用户绑定的所有银行卡列表
     * */
    public static Observable<HttpResponse<CustCards>> queryCustBankCards(String hboneNo) {

        // Delegates with a null map, so hboneNo is the only parameter sent.
        return queryCustBankCards(hboneNo, null);
    }

}
