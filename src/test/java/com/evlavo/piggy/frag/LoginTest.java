/*
 * Runs the app's login screens against the TradeFixture server: password login, SMS code login,
 * registration, password reset, the gesture lock on return and the GM gray flag. setUp asks the
 * server for a registration code and registers a customer with PWD, so each test has an account
 * whose hboneNo is known. Robolectric only records the activities a tap starts. nextStarted reads
 * the recorded intent and startNext builds that activity, so a flow across screens is stepped
 * through by hand. draw() turns pad dot indices into touch events so the gesture screens can be
 * driven like a finger.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.gesture.AtyBridge;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.gesture.monitor.ForegroundMonitor;
import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.ui.lockpattern.AtyGestureLogin;
import com.evlavo.gesture.ui.lockpattern.AtyGestureSetting;
import com.evlavo.piggy.help.finger.FingerLoginHelper;

import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.frag.acctnew.account.FragCaptchaAccountResult;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.cert.GmCertManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.LockPatternView;

/**
 * The login part's screens, with the app's Application and the stand-in server:
 * the customer's account and passwords live in the server's books.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The login password the customer is registered with in setUp. The tests type wrong values
     * beside it to get refusals.
     */
    private static final String PWD = "abc123";
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
        // The code request must come first, because register reads the code the server kept for
        // the mobile through lastCode.
        bench.trade("TMS_ACCOUNT_REGISTER_CODE", "mobile", TradeFixture.MOBILE);
        bench.hboneNo = bench.register("mobile", TradeFixture.MOBILE, "verifyCode",
                bench.stub.lastCode(TradeFixture.MOBILE), "loginPwd", PWD, "idNo", TradeFixture.ID_NO, "custName", "张三",
                "txPwd", TradeFixture.TX_PWD);
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    @Test
    public void loginWithPassword() {
        AtyLogin aty = TradeFixture.start(AtyLogin.class, null);
        ((TextView) aty.findViewById(R.id.input_userid)).setText("12345");
        ((TextView) aty.findViewById(R.id.input_password)).setText("abc124");
        ((android.widget.CheckBox) aty.findViewById(R.id.cb_agreement)).setChecked(true);
        // The user id 12345 with a wrong password is refused by the page itself, so the toast is
        // already there right after the click and no wait is needed.
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        assertEquals("账号类型/账号/密码不正确", ShadowToast.getTextOfLatestToast()); // checked on the page
        // Clearing the toasts lets the next wait see only the server's answer.
        ShadowToast.reset();
        ((TextView) aty.findViewById(R.id.input_userid)).setText(TradeFixture.ID_NO);
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        StandIn.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或登录密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the app with no customer number.
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        ((TextView) aty.findViewById(R.id.input_password)).setText(PWD);
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        StandIn.waitFor("logged in", () -> bench.hboneNo.equals(AppPiggy.getAppPiggy().getCustNo()));
        // after a login the app asks for a gesture: too short first, then the same twice
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the intent once
        // found; without it, the next poll would see null.
        StandIn.waitFor("gesture asked", () -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent bridge = started[0];
        assertEquals(AtyBridge.class.getName(), bridge.getComponent().getClassName());
        // AtyBridge is built from the recorded intent. It starts the gesture setting screen, whose
        // intent is read next.
        AtyBridge hop = Robolectric.buildActivity(AtyBridge.class, bridge).setup().get();
        Intent setting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window, so the pad is laid out and has the width and height that
        // draw() uses.
        AtyGestureSetting gesture = Robolectric.buildActivity(AtyGestureSetting.class, setting).setup().visible().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternBig);
        // A three-dot stroke is too short, so the screen is expected to ask again.
        draw(pad, 0, 1, 2);
        draw(pad, 0, 1, 2, 5);
        // A four-dot pattern drawn once is not stored yet; it is stored only after the same
        // pattern is drawn a second time.
        assertEquals(null, FingerSettingStore.getPatternValue());
        draw(pad, 0, 1, 2, 5);
        // The expected value is AtyGestureSetting.md5 of the cells' list string. Dots 0, 1, 2, 5
        // are cells (0,0), (0,1), (0,2), (1,2), because draw numbers the dots row by row, so 5 is
        // row 1, column 2.
        assertEquals(AtyGestureSetting.md5(java.util.Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(0, 1), new LockPatternView.Cell(0, 2), new LockPatternView.Cell(1, 2)).toString()),
                FingerSettingStore.getPatternValue());
        // Hands the gesture screen's result back to the bridge by hand, after which the login
        // screen is expected to finish.
        shadowOf(hop).receiveResult(setting, shadowOf(gesture).getResultCode(), null);
        StandIn.waitFor("login closed", aty::isFinishing);
    }

    @Test
    public void loginWithSmsCode() {
        AtyLogin login = TradeFixture.start(AtyLogin.class, null);
        TradeFixture.click(login.findViewById(R.id.tv_sms_login));
        // The SMS login page is an AtyFrag started by the tap.
        AtyFrag aty = startNext(AtyFrag.class);
        ((TextView) aty.findViewById(R.id.input_phone)).setText(TradeFixture.MOBILE);
        ((android.widget.CheckBox) aty.findViewById(R.id.cb_agreement)).setChecked(true);
        TradeFixture.click(aty.findViewById(R.id.tv_auth_code_sender));
        StandIn.waitFor("code sent", () -> bench.stub.lastCode(TradeFixture.MOBILE) != null);
        String code = bench.stub.lastCode(TradeFixture.MOBILE);
        ((TextView) aty.findViewById(R.id.cet_auth_code)).setText(code.equals("000000") ? "000001" : "000000");
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        StandIn.waitFor("wrong code refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        ((TextView) aty.findViewById(R.id.cet_auth_code)).setText(code);
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        // No explicit wait here, because nextStarted polls until the bridge has been started; the
        // customer number is checked only after that.
        assertEquals(AtyBridge.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(bench.hboneNo, AppPiggy.getAppPiggy().getCustNo());
    }

    @Test
    public void registerWithMobileAndCode() {
        String mobile = "13900139000";
        Bundle from = new Bundle(); // as the first-start guide opens it
        // NavInfo and IT_FROM are the extras the guide passes in; the test does not check their
        // values.
        from.putParcelable("IT_NAV_INFO", new NavInfo(0, 23));
        from.putString("IT_FROM", "发现页");
        AtyRegister aty = TradeFixture.start(AtyRegister.class, from);
        ((TextView) aty.findViewById(R.id.input_phone)).setText(mobile);
        ((android.widget.CheckBox) aty.findViewById(R.id.cb_agreement)).setChecked(true);
        TradeFixture.click(aty.findViewById(R.id.tv_auth_code_sender));
        StandIn.waitFor("code sent", () -> bench.stub.lastCode(mobile) != null);
        ((TextView) aty.findViewById(R.id.cet_auth_code)).setText(bench.stub.lastCode(mobile));
        TradeFixture.click(aty.findViewById(R.id.tv_login));
        // The registration result page is an AtyFrag, and its fragment class is read from the
        // IT_FRAG_NAME extra.
        Intent result = nextStarted();
        assertEquals(FragCaptchaAccountResult.class.getName(), result.getStringExtra("IT_FRAG_NAME"));
        // The new mobile produced a customer other than the one registered in setUp.
        assertTrue(!bench.hboneNo.equals(AppPiggy.getAppPiggy().getCustNo()));
        // A member info request is then sent to the server with the customer number the app now
        // holds.
        bench.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", "hboneNo", AppPiggy.getAppPiggy().getCustNo());
    }

    @Test
    public void resetForgottenPasswordThenLogOut() {
        AtyLogin login = TradeFixture.start(AtyLogin.class, null);
        TradeFixture.click(login.findViewById(R.id.tv_forget_pwd));
        AtyFrag aty = startNext(AtyFrag.class);
        ((TextView) aty.findViewById(R.id.cet_veriy)).setText(TradeFixture.MOBILE);
        // btn_next sends the code and moves the page on to FragForgetPwd2.
        TradeFixture.click(aty.findViewById(R.id.btn_next));
        // the page has the send's answer (the server keeps the code before it answers, and the
        // answer's toast would otherwise come after the refusal's)
        StandIn.waitFor("code sent", () -> ShadowToast.showedToast("验证码发送成功"));
        // The code and new password fields live in FragForgetPwd2, so views are looked up in that
        // fragment's view and not in the activity.
        android.view.View page = aty.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragForgetPwd2).findFirst().get().getView();
        String code = bench.stub.lastCode(TradeFixture.MOBILE);
        ((TextView) page.findViewById(R.id.cet_login_pwd)).setText("xyz789");
        ((TextView) page.findViewById(R.id.cet_veriy)).setText(code.equals("000000") ? "000001" : "000000");
        // Reset after the success toast, so the wait below reads the refusal and not the earlier
        // toast.
        ShadowToast.reset();
        TradeFixture.click(page.findViewById(R.id.submit_btn3));
        StandIn.waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.cet_veriy)).setText(code);
        TradeFixture.click(page.findViewById(R.id.submit_btn3));
        StandIn.waitFor("reset", () -> "登录密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A password login by ID number with the new password xyz789 is sent straight to the
        // server after the reset.
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", TradeFixture.ID_NO, "password", "xyz789");
        // the reset logs the device out and opens the main page, then login (newest first)
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        assertEquals(AtyLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(AtyMain.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gestureCheckedOnReturn() {
        // Logs the customer in at the server directly and then sets the app's customer number,
        // without going through the login screen.
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", TradeFixture.ID_NO, "password", PWD);
        AppPiggy.getAppPiggy().setCustNo(bench.hboneNo);
        // Stores the value AtyGestureSetting.md5 gives for cells (0,0), (1,1), (2,2), (2,1), which
        // are dots 0, 4, 8, 7 in draw's numbering, and then switches the lock on.
        FingerSettingStore.setPatternValue(AtyGestureSetting.md5(java.util.Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(1, 1), new LockPatternView.Cell(2, 2), new LockPatternView.Cell(2, 1)).toString()));
        FingerSettingStore.setPatternSwitch(true);
        // the app left for the home screen more than thirty seconds ago and is back
        MonitorManager.notifyScreenChange(ForegroundMonitor.FLAG_HOME_PRESS, -1);
        // Advancing the main looper 31 seconds puts the return just past the thirty-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        // A plain Activity serves as the caller of verify, and the callback stores the result code
        // for the final assert.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        int[] result = {0};
        // verify returning true goes with the check being started, which begins with AtyBridge as
        // the next started activity.
        assertTrue(FingerLoginHelper.verify(host, (code, data) -> result[0] = code));
        AtyBridge hop = startNext(AtyBridge.class);
        Intent check = nextStarted();
        AtyGestureLogin lock = Robolectric.buildActivity(AtyGestureLogin.class, check).setup().visible().get();
        LockPatternView pad = lock.findViewById(R.id.lockPatternView1);
        // Dots 0, 4, 8, 5 differ from the stored 0, 4, 8, 7 only in the last dot, so the hint
        // tells of retries left.
        draw(pad, 0, 4, 8, 5);
        assertTrue(((TextView) lock.findViewById(R.id.sethint)).getText().toString().contains("还可重试"));
        // The stored pattern finishes the lock screen, and its result code is then passed back
        // through the bridge to the callback.
        draw(pad, 0, 4, 8, 7);
        assertTrue(lock.isFinishing());
        shadowOf(hop).receiveResult(check, shadowOf(lock).getResultCode(), null);
        assertEquals(android.app.Activity.RESULT_OK, result[0]);
    }

    /** A gray GM user who logs in where the login's scene has no GM policy leaves the gray group. */
    @Test
    public void aGrayUserLoggingInWithoutTheGmPolicyLeavesTheGray() {
        // Sets the gray flag and sends the login action through the local broadcast manager.
        // Idling the main looper delivers it. The flag is then read with true as its default, so
        // it passes only if it is stored as false, not merely removed.
        AppPiggy.getAppPiggy().getsF().edit().putBoolean(GmCertManager.SF_KEY_GRAY_GM_SAFEPOLICY, true).commit();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppPiggy.getAppPiggy())
                .sendBroadcast(new Intent(GmCertManager.ACTION_LOGIN));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPiggy.getAppPiggy().getsF().getBoolean(GmCertManager.SF_KEY_GRAY_GM_SAFEPOLICY, true));
    }

    /** The activity the app started last (waiting for one). */
    private static Intent nextStarted() {
        // Keeps the intent once getNextStartedActivity has popped it, so a later poll does not
        // lose it.
        Intent[] started = new Intent[1];
        StandIn.waitFor("an activity started", () -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Checks that the last started intent is for cls, builds that activity from it through create,
     * start and resume, and then runs pending main-looper tasks so its first page is ready.
     */
    private static <T extends android.app.Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T aty = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return aty;
    }

    /** Touches the pad's dots (0..8, row by row) in one stroke. */
    static void draw(LockPatternView pad, int... dots) {
        // The 3×3 grid is a centred square on the pad's smaller side. On a 300×450 pad, each cell
        // is 100, left is 0 and top is 75.
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - size * 3) / 2;
        float top = (pad.getHeight() - size * 3) / 2;
        // All events share one down time, and each event's time is one millisecond after the one
        // before.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The first dot is a down and the rest are moves, so the pad sees one stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The column is dot % 3 and the row is dot / 3, and the touch lands on the cell's
            // centre. Dot 5 on the pad above is at x 0+200+50=250 and y 75+100+50=225.
            float x = left + size * (dots[i] % 3) + size / 2;
            float y = top + size * (dots[i] / 3) + size / 2;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // The up comes at the last dot's point, one millisecond after it, and ends the stroke.
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling lets the pad's handling of the stroke, and anything it posts, finish before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
