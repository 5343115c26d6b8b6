/*
 * Collects the phone number for quick verification and asks the server to send an SMS code to it,
 * using the UserCertInfo passed in the "IT_ENTITY" argument. parseArgment reads that info and
 * shows a hint whose bank hotline number can be tapped to open the dialer. On submit the trimmed
 * phone is format-checked and sent with the holder's details through TmsApi. The reply arrives in
 * onReqNetFinished, matched by the handle type TYPE_SEND_CODE. On success the phone and returned
 * deal number are written into certInfo, which is then handed to FragQuickValidStep2.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HbOneQuickVerfyCode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.help.ActivityStack;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * mobile input
 */
public class FragQuickValidStep1 extends AbsPiggyFrag implements IReqNetFinished {

    /**
     * Bound by FragQuickValidStep1_ViewBinding; its trimmed text is the number that is checked and
     * sent.
     */
    @BindView(R.id.et_input_phone)
    ClearableEdittext mEtPhone;
    @BindView(R.id.tv_hint_msg)
    TextView mTvHintMsg;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Filled only from the "IT_ENTITY" argument; while it is null no bank hint is shown and submit
     * sends no request.
     */
    private UserCertInfo certInfo = null;

    /**
     * Captured at submit and read again when the reply arrives, so the number stored in certInfo
     * is the one the code was sent to.
     */
    private String phone;

    /**
     * Passed with the request and compared in onReqNetFinished to recognize the SMS-code reply.
     */
    private static final int TYPE_SEND_CODE = 1;
    /**
     * The request code that onActivityResult acts on.
     */
    private static final int REQ_CERT_RESULT = 202;


    @Override
    public String getFragTitle() {
        return "快捷验证";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quick_valid_step_1;
    }

    @Override
    protected void stepAllViews(View inflatedView, Bundle savedInstanceState) {
        // The validator gets the submit button and a rule on the phone field; the button starts
        // disabled.
        FormValidator validator = new FormValidator(mTvSubmit);
        validator.addRule(new FormValidator.FieldRule(3, mEtPhone));
        mTvSubmit.setEnabled(false);

        // Pairs with the finishActivitiesOf call in onDestroy, which passes this class to the same
        // ActivityStack.
        ActivityStack.getInstance().push(getActivity());
    }


    @Override
    protected void parseArgment(Bundle bundle) {
        if (bundle != null) {
            certInfo = bundle.getParcelable("IT_ENTITY");
            if (certInfo != null) {
                // The hint reads bank name and hotline from certInfo, so it is built only when the
                // info is present.
                showBankPhoneTip();
            }
        }
    }

    /**
     * Builds the formatted prefix with the bank name, then the hotline number as a clickable
     * colored span, then a fixed suffix. The span runs from 0 to the number's own length, so only
     * the number reacts to taps. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of
     * it.
     */
    private void showBankPhoneTip() {

        String first = "银行预留手机号,可拨打%1$s热线";
        String bankTel = String.format(first, certInfo.getUserBankInfo().getBankName());
        String tel = certInfo.getUserBankInfo().getSpNumber();

        SpannableStringBuilder style = new SpannableStringBuilder(bankTel);
        SpannableString colorTel = new SpannableString(tel);
        ColorClickSpan telSpan = new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View widget) {
                dialBank();
            }
        });
        colorTel.setSpan(telSpan, 0, colorTel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.append(colorTel);
        style.append("查询");

        mTvHintMsg.setText(style);
        // Without LinkMovementMethod, taps would not reach the span's listener and the number
        // would not open the dialer.
        mTvHintMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call; nothing happens
     * when bank info is null.
     */
    private void dialBank() {
        if (certInfo.getUserBankInfo() != null) {
            Uri uri = Uri.parse("tel:" + certInfo.getUserBankInfo().getSpNumber());
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        }
    }

    @Override
    public boolean onXmlBtClick(View view) {
        // The keyboard is hidden before any click is handled.
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        switch (view.getId()) {
            case R.id.tv_stop_valid:
                // Stopping finishes with an OK result and no extras.
                IntentLauncher.finishOk(this, null);
                break;
            case R.id.tv_submit:
                // The assignment inside the call stores the trimmed phone in the field, which the
                // request and the reply both use.
                FieldVerifyUtil.VerifyReslt verifyReslt = FieldVerifyUtil.verifyPhone(phone = mEtPhone.getText().toString().trim());
                if (!verifyReslt.isSuccess()) {
                    pop("手机号码格式不正确", false);
                    // Returning true consumes the click without calling super.
                    return true;
                }
                requestSmsCode();
                break;
        }
        return super.onXmlBtClick(view);
    }

    private void requestSmsCode() {
        // The loading dialog stays up until onReqNetFinished gets the TYPE_SEND_CODE reply.
        setLoading(true);
        if (certInfo != null) {
            TmsApi.reqQuickVerifyCode(certInfo.getUserHboneNo(), phone, certInfo.getUserRealName(),
                    certInfo.getUserIdentNo(), certInfo.getUserBankInfo().getCode(), certInfo.getUserBankAcct(), TYPE_SEND_CODE, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQ_CERT_RESULT is handled. Returned data finishes OK with its
        // extras; null data finishes as cancelled.
        if (requestCode == REQ_CERT_RESULT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                IntentLauncher.finishOk(this, IntentLauncher.extrasOf(data));
            } else {
                IntentLauncher.finishCancel(this, null);
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // A null activity means the fragment is detached, so the reply is dropped before any view
        // is touched.
        if (getActivity() == null) {
            return;
        }
        if (result.mReqOpt.getHandleType() == TYPE_SEND_CODE) {
            setLoading(false);
            if (result.isSuccess()) {
                HbOneQuickVerfyCode mData = (HbOneQuickVerfyCode) result.mData;
                if (mData != null) {
                    String dealNo = mData.getApplyDealNo();
                    if (certInfo != null) {
                        // Phone and deal number go into certInfo before switching, because step 2
                        // resends and checks the code with them.
                        certInfo.setUserBankMobile(phone);
                        certInfo.setUserApplyDealNo(dealNo);
                        gotoStep2();
                    }
                } else {
                    pop("获取验证码失败", true);
                }
            } else {
                // Failed requests are passed to HandleErrorMgr, which gets the error and true.
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    private void gotoStep2() {
        Bundle bundle = new Bundle();
        // The same "IT_ENTITY" key that FragQuickValidStep2.parseArgment reads.
        bundle.putParcelable("IT_ENTITY", certInfo);
        switchToFrag(FragQuickValidStep2.class.getName(), bundle);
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
        // Runs before super.onDestroy so the stack is handled while the fragment is still fully
        // alive.
        ActivityStack.getInstance().finishActivitiesOf(FragQuickValidStep1.class);
        super.onDestroy();
    }


}
