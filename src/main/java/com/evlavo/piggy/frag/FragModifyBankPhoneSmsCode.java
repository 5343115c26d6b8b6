/*
 * Runs the second step of changing the bank's stored phone: the user enters the SMS code sent to
 * the new number. The card, new phone and contract number arrive under the keys the first step
 * writes, and a countdown starts at once for that phone. The resend button calls
 * verifyConvenientCard again (REQ_SEND_SMS), which restarts the countdown and replaces the
 * contract number on success. Submit validates the code and calls confirmConvenientCard with the
 * current contract number (REQ_CONFIRM_SMS). Confirm status "1" clears the countdown and finishes
 * with the new phone under "updatePhone", and the mismatch dialog can open the dialer and finish
 * as cancelled.
 */
package com.evlavo.piggy.frag;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.QuickAuthApply;
import com.evlavo.datalib.entity.VerifyCardResult;
import com.evlavo.datalib.entity.VerifyCardResultConfirm;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

/**
 * 修改银行预留手机输入验证码
 *
 */
public class FragModifyBankPhoneSmsCode extends AbsPiggyNetFrag implements View.OnClickListener {
    private ClearableEdittext codeEdt;
    private TextView tipsTv;
    private ImageTextBtn submitBtn;
    private CountDownButton countDownBtn;
    private CustCard custCard;
    private String newPhone;
    /**
     * Starts with the value from the first step and is replaced whenever a resend is accepted;
     * confirm is sent only while it is non-empty.
     */
    private String contractNo;
    /**
     * Trimmed code from the last submit, stored even when validation rejects it.
     */
    private String smsCode;

