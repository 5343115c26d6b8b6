/*
 * Login screen: it checks an account and password, sends the login request and, once the server
 * returns a customer number, stores the session and queues user-data tasks. The fingerprint screen
 * starts when the user-info broadcast arrives. The account sent comes from one of three sources:
 * an account passed in the arguments or a new intent, the saved history account (shown masked), or
 * what the user typed. The account text watchers drop the first two as soon as the field holds
 * text without '*'. Results come back through onReqNetFinished for the network call and
 * onActivityResult for child screens. A navType of 16 sends the up and back actions to the main
 * activity.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.HbOneLoginResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfo;
import com.evlavo.piggy.frag.acctnew.FragActivityStep1;
import com.evlavo.piggy.help.AccountHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.finger.FingerprintHelper;
import com.evlavo.push.PushHelper;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.data.PiggyDataCache;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.AlertDialogs;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 登录界面
 */
public class FragLogin extends AbsNoticeFrag implements EditZeroFormater.IAfterTextChanged {

    /**
     * Request codes for child screens; onActivityResult dispatches on the fingerprint and register
     * codes.
     */
    public final static int REQUEST_FINGER_LOGIN = 2;
    public final static int REQUEST_FORGET_PWD = 3;
    public final static int REQUEST_REGISTER = 4;
    /** 请求登录 */
    private static final int REQUEST_LOGIN = 1;
    /**
     * Passed to AccountHelper as its type when the tip helper is first created.
     */
    private static final int PROMPT_TYPE = 3;
    private static final String LOG_TAG = "FragLogin";
    private ClearableEdittext accountEdit;
    private ClearableEdittext passwordEdit;
    private ImageTextBtn submitBtn;
    /**
     * Holds the unmasked saved account while the field shows only the masked form, so submit can
     * send the real value.
     */
    private String savedAccount;
    private String intentAccount;
    /**
     * The account actually submitted; the activation branch replaces it with the mobile number
     * from the response.
     */
    private String loginAccount;
    private String typedAccount;
    private AccountHelper tipHelper;
    private int navType;
    /**
     * True while the page is hidden, which makes showLoginTip return without showing anything.
     */
    private boolean tipSuppressed;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.login, menu);
        // The register item uses a custom action view, so its inner text view gets its own click
        // listener to reach gotoRegister.
        View v = menu.findItem(R.id.action_register).getActionView();
        if (v != null) {
            TextView tv = v.findViewById(R.id.tvRedBag);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoRegister();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_register) {
            gotoRegister();
            return true;
        } else if (StrUtils.equals("send local breakcastreciver", item.getTitle())) {
            AccountUtils.sendTypeBroadcast(getActivity());
        } else if (item.getItemId() == android.R.id.home) {
            // With navType 16 the up button returns to the main activity; otherwise the superclass
            // decides.
            if (navType == 16) {
                backToMain();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        accountEdit = view.findViewById(R.id.cet_no);
        passwordEdit = view.findViewById(R.id.cet_pwd);
        submitBtn = view.findViewById(R.id.submit_btn);
        // Ties both fields to the submit button through FormValidator rules of type 0.
        new FormValidator(submitBtn).addRule(new FormValidator.FieldRule(0, accountEdit)
                ).addRule(new FormValidator.FieldRule(0, passwordEdit));

        // AllCaps upper-cases letters as they are entered, so typedAccount never holds lower-case
        // letters.
        accountEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAccountTextChanged();
            }
        });
        // When the password field gains focus, the root is scrolled so the submit button comes
        // into view; this cast requires the layout root to be a ScrollView.
        passwordEdit.setmListen(new ClearableEdittext.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus, View v) {
                if (hasFocus) {
                    ViewUtils.scrollToView((ScrollView) view, submitBtn, 20, 250);
                }
            }
        });
    }

    /**
     * Masked text contains '*', and a user edit changes its length. Example: saved "13812345678"
     * shows as "138****5678" (11 chars); deleting one character leaves 10 chars, so the field is
     * cleared. The 17-char case does the same for a masked 18-char account. Clearing runs the
     * watcher again with empty text, which then resets the sources below.
     */
    private void onAccountTextChanged() {
        String str = accountEdit.getText().toString().trim();
        // 遮挡后的账号被改动时清空输入
        if (!StrUtils.isEmpty(str) && str.contains("*") && (str.length() == 17 || str.length() == 10)) {
            accountEdit.setText("");
        }
        // Masked text keeps savedAccount and intentAccount; any text without '*' becomes the typed
        // account and drops the other two sources.
        if (!str.contains("*")) {
            typedAccount = str;
            savedAccount = null;
            intentAccount = null;
        }
    }

    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        // An account carried by a new intent replaces whatever the field shows.
        if (null != intent) setIntentAccount(intent.getStringExtra("IT_ID"));
    }

    @Override
    protected void parseArgment(Bundle bd) {
        super.parseArgment(bd);
        String it_id = null;
        if (null != bd) {
            it_id = bd.getString("IT_ID");
            navType = bd.getInt("IT_TYPE", -1);
        }
        if (StrUtils.isEmpty(it_id)) {
            String display = loadMaskedAccount();
            if (!TextUtils.isEmpty(display)) {
                accountEdit.setText(display);
                // The focus request is posted to the field's message queue rather than made at
                // once.
                passwordEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        passwordEdit.requestFocus();
                    }
                });
            }
        } else {
            setIntentAccount(it_id);
        }
        UmengHelper.onEventFrom(getPageContext(), "HB_Login_Page", fromSource);
        AccountHelper.setTipEnabled(true);
    }

    @Override
    public boolean onReceiveBroadcast(int tsk, Bundle bd) {
        String sType = bd.getString("IT_TYPE");
        if (PiggyDataCache.ACCOUNT_USER_INFO_KEY.equals(sType) && AbsPiggyAty.getAtys().peek() == getActivity()) {
            startFingerprint();
            safeDismissProgress();
            return true;
        }
        return false;
    }

    private void startFingerprint() {
        FingerprintHelper.startForResult(this, REQUEST_FINGER_LOGIN);
    }


    private void backToMain() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and removes the activities
        // above it; this activity is then finished unless it is already finishing.
        IntentLauncher.startFromObject(this, AtyMain.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != getActivity() && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onXmlBtClick(View btn) {
        switch (btn.getId()) {
            case R.id.tv_forgetpwd:
                startForgetPwd(3);
                break;
            case R.id.submit_btn:
                // Priority is intent account, then saved account, then typed account. If all are
                // empty, loginAccount stays null and verifyLoginName reports the error.
                loginAccount = null;
                if (!StrUtils.isEmpty(intentAccount)) {
                    loginAccount = intentAccount;
                } else if (!StrUtils.isEmpty(savedAccount)) {
                    loginAccount = savedAccount;
                } else if (!StrUtils.isEmpty(typedAccount)) {
                    loginAccount = typedAccount;
                }
                String password = passwordEdit.getText().toString().trim();
                FieldVerifyUtil.VerifyReslt veritfy = FieldVerifyUtil.verifyLoginName(loginAccount);
                if (!veritfy.isSuccess()) {
                    showToast(veritfy.getMsg());
                    return true;
                }
                veritfy = FieldVerifyUtil.verifyLoginPwdExt(password);
                if (!veritfy.isSuccess()) {
                    showToast(veritfy.getMsg());
                    return true;
                }
                // The reply arrives in onReqNetFinished under REQUEST_LOGIN; the progress shown
                // here stays up until that handler or the user-info broadcast dismisses it.
                NetRequests.login("0", loginAccount, password).execute(REQUEST_LOGIN, this);
                showProgress();
                break;
        }
        // Both handled buttons still fall through to the superclass handler.
        return super.onXmlBtClick(btn);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reslt) {
        if (reslt.mReqOpt.getHandleType() == REQUEST_LOGIN) {
            if (reslt.isSuccess() && reslt.mData != null) {
                handleLoginResult((HbOneLoginResult) reslt.mData);
            } else {
                safeDismissProgress();
                HandleErrorMgr.handTradeErr(reslt.mErr, true);
            }
        }
    }

    /**
     * The response leads to one of three outcomes: an activation prompt when isActive is "1", the
     * success path when a customer number is present, or a message from the response head
     * otherwise.
     */
    private void handleLoginResult(HbOneLoginResult loginInf) {
        if (StrUtils.equals("1", loginInf.getIsActive())) {// 去激活
            safeDismissProgress();
            loginAccount = loginInf.getMobile();
            showActivateDialog();
        } else {
            String hboneNo = loginInf.getHboneNo();
            LogUtils.d(LOG_TAG, "用户的一账通账号:" + hboneNo);
            // Progress is not dismissed on this path; onReceiveBroadcast closes it once user info
            // has loaded.
            if (!StrUtils.isEmpty(hboneNo)) {
                saveAccountHistory(hboneNo);
                saveLoginSession(loginAccount, hboneNo);
                onLoginSuccess();
                trackLoginEvent();
                // The server time string is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and
                // stored as a long under "serverTime" in the app's preferences.
                long nowDate = DateUtils.getTimeFormatLong(loginInf.getNowdate(),
                        "yyyy-MM-dd HH:mm:ss");
                GlobalApp.getApp().getsF().edit().putLong("serverTime", nowDate).apply();
            } else {
                safeDismissProgress();
                String desc = loginInf.getHeadInfo() == null ? null : loginInf.getHeadInfo()
                        .getContentDesc();
                // Any description other than the success text, including null, is shown through
                // pop.
                if (!"成功".equals(desc)) {
                    pop(desc, false);
                } else {
                    logDebug("handReqLogin", "loginInf=" + loginInf);
                }
            }
        }
    }

    private void trackLoginEvent() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    /**
     * Only registers the page context with PushHelper; the account history is written by
     * saveLoginSession.
     */
    private void saveAccountHistory(String hboneNo) {
        if (!StrUtils.isEmpty(hboneNo)) {
            PushHelper.register(getPageContext());
        }
    }

    /**
     * Cancel only closes the dialog; confirm opens the activation flow with the mobile number
     * taken from the login response.
     */
    private void showActivateDialog() {
        new AlertDialogs.Builder(getActivity())
        .setTitle("需要激活")
        .setMessage("您的账户需要激活后方可使用")
        .setNegativeText("取消")
        .setNegativeListener(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        )
        .setPositiveText("去激活")
        .setPositiveListener(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        gotoActivate();
                    }
                }
        )
        .create()
        .show();
    }

    /**
     * Hosts FragActivityStep1 inside AtyFrag, passing the account as IT_ID and the type "0".
     */
    private void gotoActivate() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("IT_ID", loginAccount);
        bundle.putString("IT_TYPE", "0");
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragActivityStep1.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_LOGIN, null);
    }

    @Override
    protected void safeDismissProgress() {
        try {
            dismissProgress();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the login-success broadcast, then queues the user-info, card and message tasks with
     * ids "1", "2" and "13". The user-info task's completion broadcast drives onReceiveBroadcast.
     */
    private void onLoginSuccess() {
        sendLoginBroadcast();
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        AccountHelper.setTipEnabled(true);
    }

    private void sendLoginBroadcast() {
        Bundle bdle = new Bundle();
        bdle.putString("IT_TYPE", "TaskType_LoginSuccess");
        // Sent through Receiver with task 0 and IT_TYPE "TaskType_LoginSuccess".
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bdle);
    }

    /**
     * Stores the submitted account, not the customer number, under SFUserNOHistory;
     * loadMaskedAccount reads it on the next visit. commit writes synchronously.
     */
    private void saveLoginSession(String accountNo, String custNo) {
        AppPiggy.getAppPiggy().setCustNo(custNo);
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString("SFUserNOHistory", accountNo);
        edit.commit();
        UserInfo userInf = new UserInfo();
        userInf.setCustNo(custNo);
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
    }

    /**
     * Also sets savedAccount as a side effect. An account of 7 or fewer characters yields "", so
     * the field stays empty while savedAccount still holds the value.
     */
    private String loadMaskedAccount() {
        savedAccount = getPrefs().getString("SFUserNOHistory",null);
        if (!StrUtils.isEmpty(savedAccount)) {
            char[] accountChar = savedAccount.toCharArray();
            // 超过7位时，除前3位和后4位外以*遮挡
            if (accountChar.length > 7) {
                for (int i = 0; i < accountChar.length; i++) {
                    // Keeps indices 0–2 and the last four characters. Example: 18 characters give
                    // 3 visible, 11 '*' and 4 visible.
                    if (i > 2 && i < accountChar.length - 4) {
                        accountChar[i] = '*';
                    }
                }
                return new String(accountChar);
            }
        }
        return "";
    }

    /**
     * The type becomes the second NavInfo value for the forgot-password flow hosted in AtyFrag.
     */
    private void startForgetPwd(int type) {
        NavInfo navInfo = new NavInfo(0, type);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_FORGET_PWD, null);
    }

    /**
     * Opens registration for a result under REQUEST_REGISTER, passing this page's title as IT_FROM
     * and rightLogin false.
     */
    private void gotoRegister() {
        NavInfo navInfo = new NavInfo(0, 22);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", getFragTitle());
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putBoolean("rightLogin", false);
        IntentLauncher.launchFromObject(this, AtyRegister.class, bundle, true, REQUEST_REGISTER, null);

    }

    /**
     * The helper is created once with the first anchor and rebound to the given anchor on each
     * call.
     */
    private void showLoginTip(View anchor) {
        if (tipSuppressed) return;
        if (tipHelper == null) {
            tipHelper = new AccountHelper(getActivity(), PROMPT_TYPE, anchor);
        }
        tipHelper.bindAnchor(anchor, null);
        tipHelper.show(AccountHelper.getTipText());
    }

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        if (null != tipHelper) tipHelper.dismiss();
    }

    @Override
    public void onPageShow(boolean first) {
        super.onPageShow(first);
    }

    @Override
    public void onTextChanged(EditText v, String text, String action) {
        if (!StrUtils.isEmpty(text) && text.length() < 11 && text.contains("*"))
            accountEdit.setText("");
        if (!text.contains("*")) {
            typedAccount = text;
            savedAccount = null;
            intentAccount = null;
        }
    }

    /**
     * setText runs the account watcher set up in stepAllViews. For text without '*', the watcher
     * copies it into typedAccount and sets intentAccount back to null.
     */
    private void setIntentAccount(String intentAccount) {
        this.intentAccount = intentAccount;
        if (!TextUtils.isEmpty(this.intentAccount)) {
            accountEdit.setText(this.intentAccount);
            passwordEdit.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINGER_LOGIN) {
            AccountUtils.sendTypeBroadcast(getActivity());
            if (navType == 16) {
                gotoMain();
                getActivity().finish();
            } else
                exitPage(true, null);
        } else if (requestCode == REQUEST_REGISTER && resultCode != 6) {
            exitPage(resultCode != Activity.RESULT_OK, data);
        }
    }

    private void gotoMain() {
        IntentLauncher.startFromObject(this, AtyMain.class, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != tipHelper) tipHelper.dismiss();
    }

    @Override
    public boolean onKeyBack(boolean longPressed) {
        // With navType 16, back opens the main activity and returns false instead of deferring to
        // the superclass.
        if (navType == 16) {
            backToMain();
            return false;
        }
        return super.onKeyBack(longPressed);
    }

    @Override
    public void onPageHidden(boolean hiding) {
        super.onPageHidden(hiding);
        if (hiding) {
            tipSuppressed = true;
            if (null != tipHelper) tipHelper.dismiss();
        } else {
            tipSuppressed = false;
        }
    }

    @Override
    public String getFragTitle() {
        return "登录";
    }

    @Override
    public String getNoticeTipId() {
        return "5";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_login;
    }
}
