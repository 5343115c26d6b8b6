/*
 * Switches the gesture monitor's tracking through the shared MonitorManager instance: true calls
 * its onCreate, false adds FLAG_LEAVE_FORE to its flags. Nothing here remembers which of the two
 * was set last.
 */
package com.evlavo.piggy.help;

import com.evlavo.gesture.monitor.ForegroundMonitor;
import com.evlavo.gesture.monitor.MonitorManager;

/**
 * Whether the gesture monitor follows the app going to and coming back from the background.
 * Off while a lock screen is up, so that screen itself starts no new lock countdown.
 */
public final class ForegroundTracker {
    private ForegroundTracker() {
    }

    public static void setEnabled(boolean enabled) {
        if (enabled) {
            MonitorManager.getInstance().onCreate();
        } else {
            MonitorManager.getInstance().getFlags().addFlag(ForegroundMonitor.FLAG_LEAVE_FORE);
        }
    }
}
