/*
 * Prepares each Robolectric test. It starts the stub server with its clock on a fixed weekday
 * morning, clears static state the app keeps across tests in one JVM, and binds the app's data
 * service. openAccount drives the server's trades in account-opening order, and login reloads the
 * caches the trade screens read. The static helpers start activities, read the next started one,
 * click views and wait for the pay dialog. Every controller they build is tracked in OPENED, and
 * stop shuts the server and destroys those screens. trade and register go through the app's own
 * HttpCaller and fail the test on any unsuccessful answer.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Test fixture of the trade screens: the stand-in server, the app pointed at it through its URL
 * setting, its data service bound, and a customer who has opened an account with one card.
 */
public final class TradeFixture {
    /**
     * Shared by the fixture and the tests. The registration code is sent to MOBILE, login
     * identifies the customer by ID_NO and password, and TX_PWD is the trade password every pay
     * step enters.
     */
    static final String MOBILE = "13800138000";
    static final String ID_NO = "110101199003071233";
    static final String TX_PWD = "135790";

    /**
     * Started in the constructor and stopped by stop.
     */
    final StubServer stub;
    /**
     * Set by openAccount from the register answer and null until then. Every trade that names the
     * customer reads it.
     */
    String hboneNo;
    /**
     * The first card the server lists after the bind step in openAccount.
     */
    String custBankId;

