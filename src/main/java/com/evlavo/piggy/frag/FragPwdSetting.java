/*
 * Security-settings screen that lists rows for the login password, trading password, gesture lock,
 * fingerprint, PIN and account removal, and sends each tap to the matching flow. User info arrives
 * through a LiveData observed in parseArgment. Each non-null update re-renders the login-password
 * label, sets the gesture toggle from the stored SFPatternFlag preference, and refreshes the
 * trading-password row. Gesture changes need the login password first: the entered text is checked
 * locally, then sent as a login request. Its reply reaches onReqNetFinished, which either turns
 * the gesture lock off or opens the gesture reset flow, with gestureModPending recording which row
 * started the check.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.account.setuploginpassword.FragSetupLoginPwd;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.cert.FragPinActions;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.lib.PwdInputHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * 安全设置
 */
public class FragPwdSetting extends AbsPiggyNetFrag implements IReqNetFinished {


    /**
     * Handle type that tags the password-check login request, so onReqNetFinished can tell its
     * reply apart from other requests.
     */
    private final static int REQUEST_CHECK_PWD = 18;

    private ViewGroup gesturePwdModLayout;
    private RelativeLayout fingerPwdLayout;
    private TextView gesturePwdModText, loginPwdModLabel;
    private View traderPwdModLayout;
    private RelativeLayout pinCodeLayout;
    private RelativeLayout historyDeviceLayout;
    private ToggleButton gestureToggle;

    /**
     * Set when the modify-gesture row starts the password check. On a successful check it forces a
     * gesture reset instead of a toggle, and is cleared there.
     */
    private boolean gestureModPending = false;

    // 登录密码是否存在: 不存在则显示 "设置登录密码", 存在则显示 "修改登录密码"
    private boolean passwordExists;


    // LiveData
    private final Observer<Boolean> loginPwdObserver = this::onPasswordExistChanged;

