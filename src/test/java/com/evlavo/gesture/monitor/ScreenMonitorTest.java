/*
 * Drives ScreenMonitor with ForegroundMonitor flags and moves the Robolectric main looper's clock
 * with idleFor, so the 30 s rule after the home key can be checked on both sides of the limit
 * without real waiting.
 */
package com.evlavo.gesture.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture lock's timing rules: leaving with the home key asks for the gesture only after 30
 * s away, and only for a user with a gesture set; a verified unlock clears the pending lock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenMonitorTest {

    @Test
    public void homeKeyLocksAfterThirtySecondsAndVerifyClearsIt() {
        ScreenMonitor monitor = new ScreenMonitor();

        // notifyForeChanged returns true for the event it accepts. 29 s is below the 30 s limit,
        // so no gesture is asked for.
        assertTrue(monitor.notifyForeChanged(ForegroundMonitor.FLAG_HOME_PRESS, -1));
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS);
        assertFalse(monitor.checkNeedGesture(true, true, true));

        assertTrue(monitor.notifyForeChanged(ForegroundMonitor.FLAG_HOME_PRESS, -1));
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        // Even after 31 s, a call with the second and third arguments false doesn't ask for the
        // gesture; all true does.
        assertFalse(monitor.checkNeedGesture(true, false, false));
        assertTrue(monitor.checkNeedGesture(true, true, true));
        // the lock screen is already up: a second check does not ask again
        assertFalse(monitor.checkNeedGesture(true, true, true));

        // Once verified, the pending lock is cleared. A power-off followed by 6 s then asks again,
        // even with the first argument false.
        monitor.setVerified(true);
        assertFalse(monitor.checkNeedGesture(true, true, true));
        assertTrue(monitor.notifyForeChanged(ForegroundMonitor.FLAG_POWER_OFF, -1));
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(monitor.checkNeedGesture(false, true, true));
    }
}
