/*
 * Each test starts AtyMain through launch, which keeps the controller that close() destroys; a
 * server is started before each test and stopped after it. Time moves only through idle, a single
 * advance of the main looper. The checks read the tab host, the application's queue of started
 * intents and isFinishing.
 */
package com.evlavo.piggy.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabWidget;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.piggy.frag.FragHome;
import com.evlavo.piggy.frag.FragMine;
import com.evlavo.piggy.frag.FragSelectionWeb;
import com.evlavo.piggy.frag.FragServicesWeb;
import com.evlavo.piggy.lib.HbFragmentTabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/** The main screen: its four tabs by their tab bar, the code the launcher hands on, routed, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class AtyMainTest {
    /**
     * Set by launch; close() tears down this controller, the one most recently launched.
     */
    private ActivityController<AtyMain> controller;
    private StubServer stub;

    @Before
    public void pointAtTheStandIn() throws Exception {
        stub = StandIn.start();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        AtyMgr.getAtys().clear();
        stub.stop();
    }

    @Test
    public void theTabBarSwitchesItsFourTabs() {
        AtyMain main = launch(new Intent());
        HbFragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        TabWidget bar = tabHost.getTabWidget();
        assertEquals(4, bar.getTabCount());
        assertTrue("home comes first", tabHost.getCurrentFragment() instanceof FragHome);
        // tabs[i] is the fragment expected after clicking tab order[i]: tabs 1, 2 and 3 in turn,
        // then back to 0.
        Class<?>[] tabs = {FragSelectionWeb.class, FragServicesWeb.class, FragMine.class, FragHome.class};
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            com.evlavo.piggy.frag.TradeFixture.click(bar.getChildTabViewAt(order[i]));
            // Each switch is checked after 200 ms of looper time, both by tab index and by the
            // fragment shown.
            idle(200);
            assertEquals(order[i], tabHost.getCurrentTab());
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(tabHost.getCurrentFragment()));
        }
    }

    @Test
    public void theLaunchersCodeIsRoutedToItsScreen() {
        // a tab code: the mine tab is chosen
        AtyMain main = launch(new Intent().putExtra("INTENT_CODE", "MY"));
        HbFragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        // The code MY selects the mine tab at launch.
        assertEquals(AtyMain.TAB_MINE, tabHost.getCurrentTab());
        // a page code: the save screen is opened over main
        main.onNewIntent(new Intent(main, AtyMain.class).putExtra("INTENT_CODE", "SAVE"));
        idle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents naming AtyMain itself are drained from the application's queue until one for
        // another screen turns up.
        while (next != null && AtyMain.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AtyTradeDeep.class.getName(), next.getComponent().getClassName());
        // The code reaches the opened screen under the IT_DEEP key.
        assertEquals("SAVE", next.getStringExtra("IT_DEEP"));
    }

    @Test
    public void backTwiceLeaves() {
        AtyMain main = launch(new Intent());
        pressBack(main);
        assertFalse("the first back only tells how to leave", main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(AtyMain main) {
        // A back press is sent as a down event and then an up event, the way the hardware key
        // sends them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private AtyMain launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyMain.class).putExtras(extras);
        controller = Robolectric.buildActivity(AtyMain.class, intent).setup();
        // Half a second of looper time after setup, so work posted while starting has run before
        // the test reads the screen.
        idle(500);
        return controller.get();
    }

    private static void idle(long ms) {
        // One advance over the whole span, unlike the sliced idle of the launcher tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
