/*
 * Verifies and sends payment verification codes through the HTTP API for the stored customer
 * number. Each request reports its result asynchronously through IReqNetFinished. The listener
 * maps that result onto the caller's ResultCallback or shows popup messages. init does nothing, so
 * no setup is needed before calling either method.
 */
package com.evlavo.piggy.pay;

import android.content.Context;
import android.widget.Toast;

import com.evlavo.datalib.api.HttpApiTms;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.hbpay.IPayProvider;
import com.evlavo.hbpay.callback.ResultCallback;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.data.UserHelper;

public class PayProvider implements IPayProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void verifyPayCode(String payCode, String verifyCode, final ResultCallback callback) {
        HttpApiTms.checkVerifyCode(UserHelper.getCustNo(), verifyCode, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // A success always reports an empty string, so callers get no data back from
                // verification.
                if (result.isSuccess()) {
                    callback.onSuccess("");
                } else if (result.mErr.getExtras() != null
                        && result.mErr.getExtras() instanceof HeaderInfo) {
                    // Only content code "B008" reaches callback.onError. Other header errors show
                    // the message as a popup and a toast, and the callback is not called.
                    if ("B008".equals(((HeaderInfo) result.mErr.getExtras()).getContentCode())) {
                        callback.onError("", "");
                    } else {
                        HandleErrorMgr.pop(result.mErr.getMessage());
                        Toast.makeText(GlobalApp.getApp(), result.mErr.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Errors without HeaderInfo extras only show the popup, and the callback is
                    // not called.
                    HandleErrorMgr.pop(result.mErr.getMessage());
                }
            }
        });
    }

    @Override
    public void sendVerifyCode(String mobile, final ResultCallback callback) {
        HttpApiTms.sendBankVerifyCode(UserHelper.getCustNo(), mobile, null, "400", 1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // Success needs both a success flag and non-null data. Otherwise the else branch
                // reports onError(null, null).
                if (result.isSuccess() && result.mData != null) {
                    SimpleDto data = (SimpleDto) result.mData;
                    HandleErrorMgr.pop("验证码发送成功");
                    // In debug mode the response body goes to onSuccess. In any other mode the
                    // caller gets an empty string.
                    if (RetrofitHelper.getInstance().isDebug()) {
                        callback.onSuccess(data.getbody());
                    } else {
                        callback.onSuccess("");
                    }
                } else {
                    callback.onError(null, null);
                    HandleErrorMgr.pop("获取验证码失败！");
                }
            }
        });
    }
}
