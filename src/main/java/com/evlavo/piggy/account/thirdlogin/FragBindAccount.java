/*
 * Links an external account to a phone number: the user enters a phone number and an SMS code, and
 * the fragment sends both together with the identifiers passed in its arguments. parseArgment
 * reads the arguments and finishes the activity when any of the three ids is missing. Sending a
 * code calls TmsApi directly with a callback. Binding goes through a ClearViewModel and ends in
 * onBindResult. onBindResult closes the loading dialog and sets the activity result: 1 for an
 * existing customer, 2 for a new one, or 100 otherwise.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.LoginVerifycode;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.InputTargetVisable;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.VerifyCodeManager;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragBindAccount extends AbsNoticeFrag implements ClearableEdittext.TextChangeListener {
    @BindView(R.id.cet_auth_code)
    ClearableEdittext cetAuthCode;
    @BindView(R.id.input_phone)
    ClearableEdittext inputPhone;
    @BindView(R.id.tv_auth_code_sender)
    TextView tvAuthCodeSender;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * unionId, bindId and bindType are required by parseArgment, while nickName may be empty.
     */
    private String unionId;
    private String bindId;
    private String bindType;
    private String nickName;
    /**
     * phoneNumber is updated on every change of the phone field, while authCodeInput is read only
     * when submitting.
     */
    private String phoneNumber;
    private String authCodeInput;
    private VerifyCodeManager verifyCodeManager;

    @Override
    protected int getFragLayoutId() {
        return R.layout.user_frag_bind_account;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        tvLogin.setEnabled(false);
        // Only the phone field gets this listener, so changes to the code field never touch the
        // sender state.
        inputPhone.setmTextChangeListen(this);

        new InputTargetVisable(tvLogin)
                .addVeriyType(new InputTargetVisable.FieldVeriyType(6, 11, inputPhone))
                .addVeriyType(new InputTargetVisable.FieldVeriyType(6, 6, cetAuthCode));
    }

    @Override
    protected void parseArgment(Bundle arguments) {
        // The manager drives tvAuthCodeSender, so that view must already be bound at this point.
        verifyCodeManager = new VerifyCodeManager(this.tvAuthCodeSender);
        unionId = arguments.getString("IT_VALUE_1");
        bindId = arguments.getString("IT_ID");
        bindType = arguments.getString("IT_TYPE");
        nickName = arguments.getString("IT_VALUE_2");
        // Any of the three ids missing ends the page, since the bind request needs all of them.
        if (StrUtils.isEmpty(unionId) || StrUtils.isEmpty(bindId) || StrUtils.isEmpty(bindType)) {
            getActivity().finish();
        }
    }

    private void requestAuthCode() {
        // The old code is cleared and the sender disabled before the request, so a stale code is
        // not submitted with the new one.
        cetAuthCode.setText("");
        verifyCodeManager.execute();
        tvAuthCodeSender.setEnabled(false);
        TmsApi.getLoginVerifyCode(phoneNumber, 0, this::onAuthCodeResult);
    }

    private void onAuthCodeResult(ReqResult rq) {
        // A failed request, missing data or a message state other than "1" all show the error and
        // reset the countdown so the user can ask again.
        if (!rq.isSuccess() || rq.mData == null) {
            HandleErrorMgr.handTradeErr(rq.mErr, true);
            verifyCodeManager.reset();
        } else if (StrUtils.equals("1", ((LoginVerifycode) rq.mData).getMessageState())) {
            LogUtils.pop("验证码发送成功");
            // In debug mode the code field is filled with a fixed value, so the flow can be run
            // without a real SMS.
            if (AppConfig.isDebugMode()) {
                cetAuthCode.setText("111111");
            }
        } else {
            HandleErrorMgr.handTradeErr(rq.mErr, true);
            verifyCodeManager.reset();
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        boolean handle = false;
        switch (v.getId()) {
            case R.id.tv_login:
                handle = true;
                submitBind();
                break;
            case R.id.tv_auth_code_sender:
                handle = true;
                requestAuthCode();
                break;
        }
        // Only the two known ids bypass the base class; any other click goes to super.
        return handle || super.onXmlBtClick(v);
    }

    // 手机号码变化
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the phone field uses this listener, so s is always the phone text.
        this.phoneNumber = s.toString();
        updateSenderState(phoneNumber);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateSenderState(String phone) {
        String senderText = this.tvAuthCodeSender.getText().toString();
        // A running countdown is detected by an "s" in the sender text, and while it runs the
        // sender stays disabled even for a complete number.
        boolean countingDown = !StrUtils.isEmpty(senderText) && senderText.contains("s");
        // The sender needs at least 11 characters, so a 10-character number keeps it disabled.
        if (phone != null && phone.length() >= 11 && !countingDown) {
            this.tvAuthCodeSender.setEnabled(true);
        } else {
            this.tvAuthCodeSender.setEnabled(false);
        }
    }

    private void submitBind() {
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        // The code is trimmed, so surrounding spaces do not fail verification.
        authCodeInput = cetAuthCode.getText().toString().trim();
        // verifyInputs returns true when a check failed and its message was already popped.
        if (verifyInputs()) {
            return;
        }
        // Shows the progress state; onBindResult clears it with showTipDialog(null, 0).
        showLoadingDialog("登录中", true, false);
        requestBind();
    }

    private boolean verifyInputs() {
        String msg = VerifyUtil.verifyMobile(phoneNumber);
        if (msg != null) {
            pop(msg, false);
            return true;
        }
        FieldVerifyUtil.VerifyReslt ver = FieldVerifyUtil.verifyMsgVer(authCodeInput);
        if (!ver.isSuccess()) {
            pop(ver.getMsg(), false);
            return true;
        }
        return false;
    }

    private void requestBind() {
        // The bind LiveData is observed through a ClearViewModel obtained for this fragment, and
        // its result goes to onBindResult.
        ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)
                .observeLater(TmsApi.bindOuterAccountLogin(unionId, bindType, bindId, phoneNumber, authCodeInput, nickName, AppConfig.getWxAppInfo()[0]))
                .observe(this::onBindResult);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {
    }

    private void onBindResult(ReqResult reqResult) {
        // The loading dialog is closed first, on every path.
        showTipDialog(null, 0);
        // Success needs a successful request, a ThirdAuthBindResult payload and its success flag
        // "1"; anything else falls through to the error handling below.
        if (reqResult != null && reqResult.isSuccess() && reqResult.mData instanceof ThirdAuthBindResult) {
            ThirdAuthBindResult mData = ((ThirdAuthBindResult) reqResult.mData);
            if (StrUtils.equals(mData.success, "1")) {
                // A whetherNewCust of "1" selects result code 2; any other value selects result
                // code 1.
                if (StrUtils.equals(mData.whetherNewCust, "1")) {
                    finishWithNewAccount(mData.nowDate, mData.hboneNo);
                } else {
                    finishWithResult(mData.nowDate, mData.hboneNo);
                }
                return;
            }
        }
        // 该手机号已绑定其他第三方账号
        if (reqResult != null && reqResult.mErr != null
                && reqResult.mErr.getExtras() instanceof HeaderInfo
                && StrUtils.equals(((HeaderInfo) reqResult.mErr.getExtras()).getResponseCode(), "5220162")) {
            showBindConflictDialog();
        } else if (reqResult != null) {
            HandleErrorMgr.handTradeErr(reqResult.mErr, true);
        }
        // The cancelled result is set on every path that did not finish with success; a null
        // result reaches this point without showing any message.
        setBindCancelledResult();
    }

    private void finishWithResult(String nowDate, String hboneNo) {
        // The fragment may already be detached when the reply arrives, and then no result is set.
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(1, buildResultIntent(nowDate, hboneNo));
        getActivity().finish();
    }

    private void finishWithNewAccount(String nowDate, String hboneNo) {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(2, buildResultIntent(nowDate, hboneNo));
        getActivity().finish();
    }

    private Intent buildResultIntent(String nowDate, String hboneNo) {
        Bundle bundle = new Bundle();
        bundle.putString("hboneNo", hboneNo);
        bundle.putString("account", phoneNumber);
        // accountType is always "0" for results from this screen.
        bundle.putString("accountType", "0");
        bundle.putString("timeStr", nowDate);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    private void setBindCancelledResult() {
        if (getActivity() == null) {
            return;
        }
        // Code 100 is set without finishing, so the user stays on the page and can retry.
        getActivity().setResult(100);
    }

    @Override
    public String getNoticeTipId() {
        // Notice tip id of this page, used by AbsNoticeFrag.
        return "26";
    }

    /**
     * 显示第三方账户绑定冲突的提示。
     */
    private void showBindConflictDialog() {
        new BindFailedDialog(getContext(), "绑定失败", "该手机号已绑定其他微信账号，请解绑后重新绑定。").show();
    }
}
