/*
 * Runs the SMS-code step of quick authentication for the request ID handed over by the previous
 * page. parseArgment reads the bind info, the earlier apply result and that ID, restarts the
 * countdown and fills the notice and tip views, so stepAllViews must have run first. onXmlBtClick
 * sends either a new apply request tagged TYPE_APPLY or a check request tagged TYPE_CHECK, each
 * under a progress dialog. onReqNetFinished routes replies by that tag. A passed check finishes
 * with setBack false, and the contact dialog's dial path finishes with setBack true.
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
import com.evlavo.datalib.entity.QuickAuthCheck;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.data.AcctIdentifyStatus.DialogType;
import com.evlavo.piggy.data.AcctIdentifyStatus.EnumLookup;
import com.evlavo.piggy.data.AcctIdentifyStatus.ErrorCode;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.piggy.util.BankCodeUtil;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

/**
 * 快捷认证输入短信验证码页面
 *
 */
public class FragAuthBill992 extends AbsPiggyNetFrag implements View.OnClickListener {

    /**
     * Handle-type tags sent with each TmsApi request and read back in onReqNetFinished. Resend
     * clicks send TYPE_APPLY, and TYPE_RESEND is only tested when a reply arrives.
     */
    private static final int TYPE_APPLY = 1;
    private static final int TYPE_RESEND = 2;
    private static final int TYPE_CHECK = 3;

    private ClearableEdittext codeInput;// 验证码输入框
    private ImageTextBtn submitBtn;// 提交按钮
    private CountDownButton countDownBtn;

    private BindInfo bindInfo;// 绑卡信息
    /**
     * Replaced when a resend reports success, so a later check sends the newest contract number.
     */
    private QuickAuthApply authApply;// 快捷认证申请

    /**
     * One ID shared by the notice text, the countdown, resends and the check.
     */
    private String requestId;

    private TextView tvNoticeTips;
    private View tipsLayout;
    private TextView tvTips;

    /**
     * Set from the trimmed input on each submit, before validation.
     */
    private String verifyCode;

    @Override
    protected DialogType getMenuType() {
        return DialogType.MENU_DIALOG;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        codeInput = (ClearableEdittext) root.findViewById(R.id.cet_veriy);
        countDownBtn = (CountDownButton) root.findViewById(R.id.cbt_veriy);
        tvNoticeTips = (TextView) root.findViewById(R.id.tv_toptips);
        submitBtn = (ImageTextBtn) root.findViewById(R.id.submit_btn);
        tipsLayout = root.findViewById(R.id.llTips);
        tvTips = (TextView) root.findViewById(R.id.tvTips);
        codeInput.setClearType(3);

        new FormValidator(submitBtn)//
                .addRule(new FormValidator.FieldRule(0, codeInput));// 短信验证
    }

    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        UmengHelper.onEvent(getPiggyActivity(), "HB_ShortCutTwo_Page");
        bindInfo = arg.getParcelable("IT_BEAN");// 绑卡信息
        authApply = arg.getParcelable("IT_BEAN1");
        requestId = arg.getString("IT_ID");// 请求ID ;
        countDownBtn.startCountDownFor(requestId);// 从申请页面传过来，此处计时

