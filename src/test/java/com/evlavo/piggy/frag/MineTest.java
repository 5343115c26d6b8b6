/*
 * Robolectric tests drive the mine tab and the pages it opens through their real views, with a new
 * TradeFixture made before each test and stopped after it. Pages hosted by AtyFrag are started by
 * naming the fragment class under IT_FRAG_NAME: page() builds that bundle itself, while next()
 * takes it from the intent the previous screen started and checks which fragment it names. Most
 * tests open an account first. They then wait with StandIn.waitFor for server answers, toasts or
 * dialogs, which arrive asynchronously, and read the server's own record through bench.trade.
 * find() and dialogShows() search a view tree for an exact text.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.frag.acctnew.FragAccountOCRInfoCheck;
import com.evlavo.piggy.frag.acctnew.FragAccountOpenStep2;
import com.evlavo.piggy.frag.acctnew.FragAccountOpenStep3;
import com.evlavo.piggy.frag.acctnew.FragQuickValidStep1;
import com.evlavo.piggy.frag.acctnew.FragSetTradePwd;
import com.evlavo.piggy.frag.acctnew.FragActivityStep1;
import com.evlavo.piggy.frag.acctnew.FragActivityStep2;
import com.evlavo.piggy.frag.authinfo.FragAddressOrUpdate;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

/**
 * The mine tab and the pages it opens, from their screens, with the app's Application and the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The fixture for the current test; every test reaches the server and its records through it.
     */
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** The page AtyFrag shows for a fragment, opened as FragMine opens it. */
    static AtyFrag page(Class<?> frag, Bundle args) {
        // A null argument gets a fresh Bundle, but a given one is written into, so the caller's
        // bundle also gains IT_FRAG_NAME.
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString("IT_FRAG_NAME", frag.getName());
        return TradeFixture.start(AtyFrag.class, extras);
    }

    @Test
    public void theMineTabAsksALoggedOutUserToLogInAndGreetsALoggedInOne() {
        // An account is opened first so that the second half has a customer to greet.
        bench.openAccount();
        // An empty customer number makes the first half run as a logged-out user.
        AppPiggy.getAppPiggy().setCustNo("");
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        // Idling the main looper runs the work posted by the tab switch, so the login button's
        // visibility is settled before isShown() is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View login = main.findViewById(R.id.btnLogin);
        assertTrue("a logged-out user is asked to log in", login.isShown());
        TradeFixture.click(login);
        // getNextStartedActivity() consumes the recorded intent, and the login screen is matched
        // by its class name string.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.evlavo.piggy.aty.AtyLogin", next.getComponent().getClassName());

        // After logging in, a fresh AtyMain is started instead of reusing the first one, so its
        // mine tab is built with the logged-in state.
        bench.login();
        AtyMain again = TradeFixture.start(AtyMain.class, null);
        TabHost tabs2 = again.findViewById(android.R.id.tabhost);
        TradeFixture.click(tabs2.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        StandIn.waitFor("the greeting", () -> TradeFixture.texts(again.getWindow().getDecorView()).contains("你好,张三"));
    }

    @Test
    public void aNicknameIsSavedOnTheServerAndABadOneIsRefused() {
        bench.openAccount();
        AtyFrag aty = page(FragNicknameModify.class, null);
        EditText name = aty.findViewById(R.id.et_input_nickname);
        // The "!" falls outside the characters the refusal names, so the check fails on the page
        // itself and the toast can be read right after the click, with no waiting.
        name.setText("小猪!");
        TradeFixture.click(aty.findViewById(R.id.tv_submit));
        assertEquals("昵称为1-16位中文、字母、数字或下划线", ShadowToast.getTextOfLatestToast());
        name.setText("小猪");
        TradeFixture.click(aty.findViewById(R.id.tv_submit));
        // Success is checked twice: first in the app's cached user info, then in the server's
        // record for the same hbone number.
        StandIn.waitFor("the nickname saved", () -> "小猪".equals(PiggyDataCache.getInstance().getUserInfo().nickName));
        assertEquals("小猪", bench.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", "hboneNo", bench.hboneNo)
                .get("nickName").getAsString());
    }

    /** The fragment of the AtyFrag page the screen started last, and that page started. */
    static AtyFrag next(android.app.Activity from, Class<?> frag) {
        // This consumes the next started intent. Checking IT_FRAG_NAME makes sure the screen
        // opened the expected fragment, and all of its extras are passed on so the new page gets
        // the arguments the screen set.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("a page is opened", it);
        assertEquals(frag.getName(), it.getStringExtra("IT_FRAG_NAME"));
        return TradeFixture.start(AtyFrag.class, it.getExtras());
    }

    @Test
    public void theIdentityDetailsShowTheNameAndKeepANewAddress() {
        bench.openAccount();
        AtyFrag details = page(FragNameAuth.class, null);
        StandIn.waitFor("the name", () -> TradeFixture.texts(details.getWindow().getDecorView()).contains("张三"));
        // Tapping the address row should open the address page, and next() fails if it opens a
        // different fragment.
        TradeFixture.click(details.findViewById(R.id.lay_address));
        AtyFrag address = next(details, FragAddressOrUpdate.class);
        ((EditText) address.findViewById(R.id.cet_address_detail)).setText("北京市东城区一号");
        TradeFixture.click(address.findViewById(R.id.btn_address_submit));
        // A saved address is judged by the page finishing itself.
        StandIn.waitFor("the address saved", address::isFinishing);
        // opened again, the page shows the address the server keeps
        EditText again = page(FragAddressOrUpdate.class, null).findViewById(R.id.cet_address_detail);
        // The reopened page loads the address from the server, so the test waits until the field
        // holds it.
        StandIn.waitFor("the address shown", () -> "北京市东城区一号".equals(again.getText().toString()));
    }

    @Test
    public void activationChecksTheCodeSentToTheMobile() {
        bench.openAccount();
        Bundle args = new Bundle();
        args.putString("IT_ID", TradeFixture.MOBILE);
        args.putString("IT_TYPE", "0");
        AtyFrag step1 = page(FragActivityStep1.class, args);
        // the page has the send's answer (its toasts would otherwise come after the refusal's; the
        // send's "验证码发送成功" is followed at once by "验证码获取成功", so it is never the latest)
        StandIn.waitFor("the code sent", () -> ShadowToast.showedToast("验证码发送成功"));
        // lastCode returns the code the test server recorded as sent to that mobile.
        String code = bench.stub.lastCode(TradeFixture.MOBILE);
        EditText input = step1.findViewById(R.id.cet_auth_code);
        // The wrong code is chosen so that it can never equal the real one: for example, if the
        // real code is 000000 the test types 111111, and otherwise it types 000000.
        input.setText(code.equals("000000") ? "111111" : "000000");
        TradeFixture.click(step1.findViewById(R.id.submit_btn3));
        // The code is checked by the server, so the refusal toast comes later and must be waited
        // for.
        StandIn.waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(code);
        TradeFixture.click(step1.findViewById(R.id.submit_btn3));
        // peekNextStartedActivity() leaves the intent in place, so next() can still consume it and
        // check its fragment.
        StandIn.waitFor("the next step", () -> shadowOf(step1).peekNextStartedActivity() != null);
        next(step1, FragActivityStep2.class);
    }

    /** Signs up with the code sent to the mobile; the identity check that follows, with the name and address typed. */
    private AtyFrag signUpToTheIdentityCheck() {
        // The sign-up page is opened for the fixture's mobile number, and the page sends the code
        // itself.
        Bundle args = new Bundle();
        args.putString("IT_ID", TradeFixture.MOBILE);
        AtyFrag signUp = page(FragAccountOpenStep2.class, args);
        // The code is read only once the server has recorded it, because the send is asynchronous.
        StandIn.waitFor("the code sent", () -> bench.stub.lastCode(TradeFixture.MOBILE) != null);
        ((EditText) signUp.findViewById(R.id.cet_veriy)).setText(bench.stub.lastCode(TradeFixture.MOBILE));
        ((EditText) signUp.findViewById(R.id.cet_login_pwd)).setText("abc12345");
        TradeFixture.click(signUp.findViewById(R.id.submit_btn3));
        // the account number the server answers is the customer's, and the identity check follows
        StandIn.waitFor("the identity check", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        // The customer number set from the server's answer must be all digits, which also rules
        // out an empty one.
        assertTrue(AppPiggy.getAppPiggy().getCustNo().matches("\\d+"));
        AtyFrag check = next(signUp, FragAccountOCRInfoCheck.class);
        ((EditText) check.findViewById(R.id.et_ocr_name)).setText("李四");
        ((android.widget.TextView) check.findViewById(R.id.et_ocr_address)).setText("北京市东城区一号");
        // The ID number is left blank, so each caller types its own before submitting.
        return check;
    }

    @Test
    public void anAccountIsOpenedFromTheSignUpThroughTheIdentityAndCardChecksToTheTradePassword() {
        AtyFrag check = signUpToTheIdentityCheck();
        android.widget.TextView idNo = check.findViewById(R.id.tv_ocr_idno);
        // This ID number has 17 digits, and the page refuses it at once with a toast; the 18-digit
        // one typed next passes.
        idNo.setText("11010119900307123");
        TradeFixture.click(check.findViewById(R.id.tv_submit));
        assertEquals("身份证号码格式不正确,请检查", ShadowToast.getTextOfLatestToast());
        idNo.setText("110101199003071233");
        TradeFixture.click(check.findViewById(R.id.tv_submit));
        AtyFrag card = next(check, FragAccountOpenStep3.class);
        ((EditText) card.findViewById(R.id.et_card_num)).setText("6222020200001234562");
        // The bank name appears only after the card number has been looked up, so the agreement is
        // checked and the form submitted only after that.
        StandIn.waitFor("the card's bank", () -> TradeFixture.texts(card.getWindow().getDecorView()).contains("工商银行"));
        ((android.widget.CheckBox) card.findViewById(R.id.cb_agree)).setChecked(true);
        TradeFixture.click(card.findViewById(R.id.tv_submit));
        // the trade notices read, the card is checked by a code sent to the bank's mobile
        StandIn.waitFor("the card check", () -> shadowOf(card).peekNextStartedActivity() != null);
        AtyFrag valid = next(card, FragQuickValidStep1.class);
        // A mobile different from the sign-up one keeps the two codes apart in the server's
        // record, so lastCode(bankMobile) can only return the bank check's code.
        String bankMobile = "13900139000";
        ((EditText) valid.findViewById(R.id.et_input_phone)).setText(bankMobile);
        TradeFixture.click(valid.findViewById(R.id.tv_submit));
        // the code goes to the bank's mobile, and the page asks for it (the card's application
        // is the new customer's)
        StandIn.waitFor("the bank's code", () -> bench.stub.lastCode(bankMobile) != null
                && valid.findViewById(R.id.cet_auth_code) != null);
        ((EditText) valid.findViewById(R.id.cet_auth_code)).setText(bench.stub.lastCode(bankMobile));
        // The submit is looked up inside the code field's parent rather than the whole page,
        // because findViewById on the activity returns the first tv_submit it meets, which may
        // belong to the phone step.
        TradeFixture.click(((android.view.View) valid.findViewById(R.id.cet_auth_code).getParent()).findViewById(R.id.tv_submit));
        StandIn.waitFor("the card checked", () -> shadowOf(valid).peekNextStartedActivity() != null);
        AtyFrag pwdPage = next(valid, FragSetTradePwd.class);
        // a trade password out of the birthday on the identity card is refused; a good one opens
        // the account
        ((android.widget.CheckBox) pwdPage.findViewById(R.id.cb_agree)).setChecked(true);
        WechatPwdEdt pwd = pwdPage.findViewById(R.id.cpe_set_pwd);
        // These digits are taken from the ID number typed earlier, which is why they are refused.
        pwd.setText("199003");
        // Idling lets WechatPwdEdt handle its new text before submit is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TradeFixture.click(pwdPage.findViewById(R.id.tv_submit));
        // The refusal for this password comes as a dialog, not a toast.
        assertTrue(TradeFixture.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("交易密码格式错误"));
        // Dismissing the dialog keeps it from being mistaken for a later one.
        ShadowDialog.getLatestDialog().dismiss();
        pwd.setText(TradeFixture.TX_PWD);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TradeFixture.click(pwdPage.findViewById(R.id.tv_submit));
        StandIn.waitFor("the account opened", pwdPage::isFinishing);
        // The server's record for the new customer number, taken from the app after sign-up, must
        // hold userState "3".
        assertEquals("3", bench.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", "hboneNo", AppPiggy.getAppPiggy().getCustNo())
                .get("userState").getAsString());
    }

    @Test
    public void aTaxResidentOfAnotherCountryIsAskedForTheTaxDetails() {
        AtyFrag check = signUpToTheIdentityCheck();
        ((android.widget.TextView) check.findViewById(R.id.tv_ocr_idno)).setText("110101199003071233");
        TradeFixture.click(check.findViewById(R.id.tv_ocr_tax));
        // The tax choice is a popup window rather than a dialog, so its list is found through the
        // application's latest popup.
        android.widget.ListView taxes = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_tax);
        // Position 1 is the list's second row.
        shadowOf(taxes).performItemClick(1);
        TradeFixture.click(check.findViewById(R.id.tv_submit));
        // the tax details' form opens with its fields bound, its submit waiting for them
        AtyFrag tax = next(check, com.evlavo.piggy.frag.acctnew.tax.FragAccountTaxStep1.class);
        // The submit starts disabled because none of the tax fields are filled yet.
        assertFalse(tax.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void myMessagesAreGroupedByDayAndOpenInTheirDetail() {
        bench.openAccount();
        // the message store's answer reaches a listener it holds only weakly (AsyncDbHandler): the
        // earlier tests' garbage is collected first, not while the store answers
        System.gc();
        AtyFrag box = page(FragMyMsg.class, null);
        android.widget.ListView list = box.findViewById(R.id.list_msg);
        // More than one row is needed, because row 0 is the day's header and the first message
        // only appears at position 1.
        StandIn.waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // a day's header, then the day's messages, newest first: the risk test the customer took last
        com.evlavo.datalib.entity.Msg first = (com.evlavo.datalib.entity.Msg) list.getAdapter().getItem(1);
        assertEquals("风险测评完成", first.getName());
        // Position 1 with id 1 opens the same message that was asserted above.
        list.performItemClick(null, 1, 1);
        AtyFrag detail = next(box, FragMyMsgDetail.class);
        assertEquals("风险测评完成", ((android.widget.TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // the time the message was made, read from the server's form
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d-\\d\\d +\\d\\d:\\d\\d"));
    }

    @Test
    public void theMessageBoxListsTheCustomersMessages() {
        bench.openAccount();
        AtyFrag box = page(FragMineMsg.class, null);
        StandIn.waitFor("the notice messages", () -> TradeFixture.texts(box.getWindow().getDecorView()).contains("快捷支付已开通"));
    }

    @Test
    public void theLoginPasswordIsChangedFromThePasswordSettingsAndTheUserLogsOut() {
        bench.openAccount();
        // The account manager page leads to the password settings, which in turn lead to the
        // password change page.
        AtyFrag mgr = page(FragAcctMgr.class, null);
        TradeFixture.click(mgr.findViewById(R.id.lay_pwd_mod));
        AtyFrag settings = next(mgr, FragPwdSetting.class);
        TradeFixture.click(settings.findViewById(R.id.lay_login_pwd_mod));
        AtyFrag change = next(settings, FragModPwd.class);
        ((EditText) change.findViewById(R.id.ed_old_login_pwd)).setText("abc99999");
        ((EditText) change.findViewById(R.id.ed_new_login_pwd)).setText("xyz12345");
        // On this page, btn_logout is the submit button of the password change.
        TradeFixture.click(change.findViewById(R.id.btn_logout));
        StandIn.waitFor("the wrong password refused", () -> dialogShows("账号或登录密码错误"));
        ((EditText) change.findViewById(R.id.ed_old_login_pwd)).setText("abc12345");
        TradeFixture.click(change.findViewById(R.id.btn_logout));
        StandIn.waitFor("the password changed", () -> dialogShows("登录密码修改成功，请重新登录"));
        // the new password logs in (and the app has logged the user out to do so)
        assertTrue(com.evlavo.lib.utils.StrUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        // This logs in with the new password directly on the server. The session is then rebuilt
        // by hand, by setting the customer number and reloading the user info cache, so the
        // manager page opens as a logged-in user.
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", TradeFixture.ID_NO, "password", "xyz12345");
        AppPiggy.getAppPiggy().setCustNo(bench.hboneNo);
        bench.loadCaches(PiggyDataCache.ACCOUNT_USER_INFO_KEY);

        AtyFrag again = page(FragAcctMgr.class, null);
        TradeFixture.click(again.findViewById(R.id.btn_logout));
        StandIn.waitFor("the question", () -> dialogShows("退出登录"));
        // The tap goes to the first view in the dialog, searched depth-first, whose text is
        // exactly this.
        TradeFixture.click(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        StandIn.waitFor("logged out", () -> com.evlavo.lib.utils.StrUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
    }

    /** Whether the latest dialog shows the text. */
    private static boolean dialogShows(String text) {
        // With no dialog shown yet the latest one is null, and this returns false instead of
        // throwing; isShowing() keeps a dismissed dialog that is still the latest from counting.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /**
     * This is a depth-first, pre-order search that returns the first TextView, EditText included,
     * whose whole text equals the given one, or null when none matches.
     */
    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View hit = find(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void theRecommendationSwitchOfTheSettingsIsKeptOnTheServer() {
        bench.openAccount();
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        StandIn.waitFor("the mine tab", () -> TradeFixture.texts(main.getWindow().getDecorView()).contains("你好,张三"));
        TradeFixture.click(main.findViewById(R.id.lay_setting));
        AtyFrag settings = next(main, FragSetup.class);
        android.widget.CompoundButton recommend = settings.findViewById(R.id.switch_recommend);
        // The switch is on only once the server's setting has been read, so the test waits before
        // toggling it.
        StandIn.waitFor("the setting read", recommend::isChecked);
        TradeFixture.click(settings.findViewById(R.id.lay_recommend));
        // The tap flips the switch on the page at once, before the server is told.
        assertTrue(!recommend.isChecked());
        // The setting is read straight from the server on each poll with HttpCaller.requestNormal,
        // until the stored value for this data type is "0".
        StandIn.waitFor("the setting kept", () -> "0".equals(((com.evlavo.piggy.data.UserSetData) com.evlavo.fund.net.HttpCaller.getInstance()
                .requestNormal(com.evlavo.piggy.data.PiggyApiRequests.USER_DATA_GET, com.evlavo.piggy.data.UserSetData.class, false, null, 0, null,
                        "hboneNo", bench.hboneNo, "dataType", "cxggxhtj").mData).data));
    }

    @Test
    public void aClosedMainScreenLeavesNoLogoutObserverBehind() throws Exception {
        bench.openAccount();
        // Observers already registered are counted first, so only those the main screen adds are
        // compared.
        int before = logoutObservers();
        // A controller is built so that the test can run the activity through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<AtyMain> main = org.robolectric.Robolectric.buildActivity(AtyMain.class).setup();
        TabHost tabs = main.get().findViewById(android.R.id.tabhost);
        TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        main.pause().stop().destroy();
        assertEquals(before, logoutObservers());
    }

    /** The logout observers the app's login registry holds, bound to an owner or not. */
    private static int logoutObservers() throws Exception {
        // The two private fields of the login registry are read by reflection and their sizes
        // summed. Each field may hold a SparseArray or a List, and anything else fails the cast,
        // just as a renamed field fails with NoSuchFieldException.
        int n = 0;
        for (String name : new String[] {"logoutObservers", "logoutListeners"}) {
            java.lang.reflect.Field held = com.evlavo.login.LoginObservable.class.getDeclaredField(name);
            held.setAccessible(true);
            Object list = held.get(com.evlavo.login.LoginObservable.getInstance());
            n += list instanceof android.util.SparseArray ? ((android.util.SparseArray<?>) list).size() : ((java.util.List<?>) list).size();
        }
        return n;
    }

    @Test
    public void feedbackOfFiveCharactersOrMoreReachesTheServer() {
        bench.openAccount();
        AtyFrag aty = page(FragFeedback.class, null);
        EditText text = aty.findViewById(R.id.cet_feedback);
        // Two characters fall below the five the test name requires, so the page sends nothing,
        // and a count of 0 can be asserted without waiting.
        text.setText("很好");
        TradeFixture.click(aty.findViewById(R.id.submit_btn));
        assertEquals(0, bench.stub.received("feedback"));
        text.setText("存取都很方便，谢谢");
        TradeFixture.click(aty.findViewById(R.id.submit_btn));
        // The longer text must reach the server exactly once.
        StandIn.waitFor("the feedback sent", () -> bench.stub.received("feedback") == 1);
    }

    @Test
    public void riskLabelsRiseWithTheirLevel() {
        // Level "3" and level "4" must map to these two labels.
        assertEquals("中风险", com.evlavo.piggy.util.RiskLevelUtils.getRiskLevelLabel("3"));
        assertEquals("高中风险", com.evlavo.piggy.util.RiskLevelUtils.getRiskLevelLabel("4"));
    }
}
