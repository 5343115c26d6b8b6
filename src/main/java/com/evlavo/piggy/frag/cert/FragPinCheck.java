/*
 * Screen that asks for the PIN through a PasswordInputView and checks it remotely with XaCaller
 * once input completes. Failed tries are counted in shared preferences under the user number, so
 * the count survives leaving the screen. The user number is the customer number when logged in and
 * GuomiCertHelper.lastCertNo otherwise. At three failures a logged-in user gets the forget-PIN
 * dialog, while a logged-out user's certificate is deleted, the count reset and the screen closed.
 * A correct PIN is stored in GuomiCertHelper.deviceId, the count is reset and the screen finishes.
 */
package com.evlavo.piggy.frag.cert;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.com.brivotia.mobile.android.result.Result;

import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.hbpay.widget.PasswordInputListener;
import com.evlavo.hbpay.widget.PasswordInputView;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

/**
 * Pin码校验
 */

public class FragPinCheck extends AbsPiggyNetFrag implements IReqNetFinished, PasswordInputListener {

    /**
     * Failures allowed before the forget-PIN path or certificate deletion; the message shown on
     * reaching it also states 3.
     */
    private static final int MAX_ATTEMPTS = 3;
    PasswordInputView pinInput;
    TextView              forgetPinView;
    /**
     * Loaded from preferences when the screen opens and written back after every failure.
     */
    int errorCount = 0;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        pinInput = (PasswordInputView) root.findViewById(R.id.pin_pwd);
        forgetPinView = (TextView) root.findViewById(R.id.tv_forget_pin);
        forgetPinView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        setToolbarVisible(false);

        pinInput.setOnInputComplete(this);
        String userNO = UserHelper.isLoggedIn() ? UserHelper.getCustNo() : GuomiCertHelper.lastCertNo;
        errorCount = AppPiggy.getApp().getsF().getInt(userNO, 0);
        // A count already at three, such as one left by a logged-in user who closed the dialog,
        // shows the forget-PIN dialog straight away.
        if(errorCount >=MAX_ATTEMPTS){
            showForgetPinDialog();
        }
    }


    private void setToolbarVisible(boolean visible) {
        // Any exception while reaching the toolbar is printed and ignored, so a missing toolbar
        // does not stop the screen from opening.
        try {
            Toolbar mToolBar = getPiggyActivity().getToolbar();
            if (null != mToolBar) {
                mToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.tv_forget_pin) {
            showForgetPinDialog();
        }
        return super.onXmlBtClick(v);
    }

    private void showForgetPinDialog() {
        if (getActivity() != null) {
            // Passes true for the flag, where FragModifyPinCode passes false.
            new ForgetPinDialog(getActivity(), this,true).show();
        }
    }
    private void verifyPin(String pin) {
        String userNO = UserHelper.isLoggedIn() ? UserHelper.getCustNo() : GuomiCertHelper.lastCertNo;
        // With no user number, for example when logged out with no last certificate number,
        // nothing is sent and the input stays as typed.
        if (!StrUtils.isEmpty(userNO)) {
            XaCaller.getInstance().verifyPIN(getActivity(), userNO, pin, new Result.ResultListener() {
                @Override
                public void handleResult(Result result) {
                    if (result.getResultID().equals("000000")) {
                        GuomiCertHelper.deviceId = pin;
                        // Success passes false to setResultAndFinish, whereas leaving by back
                        // passes true.
                        setResultAndFinish(false,null);
                        errorCount = 0;
                        AppPiggy.getApp().getsF().edit().putInt(userNO, 0).apply();

                    }  else {
                        if (result.getResultID().equals("000000")) {
                            LogUtils.d(result.getResultID()+"---"+result.getResultDesc());
                            int time = MathUtils.forValI(result.getResultDesc(),10);
                            if (time ==0) {
                                showForgetPinDialog();
                            }
                        }
                        // The field is cleared so the next try starts empty.
                        pinInput.clearErrorState();
                        pinInput.clearText();
                        // Example: a stored count of 2 and a wrong PIN give 3, which pops the
                        // three-failure message, writes 3 and then takes the branch below.
                        errorCount++;
                        if (errorCount >= MAX_ATTEMPTS) {

                            LogUtils.pop("PIN码验证累计错误3次,将会为您重新登录下载证书");
                        }else{
                            LogUtils.pop("PIN码校验失败");

                        }
                        AppPiggy.getApp().getsF().edit().putInt(userNO, errorCount).apply();
                        if(errorCount >=MAX_ATTEMPTS){
                            if(!UserHelper.isLoggedIn()){

                                // For a logged-out user, the certificate stored under this number
                                // is deleted and the count set back to 0 before closing, so the
                                // next attempt starts from zero.
                                boolean isDel =   XaCaller.getInstance().deleteCert(AppPiggy.getAppPiggy(), userNO);
                                LogUtils.d("XaCaller","isDel = " + isDel+" userNO = "+userNO);
                                AppPiggy.getApp().getsF().edit().putInt(userNO, 0).apply();
                                setResultAndFinish(false,null);
                            }else {
                                showForgetPinDialog();//已登录需要弹框
                            }

                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_pin_check;
    }

    @Override
    public void onComplete(String content) {
        verifyPin(content);
    }

    @Override
    public void onIncomplete(String content) {

    }

    @Override
    public boolean onKeyBack(boolean backArrow) {

        setResultAndFinish(true,null);
        return super.onKeyBack(backArrow);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }
}