    /**
     * Null is treated as false. The label is written only when the password exists; otherwise it
     * keeps whatever renderPage last set.
     */
    private void onPasswordExistChanged(Boolean exists) {
        this.passwordExists = (exists != null && exists);
        LogUtils.d("FragPwdSetting", "loginPasswordObserver, set password exists:" + passwordExists);
        if (passwordExists) {
            loginPwdModLabel.setText(passwordExists ? "修改登录密码" : "设置登录密码");
        }
    }


    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_pwd_setting;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle state) {
        gestureToggle = contentView.findViewById(R.id.acct_cb_guesture);
        // Taps on the toggle itself do nothing. Its state changes only through setChecked, after a
        // password check or gesture reset, or from the stored preference in renderPage.
        gestureToggle.setClickable(false);
        gesturePwdModLayout = contentView.findViewById(R.id.lay_gesture_pwd_mod);
        gesturePwdModText = contentView.findViewById(R.id.txt_gesture_pwd_mod);
        loginPwdModLabel = contentView.findViewById(R.id.tv_label_modify_password);
        traderPwdModLayout = contentView.findViewById(R.id.lay_trader_pwd_mod);
        fingerPwdLayout = contentView.findViewById(R.id.lay_finger_pwd);

        pinCodeLayout = contentView.findViewById(R.id.lay_pin_code);
        historyDeviceLayout = contentView.findViewById(R.id.lay_historical_login_device);

        refreshFingerPwdVisibility();
    }

    @Override
    protected void parseArgment(Bundle data) {
        super.parseArgment(data);
        // Observes the cached user info through a ClearViewModel tied to this fragment and passes
        // each value to onUserInfoChanged. The pin-code step below needs stepAllViews to have
        // already bound pinCodeLayout.
        ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)
                .observeLater(PiggyDataCache.getInstance()
                        .getUserInfoLiveData())
                .observe(this::onUserInfoChanged);
        if (GuomiCertHelper.isGmSafePolicy("TMS_ACCOUNT_HBONE_SMS_LOGINING")) {
            pinCodeLayout.setVisibility(View.VISIBLE);
        } else {
            pinCodeLayout.setVisibility(View.GONE);
        }
    }

    private void onUserInfoChanged(UserInfoNew uin) {
        // A null user-info value is ignored, so the page keeps its last render.
        if (uin == null) {
            return;
        }
        renderPage(uin);
    }

    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            // Both gesture rows first ask for the login password. The outcome is decided in
            // onReqNetFinished once the check request returns.
            case R.id.lay_gesture_pwd:
                showLoginPwdInput();
                break;
            case R.id.lay_gesture_pwd_mod:
                gestureModPending = true;
                showLoginPwdInput();
                break;
            case R.id.lay_login_pwd_mod:
                // Chooses between modifying the password and first-time setup, using the flag kept
                // current by renderPage and the observer.
                if (passwordExists) {
                    openModPwd(1);
                } else {
                    openSetupLoginPwd();
                }
                break;
            case R.id.lay_trader_pwd_mod:
                openModTradePwd(2);
                break;
            case R.id.lay_remove_account:
                // The removal page is opened for a result under REQUEST_REMOVE_ACCOUNT, which
                // onActivityResult watches for.
                IntentLauncher.openWebViewPage(this, "", ParserUriZipResource.getUrlWithKey("FACEID_ENTRY_PAGE"), true, REQUEST_REMOVE_ACCOUNT);
                break;
            case R.id.lay_finger_pwd:
                openFingerPwd();
                break;
            case R.id.lay_pin_code:
                openPinActions();
                break;
            default:
        }
        // Every click, handled or not, is still passed to the base class, and its result is
        // returned.
        return super.onXmlBtClick(view);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> resultData) {
        if (resultData.mReqOpt.getHandleType() == REQUEST_CHECK_PWD) {
            dismissLoadingDialog();
            // A failed request fails the check, whatever data it carries. Otherwise the password
            // counts as verified.
            if (!resultData.isSuccess()) {
                showToast(resultData.mErr.getMessage());
            } else {
                // Example: with the toggle on, a successful check from the gesture row turns it
                // off and stores false. With the toggle off, the reset flow runs, and only a
                // RESULT_OK from that flow turns it on. A check started from the modify row always
                // runs the reset flow.
                if (!gestureModPending) {
                    if (gestureToggle.isChecked()) {
                        gestureToggle.setChecked(false);
                        setGestureEnabled(false);
                    } else {
                        startGestureReset();
                    }
                } else {
                    gestureModPending = false;
                    startGestureReset();
                }
            }
        }
    }

    private final static int REQUEST_REMOVE_ACCOUNT = 10;


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // When the removal page ends with RESULT_OK, the host activity also finishes with
        // RESULT_OK, passing the outcome on to whatever started it.
        if (reqCode == REQUEST_REMOVE_ACCOUNT && Activity.RESULT_OK == resCode) {
            LogUtils.d("FragPwdSetting", "remove account success");
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * While the gesture lock is off, the modify-gesture row is greyed and not clickable. The state
     * is saved under SFPatternFlag.
     */
    private void setGestureEnabled(boolean enabled) {
        if (enabled) {
            gesturePwdModText.setTextColor(getResources().getColor(R.color.text_title));
            gesturePwdModLayout.setClickable(true);
        } else {
            gesturePwdModText.setTextColor(getResources().getColor(R.color.guesture_pws));
            gesturePwdModLayout.setClickable(false);
        }
        // commit writes synchronously, so the stored flag already matches the toggle before
        // renderPage can read it again.
        getPreferences().edit().putBoolean("SFPatternFlag", enabled).commit();
    }

    private void startGestureReset() {
        if (getActivity() == null) {
            return;
        }

        // Only a RESULT_OK from the reset flow turns on the toggle and the stored flag; any other
        // result leaves both unchanged.
        FingerLoginHelper.openGestureReset(getActivity(),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        gestureToggle.setChecked(true);
                        setGestureEnabled(true);
                    }
                });
    }

    /**
     * 页面渲染
     */
    public void renderPage(UserInfoNew uin) {
        // Runs from onUserInfoChanged on each non-null update and overwrites any passwordExists
        // value the observer method set.
        passwordExists = uin.existPassword;
        LogUtils.d("FragPwdSetting", "renderPage, existPassword:" + this.passwordExists);
        loginPwdModLabel.setText(passwordExists ? "修改登录密码" : "设置登录密码");

        // The toggle follows the local preference, not the user info. A missing entry means the
        // gesture lock is off.
        boolean isPatternFlag = getPreferences().getBoolean("SFPatternFlag", false);
        gestureToggle.setChecked(isPatternFlag);
        setGestureEnabled(isPatternFlag);

        refreshTraderPwdVisibility();
    }


    /**
     * The type argument goes into the NavInfo handed to FragModPwd, which AtyFrag hosts. The
     * login-password row passes 1.
     */
    private void openModPwd(int type) {
        NavInfo navInfo = new NavInfo(0, type);
        Bundle args = new Bundle();
        args.putParcelable("IT_NAV_INFO", navInfo);
        args.putString("IT_FRAG_NAME", FragModPwd.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, args, true, 1, null);
    }

    private void openSetupLoginPwd() {
        Bundle args = new Bundle();
        args.putString("IT_FRAG_NAME", FragSetupLoginPwd.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, args, true, 0, null);
    }


    /**
     * Same launch as openModPwd, but it hosts FragModTradePwd; the trading-password row passes 2.
     */
    private void openModTradePwd(int type) {
        NavInfo navInfo = new NavInfo(0, type);
        Bundle args = new Bundle();
        args.putParcelable("IT_NAV_INFO", navInfo);
        args.putString("IT_FRAG_NAME", FragModTradePwd.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, args, true, 1, null);
    }


    private void showLoginPwdInput() {
        PwdInputHelper pwdInputHelper = new PwdInputHelper(getActivity(), "请输入登录密码", 1, "");
        pwdInputHelper.setCallback(s -> verifyAndCheckPwd(s))
                .show();
    }

    private void verifyAndCheckPwd(String pwd) {
        FieldVerifyUtil.VerifyReslt reslt = FieldVerifyUtil.verifyLoginPwdExt(pwd);
        // Text that fails the local format check is shown in a toast and never sent.
        if (!reslt.isSuccess()) {
            showToast(reslt.getMsg());
        } else {
            showDefaultLoading();
            // The password is checked by a login call that uses the stored account name from
            // SFUserNOHistory. REQUEST_CHECK_PWD routes the reply to onReqNetFinished, which also
            // closes the loading dialog.
            TmsApi.loginWithIdPassword("0",
                    getPreferences().getString("SFUserNOHistory", null),
                    pwd, REQUEST_CHECK_PWD, this);
        }
    }

    private void refreshTraderPwdVisibility() {
        if (AccountStatus.isOpenedWithPwd()) {
            traderPwdModLayout.setVisibility(View.VISIBLE);
        } else {
            traderPwdModLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断系统是否支持指纹登录，如果支持，则显示
     */

    private void refreshFingerPwdVisibility() {
        boolean isFingerSupported = FingerLoginHelper.isFingerSupported(getActivity());
        if (isFingerSupported) {
            fingerPwdLayout.setVisibility(View.VISIBLE);
        } else {
            fingerPwdLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public String getFragTitle() {
        return "安全中心";
    }


    /**
     * 打开指纹登录设置
     */
    private void openFingerPwd() {
        // With no attached activity the fingerprint setting can't be opened, so the tap is
        // ignored.
        if (getActivity() == null) {
            return;
        }
        FingerLoginHelper.openGestureSetting(getActivity(), null);
    }

    private void openPinActions() {
        IntentLauncher.startFragmentFromFragment(FragPinActions.class, this,
                null, -1);
    }

}
