/*
 * Runs cases seen in use from where the user starts them, with a TradeFixture bench that holds the
 * stub server and an opened account. Each test builds its own bench, and tearDown stops it after
 * releasing the log uploader and resetting the RxJava hooks that some tests replace. withMoney
 * buys in, moves the stub's clock a week and logs in again for tests that need income. Screens are
 * driven by clicks, and StandIn.waitFor runs the looper until the stub has the expected request or
 * the UI shows the expected text.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.fund.logupload.UserLogUploader;
import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.gesture.ui.lockpattern.AtyGestureSetting;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.AppInitHelper;
import com.evlavo.piggy.util.PrivacyPrefs;
import com.evlavo.piggy.widget.IncomeWidgetProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.LockPatternView;

/**
 * Faults seen in use, each from where its user starts it, against the stand-in server: the
 * income widget and its refresh, page views and clicks reaching the report service, a logged
 * action uploaded, logging out of the account page and in again, the gesture lock on return.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFaultsTest {
    /**
     * Assigned in each test, since the tests need it in different states; tearDown stops it.
     */
    private TradeFixture bench;

    @After
    public void tearDown() {
        // The uploader is a singleton; releasing it keeps its work from running into the next
        // test.
        UserLogUploader.getInstance().release();
        RxJavaPlugins.reset();
        bench.stop();
    }

    /** The customer with 300 in the savings since a week ago, logged in again. */
    private static TradeFixture withMoney(TradeFixture bench) {
        // A purchase of 300, paid with the fixture's transaction password from its card.
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        // A week on the stub's clock, so the holding has income before the new login.
        bench.stub.passTime(Duration.ofDays(7));
        return bench.login();
    }

    @Test
    public void theIncomeWidgetShowsTheIncomeAndItsRefreshTells() throws Exception {
        bench = withMoney(new TradeFixture().openAccount());
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // placed on the home screen: the provider is asked for its first update
        int id = shadowOf(widgets).createWidget(IncomeWidgetProvider.class, R.layout.wgt_income);
        // Waits until tv_active reads 0.02.
        StandIn.waitFor("yesterday's income", () -> "0.02".contentEquals(
                ((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.tv_active)).getText()));
        // Earlier toasts are dropped, so only the refresh's toast can end the wait below.
        ShadowToast.reset();
        // the home screen shows the widget
        org.robolectric.Robolectric.buildActivity(Activity.class).setup().get().setContentView(shadowOf(widgets).getViewFor(id));
        TradeFixture.click(shadowOf(widgets).getViewFor(id).findViewById(R.id.iv_wgt_refresh));
        StandIn.waitFor("the refresh told", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchingTabsAndTappingAnEntryReachTheReportService() throws Exception {
        bench = new TradeFixture();
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        // Switching to the mine tab must send a page view to the stub.
        TradeFixture.click(tabs.getChildTabViewAt(AtyMain.TAB_MINE));
        StandIn.waitFor("page views", () -> bench.stub.received("apppvjson.do") > 0);
        TradeFixture.click(tabs.getChildTabViewAt(AtyMain.TAB_HOME));
        // the home page's first entry (存钱)
        StandIn.waitFor("the entries", () -> main.findViewById(R.id.ll_navi_img) != null);
        TradeFixture.click(main.findViewById(R.id.ll_navi_img));
        StandIn.waitFor("the entry's click", () -> bench.stub.received("appclickjson.do") > 0);
        // Back on the home tab, the action bar must not be showing.
        assertFalse("no title bar of 我的 over the home tab", main.getSupportActionBar().isShowing());
    }

    @Test
    public void aLoggedActionIsUploadedOnTheUploadersTick() throws Exception {
        // The TestScheduler replaces the computation scheduler, so timed work on it runs only when
        // the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        bench = new TradeFixture().openAccount();
        // a device's new start: the app was not in front yet, nor asked for its gray list lately
        AppPiggy.isActive = false;
        // Setting the static throttle time to 0 makes any earlier request count as long past.
        java.lang.reflect.Field asked = GuomiCertHelper.class.getDeclaredField("lastThrottleTime");
        asked.setAccessible(true);
        asked.setLong(null, 0L);
        // the customer opens the app: it starts the uploader, and the gray list turns the user log on
        TradeFixture.start(AtyMain.class, null);
        // A log line sent as a local broadcast with the action com.evlavo.userlog.broadcast, with
        // a fixed time and content.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.evlavo.userlog.broadcast")
                .putExtra("time", "2026-12-14 10:00:00").putExtra("content", "opened the main page"));
        // Each poll advances the test clock by 30 s; the wait ends once the stub has received a
        // diagnosis request.
        StandIn.waitFor("the line uploaded", () -> {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            return bench.stub.received("diagnosis") > 0;
        });
    }

    @Test
    public void theAccountPageLogsOutAndTheCustomerLogsInAgain() throws Exception {
        bench = new TradeFixture().openAccount();
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        // the account page, as the mine tab's entry opens it, logged out of at once: its own card
        // answer comes after the logout
        Intent page = new Intent(RuntimeEnvironment.getApplication(), AtyFrag.class).putExtra("IT_FRAG_NAME", FragAcctMgr.class.getName());
        ActivityController<AtyFrag> account = Robolectric.buildActivity(AtyFrag.class, page).setup();
        TradeFixture.click(account.get().findViewById(R.id.btn_logout));
        // Confirms in the dialog with the button whose text starts with 退出登录.
        TradeFixture.click(MineTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        StandIn.waitFor("the page closed", () -> account.get().isFinishing());
        // the page is gone a moment later, as on the device
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The page is taken through pause, stop and destroy so its teardown runs while its late
        // card answer may still arrive.
        account.pause().stop().destroy();

        // Back on main, the mine tab must now offer login.
        TradeFixture.click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        StandIn.waitFor("the mine tab's login", () -> main.findViewById(R.id.btnLogin) != null && main.findViewById(R.id.btnLogin).isShown());
        TradeFixture.click(main.findViewById(R.id.btnLogin));
        // startNext builds the activity that main started, which the cast requires to be the login
        // screen.
        AtyLogin login = (AtyLogin) TradeFixture.startNext(main);
        ((TextView) login.findViewById(R.id.input_userid)).setText(TradeFixture.ID_NO);
        ((TextView) login.findViewById(R.id.input_password)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        TradeFixture.click(login.findViewById(R.id.tv_login));
        // The greeting must appear among main's texts, so main must have taken in the new login.
        StandIn.waitFor("the customer back", () -> TradeFixture.texts(main.getWindow().getDecorView()).contains("你好,张三"));
        TradeFixture.click(main.findViewById(R.id.lay_acctmgr));
        Activity again = TradeFixture.startNext(main);
        // The reopened account page must show one card, which needs the customer's data fetched
        // again after the logout.
        StandIn.waitFor("the card count", () -> "1 张".contentEquals(((TextView) again.findViewById(R.id.tv_card_num)).getText()));
    }

    @Test
    public void aStartAfterAnUpdateFetchesTheCustomersDataBehindTheUpgradingDialog() throws Exception {
        bench = new TradeFixture().openAccount();
        PrivacyPrefs.markUserPrivateShowed();
        // The privacy terms and the guide are marked done, as for an app opened before.
        AppPiggy.getAppPiggy().getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME",
                SysUtils.getVersionName(AppPiggy.getAppPiggy())).commit();
        // the update's start found the customer logged in
        AppInitHelper.needUpgrade = true;
        // The launcher shows a ProgressDialog; once it closes, needUpgrade must have been cleared.
        TradeFixture.start(AtyLauncher.class, null);
        Dialog upgrading = ShadowDialog.getLatestDialog();
        assertTrue("the upgrading dialog", upgrading instanceof ProgressDialog && upgrading.isShowing());
        StandIn.waitFor("the customer's data fetched", () -> !upgrading.isShowing());
        assertFalse(AppInitHelper.needUpgrade);
    }

    @Test
    public void theGestureLockOpensOnReturnAndTakesOnlyTheRightGesture() throws Exception {
        bench = new TradeFixture().openAccount();
        // The stored pattern is the md5 of the text of these four cells; the draws below use 0, 1,
        // 2 for the wrong try and 0, 1, 2, 5 for the right one.
        FingerSettingStore.setPatternValue(AtyGestureSetting.md5(java.util.Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(0, 1), new LockPatternView.Cell(0, 2), new LockPatternView.Cell(1, 2)).toString()));
        // Turns the gesture lock on.
        FingerSettingStore.setPatternSwitch(true);
        MonitorManager.getInstance().reset(); // a device's new start has no lock pending
        // the app was opened before: the privacy terms agreed to, the guide seen
        PrivacyPrefs.markUserPrivateShowed();
        AppPiggy.getAppPiggy().getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME",
                SysUtils.getVersionName(AppPiggy.getAppPiggy())).commit();
        TradeFixture.start(AtyMain.class, null);
        // the home key: the app in the background for more than thirty seconds
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // 31 s of looper time, one past the thirty named above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // Reopening through the launcher starts a bridge activity, and that bridge starts the lock
        // screen.
        AtyLauncher launcher = TradeFixture.start(AtyLauncher.class, null);
        Activity bridge = TradeFixture.startNext(launcher);
        Activity lock = TradeFixture.startNext(bridge);
        LockPatternView pad = lock.findViewById(R.id.lockPatternView1);
        // The shorter pattern fails; the hint gives the tries left, 4 here.
        LoginTest.draw(pad, 0, 1, 2);
        assertEquals("手势密码并不正确，还可重试4次", ((TextView) lock.findViewById(R.id.sethint)).getText().toString());
        // The right pattern finishes the lock screen.
        LoginTest.draw(pad, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        // Robolectric does not pass results between activities by itself, so the lock's result is
        // handed to the bridge here; the launcher must then go on to main.
        shadowOf(bridge).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        assertEquals(AtyMain.class.getName(), StandIn.nextBesideTheUpdate(launcher).getComponent().getClassName());
    }
}
