/*
 * Runs an account activation screen where the user enters an ID card number and a trade password.
 * Each input is checked as it changes, and the submit button is enabled only while the ID, age and
 * password flags are all true. parseArgment loads the logged-in user's name first and then
 * installs the input listeners, which update those shared flags through updateSubmitEnabled.
 * Submitting validates both fields again and sends an activation request with this fragment as the
 * callback. On success it stores the returned number, queues post-login tasks and opens a result
 * page, and the return from that page finishes this screen.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HbOneActivityResult;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 账号激活<br>
 */

public class FragAccountActivation extends AbsPiggyNetFrag {

    /**
     * Tag carried by the activation request; onReqNetFinished checks it to pick out the activation
     * response.
     */
    private static final int ACTIVATE_HANDLE_TYPE = 1;
    /**
     * Request code for the result page; onActivityResult finishes this screen when that page
     * returns with this code, whatever its result code.
     */
    private static final int REQUEST_CODE_RESULT = 203;

    @BindView(R.id.tv_realname) TextView tvRealname;
    @BindView(R.id.et_identify) ClearableEdittext etIdentify;
    @BindView(R.id.et_input_trade_pwd) ClearableEdittext etInputTradePwd;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    private String userName = "";
    private String idNo;
    private String tradePwd;
    private boolean fromTrade = false;
    /**
     * Starts true and is recomputed only once the ID text reaches 14 characters, so shorter input
     * keeps the last value; idValid and tradePwdValid start false, so submit stays disabled at
     * first.
     */
    private boolean ageValid = true;
    private boolean idValid = false;
    private boolean tradePwdValid = false;
    /**
     * Set in onPause and cleared in onResume, so focus lost while the screen is pausing pops no ID
     * warning.
     */
    private boolean paused = false;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_activation;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // Stays disabled until updateSubmitEnabled sees all three validity flags true.
        tvSubmit.setEnabled(false);
        etInputTradePwd.setClearType(1);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void parseArgment(Bundle bd) {
        if (bd != null) {
            fromTrade = bd.getBoolean("IT_FROM_TRADE");
        }
        // Must run before initInputViews, which builds the prompt from userName; if no user is
        // logged in, the activity is finished.
        loadUserInfo();
        initInputViews();
    }

