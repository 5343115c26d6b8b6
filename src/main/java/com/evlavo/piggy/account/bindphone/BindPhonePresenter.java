/*
 * Starts send-code and bind requests through BindPhoneViewModel and routes each ReqResult the
 * returned LiveData emits to the matching View callback. A null result, or a failed one whose mErr
 * is null, reaches neither callback.
 */
package com.evlavo.piggy.account.bindphone;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;

public class BindPhonePresenter implements BindPhoneContract.Presenter {
    private BindPhoneViewModel viewModel;
    BindPhoneContract.View view;

    public BindPhonePresenter(BindPhoneViewModel viewModel, BindPhoneContract.View view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String custNo, String mobile) {
        // observeLater hooks the repository LiveData to the view model, and each emitted result
        // goes to onSendCodeResult.
        viewModel.observeLater(viewModel.sendVerifyCode(custNo, mobile)).observe(this::onSendCodeResult);
    }

    private void onSendCodeResult(ReqResult res) {
        if (res == null) return;
        // A send failure is passed to HandleErrorMgr here before the View is told; onBindResult
        // only tells the View.
        if (!res.isSuccess() && res.mErr != null) {
            HandleErrorMgr.handTradeErr(res.mErr, true);
            view.onSendCodeFailed(res.mErr);
        } else if (res.isSuccess()) {
            view.onSendCodeSuccess(res);
        }
    }

    @Override
    public void bindPhone(String custNo, String mobile, String verifyCode, String tradePassword, String verifyType, String bizType) {
        viewModel.observeLater(viewModel.bindPhone(custNo, mobile, verifyCode, tradePassword, verifyType, bizType))
                .observe(this::onBindResult);
    }

    private void onBindResult(ReqResult res) {
        if (res == null) return;
        if (!res.isSuccess() && res.mErr != null) {
            view.onBindFailed(res.mErr);
        } else if (res.isSuccess()) {
            view.onBindSuccess(res);
        }
    }
}