    public TradeFixture() throws Exception {
        stub = StandIn.start();
        // the server's clock at a Monday's morning, before the cut-off: the trade days don't hang on when a test runs
        stub.passTime(Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.of(2026, 12, 14, 10, 0)));
        // the double-tap guard keeps its last click statically, and each test's clock starts over
        java.lang.reflect.Field lastClick = com.evlavo.lib.utils.SysUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Both the get and the set use a null target because the field is static.
        lastClick.setLong(null, 0L);
        // a device's new start has no database worker or connection yet (Robolectric quits the last test's threads)
        for (String[] one : new String[][] {{"AsyncDbHandler", "workerLooper"}, {"DbManager", "instance"}}) {
            // Each pair is a simple class name under com.evlavo.piggy.database and the name of a
            // static field, hence the null target.
            java.lang.reflect.Field held = Class.forName("com.evlavo.piggy.database." + one[0]).getDeclaredField(one[1]);
            held.setAccessible(true);
            held.set(null, null);
        }
        // the app's caches outlive an application in one JVM; a device's new start has none (and
        // a user-info post left pending by the last test's looper would hold back every later one)
        PiggyDataCache.getInstance().reset();
        java.lang.reflect.Field live = PiggyDataCache.class.getDeclaredField("userInfoLiveData");
        live.setAccessible(true);
        // Nulling the field after reset drops the LiveData together with any post still pending on
        // it.
        live.set(PiggyDataCache.getInstance(), null);
        // Binding comes after the resets, so the service's tasks fill emptied caches.
        StandIn.bindDataService();
    }

    /** Registers, logs in, binds a card of bank 102, signs it for quick payment and takes the risk test. */
    public TradeFixture openAccount() {
        // This sends the code to the mobile. register then reads it back with stub.lastCode, so
        // the two steps must run in this order.
        trade("TMS_ACCOUNT_REGISTER_CODE", "mobile", MOBILE);
        // The later steps all need hboneNo, which is the register answer's body.
        hboneNo = register("mobile", MOBILE, "verifyCode", stub.lastCode(MOBILE),
                "loginPwd", "abc12345", "idNo", ID_NO, "custName", "张三", "txPwd", TX_PWD);
        trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", ID_NO, "password", "abc12345");
        trade("TMS_ACCOUNT_BIND_CARD", "hboneNo", hboneNo, "bankAcct", "6222020200001234562", "bankCode", "102");
        // The card must be bound before this query. At this point the first listed card is the
        // only card.
        custBankId = trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", "hboneNo", hboneNo).getAsJsonArray("custCards")
                .get(0).getAsJsonObject().get("custBankId").getAsString();
        // Signing needs both the card id and the trade password. Then the risk answers are sent,
        // and login runs last with the account complete.
        trade("TMS_PAYMENT_HB_SIGN", "hboneNo", hboneNo, "custBankId", custBankId, "txPasswd", TX_PWD);
        trade("TMS_ACTIVITY_WAPREQUEST", "hboneNo", hboneNo, "answers", "C,C,C,C,C");
        return login();
    }

    /** Logs the customer in (again, after the server's clock has moved on). */
    TradeFixture login() {
        trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", "loginType", "1", "idNo", ID_NO, "password", "abc12345");
        // The app's customer number is set before the caches are asked for.
        AppPiggy.getAppPiggy().setCustNo(hboneNo);
        // what the app fetches after a login
        loadCaches(PiggyDataCache.ACCOUNT_USER_INFO_KEY, PiggyDataCache.CUST_CARDS_KEY);
        return this;
    }

    /** A trade request through the app's own request layer; it must succeed. */
    JsonObject trade(String key, Object... params) {
        // params are name and value pairs in order, for example "hboneNo", hboneNo. The other
        // arguments are the same for every trade made here.
        ReqResult<ReqNetOpt> r = HttpCaller.getInstance().requestTrade(key, JsonObject.class, false, null, 0, null, params);
        assertTrue(key + ": " + r.mErr, r.isSuccess());
        // A successful answer without data gives an empty object, so callers can call get without
        // a null check. A missing field still comes back as null.
        return r.mData == null ? new JsonObject() : (JsonObject) r.mData;
    }

    /** Registers as the app does (NetRequests.register): the answer's whole body is the account number. */
    String register(Object... params) {
        ReqResult<ReqNetOpt> r = HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_REGISTER",
                com.evlavo.fund.net.entity.common.SimpleDto.class, false, null, 0, null, params);
        assertTrue("register: " + r.mErr, r.isSuccess());
        // The answer is parsed as SimpleDto, and its body is returned as the account number.
        return ((com.evlavo.fund.net.entity.common.SimpleDto) r.mData).getbody();
    }

    /** The caches the trade screens read, loaded by the app's data service. */
    void loadCaches(String... keys) {
        for (String key : keys) {
            // Each key is queued as a data-service task with argument "0". The wait below ends
            // only when every key has a cached object.
            AppPiggy.getAppPiggy().getServiceMger().addTask(new com.evlavo.piggy.component.ServiceMger.TaskBean(key, "0"));
        }
        StandIn.waitFor("caches", () -> {
            for (String key : keys) {
                if (PiggyDataCache.getInstance().getCachedObject(key) == null) {
                    return false;
                }
            }
            return true;
        });
    }

    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Every controller goes through track so stop can destroy it. setup runs create, start,
        // post-create, resume and visible, and idling the main looper then runs the work those
        // steps posted.
        T aty = track(Robolectric.buildActivity(cls, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return aty;
    }

    /** The extras that open a fragment in AtyFrag, as the app's launchers put them. */
    public static Bundle frag(Class<?> fragment) {
        Bundle b = new Bundle();
        // The key carries the fragment's full class name.
        b.putString("IT_FRAG_NAME", fragment.getName());
        return b;
    }

    /** The plan list opened, its add entry tapped and the plan type chosen (存钱计划 tvSure1, 取钱计划 tvSure2). */
    static Activity addPlanFromTheList(int type) {
        Activity list = start(com.evlavo.piggy.aty.AtyFinancialPlan.class, null);
        StandIn.waitFor("the empty plan list", () -> list.findViewById(evlavo.android.piggy.R.id.layAddNewPlan).isShown());
        click(list.findViewById(evlavo.android.piggy.R.id.layAddNewPlan));
        // type is a view id inside the chooser dialog, so that dialog must be the latest one
        // shown.
        click(ShadowDialog.getLatestDialog().findViewById(type));
        return startNext(list);
    }

    /** A monthly plan on the server, opened from the plan list as its row opens it. */
    Activity openPlanDetail() {
        // The plan is booked directly on the server under a known name, so the list and detail
        // waits can look for that name.
        trade("TMS_TRADE_SCHEDULE_IN", "hboneNo", hboneNo, "txPwd", TX_PWD, "planType", "1",
                "planCycle", "2", "planTime", "15", "planMoney", "200", "custBankId", custBankId, "planName", "旅行基金");
        Activity list = start(com.evlavo.piggy.aty.AtyFinancialPlan.class, null);
        StandIn.waitFor("the plan in the list", () -> texts(list.getWindow().getDecorView()).contains("旅行基金"));
        // Finds the first view with that id under the list, which is the only plan at this point.
        click(list.findViewById(evlavo.android.piggy.R.id.layItemPlan));
        Activity detail = startNext(list);
        StandIn.waitFor("the plan's detail", () -> texts(detail.getWindow().getDecorView()).contains("旅行基金"));
        return detail;
    }

    /** The screen the activity asked for next (past the update screen), which must be of the class. */
    static Intent started(Activity from, Class<?> cls) {
        // Polls until some start was asked for, then takes the next one that is not the update
        // screen. If only the update screen's intent was queued, next is null and the assertion
        // fails; startNext keeps waiting instead.
        StandIn.waitFor(cls.getSimpleName() + " asked for", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = StandIn.nextBesideTheUpdate(from);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The customer's savings balance on the server. */
    java.math.BigDecimal balance() {
        // BigDecimal.equals also compares scale, so a caller comparing balances must use the same
        // number of decimals: 180.00 and 180.0 differ.
        return new java.math.BigDecimal(trade("TMS_PIGGY_PIGGY_AMT_INFO", "hboneNo", hboneNo).get("balanceAmt").getAsString());
    }

    /** Clicks as the user does, on a view shown with a size, past the app's guard against double taps. */
    public static void click(android.view.View view) {
        android.view.View root = view.getRootView();
        // Moves the main looper's clock on by two seconds and runs pending work first, so clicks
        // in a row are not taken as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Looks a view up again only when it is detached and has an id, using the root taken
        // before idling.
        if (!view.isAttachedToWindow() && view.getId() != android.view.View.NO_ID && root.findViewById(view.getId()) != null) {
            view = root.findViewById(view.getId()); // a list bound again meanwhile shows the same view anew
        }
        // The name is only for the assertion messages: the resource name when the view has an id,
        // otherwise its toString.
        String name = view.getId() == android.view.View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
        assertTrue(name + " shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // performClick returns false when the view has no click listener, so a view that ignores
        // taps fails here.
        assertTrue("clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one asked for. */
    public static Activity startNext(Activity from) {
        Intent next;
        do {
            // Unlike started, this loops. When the only queued start was the update screen,
            // nextBesideTheUpdate gives null and the wait starts over for the next intent.
            StandIn.waitFor("an activity started", () -> shadowOf(from).peekNextStartedActivity() != null);
            next = StandIn.nextBesideTheUpdate(from);
        } while (next == null);
        try {
            // The class is loaded by the name in the intent's component, so the screen is built
            // with exactly the intent and extras the app asked for.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity aty = track(Robolectric.buildActivity(cls, next)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return aty;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the pay dialog's password step and enters the password. */
    static Dialog enterPassword(String password) {
        int pwd = com.evlavo.hbpay.R.id.trade_wechatpwd;
        // The pay dialog may still be on an earlier step. Each poll checks the latest dialog until
        // it is showing and its password field is visible.
        StandIn.waitFor("the password step", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(pwd) != null && d.findViewById(pwd).isShown();
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) pay.findViewById(pwd)).setText(password);
        return pay;
    }

    /** The texts shown under a view. */
    static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Searches depth-first in child order. EditText and Button are TextViews, so typed amounts
        // and button labels are included.
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The screens a test opened: destroyed at its end, so that none stays registered for the app's broadcasts. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    public void stop() {
        // The list is copied and cleared before anything is destroyed, so the next test starts
        // with an empty list. The server is stopped before the screens, so requests they make
        // while stopping do not reach it.
        List<ActivityController<?>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        stub.stop();
        for (ActivityController<?> controller : opened) {
            // Each screen is paused, stopped and destroyed in that order.
            controller.pause().stop().destroy();
        }
    }
}
