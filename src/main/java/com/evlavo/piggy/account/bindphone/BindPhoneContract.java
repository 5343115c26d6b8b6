/*
 * Pairs the bind-phone screen with its presenter. The presenter sends a verification code or
 * submits the binding, and reports each outcome back through one success and one failure callback
 * on the View.
 */
package com.evlavo.piggy.account.bindphone;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

public interface BindPhoneContract {
    interface View {
        void onSendCodeSuccess(ReqResult<ReqNetOpt> res);

        void onSendCodeFailed(Throwable err);

        void onBindSuccess(ReqResult<ReqNetOpt> res);

        void onBindFailed(Throwable err);
    }

    interface Presenter {
        void sendVerifyCode(String custNo, String mobile);

        void bindPhone(String custNo, String mobile, String verifyCode, String tradePassword, String verifyType, String bizType);
    }
}