        showNoticeText();
        try {
            // Posted so the home-up change runs after the current message; any exception, such as
            // a missing view, is only printed.
            getView().post(new Runnable() {

                @Override
                public void run() {
                    setHomeUpEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tip row is visible only when BankCodeUtil supports the card's bank code. Without
        // bind info or a card, the row keeps its layout state.
        if (bindInfo != null && bindInfo.getCustCard() != null) {
            boolean b = BankCodeUtil.isBankSupported(bindInfo.getCustCard()
                    .getBankCode());
            ViewUtils.setVisible(tipsLayout, b);
            tvTips.setText("请务必输入短信中的6位数字");
        }

    }

    private void showNoticeText() {
        // Puts requestId into the notice_send_msg resource through String.format and renders the
        // result as HTML.
        String text = String.format(getResources().getString(
                R.string.notice_send_msg), requestId);
        tvNoticeTips.setText(Html.fromHtml(text));
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.cbt_veriy:// 重发验证
                String bankNo = bindInfo.getCustCard().getCustBankId();
                String bankCard = bindInfo.getCustCard().getBankAcct();
                String custNo = UserHelper.getCustNo();
                String contractNo = bindInfo.getAppContractNo();
                // With a customer bank ID the account number is dropped to null, so the card is
                // sent by ID. With an empty ID the account number is sent instead.
                bankCard = StrUtils.isEmpty(bankNo) ? bankCard : null;
                String isUpgrade = bindInfo.isUpgrade();
                String upgradeChannelId = bindInfo.getUpgradeChannelId();
                // Function types 2 and 3 apply by bank ID, type 4 adds the upgrade flag and
                // channel, and any other type applies with the account.
                if (bindInfo.getFuncType() == 2 || bindInfo.getFuncType() == 3) {
                    TmsApi.applyQuickAuthByBank(custNo, bankNo, requestId, bindInfo
                            .getAppContractNo(), TYPE_APPLY, this);
                } else if (bindInfo.getFuncType() == 4) {
                    TmsApi.applyQuickAuthWithUpgrade(custNo, bankCard, bankNo, requestId, contractNo, isUpgrade, upgradeChannelId, "", TYPE_APPLY, this);
                } else {
                    TmsApi.applyQuickAuth(custNo, bankCard, requestId, contractNo,
                            TYPE_APPLY, this);
                }
                // The progress dialog is dismissed in onReqNetFinished when the reply arrives.
                showDefaultCommDialog();
                break;
            case R.id.submit_btn:// 校验
                // verifyCode is assigned inside the call, so it holds the input even when
                // validation fails.
                FieldVerifyUtil.VerifyReslt verifyReslt = FieldVerifyUtil
                        .verifyMsgVer(verifyCode = codeInput.getText().toString()
                                .trim());
                if (verifyReslt.isSuccess()) {
                    CustCard card = bindInfo.getCustCard();
                    String bankNo2 = card.getCustBankId();
                    String bankCard2 = card.getBankAcct();
                    String custNo2 = UserHelper.getCustNo();
                    // Same rule as the resend: the account number is sent only when the bank ID is
                    // empty.
                    bankCard2 = StrUtils.isEmpty(bankNo2) ? bankCard2 : null;
                    TmsApi.checkQuickAuth(custNo2, bankCard2, bankNo2, requestId,
                            verifyCode, authApply.getContractNo(),
                            (bindInfo.isUpgrade()), TYPE_CHECK, this);// 验证
                    showDefaultCommDialog();
                } else {// 验证失败弹窗
                    popMsg(verifyReslt.getMsg());
                    // Returning true here skips the base handler, and no request is sent.
                    return true;
                }
                break;

            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        ReqNetOpt reqOpt = result.mReqOpt;
        int type = reqOpt.getHandleType();
        dismissCommDialog();
        if (TYPE_RESEND == type || TYPE_APPLY == type) {// 重发验证码
            // The countdown restarts on every apply reply, success or failure.
            countDownBtn.startCountDownFor(requestId);// 开始计时
            if (result.isSuccess()) {// 重发成功
                QuickAuthApply authApply = (QuickAuthApply) result.mData;
                // vrfyStat "1" means the code went out, and only then is the stored apply result
                // replaced. Any other status shows its error description, or "验证失败" when there is
                // no data.
                if (authApply != null && "1".equals(authApply.getVrfyStat())) {// 发送成功，保存申请信息
                    countDownBtn.startCountDownFor(requestId);// 开始计时
                    this.authApply = authApply;
                } else {// 重发失败
                    popMsg(authApply == null ? "验证失败" : authApply.getErrorDescrip());
                }
            } else {// 重发失败
                Serializable ext = result.mErr.getExtras();
                // Errors whose extras are not a QuickAuthApply show just the error message.
                if (ext == null || !(ext instanceof QuickAuthApply)) {
                    popMsg(result.mErr.getMessage());
                    return;
                }
                QuickAuthApply auth = (QuickAuthApply) ext;
                if (ErrorCode.SI_NAME_NO.getCode().equals(auth
                        .getErrorCode())) {// 预留信息验证错误

                    showContactDialog();
                } else {// 其他错误
                    // A code that maps to anything but "-1" shows the enum description. "-1" falls
                    // back to the reply's own description, or to the error message when that is
                    // empty.
                    ErrorCode errorCode = EnumLookup.findByCode(
                            ErrorCode.values(), auth
                                    .getErrorCode());
                    if (!errorCode.getCode().equals("-1")) {
                        popMsg(EnumLookup.findByCode(
                                ErrorCode.values(), auth
                                        .getErrorCode()).getDescribe());
                    } else {
                        String errorHint = auth.getErrorDescrip();
                        if (TextUtils.isEmpty(errorHint)) {
                            popMsg(result.mErr.getMessage());
                        } else {
                            popMsg(errorHint);
                        }
                    }

                }
            }

        } else if (TYPE_CHECK == type) {// 校验
            // Clears the static apply cache on FragAuthBill991 for every check reply, whatever the
            // outcome.
            FragAuthBill991.sQuickAuthApply = null;
            dismissCommDialog();
            if (result.isSuccess()) {
                QuickAuthCheck quickAuthCheck = (QuickAuthCheck) result.mData;
                // CustCardUtils decides success from identifyStat. The static countdown reset runs
                // before the page finishes.
                if (CustCardUtils.isAuthSuccess(quickAuthCheck.getIdentifyStat())) {
                    CountDownButton.reset();
                    onAuthSuccess();
                } else {
                    String errorDescrip = quickAuthCheck.getErrorDescrip();
                    // Only a null description becomes "验证失败"; an empty one is shown as it is.
                    popMsg((null == errorDescrip ? "验证失败" : errorDescrip));
                    return;
                }

            } else {
                popMsg(result.mErr.getMessage());
            }
        }
    }

    /**
     * 快捷认证成功
     */
    private void onAuthSuccess() {
        UmengHelper.onEvent(getPiggyActivity(), "HB_ShortCutSuccess_Page");
        finishAfterAuth();
    }

    public void finishAfterAuth() {
        // setBack false with no intent marks the successful exit, unlike finishWithMessage.
        setResultAndFinish(false, null);
    }

    /**
     * 联系弹窗
     */
    private void showContactDialog() {
        // Cancel does nothing and leaves the page open. Dial opens the dialer with a fixed tel:
        // URI and then finishes with setBack true.
        showConfirmDialog("提示", "您的预留信息与银行不符，请拨打客服热线"
                        + TempTools.getServerCxgPhone(), "取消", "拨打",
                new DialogInterface.OnClickListener() {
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
     * 返回并提示错误
     */
    private void finishWithMessage(String msg) {
        // Pops msg only when it is non-empty, then finishes with setBack true. The only caller
        // here passes null.
        if (!StrUtils.isEmpty(msg)) {
            LogUtils.pop(msg);
        }
        setResultAndFinish(true, null);
    }

    @Override
    public void onClick(View view) {
        // Forwards to onXmlBtClick and ignores its return value.
        onXmlBtClick(view);
    }

    @Override
    public void setResultAndFinish(boolean setBack, Intent in) {
        // Calls super first, then turns off the activity transition animation with 0 and 0.
        super.setResultAndFinish(setBack, in);
        getPiggyActivity().overridePendingTransition(0, 0);
    }

    @Override
    public String getFragTitle() {
        return "快捷验证";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_auth_bill99_2;
    }
}
