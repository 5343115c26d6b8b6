/*
 * Drives AtyMain's home tab against the TradeFixture's server and checks which of the loading
 * sign, the placeholder and the page content are visible after loads succeed or fail. A new
 * TradeFixture is built before each test and stopped after it. Stopping bench.stub partway through
 * a test makes every later request fail. StandIn.waitFor polls until the asynchronous answers
 * reach the views. A toast count taken before a reload lets a test tell a new failure toast from
 * earlier ones.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.aty.AtyMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import evlavo.android.piggy.R;

/**
 * The home presenter's rules as FragHome shows them: a failed home page with nothing shown yet
 * leaves the placeholder, a failed reload keeps the page, a guest's assets strip asks to log in,
 * and the loading sign goes once every request of the load has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own instance.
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

    /**
     * Returns the visibility constant (VISIBLE, INVISIBLE or GONE) of the view with that id. It
     * throws a NullPointerException if the layout has no such view yet, which is why one wait
     * below checks for null first.
     */
    private static int shown(Activity aty, int id) {
        return aty.findViewById(id).getVisibility();
    }

    @Test
    public void failedHomePageOfACustomerLeavesThePlaceholder() {
        bench.openAccount();
        // The server is stopped before the activity starts, so every request of the first load
        // fails.
        bench.stub.stop();
        Activity aty = TradeFixture.start(AtyMain.class, null);
        // the page, the assets and the plan all failed: the loading sign goes, the placeholder stays
        StandIn.waitFor("the loading sign gone", () -> shown(aty, R.id.lay_progress) == View.GONE);
        assertEquals(View.VISIBLE, shown(aty, R.id.ll_home_place));
        assertEquals(View.GONE, shown(aty, R.id.extend_parent));
    }

    @Test
    public void guestGetsTheLoginStripAndAFailedReloadKeepsThePage() {
        Activity aty = TradeFixture.start(AtyMain.class, null);
        // The null check comes first because the strip's view may not be inflated when polling
        // begins.
        StandIn.waitFor("the guest's assets strip", () -> aty.findViewById(R.id.ll_pro_unlogin) != null
                && shown(aty, R.id.ll_pro_unlogin) == View.VISIBLE);
        assertEquals(View.GONE, shown(aty, R.id.cl_login));
        StandIn.waitFor("the loading sign gone", () -> shown(aty, R.id.lay_progress) == View.GONE);

        // The server is stopped only now, after the first load has succeeded, so the page content
        // is already showing when the reload fails.
        bench.stub.stop();
        // what a login sends: the home tab loads again, and this time the server is gone
        Bundle login = new Bundle();
        login.putString("IT_TYPE", "TaskType_LoginSuccess");
        // The bundle carries the same IT_TYPE value a login sends, and it goes through the app's
        // Receiver so the home tab gets it as it would after a login.
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, login);
        // Taken before the broadcast so the wait can tell a new toast from any toast shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        // the failure is told in a toast, and the loading sign goes again
        StandIn.waitFor("the reload failed", () -> ShadowToast.shownToastCount() > toasts
                && shown(aty, R.id.lay_progress) == View.GONE);
        assertEquals(View.VISIBLE, shown(aty, R.id.extend_parent));
        assertEquals(View.GONE, shown(aty, R.id.ll_home_place));
    }

    @Test
    public void aCustomerBackOnTheHomeTabLoadsItAgain() {
        bench.openAccount();
        // Built with a controller rather than TradeFixture.start, so the test can later take the
        // activity through pause, stop and restart.
        ActivityController<AtyMain> main = Robolectric.buildActivity(AtyMain.class).setup();
        Activity aty = main.get();
        StandIn.waitFor("the page loaded", () -> shown(aty, R.id.extend_parent) == View.VISIBLE
                && shown(aty, R.id.lay_progress) == View.GONE);
        bench.stub.stop();
        int toasts = ShadowToast.shownToastCount();
        // back from another screen: the page asks again (and is told the server is gone)
        main.pause().stop().restart().start().resume();
        // With the server stopped the request fails, and the new toast is the only sign that the
        // request was sent.
        StandIn.waitFor("the home tab asked again", () -> ShadowToast.shownToastCount() > toasts);
        main.pause().stop().destroy();
    }
}
