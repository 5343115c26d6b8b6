/*
 * Uses a GlobalApp subclass as the test application, so its front and background callbacks are
 * recorded. Activities are built with Robolectric controllers to see how AtyMgr's static stack
 * changes on finish and on finishAll, and when the app counts as in the foreground or background.
 * The last test sends local broadcasts through Receiver with the main looper idled. The stack is
 * static, so it is cleared before and after each test.
 */
package com.evlavo.lib.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The activity stack that GlobalApp keeps, the app going to the background and back, and the
 * local broadcasts of Receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityStackTest.App.class)
public class ActivityStackTest {

    /**
     * Records callbacks by name in order, so a test can compare the whole sequence as one string.
     */
    public static class App extends GlobalApp {
        final List<String> events = new ArrayList<>();

        @Override
        public void onActivitiesFront(Activity atyFront) {
            events.add("front");
        }

        @Override
        public void onActivitiesBackground(Activity atyBgTop) {
            events.add("background");
        }
    }

    /**
     * A plain AbsAty, so building it runs only the base class's stack handling.
     */
    public static class TestAty extends AbsAty {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in place when the base class
            // creates the activity.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        // activities other tests of this JVM left in the static stack
        AtyMgr.getAtys().clear();
    }

    @After
    public void tearDown() {
        // Activities built in a test may still be in the static stack, and clearing it keeps the
        // next test class from seeing them.
        AtyMgr.getAtys().clear();
    }

    @Test
    public void activitiesStackUpAndLeaveWhenTheyFinish() {
        ActivityController<TestAty> first = Robolectric.buildActivity(TestAty.class).setup();
        ActivityController<TestAty> second = Robolectric.buildActivity(TestAty.class).setup();
        // The last activity set up is on top, and getFirstExistAty returns it.
        assertEquals(2, AtyMgr.getAtys().size());
        assertSame(second.get(), AtyMgr.getAtys().peek());
        assertSame(second.get(), AtyMgr.getFirstExistAty());

        // finish() alone removes the activity from the stack, before any destroy.
        second.get().finish();
        assertEquals(1, AtyMgr.getAtys().size());
        assertSame(first.get(), AtyMgr.getFirstExistAty());
        // Destroying the activity that already left doesn't remove anything else; the size stays
        // 1.
        second.pause().stop().destroy();
        assertEquals(1, AbsAty.getAtys().size());

        ActivityController<TestAty> third = Robolectric.buildActivity(TestAty.class).setup();
        // With true, the top activity (third) survives and the ones under it are finished. With
        // false, all of them are finished, and the stack ends up empty.
        AbsAty.finishAll(true);
        assertFalse(third.get().isFinishing());
        assertTrue(first.get().isFinishing());
        AbsAty.finishAll(false);
        assertTrue(third.get().isFinishing());
        assertTrue(AtyMgr.getAtys().isEmpty());
        assertNull(AtyMgr.getFirstExistAty());
    }

    @Test
    public void appGoesToTheBackgroundWhenItsLastActivityStops() {
        App app = (App) GlobalApp.getApp();
        ActivityController<TestAty> first = Robolectric.buildActivity(TestAty.class).setup();
        // The second activity is started but not resumed, so when the first one stops one activity
        // is still started, and the app stays in front with a single "front" event.
        ActivityController<TestAty> second = Robolectric.buildActivity(TestAty.class).create().start();
        first.pause().stop();
        assertEquals("[front]", app.events.toString());
        // When the last started activity stops, "background" is recorded, and starting it again
        // records "front" once more.
        second.resume().pause().stop();
        assertEquals("[front, background]", app.events.toString());
        second.start();
        assertEquals("[front, background, front]", app.events.toString());
    }

    @Test
    public void localBroadcastsReachRegisteredListenersOnly() {
        final List<String> got = new ArrayList<>();
        // The listener reads IT_TYPE from extras without a null check.
        Receiver.ILocalBroadcast listener = (id, extras) -> got.add(id + ":" + extras.getString("IT_TYPE"));
        Receiver receiver = Receiver.instance(GlobalApp.getApp());
        receiver.toggleLocalBroadcast(true);
        receiver.registerLocalBroadcast(listener, true);
        Bundle b = new Bundle();
        b.putString("IT_TYPE", "ACTION_COMMON_DATA_CHANGE");
        receiver.sendBroadcast(1, b);
        // The id 512 is sent with null extras. The listener still gets a Bundle, since otherwise
        // getString would throw; the missing key shows up as "null".
        receiver.sendBroadcast(512, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is delivered until the main looper is idled, and both broadcasts arrive in the
        // order they were sent.
        assertEquals("[1:ACTION_COMMON_DATA_CHANGE, 512:null]", got.toString());

        // Passing false unregisters the listener, so the broadcast with id 2 doesn't reach it and
        // the count stays at 2.
        receiver.registerLocalBroadcast(listener, false);
        receiver.sendBroadcast(2, b);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        // Receiver is obtained through instance(), so the switch is turned off again so that later
        // tests don't start with local broadcasts on.
        receiver.toggleLocalBroadcast(false);
    }
}
