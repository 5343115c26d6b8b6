package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evlavo.gesture.AtyBridge;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.gesture.ui.lockpattern.AtyGestureSetting;

import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.component.AppPiggy;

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
 * The login part's jobs from their screens, with the app's Application and the stand-in server:
 * the customer's account and passwords live in the server's books.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PWD = "abc123";
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
        bench.trade("TMS_ACCOUNT_REGISTER_CODE", "mobile", TradeFixture.MOBILE);
        bench.hboneNo = bench.trade("TMS_ACCOUNT_REGISTER", "mobile", TradeFixture.MOBILE, "verifyCode",
                bench.stub.lastCode(TradeFixture.MOBILE), "loginPwd", PWD, "idNo", TradeFixture.ID_NO, "custName", "张三",
                "txPwd", TradeFixture.TX_PWD).get("hboneNo").getAsString();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    @Test
    public void loginWithPassword() {
        AtyLogin aty = TradeFixture.start(AtyLogin.class, null);
        ((TextView) aty.findViewById(R.id.input_userid)).setText(TradeFixture.ID_NO);
        ((TextView) aty.findViewById(R.id.input_password)).setText("abc124");
        ((android.widget.CheckBox) aty.findViewById(R.id.cb_agreement)).setChecked(true);
        aty.findViewById(R.id.tv_login).performClick();
        TradeFixture.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或登录密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        ((TextView) aty.findViewById(R.id.input_password)).setText(PWD);
        aty.findViewById(R.id.tv_login).performClick();
        TradeFixture.waitFor("logged in", () -> bench.hboneNo.equals(AppPiggy.getAppPiggy().getCustNo()));
        // after a login the app asks for a gesture: too short first, then the same twice
        Intent[] started = new Intent[1];
        TradeFixture.waitFor("gesture asked", () -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent bridge = started[0];
        assertEquals(AtyBridge.class.getName(), bridge.getComponent().getClassName());
        AtyBridge hop = Robolectric.buildActivity(AtyBridge.class, bridge).setup().get();
        Intent setting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AtyGestureSetting gesture = Robolectric.buildActivity(AtyGestureSetting.class, setting).setup().visible().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternBig);
        draw(pad, 0, 1, 2);
        draw(pad, 0, 1, 2, 5);
        assertEquals(null, FingerSettingStore.getPatternValue2());
        draw(pad, 0, 1, 2, 5);
        assertEquals(AtyGestureSetting.md5(java.util.Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(0, 1), new LockPatternView.Cell(0, 2), new LockPatternView.Cell(1, 2)).toString()),
                FingerSettingStore.getPatternValue2());
        shadowOf(hop).receiveResult(setting, shadowOf(gesture).getResultCode(), null);
        TradeFixture.waitFor("login closed", aty::isFinishing);
    }

    /** Touches the pad's dots (0..8, row by row) in one stroke. */
    static void draw(LockPatternView pad, int... dots) {
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - size * 3) / 2;
        float top = (pad.getHeight() - size * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = left + size * (dots[i] % 3) + size / 2;
            float y = top + size * (dots[i] / 3) + size / 2;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
