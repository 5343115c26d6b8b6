/*
 * Activation step that takes a login password and calls AccountApi.activateAccount. Users whose
 * UserCertInfo has apply deal number "1" also enter real name, ID number and trade password.
 * parseArgment decides which inputs are shown and which FormValidator rules gate the submit
 * button, and onXmlBtClick reads and checks the inputs before submitActivation sends them. On
 * success onReqNetFinished stores the customer number, records the login, queues follow-up service
 * tasks and opens fingerprint setup, whose result closes the page. On failure the error goes to
 * HandleErrorMgr.
 */
package com.evlavo.piggy.frag.acctnew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.datalib.api.AccountApi;
import com.evlavo.datalib.entity.HbOneActivityResult;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.entity.UserInfo;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.data.AcctIdentifyStatus;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 激活第二步
 */
@Deprecated
public class FragActivityStep2 extends AbsPiggyNetFrag implements IReqNetFinished {

    /**
     * Tagged on the activation request and matched in onReqNetFinished to pick out its response.
     */
    private static final int HANDLE_TYPE_ACTIVATE = 1;

    @BindView(R.id.et_real_name)
    ClearableEdittext mEtRealName;
    @BindView(R.id.et_identify)
    ClearableEdittext mEtIdentify;
    @BindView(R.id.et_input_login_pwd)
    ClearableEdittext mEtLoginPwd;
    @BindView(R.id.et_input_trade_pwd)
    ClearableEdittext mEtTradePwd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.lay_realname)
    View mLayRealName;
    @BindView(R.id.lay_tradepwd)
    View mLayTradePwd;

    private FormValidator pwdInputHelper;
    private String realName;
    private String identifyNo;
    private String loginPwd;
    private String tradePwd;
    private UserCertInfo userCertInfo;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_acitvity_step_2;
    }

    @Override
    protected void stepAllViews(View view, Bundle bundle) {
        mEtLoginPwd.setClearType(1);
        mEtTradePwd.setClearType(1);

        mTvSubmit.setEnabled(false);
        // pwdInputHelper is created here and extended in parseArgment, so stepAllViews must run
        // first or parseArgment would use a null helper.
        pwdInputHelper = new FormValidator(mTvSubmit).addRule(new FormValidator.FieldRule(1,
            mEtLoginPwd));

        PasswordInputHelper.init(mEtLoginPwd);
    }

    @Override
    protected void parseArgment(Bundle data) {
        if (data != null) {
            userCertInfo = data.getParcelable("IT_ENTITY");
            // Any deal number other than "1" hides the name and trade-password sections and keeps
            // only the login-password rule. Deal number "1", or a missing UserCertInfo, adds rules
            // for name, ID and trade password.
            if (userCertInfo != null && !StrUtils.equals("1", userCertInfo.getUserApplyDealNo())) {
                mLayRealName.setVisibility(View.GONE);
                mLayTradePwd.setVisibility(View.GONE);
                mEtLoginPwd.requestFocus();
            } else {
                pwdInputHelper.addRule(new FormValidator.FieldRule(0, mEtRealName))
                    .addRule(new FormValidator.FieldRule(0, mEtIdentify))
                    .addRule(new FormValidator.FieldRule(2, mEtTradePwd));
            }
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The extra fields are read only on the "1" path. On the other path realName,
                // identifyNo and tradePwd keep their earlier values, which are null on the first
                // submit.
                if (StrUtils.equals("1", userCertInfo.getUserApplyDealNo())) {
                    realName = mEtRealName.getText().toString().trim();
                    // Uppercased, so a trailing lowercase letter is sent and compared in capitals.
                    identifyNo = mEtIdentify.getText().toString().trim().toUpperCase();
                    tradePwd = mEtTradePwd.getText().toString().trim();
                }
                loginPwd = mEtLoginPwd.getText().toString().trim();
                // verifyInputs returns true when a field is invalid and has already shown its
                // message.
                if (verifyInputs()){
                    //表单验证
                    return true;
                }
                submitActivation();
                break;
        }
        return super.onXmlBtClick(v);
    }

    private boolean verifyInputs() {
        // Name and trade password are checked only on the "1" path; the login password is checked
        // on every path.
        if (StrUtils.equals("1", userCertInfo.getUserApplyDealNo())) {
            if (!FieldVerifyUtil.verifyUserName(realName).isSuccess()) {
                pop("真实姓名格式不正确，请检查", false);
                return true;
            } else if (!FieldVerifyUtil.verifyTradePwd(tradePwd).isSuccess()
                || (!TextUtils.isEmpty(identifyNo) && identifyNo.contains(tradePwd))) {
                // A trade password also fails when it appears inside the ID number; for example,
                // "900101" fails against an ID containing 19900101. The emptiness check skips that
                // test when no ID was entered.
                showAlertDialog("交易密码格式错误", "交易密码应为6位纯数字,且不能为连续数字、重复数字或身份证上的生日数字", null, "确定", null, null);
                return true;
            }
        }
        if (!FieldVerifyUtil.verifyLoginPwdExt(loginPwd).isSuccess()) {
            pop("密码格式错误，需要6-20位非纯数字组合", false);
            return true;
        }
        return false;
    }

    /**
     * 提交激活
     */
    private void submitActivation() {
        // Progress stays up after success and is hidden only on failure; on success it lasts until
        // the page closes after fingerprint setup.
        setLoading(true);
        // Entered values overwrite the incoming ones only when present, so the login-only path
        // sends the ID number and name already held in userCertInfo.
        if (!StrUtils.isEmpty(identifyNo)) {
            userCertInfo.setUserIdentNo(identifyNo);
        }
        // On other paths realName was never read, so the incoming real name is kept.
        if (realName != null) {
            userCertInfo.setUserRealName(FieldVerifyUtil.replaceUserNameIllegal(realName));
        }
        // tradePwd is null on the login-only path, because it is read only for deal number "1".
        AccountApi.activateAccount(userCertInfo.getUserOpenMobile(),
            userCertInfo.getUserCnapsNo(),
            userCertInfo.getUserRealName(),
            userCertInfo.getUserHboneNo(),
            userCertInfo.getUserIdentNo(),
            loginPwd,
            tradePwd,
            userCertInfo.getUserApplyDealNo(),
            HANDLE_TYPE_ACTIVATE,
            this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The fragment may be detached when the response arrives; in that case nothing is done.
        if (getActivity() == null) {
            return;
        }

        if (result.mReqOpt.getHandleType() == HANDLE_TYPE_ACTIVATE) {
            // Success needs both isSuccess and non-null data; a success without data takes the
            // failure branch.
            if (result.isSuccess() && result.mData != null) {
                // 登录成功
                HbOneActivityResult hbOneActivityResult = (HbOneActivityResult) result.mData;
                String hboneNo = hbOneActivityResult.getHboneNo();
                // identifyNo is the value typed on this page, or null when the ID field was not
                // read.
                saveLoginInfo(identifyNo, hboneNo);
                scheduleLoginTasks();
                reportLoginAnalytics();
                // 打开指纹窗口，无论成功或失败均关闭该页面
                FingerLoginHelper.openGestureModify(getActivity(), this::onFingerprintResult);
            } else {
                // 激活失败
                setLoading(false);
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    /**
     * Any fingerprint result code closes this page as cancelled.
     */
    private void onFingerprintResult(int resultCode, Intent intent) {
        IntentLauncher.finishCancel(this, null);
    }

    private void setLoading(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void saveLoginInfo(String identifyNo, String custNo) {
        // 1.存储custNo
        AppPiggy.getAppPiggy().setCustNo(custNo);
        // 2.存储登录用户号码作为之后的历史数据
        SharedPreferences.Editor editor = getAppPreferences().edit();
        // commit writes synchronously on the calling thread.
        editor.putString("SFUserNOHistory", identifyNo);
        editor.commit();
        // 3.存储用户数据
        UserInfo userInfo = new UserInfo();
        userInfo.setCustNo(custNo);
        // The empty DataCallback ignores the outcome of the save.
        UserDao.getInstance().saveUserInfo(custNo, new UserDao.DataCallback() {
        }, userInfo);
    }

    /**
     * Order: the broadcast goes out first, then three ServiceMger tasks are queued, then
     * LoginObservable is set to logged in.
     */
    private void scheduleLoginTasks() {
        // 4.发送登录成功广播
        sendLoginBroadcast();
        // 5.执行任务
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        LoginObservable.getInstance().setLoginState(true);
    }

    private void sendLoginBroadcast() {
        Bundle bundle = new Bundle();
        // The event is named by the IT_TYPE value in the bundle sent with code 0.
        bundle.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bundle);
    }

    private void reportLoginAnalytics() {
        //登陆成功统计
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    @Override
    public String getFragTitle() {
        return "激活";
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }


}
