/*
 * Changes and resets passwords, rebinds the mobile number and activates accounts through the
 * account-security screens, then checks the effect on the server. Each test builds a fresh
 * TradeFixture, logs a customer in and starts the page as the account page would. It types wrong
 * input first to see the refusal, then the right input. Tests that change the trade password end
 * by changing it back to TX_PWD on the server, giving the new password as the old one. The last
 * test feeds one camera frame to the bank-card scanner.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.component.AppPiggy;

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
 * The account-security pages from the account page as the mine page opens it, with the app's
 * Application and the stand-in server: passwords, the bound mobile number and activation.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** A page of the account page, opened as it opens them (IntentLauncher.startFragmentFromFragment). */
    private static AtyFrag page(Class<?> fragment) {
        // Puts the fragment's name into the extras through TradeFixture.frag and starts AtyFrag
        // with them.
        return TradeFixture.start(AtyFrag.class, TradeFixture.frag(fragment));
    }

    @Test
    public void changeTradePassword() {
        bench.openAccount();
        AtyFrag security = page(FragPwdSetting.class);
        TradeFixture.click(security.findViewById(R.id.lay_trader_pwd_mod));
        Activity mod = TradeFixture.startNext(security);
        // A wrong old password together with the new one, so the first confirm must be refused.
        typePassword(mod.findViewById(R.id.old_trade_wechatpwd), "246802");
        typePassword(mod.findViewById(R.id.new_trade_wechatpwd), "802461");
        // Clears the recorded toasts so the waits below cannot match one shown earlier.
        ShadowToast.reset();
        TradeFixture.click(mod.findViewById(R.id.btnConfirm));
        StandIn.waitFor("refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typePassword(mod.findViewById(R.id.old_trade_wechatpwd), TradeFixture.TX_PWD);
        TradeFixture.click(mod.findViewById(R.id.btnConfirm));
        StandIn.waitFor("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The page finishes itself once the change succeeds.
        assertTrue(mod.isFinishing());
        // Changing from 802461 back to TX_PWD on the server shows the new password took effect and
        // restores the fixture's known password.
        bench.trade("TMS_ACCOUNT_PWD_CHG", "hboneNo", bench.hboneNo, "passwordType", "1",
                "oldPassword", "802461", "newPassword", TradeFixture.TX_PWD);
    }

    @Test
    public void resetForgottenTradePassword() {
        bench.openAccount();
        AtyFrag mod = page(FragModTradePwd.class);
        TradeFixture.click(mod.findViewById(R.id.tv_forgetpwd));
        Activity forget = TradeFixture.startNext(mod);
        ((TextView) forget.findViewById(R.id.cet_phone)).setText(TradeFixture.ID_NO);
        ((TextView) forget.findViewById(R.id.cet_veriy)).setText(TradeFixture.MOBILE);
        TradeFixture.click(forget.findViewById(R.id.btn_next));
        // Waits for both the code on the server and the second form, whose btn_sure appears once
        // the code has been sent.
        StandIn.waitFor("code sent", () -> bench.stub.lastCode(TradeFixture.MOBILE) != null
                && forget.findViewById(R.id.btn_sure) != null);
        String code = bench.stub.lastCode(TradeFixture.MOBILE);
        typePassword(forget.findViewById(R.id.new_trade_wechatpwd), "802461");
        ((TextView) forget.findViewById(R.id.tv_auth_code)).setText(code.equals("000000") ? "000001" : "000000");
        ShadowToast.reset();
        TradeFixture.click(forget.findViewById(R.id.btn_sure));
        StandIn.waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) forget.findViewById(R.id.tv_auth_code)).setText(code);
        TradeFixture.click(forget.findViewById(R.id.btn_sure));
        StandIn.waitFor("reset", () -> "重置密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The page reports success to its caller with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        bench.trade("TMS_ACCOUNT_PWD_CHG", "hboneNo", bench.hboneNo, "passwordType", "1",
                "oldPassword", "802461", "newPassword", TradeFixture.TX_PWD);
    }

    @Test
    public void changeBoundMobile() {
        bench.openAccount();
        android.os.Bundle b = TradeFixture.frag(FragAcctMgr.class); // as the mine page opens it
        b.putParcelable("IT_NAV_INFO", new com.evlavo.piggy.entity.NavInfo(0, 0));
        AtyFrag mgr = TradeFixture.start(AtyFrag.class, b);
        StandIn.waitFor("the account page", () -> mgr.findViewById(R.id.lay_phone_num_mod) != null);
        // Advances the main looper's clock by two seconds so any work the page posted with a delay
        // has run before the row is used.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Calls the page's click handler directly, the one the row's layout names, instead of
        // performing a click on the row.
        mgr.onXmlBtClick(mgr.findViewById(R.id.lay_phone_num_mod)); // the handler its rows name
        Activity change = TradeFixture.startNext(mgr);
        String mobile = "13900139001";
        ((TextView) change.findViewById(R.id.et_input_phone)).setText(mobile);
        TradeFixture.click(change.findViewById(R.id.tv_auth_code_sender));
        // the page takes the code's answer before it lets the change go
        StandIn.waitFor("code sent", () -> "验证码发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((TextView) change.findViewById(R.id.cet_auth_code)).setText(bench.stub.lastCode(mobile));
        ((TextView) change.findViewById(R.id.et_input_password)).setText("246802");
        TradeFixture.click(change.findViewById(R.id.tv_submit));
        StandIn.waitFor("refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) change.findViewById(R.id.et_input_password)).setText(TradeFixture.TX_PWD);
        TradeFixture.click(change.findViewById(R.id.tv_submit));
        StandIn.waitFor("changed", () -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the mobile logs the app out, clearing the customer number.
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        // Logging in with the new mobile as the login name shows the server moved the account to
        // it.
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", mobile, "password", "abc12345");
    }

    @Test
    public void activateAccountWithoutTradePassword() {
        // a customer known by identity who has no trade password yet, logged in
        String mobile = "13900139002";
        String idNo = "110101198501011239";
        // Registers a second customer with a separate mobile and identity number and no trade
        // password, then logs that customer in and loads the user cache, as a login in the app
        // would.
        bench.trade("TMS_ACCOUNT_REGISTER_CODE", "mobile", mobile);
        bench.hboneNo = bench.register("mobile", mobile, "verifyCode", bench.stub.lastCode(mobile),
                "loginPwd", "abc12345", "idNo", idNo, "custName", "李四");
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", idNo, "password", "abc12345");
        AppPiggy.getAppPiggy().setCustNo(bench.hboneNo);
        bench.loadCaches(com.evlavo.piggy.data.PiggyDataCache.ACCOUNT_USER_INFO_KEY);
        android.os.Bundle b = TradeFixture.frag(com.evlavo.piggy.frag.acctnew.account.FragAccountActivation.class);
        // IT_FROM_TRADE false is how the account page opens activation.
        b.putBoolean("IT_FROM_TRADE", false); // as the account page opens it
        AtyFrag aty = TradeFixture.start(AtyFrag.class, b);
        ((TextView) aty.findViewById(R.id.et_identify)).setText(TradeFixture.ID_NO);
        ((TextView) aty.findViewById(R.id.et_input_trade_pwd)).setText("802461");
        ShadowToast.reset();
        TradeFixture.click(aty.findViewById(R.id.tv_submit));
        StandIn.waitFor("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("证件号码与开户信息不符"));
        ((TextView) aty.findViewById(R.id.et_identify)).setText(idNo);
        TradeFixture.click(aty.findViewById(R.id.tv_submit));
        // Success starts the result page, which is checked by its fragment name.
        StandIn.waitFor("activated", () -> shadowOf(aty).peekNextStartedActivity() != null);
        assertEquals(com.evlavo.piggy.frag.acctnew.account.FragCaptchaAccountResult.class.getName(),
                shadowOf(aty).getNextStartedActivity().getStringExtra("IT_FRAG_NAME"));
        // Activation set 802461 as the trade password; changing it to TX_PWD on the server
        // confirms that.
        bench.trade("TMS_ACCOUNT_PWD_CHG", "hboneNo", bench.hboneNo, "passwordType", "1",
                "oldPassword", "802461", "newPassword", TradeFixture.TX_PWD);
    }

    @Test
    public void activationIsOpenToAnAdultAndClosedToAMinor() {
        bench.openAccount();
        // the server's time, as a login stores it
        AppPiggy.getAppPiggy().getsF().edit().putLong("serverTime", System.currentTimeMillis()).apply();
        AtyFrag aty = page(com.evlavo.piggy.frag.acctnew.account.FragAccountActivation.class);
        TextView id = aty.findViewById(R.id.et_identify);
        ((TextView) aty.findViewById(R.id.et_input_trade_pwd)).setText("802461");
        id.setText(TradeFixture.ID_NO);
        // The fixture's identity number belongs to an adult, so submit enables.
        assertTrue(aty.findViewById(R.id.tv_submit).isEnabled());
        id.setText("110101201501011233"); // born in 2015
        // This birth year makes the holder a minor, so submit disables without any server call.
        assertTrue(!aty.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void bankCardScanRefusedByItsLicence() {
        android.os.Bundle b = new android.os.Bundle(); // as the card form opens it
        // The scanner gets the same device code the card form passes it.
        b.putString("devCode", FragBindInput.OCR_DEV_CODE);
        com.evlavo.bankocr.AtyBankOcrScan scan = TradeFixture.start(com.evlavo.bankocr.AtyBankOcrScan.class, b);
        android.view.SurfaceHolder holder = ((android.view.SurfaceView) scan.findViewById(R.id.sv_bank_ocr_preview)).getHolder();
        // The test calls each registered surfaceCreated itself so the scanner opens the camera.
        for (android.view.SurfaceHolder.Callback cb : ((org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            cb.surfaceCreated(holder); // the preview surface appears and the camera opens
        }
        android.hardware.Camera camera = android.hardware.Camera.open();
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank frame of width times height times 3/2 bytes, the size of one NV21 preview frame;
        // a 640 by 480 preview gives 460800 bytes.
        scan.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        String hint = ((TextView) scan.findViewById(R.id.tv_bank_ocr_hint)).getText().toString();
        // The hint must begin with the toast_code string, and the page stays open instead of
        // finishing.
        assertTrue(hint, hint.startsWith(scan.getString(R.string.toast_code)));
        assertTrue(!scan.isFinishing());
    }

    /**
     * Clears the box, runs the main looper, then types the digits and runs it again, so each
     * change is applied before the next step reads the box.
     */
    private static void typePassword(android.view.View box, String digits) {
        ((WechatPwdEdt) box).clearText();
        shadowOf(Looper.getMainLooper()).idle();
        ((WechatPwdEdt) box).setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && TradeFixture.texts(d.getWindow().getDecorView()).contains(text);
    }
}
