/*
 * Screen for binding a phone number. The user enters a number, requests a verification code, then
 * submits the code with the trade password. Clicks go to BindPhonePresenter, whose callbacks
 * record the verifyType returned with the code. On bind success, the callbacks update the cached
 * user info and then either log out or finish. The protected text and bizType hooks let subclasses
 * such as FragChangePhoneBind reuse the flow. A submit is refused until a code send has succeeded.
 */
package com.evlavo.piggy.account.bindphone;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.component.UserLoginOutMgr;
import com.evlavo.piggy.component.VerifyCodeManager;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.acctnew.SpacingTextWatcher;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragBindPhone extends AbsPiggyNetFrag implements View.OnClickListener, BindPhoneContract.View {

    private BindPhonePresenter presenter;
    @BindView(R.id.et_input_phone)
    ClearableEdittext et_input_phone;
    @BindView(R.id.cet_auth_code)
    ClearableEdittext cet_auth_code;
    @BindView(R.id.et_input_password)
    ClearableEdittext et_input_password;
    @BindView(R.id.tv_auth_code_sender)
    TextView tv_auth_code_sender;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_regist_msg)
    TextView tvTips;
    private VerifyCodeManager codeManager;
    private SpacingTextWatcher phoneFormatter;
    private String verifyType;
    private String phone;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // The phone input type brings up a numeric keypad for the trade password field.
        et_input_password.setInputType(InputType.TYPE_CLASS_PHONE);
        et_input_password.setClearType(1);

        tv_auth_code_sender.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_submit.setText(getSubmitText());
        et_input_phone.setHint(getPhoneHint());
        phoneFormatter = new SpacingTextWatcher(et_input_phone, 13).setSpaceType(SpacingTextWatcher.SpaceType.SPACE_TYPE_MOBILE);
        tvTips.setText(getTipText());
        // Each validator ties a button to its rules. Sending needs a valid phone; submitting also
        // needs a non-empty code and a password of at least 6 characters.
        new FormValidator(tv_auth_code_sender)
                .addRule(new FormValidator.FieldRule(FormValidator.FieldRule.TYPE_PHONE, et_input_phone));
        new FormValidator(tv_submit)
                .addRule(new FormValidator.FieldRule(FormValidator.FieldRule.TYPE_PHONE, et_input_phone))
                .addRule(new FormValidator.FieldRule(FormValidator.FieldRule.TYPE_REQUIRED, cet_auth_code))
                .addRule(new FormValidator.FieldRule(FormValidator.FieldRule.TYPE_MIN_LENGTH, 6, et_input_password));
    }

    @Override
    protected void parseArgment(Bundle savedInstanceState) {
        // codeManager wraps the send button: onClick calls execute when a code is requested, and
        // onSendCodeFailed calls reset.
        codeManager = new VerifyCodeManager(tv_auth_code_sender);
        BindPhoneViewModel viewModel = ViewModelUtils.getViewModelForFragment(this, BindPhoneViewModel.class);
        viewModel.setLifecycleOwner(this);
        presenter = new BindPhonePresenter(viewModel, this);
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {

    }

    @Override
    public String getFragTitle() {
        return "绑定手机号";
    }

    @Override
    public void onSendCodeSuccess(ReqResult<ReqNetOpt> res) {
        // verifyType is kept for the later bind request; without it, submit stops at
        // isVerifyTypeMissing. The cast requires mData to be a VeriCodeEntity.
        if (res.mData != null) {
            pop("验证码发送成功", false);
            VeriCodeEntity codeEntity = (VeriCodeEntity) res.mData;
            verifyType = codeEntity.getVerifyType();
            // Debug builds prefill the code field with a fixed value.
            if (AppConfig.isDebugMode()) {
                cet_auth_code.setText("111111");
            }
        }
    }

    @Override
    public void onSendCodeFailed(Throwable err) {
        codeManager.reset();
        // The cast requires err to be a WrapException; any other Throwable throws
        // ClassCastException.
        HandleErrorMgr.handTradeErr((WrapException) err, true);
    }

    @Override
    public void onBindSuccess(ReqResult<ReqNetOpt> res) {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        // phone holds the value read on the last click, which is the number that was submitted.
        userInfo.mobile = phone;
        pop(getSuccessMessage(), false);
        // bizType "1" (the change-phone subclass) logs the user out. Any other value ("2" here)
        // caches the updated user info, queues a user-info refresh task and finishes this screen
        // with an OK result.
        if (TextUtils.equals(getBizType(), "1")) {
            UserLoginOutMgr.executeLoginOut(true);
        } else {
            PiggyDataCache.getInstance().putCache("URL_ACCOUNT_USER_INFO", userInfo);
            AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
            IntentLauncher.finishOk(this, null);
        }
    }

    @Override
    public void onBindFailed(Throwable err) {
        HandleErrorMgr.handTradeErr((WrapException) err, true);
    }


    @Override
    public void onClick(View v) {
        // Read before branching so both requests use the current text from phoneFormatter.
        // onBindSuccess later stores this same value.
        phone = phoneFormatter.getText();
        if (v.getId() == R.id.tv_auth_code_sender) { //发送验证码
            if (isSendBlocked()) return;
            codeManager.execute();
            presenter.sendVerifyCode(UserHelper.getCustNo(), phone);
        } else if (v.getId() == R.id.tv_submit) {

            // Only a successful code send sets verifyType, so submitting before that shows an
            // error instead of calling the presenter.
            if (isVerifyTypeMissing()) return;

            presenter.bindPhone(UserHelper.getCustNo(), phone,
                    cet_auth_code.getText().toString().trim(),
                    et_input_password.getText().toString().trim(),
                    verifyType,
                    getBizType());
        }
    }

    private boolean isVerifyTypeMissing() {
        if (TextUtils.isEmpty(verifyType)) {
            pop("验证码错误", false);
            return true;
        }
        return false;
    }

    /**
     * Always false, so the send branch is never blocked here.
     */
    private boolean isSendBlocked() {
        return false;
    }

    /**
     * Sent as the bind request's bizType and checked again in onBindSuccess; FragChangePhoneBind
     * overrides it with "1".
     */
    protected String getBizType() {
        return "2";
    }

    protected String getTipText() {
        return "新增手机号需要验证您的交易密码";
    }

    protected String getSubmitText() {
        return "确认绑定";
    }

    protected String getPhoneHint() {
        return "11位手机号";
    }

    protected String getSuccessMessage() {
        return "绑定成功";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_bind_phone;
    }
}
