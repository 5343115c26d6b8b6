/*
 * Runs the first step of changing the phone number that the bank holds for a bound card. The card
 * comes in as a parcelable under "IT_BEAN", and if it has a service number a tappable hotline hint
 * is shown. Submit validates the phone. It then requests a verification SMS with
 * verifyConvenientCard (REQ_SEND_SMS), unless a contract number is already held and the static
 * CountDownButton is still counting for the same number; in that case it goes straight to the code
 * screen. A response with apply status "1" stores the contract number and opens
 * FragModifyBankPhoneSmsCode. Failures are mapped through AcctIdentifyStatus error codes to toasts
 * or a mismatch dialog.
 */
package com.evlavo.piggy.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.QuickAuthApply;
import com.evlavo.datalib.entity.VerifyCardResult;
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
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

/***
 * 修改银行预留手机号
 */
public class FragModifyBankPhone extends AbsPiggyNetFrag implements View.OnClickListener {

    private ClearableEdittext phoneEdt;
    private TextView bankPhoneTv;// 银行预留手机号码
    private ImageTextBtn submitBtn;
    private CustCard custCard;
    /**
     * Contract number from the last accepted verification; together with the countdown state it
     * lets a repeated submit skip asking for another SMS.
     */
    private String contractNo;
    /**
     * Trimmed phone from the last submit, passed on to the code screen under "IT_ID".
     */
    private String newPhone;
    private static final int REQ_SEND_SMS = 1;

    @Override
    protected void stepAllViews(View parent, Bundle savedInstanceState) {
        phoneEdt = (ClearableEdittext) parent.findViewById(R.id.cet_phone);
        bankPhoneTv = (TextView) parent.findViewById(R.id.tv_bank_phone);
        submitBtn = (ImageTextBtn) parent.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

        // 设置输入监听器
        FormValidator rv = new FormValidator(submitBtn);
        // FormValidator drives submitBtn from the phone field's content, using rule type 5.
        rv.addRule(new FormValidator.FieldRule(5, phoneEdt));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // The card is optional: without it the hint stays as laid out, and submit only logs a
        // failure instead of sending a request.
        if (bundle != null && bundle.containsKey("IT_BEAN")) {
            custCard = (CustCard) bundle.getParcelable("IT_BEAN");
        }
        if (custCard != null) {
            showBankPhoneTip();
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the text "…可拨打<bank name>热线<number>查询"; only the number part is clickable, and
     * tapping it dials that number.
     */
    private void showBankPhoneTip() {
        final String spNumber = custCard.getSpNumber();
        if (!TextUtils.isEmpty(spNumber)) {
            bankPhoneTv.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("银行预留手机号，可拨打");
            builder.append(custCard.getBankName());
            builder.append("热线");
            SpannableString ss2 = new SpannableString(spNumber);
            ColorClickSpan clickSpan = new ColorClickSpan()
                    .setListener(new ColorClickSpan.OnSpanClickListener() {
                        @Override
                        public void onSpanClick(View span) {
                            SysUtils.dialEvlavo(getActivity(), spNumber);
                        }
                    });
            // The span covers the whole number, so a five-digit number gets the range 0 to 5.
            ss2.setSpan(clickSpan, 0, ss2.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss2);
            builder.append("查询");
            bankPhoneTv.setText(builder);
            try {
                // 使用安卓内置的MovementMethod
                bankPhoneTv
                        .setMovementMethod(LinkMovementMethod.getInstance());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bankPhoneTv.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The assignment inside the call stores the trimmed phone even when validation
                // then rejects it, and an invalid phone returns true without calling the base
                // handler.
                FieldVerifyUtil.VerifyReslt reslt = FieldVerifyUtil.verifyPhone(newPhone = phoneEdt.getText().toString().trim());
                if (!reslt.isSuccess()) {
                    showToast(reslt.getMsg());
                    return true;
                }
                // A new SMS is requested when no contract number is held yet or the countdown is
                // not running for this exact number, for example after the user comes back and
                // enters a different phone.
                if (StrUtils.isEmpty(contractNo) || !CountDownButton.isCountingFor(newPhone)) {
                    if (null != custCard) {
                        String custBankId = custCard.getCustBankId();
                        TmsApi.verifyConvenientCard(UserHelper.getCustNo(), custBankId, newPhone, REQ_SEND_SMS,
                                this);
                        showLoading();
                    } else {
                        LogUtils.pop("获取银行卡信息失败!");
                    }
                } else {
                    gotoSmsCode();
                }
                break;
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Loading is hidden before dispatch, whatever the request type.
        int reqType = result.mReqOpt.getHandleType();
        hideLoading();

        if (REQ_SEND_SMS == reqType) {
            if (result.isSuccess()) {
                VerifyCardResult verifyCardResult = (VerifyCardResult) result.mData;
                if (null != verifyCardResult
                        && StrUtils.equals("1", verifyCardResult.getApplyStatus())) {
                    contractNo = verifyCardResult.getAppContractNo();
                    gotoSmsCode();
                } else {
                    showToast("验证失败");
                }
            } else {
                Serializable serializable = result.mErr.getExtras();
                if (serializable != null) {
                    if (serializable instanceof QuickAuthApply) {
                        final QuickAuthApply rsp = (QuickAuthApply) serializable;
                        // QuickAuthApply extras are mapped in turn: the name-mismatch code opens a
                        // dialog; a code that ErrorCode knows shows its description; a lookup that
                        // returns code "-1" falls back to the server's description, and then to
                        // the error message if that is empty.
                        if (AcctIdentifyStatus.ErrorCode.SI_NAME_NO.getCode().equals(rsp.getErrorCode())) {
                            showBankMismatchDialog();
                        } else {// 快速认证返回异常代码
                            if (!AcctIdentifyStatus.EnumLookup.findByCode(AcctIdentifyStatus.ErrorCode.values(),
                                    rsp.getErrorCode()).getCode().equals("-1")) {
                                showToast(AcctIdentifyStatus.EnumLookup
                                        .findByCode(AcctIdentifyStatus.ErrorCode.values(),
                                                rsp.getErrorCode())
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

                // The generic error message is toasted on every failure path, after any mapped
                // message.
                showToast(result.mErr.getMessage());

            }
        }
    }

    private void showBankMismatchDialog() {
        // The message appends the service hotline, and the dial button calls dialEvlavo with no
        // number.
        String msg = "您的预留信息与银行不符，请拨打客服热线" + TempTools.getServerCxgPhone();
        showConfirmDialog("提示", msg, "取消", "拨打", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SysUtils.dialEvlavo(getActivity(), null);
            }
        });
    }

    private void gotoSmsCode() {
        // These keys are the ones FragModifyBankPhoneSmsCode.parseArgment reads: card, new phone
        // and contract number.
        Bundle b = new Bundle();
        b.putParcelable("IT_BEAN", custCard);
        b.putString("IT_ID", newPhone);
        b.putString("IT_TO_VALUE", contractNo);
        launchFrag(FragModifyBankPhoneSmsCode.class.getName(), b);
    }

    @Override
    public void onClick(View v) {
        // Button clicks go through the same handler as clicks wired from the XML layout.
        onXmlBtClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static countdown state is cleared when this screen is destroyed.
        CountDownButton.reset();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_modify_bank_phone;
    }

    @Override
    public String getFragTitle() {
        return "更新银行预留手机号";
    }

}
