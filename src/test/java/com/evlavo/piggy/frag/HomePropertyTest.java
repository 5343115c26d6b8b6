/*
 * Tests that taps on AtyMain's home and mine tabs open the expected next screens. The asset strip
 * leads to register or property depending on login, the property screen's buttons lead to deposit
 * and redeem, and the account pages lead to the identity details. Every test resets PiggyDataCache
 * and builds a new TradeFixture first. main() marks the home tab's guides as seen before it starts
 * AtyMain. shown() waits until a view is on screen before it is tapped, and TradeFixture.started
 * or startNext then checks the intent the tap produced.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.aty.AtyCurTake;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import evlavo.android.piggy.R;

/**
 * The home tab's asset strip, the property screen's deposit and redeem buttons, and the identity
 * details, from the main screen's tabs with the app's Application and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePropertyTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        // the app's caches outlive an application in one JVM; a device's new start has none
        PiggyDataCache.getInstance().reset();
        bench = new TradeFixture();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** The main screen on the tab, on a device where the home tab's first-start guides were seen. */
    private static AtyMain main(int tab) {
        for (String guide : new String[] {"SF_First_SHOW_HomeTopNavi", "SF_First_Guide_HomeTopNavi", "SF_First_Guide_HomeAsset", "SF_First_Guide_HomeRobot"}) {
            // commit() writes synchronously, so every flag is stored before the next line starts
            // the activity.
            AppPiggy.getApp().getsF().edit().putBoolean(guide, true).commit();
        }
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        // The tab is picked by its index in the TabHost's widget; AtyMain.TAB_HOME and TAB_MINE
        // are passed in as those indices.
        TradeFixture.click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab));
        // Runs the main looper's pending tasks so the tab switch and its fragment are done before
        // the caller looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The view of the id shown on the screen, once the page has it. */
    private static View shown(Activity aty, int id) {
        // The wait message uses the id's resource entry name, so a timeout names the view it was
        // waiting for.
        StandIn.waitFor("a shown " + aty.getResources().getResourceEntryName(id), () -> {
            View v = aty.findViewById(id);
            // isShown also requires every ancestor to be visible, so a view that is inflated but
            // sits inside a hidden parent does not pass.
            return v != null && v.isShown();
        });
        // Looked up again after the wait, and returns the view that was seen shown.
        return aty.findViewById(id);
    }

    @Test
    public void theIdentityDetailsShowFromTheMineTab() {
        bench.openAccount();
        AtyMain main = main(AtyMain.TAB_MINE);
        // Opens the account management screen from the mine tab; startNext picks up the activity
        // that this tap started.
        TradeFixture.click(shown(main, R.id.lay_acctmgr));
        Activity mgr = TradeFixture.startNext(main);
        // the identity row opens the details once the page has the customer's data (the mobile shown)
        StandIn.waitFor("the customer's data", () -> "138****8000".equals(((TextView) shown(mgr, R.id.tv_more_phone)).getText().toString()));
        TradeFixture.click(shown(mgr, R.id.lay_act_auth));
        Activity details = TradeFixture.startNext(mgr);
        // Waits for the name anywhere in the window, since the details arrive from the server
        // after the screen opens.
        StandIn.waitFor("the name", () -> TradeFixture.texts(details.getWindow().getDecorView()).contains("张三"));
        assertTrue("the name is shown", details.findViewById(R.id.tv_name).isShown());
        assertTrue("the ID number is shown", details.findViewById(R.id.tv_id).isShown());
    }

    @Test
    public void theHomeAssetStripOpensRegisterPropertyAndMessages() {
        // logged out: the strip asks to register
        AtyMain out = main(AtyMain.TAB_HOME);
        // No account has been opened yet at this point, so the strip shows the unlogged view, and
        // tapping it is expected to start AtyRegister.
        TradeFixture.click(shown(out, R.id.ll_pro_unlogin));
        TradeFixture.started(out, AtyRegister.class);

        // After openAccount, a second AtyMain is started so that the strip is drawn for a customer
        // (cl_login) rather than the guest one.
        bench.openAccount();
        AtyMain main = main(AtyMain.TAB_HOME);
        // yesterday's income, dated as the strip shows it (the server's clock is at 2026-12-14)
        StandIn.waitFor("the income date", () -> "12-13收益".equals(((TextView) main.findViewById(R.id.tv_incomeDate)).getText().toString()));
        TradeFixture.click(shown(main, R.id.cl_login));
        TradeFixture.started(main, AtyProperty.class);
        // back from another tab, the strip's taps still reach the home tab
        TradeFixture.click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        TradeFixture.click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(AtyMain.TAB_HOME));
        TradeFixture.click(shown(main, R.id.iv_msg));
        // The message icon starts AtyFrag, and the hosted fragment is read from the started
        // intent's IT_FRAG_NAME extra.
        assertEquals(FragMineMsg.class.getName(), TradeFixture.started(main, AtyFrag.class).getStringExtra("IT_FRAG_NAME"));
    }

    @Test
    public void thePropertyScreensDepositAndRedeemButtonsOpenTheirScreens() {
        bench.openAccount();
        // money confirmed in the savings: the page shows the redeem button beside the deposit one
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        // Moves the server's clock seven days so the purchase counts as confirmed before the login
        // below loads the assets.
        bench.stub.passTime(Duration.ofDays(7));
        // The login comes after the clock moves, so the data the app loads includes the confirmed
        // money.
        bench.login();
        AtyMain main = main(AtyMain.TAB_HOME);
        TradeFixture.click(shown(main, R.id.cl_login));
        Activity property = TradeFixture.startNext(main);
        // startNext returns whatever activity was started, so its type is checked here.
        assertTrue(property instanceof AtyProperty);
        TradeFixture.click(shown(property, R.id.bt_deposit_current));
        TradeFixture.started(property, AtyCurDeposite.class);
        View redeem = shown(property, R.id.bt_draw_current);
        // The button is already found shown, but it may stay disabled until the page's data
        // arrives, so the tap waits for isEnabled.
        StandIn.waitFor("the redeem button enabled", redeem::isEnabled);
        TradeFixture.click(redeem);
        TradeFixture.started(property, AtyCurTake.class);
    }
}
