/*
 * Changes the account's mobile number. A countdown button sends an SMS code to the new number, and
 * the confirm button submits the number, the code and the login password with the device token.
 * Both replies reach onReqNetFinished and are told apart by handle type. A successful change does
 * not close the page directly. It queues a user-info refresh tagged with the modify-mobile path,
 * and onReceiveBroadcast finishes the page with result 22 when that refresh's broadcast returns
 * the same tag.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evlavo.datalib.api.NetRequests;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.device.DeviceInfo;
import com.evlavo.env.AppEnv;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.PiggyDataCache;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;

/**
 * 类描述：修改手机号码
 */
public class FragModPhone extends AbsPiggyNetFrag implements View.OnClickListener {
    /**
     * Handle types that onReqNetFinished uses to tell the two requests apart.
     */
    private static final int REQUEST_MODIFY = 1;
    private static final int REQUEST_SEND_CODE = 2;
    private ClearableEdittext phoneEdit;
    private ClearableEdittext verifyCodeEdit;
    private ClearableEdittext oldPwdEdit;
    private CountDownButton verifyBtn;
    private Button sureBtn;

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reslt) {
        if (reslt.mReqOpt.getHandleType() == REQUEST_MODIFY) {
            dismissProgress();
            if (reslt.isSuccess()) {
                // The task id string must match the one checked in onReceiveBroadcast, or the page
                // never closes after success.
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "/account/hbone/modifymobile.htm"));
            } else if(HandleErrorMgr.checkCodeIsPwdError(reslt)) {
                showToast("密码错误，请重新输入");
            } else {
                String msg = reslt.mErr.getMessage();
                showToast(StrUtils.isEmpty(msg) ? "未知错误" : msg);
            }
        } else if (reslt.mReqOpt.getHandleType() == REQUEST_SEND_CODE) {
            dismissProgress();
            if(reslt.isSuccess()) {
                // The countdown starts only after the server accepts the send request.
                verifyBtn.startCountDown();
                // 测试环境下自动填入验证码
                if(AppEnv.isTestEnv()) {
                    if(reslt.mData != null)
                    {
                        // Any exception here, such as a payload that is not a SimpleDto, is
                        // swallowed and leaves the code field unchanged.
                        try {
                            SimpleDto mRet = (SimpleDto) reslt.mData;
                            if (mRet != null) {
                                verifyCodeEdit.setText(mRet.getbody());
                            } else {
                                showToast("获取验证码失败！");
                            }
                        }catch (Exception e){}
                    }
                }
            } else {
                showToast(reslt.mErr.getMessage());
            }
        }
    }

    @Override
    public boolean onReceiveBroadcast(int tsk, Bundle bd) {
        String sType = bd.getString("IT_TYPE");
        String sTaskId = bd.getString("IT_ID");
        if (PiggyDataCache.ACCOUNT_USER_INFO_KEY.equals(sType)
                && "/account/hbone/modifymobile.htm".equals(sTaskId)) {
            showToast("修改成功");
            // The result code is set before finish so the caller receives 22.
            getActivity().setResult(22);
            getActivity().finish();
            AccountUtils.sendTypeBroadcast(getActivity());
            return true;
        }
        return false;
    }

    @Override
    protected void parseArgment(Bundle bd) {
        super.parseArgment(bd);
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        phoneEdit = view.findViewById(R.id.cet_phone);
        verifyCodeEdit = view.findViewById(R.id.cet_veriy);
        oldPwdEdit = view.findViewById(R.id.cet_loginpwd);
        verifyBtn = view.findViewById(R.id.cbt_veriy);
        verifyBtn.setOnClickListener(this);
        sureBtn = view.findViewById(R.id.btn_sure);
        sureBtn.setOnClickListener(this);

        // The code button depends on a rule of type 5 for the phone; the confirm button depends on
        // rules for the password, phone and code.
        new FormValidator(verifyBtn).addRule(new FormValidator.FieldRule(5, phoneEdit));

        new FormValidator(sureBtn).addRule(new FormValidator.FieldRule(1, oldPwdEdit)
        ).addRule(new FormValidator.FieldRule(3, phoneEdit)
        ).addRule(new FormValidator.FieldRule(0, verifyCodeEdit));

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_mod_phone;
    }

    @Override
    public String getFragTitle() {
        return "手机号码修改";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String phone = phoneEdit.getText().toString().trim();
                String verify = verifyCodeEdit.getText().toString().trim();
                String oldPwd = oldPwdEdit.getText().toString().trim();
                showProgress();
                // The progress shown here is dismissed in onReqNetFinished under REQUEST_MODIFY.
                NetRequests.modifyMobile(phone, verify, oldPwd, DeviceInfo.getDeviceToken()).execute(REQUEST_MODIFY, this);
                break;
            case R.id.cbt_veriy:
                showProgressMsg("正在提交...");
                // The code goes to the number currently in the phone field, so editing it
                // afterwards sends the change request with a different number.
                NetRequests.sendMobileCode(phoneEdit.getText().toString().trim(), DeviceInfo.getDeviceToken()).execute(REQUEST_SEND_CODE, this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetCountDown();
    }

    /**
     * CountDownButton.reset is a class-level call; cancelTimer then stops this page's timer so the
     * countdown does not run after the page is destroyed.
     */
    private void resetCountDown() {
        CountDownButton.reset();
        if (verifyBtn != null) {
            verifyBtn.cancelTimer();
        }
    }

}
