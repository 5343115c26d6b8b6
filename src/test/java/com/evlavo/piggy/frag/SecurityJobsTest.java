package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.component.AppPiggy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import evlavo.android.piggy.R;

/**
 * The account-security jobs from the account page as the mine page opens it, with the app's
 * Application and the stand-in server: passwords, the bound mobile number and activation.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture().openAccount();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** A page of the account page, opened as it opens them (IntentLauncher.startFragmentFromFragment). */
    private static AtyFrag page(Class<?> fragment) {
        return TradeFixture.start(AtyFrag.class, TradeFixture.frag(fragment));
    }

    @Test
    public void changeLoginPassword() {
        AtyFrag security = page(FragPwdSetting.class);
        TradeFixture.click(security.findViewById(R.id.lay_login_pwd_mod));
        Activity mod = TradeFixture.startNext(security);
        ((TextView) mod.findViewById(R.id.ed_old_login_pwd)).setText("abc99999");
        ((TextView) mod.findViewById(R.id.ed_new_login_pwd)).setText("xyz12345");
        TradeFixture.click(mod.findViewById(R.id.btn_logout));
        TradeFixture.waitFor("refusal", () -> dialogSays("账号或登录密码错误"));
        ((TextView) mod.findViewById(R.id.ed_old_login_pwd)).setText("abc12345");
        TradeFixture.click(mod.findViewById(R.id.btn_logout));
        TradeFixture.waitFor("changed", () -> dialogSays("登录密码修改成功，请重新登录"));
        assertTrue(android.text.TextUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo()));
        bench.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", TradeFixture.ID_NO, "password", "xyz12345");
    }

    private static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && TradeFixture.texts(d.getWindow().getDecorView()).contains(text);
    }
}
