/*
 * Runs the first step of activating an account: it shows the masked mobile number from "IT_ID" and
 * requests an activation code as soon as arguments are parsed. Submitting validates the code and
 * sends a verify request. Both replies return through onReqNetFinished, keyed by handle type. A
 * successful verify packs the user type, active type, mobile number and code into a UserCertInfo
 * and opens FragActivityStep2 for result; a RESULT_OK reply from it finishes this screen with OK.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.config.EnvUtils;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.HbOneActivityVerify;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.AcctIdentifyStatus;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 账户激活第一步输入信息.
 */
public class FragActivityStep1 extends AbsPiggyNetFrag implements IReqNetFinished {

    /**
     * Network handle types that onReqNetFinished matches. REQ_CERT is instead the activity request
     * code for FragActivityStep2.
     */
    private final static int REQ_SEND_CODE = 1;
    private final static int REQ_VERIFY = 2;

    private final static int REQ_CERT = 200;
    private CountDownButton verifyButton;
    private ImageTextBtn submitButton;
    private ClearableEdittext authCodeEdit;
    private TextView activityMsgView;

    /**
     * Defaults to "0" and is replaced by "IT_TYPE" from the arguments; it is later stored in the
     * cert's HboneNo field.
     */
    private String userType = "0";

    private String mobileNo;
    private String authCode;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_acitvity_step_1;
    }

    @Override
    protected void stepAllViews(View content, Bundle savedInstanceState) {
        activityMsgView = (TextView) content.findViewById(R.id.tv_avtivity_msg);
        authCodeEdit = (ClearableEdittext) content.findViewById(R.id.cet_auth_code);
        verifyButton = (CountDownButton) content.findViewById(R.id.cbt_veriy);
        submitButton = (ImageTextBtn) content.findViewById(R.id.submit_btn3);
        new FormValidator(submitButton).addRule(new FormValidator.FieldRule(0, authCodeEdit));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // With a null bundle the mobile number stays null and no code is requested.
        if (bundle != null) {
            mobileNo = bundle.getString("IT_ID");
            userType = bundle.getString("IT_TYPE", "0");
            showActivateTip();
            requestAuthCode();
        }
    }

    /**
     * 请求发送验证码.
     */
    private void requestAuthCode() {
        // Clears the old code before each request so that a stale code is not submitted.
        authCodeEdit.setText("");
        NetRequests.sendActivateCode(mobileNo).execute(REQ_SEND_CODE, this);
        showLoading();
    }

    private void showActivateTip() {
        // Colours from the prefix length to the end, so only the masked number turns red.
        String msg = "完成激活需要验证已绑定的手机号"+TradeUtils.for3X4(mobileNo);
        SpanBuilder text = new SpanBuilder(msg);
        text.color("完成激活需要验证已绑定的手机号".length(), msg.length(), 0xFFF14A51, false);
        text.apply(activityMsgView);
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn3:
                // Unlike the register step, the keyboard is hidden only on submit.
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                authCode = authCodeEdit.getText().toString().trim();
                // true means the code is invalid, so no verify request is sent.
                if (verifyInput()) {
                    return true;
                }
                NetRequests.verifyActivateCode(mobileNo, authCode).execute(REQ_VERIFY, this);
                showLoading();
                break;
            case R.id.cbt_veriy:
                requestAuthCode();
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    /**
     * 校验输入.
     * 
     * @return true 输入错误.
     */
    private boolean verifyInput() {
        // 验证验证码
        FieldVerifyUtil.VerifyReslt msgResult = FieldVerifyUtil.verifyMsgVer(authCode);
        if (!msgResult.isSuccess()) {
            // An invalid code is reported twice, as a tip and as a popup.
            showTip(msgResult.getMsg());
            pop(msgResult.getMsg(), false);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from FragActivityStep2 finishes this screen with OK; any other result
        // leaves the user here.
        if (requestCode == REQ_CERT) {
            if (resultCode == Activity.RESULT_OK) {
                IntentLauncher.finishOk(this, null);
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // If the fragment is detached, the reply is dropped before any view is touched.
        if (getActivity() == null) {
            return;
        }
        hideLoading();
        switch (result.mReqOpt.getHandleType()) {
            case REQ_SEND_CODE:
                // A successful send also needs non-null data. Debug builds then prefill a fixed
                // code.
                if (result.isSuccess() && result.mData != null) {
                    LogUtils.pop("验证码发送成功");
                    showTip("验证码获取成功");
                    verifyButton.startCountDown();
                    if (EnvUtils.isDebug()) {
                        authCodeEdit.setText("111111");
                    }
                } else {
                    // Failures go to HandleErrorMgr and release any countdown.
                    HandleErrorMgr.handTradeErr(result.mErr, true);
                    releaseCountDown();
                }
                break;
            case REQ_VERIFY:
                if (result.isSuccess() && result.mData != null) {
                    // The reply is cast to HbOneActivityVerify, and only a non-null result moves
                    // on.
                    HbOneActivityVerify mAccountInfo = (HbOneActivityVerify) result.mData;
                    if (mAccountInfo != null) {
                        gotoCertInfo(mAccountInfo);
                    }
                } else {
                    HandleErrorMgr.handTradeErr(result.mErr, true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 跳转到实名信息输入页面.
     * 
     * @param verify 激活校验结果
     */
    private void gotoCertInfo(HbOneActivityVerify verify) {
        // Reuses UserCertInfo fields as carriers: user type into HboneNo, activetype into
        // ApplyDealNo, mobile into OpenMobile and the code into CnapsNo. The cert is passed as
        // "IT_ENTITY".
        UserCertInfo cert = new UserCertInfo();
        cert.setUserHboneNo(userType);
        cert.setUserApplyDealNo(verify.getActivetype());
        // 手机号码
        cert.setUserOpenMobile(mobileNo);
        // 认证码
        cert.setUserCnapsNo(authCode);

        Bundle args = new Bundle();
        args.putParcelable("IT_ENTITY", cert);
        args.putString("IT_FRAG_NAME", FragActivityStep2.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, args, true, REQ_CERT, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown when the fragment is destroyed.
        releaseCountDown();
    }

    private void releaseCountDown() {
        // Calls the class-level reset on CountDownButton, then cancels this button's timer, with a
        // null check for when the views were never set up.
        CountDownButton.reset();
        if (verifyButton != null) {
            verifyButton.cancelTimer();
        }
    }

    @Override
    public String getTitle() {
        // Title of the activation screen.
        return "激活";
    }


}