    private static final int REQ_SEND_SMS = 1;
    /**
     * Handle types that onReqNetFinished uses to tell a resend response from a confirm response.
     */
    private static final int REQ_CONFIRM_SMS = 3;

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    protected void stepAllViews(View parent, Bundle savedInstanceState) {
        codeEdt = (ClearableEdittext) parent.findViewById(R.id.cet_veriy);
        countDownBtn = (CountDownButton) parent.findViewById(R.id.cbt_veriy);
        tipsTv = (TextView) parent.findViewById(R.id.tv_toptips);
        submitBtn = (ImageTextBtn) parent.findViewById(R.id.submit_btn);
        codeEdt.setClearType(3);
        // 设置输入监听器
        FormValidator rv = new FormValidator(submitBtn);
        // FormValidator drives submitBtn from the code field, using rule type 0.
        rv.addRule(new FormValidator.FieldRule(0, codeEdt));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // The bundle is read without a null check, so callers must supply it with these keys.
        custCard = (CustCard) bundle.getParcelable("IT_BEAN");
        newPhone = bundle.getString("IT_ID");// 新的手机号码
        contractNo = bundle.getString("IT_TO_VALUE");
        // The countdown starts on entry because the first step has just sent an SMS to this
        // number, so going back and submitting the same phone skips a new request.
        countDownBtn.startCountDownFor(newPhone);
        showSentCodeTip();
        try {
            // Posted to the view's queue so the home-up button is enabled after the view is set
            // up; any exception here is only printed.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    setHomeUpEnabled(true);
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void showSentCodeTip() {
        // The resource string is formatted with the new phone and rendered as HTML.
        String tip = String.format(getResources().getString(R.string.notice_send_msg2), newPhone);
        tipsTv.setText(Html.fromHtml(tip));
    }

    @Override
    public boolean onXmlBtClick(View view) {
        // Fast repeated clicks are ignored, but the base handler is still called.
        if (!SysUtils.isFastClick()) {
            String custBankId = custCard.getCustBankId();
            String custNo = UserHelper.getCustNo();
            switch (view.getId()) {
                case R.id.cbt_veriy:// 发送验证码到新手机号码上
                    TmsApi.verifyConvenientCard(custNo, custBankId, newPhone, REQ_SEND_SMS, this);// 再次请求短线验证码
                    showLoading();
                    break;
                case R.id.submit_btn:
                    FieldVerifyUtil.VerifyReslt codeReslt = FieldVerifyUtil
                            .verifyMsgVer(smsCode = codeEdt.getText().toString().trim());
                    if (!codeReslt.isSuccess()) {
                        showToast(codeReslt.getMsg());
                        return true;
                    }
                    // Confirm needs a contract number; without one only a prompt to fetch the SMS
                    // again is logged.
                    if (!StrUtils.isEmpty(contractNo)) {
                        TmsApi.confirmConvenientCard(custNo, custBankId, newPhone, smsCode, contractNo,
                                REQ_CONFIRM_SMS, this);
                        showLoading();
                    } else {
                        LogUtils.pop("请获取短信成功后重试!");
                    }
                    break;
            }
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        int reqType = result.mReqOpt.getHandleType();
        hideLoading();
        if (REQ_SEND_SMS == reqType) {
            // The countdown restarts on every resend response, whether it succeeded or failed.
            countDownBtn.startCountDownFor(newPhone);
            if (result.isSuccess()) {
                VerifyCardResult verifyCardResult = (VerifyCardResult) result.mData;
                if (null != verifyCardResult
                        && StrUtils.equals("1", verifyCardResult.getApplyStatus())) {
                    // The new contract number replaces the old one, so the next confirm goes with
                    // the latest SMS.
                    contractNo = verifyCardResult.getAppContractNo();
                } else {
                    showToast("验证失败");
                }
            } else {
                Serializable serializable = result.mErr.getExtras();
                if (serializable != null) {
                    if (serializable instanceof QuickAuthApply) {
                        final QuickAuthApply rsp = (QuickAuthApply) serializable;
                        if (AcctIdentifyStatus.ErrorCode.SI_NAME_NO.getCode().equals(rsp.getErrorCode())) {
                            showBankMismatchDialog();
                        } else {// 快速认证返回异常代码
                            if (!AcctIdentifyStatus.EnumLookup
                                    .findByCode(AcctIdentifyStatus.ErrorCode.values(), rsp.getErrorCode())
                                    .getCode().equals("-1")) {
                                showToast(AcctIdentifyStatus.EnumLookup.findByCode(
                                        AcctIdentifyStatus.ErrorCode.values(), rsp.getErrorCode())
                                        .getDescribe());
                            } else {
                                String errorDescrip = rsp.getErrorDescrip();
                                if (TextUtils.isEmpty(errorDescrip)) {
                                    showToast(result.mErr.getMessage());
                                } else {
                                    showToast(errorDescrip);
                                }

                            }
                        }
                    }
                }

                showToast(result.mErr.getMessage());
            }
        } else if (REQ_CONFIRM_SMS == reqType) {
            hideLoading();
            if (result.isSuccess()) {
                VerifyCardResultConfirm verifyCardResultConfirm = (VerifyCardResultConfirm) result.mData;
                if (null != verifyCardResultConfirm
                        && StrUtils.equals("1", verifyCardResultConfirm.getConfirmStatus())) {
                    CountDownButton.reset();
                    onUpdateSuccess();
                } else {
                    String errorDesc = null;
                    if (verifyCardResultConfirm != null) {
                        errorDesc = verifyCardResultConfirm.getErrorDesc();
                    }
                    if (!StrUtils.isEmpty(errorDesc)) {
                        showToast(errorDesc);
                    } else {
                        showToast("短信验证码错误");
                    }
                }
            } else {
                showToast(result.mErr.getMessage());
            }
        }
    }

    private void onUpdateSuccess() {
        showToast("更新成功！");
        Intent intent = new Intent();
        // The caller can read the new phone from "updatePhone"; false marks the result as not
        // cancelled.
        intent.putExtra("updatePhone", newPhone);
        setResultAndFinish(false, intent);
    }

    /**
     * 弹出预留信息不符框
     */
    private void showBankMismatchDialog() {
        String msg = "您的预留信息与银行不符，请拨打客服热线" + TempTools.getServerCxgPhone();
        // Cancel just closes the dialog; dial opens the dialer with a fixed tel URI and then
        // finishes this screen as cancelled.
        showConfirmDialog("提示", msg, "取消", "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                finishWithMessage(null);
            }
        });
    }

    /**
     * 直接返回。
     */
    private void finishWithMessage(String message) {
        // The message is optional and is shown through LogUtils.pop only when non-empty.
        if (!StrUtils.isEmpty(message)) {
            LogUtils.pop(message);
        }
        setResultAndFinish(true, null);
    }

    @Override
    public void onClick(View v) {
        onXmlBtClick(v);
    }

    @Override
    public void setResultAndFinish(boolean cancel, Intent rlt) {
        super.setResultAndFinish(cancel, rlt);
        // After the base finish, the activity transition animation is turned off with 0 and 0.
        getPiggyActivity().overridePendingTransition(0, 0);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_modify_bank_phone_sms_code;
    }

    @Override
    public String getFragTitle() {
        return "更新银行预留手机号";
    }
}