    private void initInputViews() {
        String tryNamePrompt = "请输入 " + userName + " 的身份证号";
        // Colors only the name: the prefix is 4 characters and the suffix 6, so a 2-character name
        // gives a 12-character prompt and the span runs from 4 to 6.
        new SpanBuilder(tryNamePrompt)
                .color(4, tryNamePrompt.length() - 6, Color.parseColor("#6272af"), false)
                .apply(tvRealname);

        etInputTradePwd.setmTextChangeListen(new ClearableEdittext.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable leaves the flag and the button unchanged.
                if (s != null) {
                    String pwd = String.valueOf(s).trim();

                    // Under 6 characters the password is marked invalid without a dialog; from 6
                    // on, every change is checked, and a failed check shows the format dialog.
                    if (StrUtils.isEmpty(pwd) || pwd.length() < 6) {
                        tradePwdValid = false;
                    } else {
                        FieldVerifyUtil.VerifyReslt tp = FieldVerifyUtil.verifyTradePwdNew(pwd);
                        tradePwdValid = tp.isSuccess();
                        if (!tradePwdValid) {
                            showTradePwdFormatError();
                        }
                    }
                    updateSubmitEnabled();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etIdentify.setmTextChangeListen(new ClearableEdittext.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String id = String.valueOf(s).trim();
                    if (!StrUtils.isEmpty(id)) {
                        // From 14 characters on, the part after the first 6 holds at least 8
                        // characters, enough for isAdult to read a yyyyMMdd birthday.
                        if (id.length() >= 14) {
                            String ageId = id.substring(6);
                            // ageValid holds the result of isAdult on the part of the ID after
                            // its first 6 chars.
                            ageValid = isAdult(ageId);
                            // The ID counts as valid here when verifyIDCard returns an empty
                            // result; checkAndSubmit is stricter and requires it to be null.
                            idValid = StrUtils.isEmpty(VerifyUtil.verifyIDCard(id, true));
                        } else {
                            idValid = false;
                        }
                    } else {
                        idValid = false;
                    }
                    updateSubmitEnabled();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etIdentify.setOnFocusChangeListener((v, hasFocus) -> onIdentifyFocusChanged(v, hasFocus));
    }

    /**
     * Warns when the ID field loses focus, checking in order for empty, invalid and under-18
     * input; only the first matching message is shown.
     */
    private void onIdentifyFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && !paused) {
            String id = etIdentify.getText().toString().trim().toUpperCase();
            if (StrUtils.isEmpty(id)) {
                pop("请输入证件号码", false);
            } else if (!idValid) {
                pop("您输入的身份证号码有误", false);
            } else if (!ageValid) {
                pop("根据相关法规规定，未满18周岁不能进行开户哦", false);
            }
        }
    }

    /**
     * Returns whether the holder is at least 18 on the day after the cached server time; birthday
     * is the ID text after its first 6 characters. With no positive serverTime stored it returns
     * true, and any substring or parse failure returns false.
     */
    public boolean isAdult(String birthday) {
        long time = GlobalApp.getApp().getsF().getLong("serverTime", 0);
        if (time <= 0) {
            return true;
        }

        try {
            // 设置身份证上的生日
            String birthDigits = birthday.length() == 9 ? "19" + birthday.substring(0, 6) : birthday.substring(0, 8);
            SimpleDateFormat birthFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Strict parsing rejects impossible dates such as month 13 instead of rolling them
            // over, which sends control to the catch.
            birthFormat.setLenient(false);
            Date IDDate = birthFormat.parse(birthDigits);
            // 服务器当前时间
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTimeInMillis(time);
            // Compares against the next day: for someone born on the 15th, a server date of the
            // 14th of that month 18 years later becomes the 15th, 15 <= 15 lowers the age to 17
            // and the result is false; on the 15th it becomes the 16th and the age stays 18.
            nowDate.add(Calendar.DATE, 1);

            Calendar IDCalendar = Calendar.getInstance();// 设置身份证上的时间
            IDCalendar.setTime(IDDate);

            int yearNow = nowDate.get(Calendar.YEAR);
            int yearIDCalendar = IDCalendar.get(Calendar.YEAR);
            // 初步，估算
            int yearMinus = yearNow - yearIDCalendar;

            if (yearMinus <= 0) {// 同年 则为0岁或未出生
                return false;
            }

            // 获取月份
            int monthNow = nowDate.get(Calendar.MONTH);// 当前日期的月份
            int dayOfMonthNow = nowDate.get(Calendar.DAY_OF_MONTH);// 当前日期天
            int monthIDCalendar = IDCalendar.get(Calendar.MONTH);
            int dayOfMonthIDCalendar = IDCalendar.get(Calendar.DAY_OF_MONTH);

            if (monthNow <= monthIDCalendar) {
                if (monthNow == monthIDCalendar) {
                    // 如果月份相同，若当前日<=生日则年龄要减一
                    if (dayOfMonthNow <= dayOfMonthIDCalendar) {
                        yearMinus--;
                    }
                } else {
                    // 当前月<生日月则年龄要减一
                    yearMinus--;
                }
            }
            return yearMinus >= 18;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Called after each change in either field; the focus check only shows messages and does not
     * touch the button.
     */
    private void updateSubmitEnabled() {
        tvSubmit.setEnabled(ageValid && idValid && tradePwdValid);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // True stops the click here when validation failed; once a request is sent, checkAndSubmit
        // returns false, so the click also reaches the superclass.
        if (v.getId() == R.id.tv_submit) {
            if (checkAndSubmit()){
                return true;
            }
        }
        return super.onXmlBtClick(v);
    }

    private void showTradePwdFormatError(){
        showConfirmDialog("交易密码格式错误", "交易密码应为6位纯数字,且不能为连续数字、重复数字或身份证上的生日数字", null, "确定", null, null);
    }

    private boolean checkAndSubmit() {
        userName = VerifyUtil.replaceUserNameIllegal(userName);
        idNo = etIdentify.getText().toString().trim().toUpperCase();
        // Validates again on submit; only a null result counts as valid here.
        String res = VerifyUtil.verifyIDCard(idNo, true);
        if (res == null) {
            tradePwd = etInputTradePwd.getText().toString().trim();
            FieldVerifyUtil.VerifyReslt rl = FieldVerifyUtil.verifyTradePwdNew(tradePwd);
            // The password must also pass the format check and must not appear anywhere inside the
            // ID number, so an ID containing 123456 rejects the password 123456.
            if (rl.isSuccess() && (TextUtils.isEmpty(idNo) || !idNo.contains(tradePwd))) {
                showLoadingDialog("激活中...");
                requestActivation();
            } else {
                showTradePwdFormatError();
                return true;
            }
        } else {
            pop("您输入的身份证号码有误", false);
            return true;
        }
        return false;
    }

    private void requestActivation(){
        // The mobile comes from the cached user info; the response returns through
        // onReqNetFinished on this fragment, tagged with ACTIVATE_HANDLE_TYPE.
        TmsApi.activateHboneOne(PiggyDataCache.getInstance().getUserInfo().mobile, null, userName, "0",
            idNo, null, tradePwd, "1", ACTIVATE_HANDLE_TYPE, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The fragment may have been detached while the request was in flight; the response is
        // then dropped without touching the UI.
        if (getActivity() == null){
            return;
        }
        if (result.mReqOpt.getHandleType() == ACTIVATE_HANDLE_TYPE) {
            dismissLoadingDialog();
            // Success needs a non-null body, read as an HbOneActivityResult whose number becomes
            // the customer number; on failure the loading dialog is already closed and the user
            // stays here.
            if (result.isSuccess() && result.mData != null) {
                onActivateSuccess(((HbOneActivityResult) result.mData).getHboneNo());
                gotoResultPage();
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    /**
     * Treats activation as a login: it stores the account, broadcasts login success and queues
     * refresh tasks, then reports a login event.
     */
    private void onActivateSuccess(String hboneNo) {
        saveTradeUser(idNo, hboneNo);
        startPostLoginTasks();
        reportLoginAnalytics();
    }

    private void saveTradeUser(String idNo, String hboneNo) {
        PiggyDataCache.getInstance().getUserInfo().userState = "3";
        AppPiggy.getAppPiggy().setCustNo(hboneNo);
        // commit writes synchronously, so the ID history is stored before the result page opens.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("SFUserNOHistory", idNo);
        editor.commit();

        TradeUserInf inf = new TradeUserInf();
        inf.setCardId(idNo);
        inf.setHboneNo(hboneNo);
        inf.setCardType(PiggyDataCache.getInstance().getUserInfo().idType);
        inf.setTimeLogin(System.currentTimeMillis());
        // A database failure is only printed; activation still goes on to the result page.
        try {
            UserDao.insertAccount(inf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startPostLoginTasks() {
        sendLoginSuccessBroadcast();
        // Queues three background fetches, each keyed by a URL name with its own task id.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        ActiveTaskPopup.fetchActiveTask(true);
    }

    private void reportLoginAnalytics() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    private void sendLoginSuccessBroadcast(){
        Bundle bd = new Bundle();
        bd.putString("IT_TYPE", "TaskType_LoginSuccess");
        // The broadcast carries only the task type in its bundle.
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bd);
    }

    private void loadUserInfo() {
        UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
        // With no login or no cached user, the host activity is finished and the views are left
        // untouched.
        if (!UserHelper.isLoggedIn() || uin == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // An empty custName leaves userName as the empty string, so the prompt shows no name.
        if (!StrUtils.isEmpty(uin.custName)) {
            userName = uin.custName;
        }
        // initInputViews runs next and replaces this text with the styled prompt.
        tvRealname.setText(userName);
        etIdentify.setText(idNo);
    }

    private void gotoResultPage() {
        // The result page is hosted in AtyFrag and receives fromTrade unchanged.
        Bundle bd =
            IntentLauncher.buildBundle("", "IT_FRAG_NAME", FragCaptchaAccountResult.class.getName(),
                "KEY_ACCT_RESULT", true, "IT_FROM_TRADE", fromTrade);
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bd, true, REQUEST_CODE_RESULT, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_RESULT) {
            IntentLauncher.finishOk(this, null);
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }


}
