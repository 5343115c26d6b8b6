/*
 * Builds account requests in two steps. A factory method packs the request key, response type,
 * channel and named parameters into a Req, and execute sends it through HttpCaller's trade or
 * normal channel. An object given to setArgObj is copied onto the result's mReqOpt before the
 * caller's listener runs, so the listener gets it back with the answer.
 */
package com.evlavo.datalib.api;

import com.evlavo.datalib.entity.CheckCust;
import com.evlavo.datalib.entity.HbOneActivityVerify;
import com.evlavo.datalib.entity.HbOneLoginResult;
import com.evlavo.datalib.entity.ProfitHistroyInfo;
import com.evlavo.datalib.entity.ShareMsgInfos;
import com.evlavo.datalib.entity.WeBankTokenInfo;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

import java.lang.reflect.Type;

/**
 * 账户类请求，先生成请求再 {@link Req#execute} 发出；发出前可附一个参数对象，随结果的 mReqOpt 带回
 */
public class NetRequests extends AuthRequest {
    /**
     * Request keys for HttpCaller. Other keys used below, such as accountHboneSmsLogining, come
     * from AuthRequest.
     */
    public static final String accountRegister = "TMS_ACCOUNT_REGISTER";
    public static final String accountRegisterCode = "TMS_ACCOUNT_REGISTER_CODE";
    public static final String accountActivateCode = "TMS_ACCOUNT_ACTIVATE_CODE";
    public static final String accountActivateVerify = "TMS_ACCOUNT_ACTIVATE_VERIFY";
    public static final String accountCheckCust = "TMS_ACCOUNT_CHECK_CUST";
    public static final String piggyProfitHistory = "TMS_PIGGY_PROFIT_HISTORY";
    public static final String webankToken = "TMS_WEBANK_TOKEN";
    public static final String webankRefreshInfo = "TMS_WEBANK_REFRESH_INFO";
    public static final String webankIdCardImage = "TMS_WEBANK_ID_CARD_IMAGE";
    public static final String shareMsg = "MAIN_SHAREMSG";

    /**
     * 一个待发出的请求
     */
    public static class Req {
        /**
         * key names the request, cls is the response type handed to HttpCaller (null for
         * reqIdCardImage), trade picks the channel, and params alternate name and value, for
         * example {"mobile", mobile}.
         */
        private final String key;
        private final Type cls;
        private final boolean trade;
        private final Object[] params;
        private Object argObj;

        public Req(String key, Type cls, boolean trade, Object... params) {
            this.key = key;
            this.cls = cls;
            this.trade = trade;
            this.params = params;
        }

        /**
         * Returns this Req so the call can be chained before execute.
         */
        public Req setArgObj(Object argObj) {
            this.argObj = argObj;
            return this;
        }

        public void execute(int reqId, IReqNetFinished finish) {
            // With a null finish, no listener is installed at all. argObj is read when the result
            // arrives, not when execute runs, so a later setArgObj on the same Req still changes
            // what is attached; a result without mReqOpt gets nothing.
            IReqNetFinished listener = finish == null ? null : result -> {
                if (result.mReqOpt != null) {
                    result.mReqOpt.setArgObj(argObj);
                }
                finish.onReqNetFinished(result);
            };
            // Every factory here uses the trade channel except queryShareMsg.
            if (trade) {
                HttpCaller.getInstance().requestTrade(key, cls, false, null, reqId, listener, params);
            } else {
                HttpCaller.getInstance().requestNormal(key, cls, false, null, reqId, listener, params);
            }
        }
    }

    public static Req login(String idType, String idNo, String password) {
        // Sends loginType fixed at "1" together with the caller's id and password.
        return new Req(accountHboneSmsLogining, HbOneLoginResult.class, true, "loginType", "1", "idType", idType,
                "idNo", idNo, "password", password);
    }

    public static Req register(String mobile, String verifyCode, String password) {
        return new Req(accountRegister, SimpleDto.class, true, "mobile", mobile, "verifyCode", verifyCode,
                "loginPwd", password);
    }

    /**
     * Uses the same key as the three-argument register, adding identity, transaction password and
     * corpCustNo; both overloads send the password as loginPwd.
     */
    public static Req register(String mobile, String verifyCode, String custName, String idNo, String loginPwd,
                               String txPwd, String corpCustNo) {
        return new Req(accountRegister, SimpleDto.class, true, "mobile", mobile, "verifyCode", verifyCode,
                "custName", custName, "idNo", idNo, "loginPwd", loginPwd, "txPwd", txPwd, "corpCustNo", corpCustNo);
    }

    public static Req sendRegisterCode(String mobile) {
        return new Req(accountRegisterCode, SimpleDto.class, true, "mobile", mobile);
    }

    public static Req sendActivateCode(String mobile) {
        return new Req(accountActivateCode, SimpleDto.class, true, "mobile", mobile);
    }

    public static Req verifyActivateCode(String mobile, String verifyCode) {
        return new Req(accountActivateVerify, HbOneActivityVerify.class, true, "mobile", mobile,
                "verifyCode", verifyCode);
    }

    public static Req sendMobileCode(String mobile, String deviceToken) {
        return new Req(accountHboneGetChangeVerifyCode, SimpleDto.class, true, "mobile", mobile,
                "deviceToken", deviceToken);
    }

    /**
     * The transaction password goes under the lower-case key "txpassword", unlike the "txPwd" that
     * register uses.
     */
    public static Req modifyMobile(String mobile, String verifyCode, String txPassword, String deviceToken) {
        return new Req(accountHboneSetupMobile, SimpleDto.class, true, "mobile", mobile, "verifyCode", verifyCode,
                "txpassword", txPassword, "deviceToken", deviceToken);
    }

    public static Req checkCust(String idNo, String idType, String custName, String mobile) {
        return new Req(accountCheckCust, CheckCust.class, true, "idNo", idNo, "idType", idType, "custName", custName,
                "mobile", mobile);
    }

    /**
     * The only request sent through the normal channel instead of the trade one.
     */
    public static Req queryShareMsg(String type) {
        return new Req(shareMsg, ShareMsgInfos.class, false, "type", type);
    }

    /**
     * Paging values are passed as strings exactly as given, for example pageNo "1" and pageSize
     * "20".
     */
    public static Req requestProfitHistory(String fundCode, String pageNo, String pageSize) {
        return new Req(piggyProfitHistory, ProfitHistroyInfo.class, true, "fundCode", fundCode, "pageNo", pageNo,
                "pageSize", pageSize);
    }

    public static Req reqWeBankToken(String hboneNo) {
        return new Req(webankToken, WeBankTokenInfo.class, true, "hboneNo", hboneNo);
    }

    public static Req reqRefreshInfo(String hboneNo) {
        return new Req(webankRefreshInfo, SimpleDto.class, true, "hboneNo", hboneNo);
    }

    public static Req reqIdCardImage(String hboneNo, String side) {
        // Passes no response type, so HttpCaller receives null for cls.
        return new Req(webankIdCardImage, null, true, "hboneNo", hboneNo, "side", side);
    }
}
