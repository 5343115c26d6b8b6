package com.evlavo.piggy.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.time.Duration;
import java.util.List;

import evlavo.android.piggy.widget.LockPatternView;
import stubserver.StubServer;

/**
 * The trade fixture's customer and its screen helpers, for the app-wide fault jobs
 * (com.evlavo.piggy.component.AppFaultsJobsTest) outside this package.
 */
public final class AppFaultsBench {
    public static final String ID_NO = TradeFixture.ID_NO;
    private final TradeFixture bench;

    public AppFaultsBench() throws Exception {
        bench = new TradeFixture();
    }

    public StubServer stub() {
        return bench.stub;
    }

    /** A customer who has opened an account, logged in. */
    public AppFaultsBench customer() {
        bench.openAccount();
        return this;
    }

    /** The customer with 300 in the savings since a week ago, logged in again. */
    public AppFaultsBench withMoney() {
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        bench.stub.passTime(Duration.ofDays(7));
        bench.login();
        return this;
    }

    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        return TradeFixture.start(cls, extras);
    }

    public static Activity startNext(Activity from) {
        return TradeFixture.startNext(from);
    }

    public static void click(View view) {
        TradeFixture.click(view);
    }

    public static List<String> texts(View view) {
        return TradeFixture.texts(view);
    }

    public static void draw(LockPatternView pad, int... dots) {
        LoginJobsTest.draw(pad, dots);
    }

    public void stop() {
        bench.stop();
    }
}
