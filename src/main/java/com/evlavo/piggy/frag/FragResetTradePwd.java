/*
 * Resets the trade password. The caller supplies the identity number, identity type, phone number
 * and an optional verification code as arguments. The user enters the SMS verification code and
 * the new password in a digit-box widget. Tapping confirm checks both fields and sends the reset
 * request through TmsApi. Results come back to onReqNetFinished and are routed by handle type. The
 * password is held in tradePwd, which the input listener keeps current and the confirm handler
 * reads. parseArgment writes to authCodeEdit and hintInfo, so those views must already be bound
 * when it runs.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.GlobalParams;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.WechatPwdEdt;

public class FragResetTradePwd extends AbsPiggyNetFrag {

    /**
     * 设置新交易密码
     */
    private static final int HANDLE_RESET_PWD = 1;
    /**
     * 获取验证码
     */
    private static final int HANDLE_AUTH_CODE_BY_CARD = 2;
    /**
     * Handle type whose result branch treats the response the same way as
     * HANDLE_AUTH_CODE_BY_CARD.
     */
    private static final int HANDLE_AUTH_CODE_BY_SMS = 3;

    /**
     * 获取验证码的类型
     */
    private final static int AUTH_CODE_RETRY_TYPE = 3;

    private final static int MAX_AUTH_CODE_ATTEMPTS = 5;

    private Button sureButton;
    private TextView phoneNum;
    private EditText hintInfo;
    WechatPwdEdt pwdInput;
    ImageView hideEyeIcon;

    private ClearableEdittext authCodeEdit;
    private CountDownButton countDownButton;

    /**
     * idNo, idType and phone come from the arguments and are passed unchanged to both the
     * send-code call and the reset call.
     */
    private String idNo;
    private String idType;
    private String phone;
    /**
     * Starts as the argument value, is replaced by the response body in QA mode, and is re-read
     * from the input field on every confirm tap.
     */
    private String authCode;
    /**
     * Holds the latest text of the password widget; it is set to null when validation fails, so a
     * fresh entry is required.
     */
    private String tradePwd;


    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        authCodeEdit = (ClearableEdittext) view.findViewById(R.id
                .tv_auth_code);
        countDownButton = (CountDownButton) view
                .findViewById(R.id.btn_hint);
        hintInfo = (EditText) view.findViewById(R.id
                .tv_hint_info);
        phoneNum = (TextView) view
                .findViewById(R.id.tv_phone_num);

        // The resend countdown starts as soon as the views are bound, before any tap on btn_hint.
        countDownButton.startCountDown();

        hideEyeIcon = (ImageView) view.findViewById(R.id.ivHideAssetEye);
        pwdInput = (WechatPwdEdt) view.findViewById(R.id.new_trade_wechatpwd);
        sureButton = (Button) view.findViewById(R.id.btn_sure);

        pwdInput.setEnableShowFocusFrame(true);
        pwdInput.setEnableCursor(false);

        // Only onComplete enables the confirm button. onChange can only disable it, so typing 5
        // digits disables it, and it comes back on only through the completion callback.
        pwdInput.setOnInputComplete(new WechatPwdEdt.InputCompleteListener() {
            @Override
            public void onComplete(String password) {
                tradePwd = password;
                sureButton.setEnabled(true);
            }

            @Override
            public void onChange(String password) {
                tradePwd = password;
                if (StrUtils.isEmpty(password) || password.length() < 6) {
                    sureButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getFragTitle() {
        return "重置交易密码";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_reset_trade_pwd;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        idNo = bundle.getString("idNo");
        phone = bundle.getString("mPhone");
        authCode = bundle.getString("authCode");
        idType = bundle.getString("idType");
        // A missing or empty idType falls back to "0" before it is sent in any request.
        if (StrUtils.isEmpty(idType)) {
            idType = "0";
        }
        // The phone number is formatted into the hint resource and then rendered as HTML, so the
        // resource's markup takes effect.
        String hintText = String.format(getResources().getString(R.string.hint_msg_info), phone);
        // The field is pre-filled with the passed-in code only in QA mode; otherwise the user must
        // type it.
        if (GlobalParams.getInstance().isQaMode() && !StrUtils.isEmpty(authCode)) {
            authCodeEdit.setText(authCode);
        }
        hintInfo.setText(Html.fromHtml(hintText));
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The dialog is dismissed before the handle type is checked, so every result, including an
        // unknown type, clears the loading state.
        dismissLoadingDialog();
        if (result.mReqOpt.getHandleType() == HANDLE_RESET_PWD) {
            dismissLoadingDialog();
            if (result.isSuccess()) {
                showToast("重置密码成功！");
                // RESULT_OK tells the launching screen that the reset succeeded, and then the
                // hosting activity closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                showToast(result.mErr.getMessage());
            }

        } else if (result.mReqOpt.getHandleType() == HANDLE_AUTH_CODE_BY_SMS) {
            dismissLoadingDialog();
            SimpleDto mData = (SimpleDto) result.mData;
            // Outside QA mode, a code response only closes the dialog. In QA mode the response
            // body is copied into the field, or a failure toast is shown when there is no data.
            if (GlobalParams.getInstance().isQaMode()) {
                if (mData != null) {
                    authCode = mData.getbody();
                    authCodeEdit.setText(authCode);
                } else {
                    showToast("获取验证码失败！");
                }
            }
        } else if (result.mReqOpt.getHandleType() == HANDLE_AUTH_CODE_BY_CARD) {
            dismissLoadingDialog();
            SimpleDto mData = (SimpleDto) result.mData;
            if (GlobalParams.getInstance().isQaMode()) {
                if (mData != null) {
                    authCode = mData.getbody();
                    authCodeEdit.setText(authCode);
                } else {
                    showToast("获取验证码失败！");
                }
            }
        }
    }


    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hint:
                // Requests a new code by identity card, restarts the countdown and shows the
                // loading dialog; the answer arrives under HANDLE_AUTH_CODE_BY_CARD.
                TmsApi.sendIdNoVerifyCode(idNo, idType, phone,
                        HANDLE_AUTH_CODE_BY_CARD, this);
                countDownButton.startCountDown();
                showLoadingDialog("正在提交...");
                break;
            case R.id.btn_sure:
                authCode = authCodeEdit.getText().toString().trim();
                FieldVerifyUtil.VerifyReslt resulst = FieldVerifyUtil
                        .verifyTradePwd(tradePwd);
                // The password is checked before the code. On failure the widget is highlighted
                // and cleared, the state is reset, and returning true skips the base-class click
                // handling.
                if (!resulst.isSuccess()) {//是否合法的交易密码
                    pwdInput.highlight();
                    pwdInput.clearText();
                    tradePwd = null;
                    sureButton.setEnabled(false);
                    showToast(resulst.getMsg());
                    return true;
                }
                FieldVerifyUtil.VerifyReslt result = FieldVerifyUtil
                        .verifyMsgVer(authCode);
                if (!result.isSuccess()) {//验证码是否填写
                    showToast(result.getMsg());
                    return true;
                }
                // The request sends the trimmed code together with tradePwd; its result returns
                // under HANDLE_RESET_PWD, and the keyboard is hidden after submitting.
                TmsApi.resetPassword(idNo, idType, phone, authCode,
                        tradePwd, "1", HANDLE_RESET_PWD, this);
                showLoadingDialog("正在提交...");
                SysUtils.hideIme(getPiggyActivity());
                break;
            case R.id.ivHideAssetEye:
                togglePasswordVisibility();
                break;
            default:
                break;
        }

        return super.onXmlBtClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only if the view was bound, while the static
        // CountDownButton.reset runs in every case.
        if (countDownButton != null) {
            countDownButton.cancelTimer();
        }
        CountDownButton.reset();
        SysUtils.hideIme(getPiggyActivity());
    }

    private void togglePasswordVisibility() {
        // togglePasswordMask returns the new visibility; the open-eye icon is shown when the
        // digits are visible.
        boolean visible = pwdInput.togglePasswordMask();
        hideEyeIcon.setImageResource(visible ? R.drawable.open_eye : R.drawable.close_eye);
    }

}
