/*
 * Takes the SMS code for quick verification, using the UserCertInfo that step 1 filled with phone
 * and deal number. The masked phone is shown, and on submit the code is format-checked and sent
 * with the deal number to checkQuickVerifyCode. The countdown button requests a new code; its
 * reply starts the countdown and replaces the deal number, so the later check uses the newest one.
 * Both requests report to onReqNetFinished and are told apart by handle type. A successful check
 * opens FragSetTradePwd inside AtyFrag for a result, and that result ends this fragment.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HbOneQuickVerfyCode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;

/**
 * SMS verification code input
 */
public class FragQuickValidStep2 extends AbsPiggyFrag implements IReqNetFinished {

    @BindView(R.id.tv_valid_msg)
    TextView mTvValidMsg;
    @BindView(R.id.cet_auth_code)
    ClearableEdittext mEtAuthCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private UserCertInfo certInfo = null;
    /**
     * Found with findViewById in stepAllViews rather than bound. Used to start the countdown and
     * to cancel its timer.
     */
    private CountDownButton countDownButton;
    /**
     * Trimmed code captured at submit. It is sent with the check and later passed to the password
     * step under "IT_FROM".
     */
    private String authCode;

    /**
     * Handle types sent with each request; onReqNetFinished branches on them.
     */
    private static final int TYPE_SEND_CODE = 1;
    private static final int TYPE_VERIFY_CODE = 2;
    /**
     * The request code for the password activity, acted on in onActivityResult.
     */
    private static final int REQ_SET_PWD = 203;


    @Override
    public String getFragTitle() {
        return "快捷验证";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quick_valid_step_2;
    }

    @Override
    protected void stepAllViews(View inflatedView, Bundle args) {
        countDownButton = (CountDownButton) inflatedView.findViewById(R.id.cbt_veriy);

        mTvSubmit.setEnabled(false);
        FormValidator validtor = new FormValidator(mTvSubmit);
        validtor.addRule(new FormValidator.FieldRule(0, mEtAuthCode));
    }



    @Override
    protected void parseArgment(Bundle bundle) {
        if (bundle != null) {
            certInfo = bundle.getParcelable("IT_ENTITY");
            // showSentCodeTip reads the bank mobile from certInfo, so it relies on step 1 having
            // set it.
            showSentCodeTip();
            pop("获取验证码成功", true);
            // With false no request is sent, since step 1 already sent the code; in debug mode the
            // field is filled with a fixed value.
            requestCodeOrFill(false);

        }

    }

    /**
     * force=true sends a new TYPE_SEND_CODE request; otherwise only the debug-mode fill can
     * happen.
     */
    private void requestCodeOrFill(boolean force){
        if(force){
            sendRequest(TYPE_SEND_CODE);
        }else
        if (AppConfig.isDebugMode()) {
            mEtAuthCode.setText("111111");
        }
    }

    private void showSentCodeTip() {
        String phone = certInfo.getUserBankMobile();
        String first = "已发送短信验证码至%1$s";
        // The colored range runs from show.length() minus the raw phone length to the end. For an
        // 11-digit phone it covers the last 11 characters, which are the masked number when the
        // masked form keeps the same length. The color is opaque.
        String asterisk = TradeUtils.for3X4(phone);
        String show = String.format(first, asterisk);
        new SpanBuilder(show).color(show.length() - phone.length(), show.length(), 0xFFF14A51, false)
                .apply(mTvValidMsg);
    }

    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                // The assignment stores the trimmed code in authCode for the request and for the
                // password step.
                FieldVerifyUtil.VerifyReslt reslt = FieldVerifyUtil.verifyMsgVer(authCode = mEtAuthCode.getText().toString().trim());
                if (!reslt.isSuccess()) {
                    pop(reslt.getMsg(), false);
                    return true;
                }
                // Loading is shown only for the check; the send-code branch of onReqNetFinished
                // never dismisses it.
                setLoading(true);
                sendRequest(TYPE_VERIFY_CODE);
                break;
            case R.id.cbt_veriy:
                requestCodeOrFill(true);

                break;
            case R.id.tv_stop_valid:
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                Bundle bdl = new Bundle();
                // Stopping finishes OK with false stored under "IT_ENTITY".
                bdl.putBoolean("IT_ENTITY", false);
                IntentLauncher.finishOk(this, bdl);
                break;
        }
        return super.onXmlBtClick(view);
    }

    private void sendRequest(int type) {
        if (certInfo == null) {
            return;
        }
        switch (type) {
            case TYPE_SEND_CODE:
                TmsApi.reqQuickVerifyCode(certInfo.getUserHboneNo(), certInfo.getUserBankMobile(), certInfo.getUserRealName(),
                        certInfo.getUserIdentNo(), certInfo.getUserBankInfo().getCode(), certInfo.getUserBankAcct(), type, this);
                break;
            case TYPE_VERIFY_CODE:
                // Sends the deal number from step 1, or the one from the latest resend.
                TmsApi.checkQuickVerifyCode(certInfo.getUserApplyDealNo(), certInfo.getUserHboneNo(),
                        certInfo.getUserBankMobile(), authCode, type, this);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQ_SET_PWD finishes this fragment with OK; extras are passed on only
        // when the result is OK.
        if (requestCode == REQ_SET_PWD) {
            if (resultCode == Activity.RESULT_OK) {
                IntentLauncher.finishOk(this, IntentLauncher.extrasOf(data));
            } else {
                IntentLauncher.finishOk(this, null);
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        if (getActivity() == null) {
            return;
        }
        int type = result.mReqOpt.getHandleType();
        if (type == TYPE_SEND_CODE) {
            // Here a null body counts as failure, unlike the check reply, which needs only
            // isSuccess.
            if (result.isSuccess() && result.mData != null) {
                // The countdown starts only after a successful resend.
                countDownButton.startCountDown();
                HbOneQuickVerfyCode mData = (HbOneQuickVerfyCode) result.mData;
                pop("获取验证码成功", true);
                if (AppConfig.isDebugMode()) {
                    mEtAuthCode.setText("111111");
                }
                String dealNo = mData.getApplyDealNo();
                // Replaces the deal number so the next check refers to this newest code.
                certInfo.setUserApplyDealNo(dealNo);
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        } else if (type == TYPE_VERIFY_CODE) {
            // Dismisses the loading shown at submit, whether or not the check succeeded.
            setLoading(false);
            if (result.isSuccess()) {
                pop("验证成功", true);
                gotoSetTradePwd();
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    private void gotoSetTradePwd() {
        if (certInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("IT_FRAG_NAME", FragSetTradePwd.class.getName());
            bundle.putParcelable("IT_ENTITY", certInfo);
            bundle.putString("IT_FROM", authCode);

            // Started for result with REQ_SET_PWD, so the outcome returns through
            // onActivityResult.
            IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_SET_PWD, null);
        }
    }

    private void setLoading(boolean show) {
        if (show) {
            showDefaultLoading();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The static reset always runs; the timer is cancelled only if
        // the button was found.
        releaseCountDown();
    }

    private void releaseCountDown() {
        CountDownButton.reset();
        if (countDownButton != null) {
            countDownButton.cancelTimer();
        }
    }


}
